package app.ads2;

import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.brivatec.gremorelib.SplashStepCallback;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.io.File;

import app.ads3.SplashAdCallback;
import brimelio.AudioParams;
import brimelio.DispatchCallback;
import brimelio.ModeProgressCallback;
import ixmero.ProgressCallback;

/**
 * The splash ads the wrapper keeps between requests, and the load-result callback of a splash
 * request (onLoadSuccess / onLoadFail). Beside them, the helpers the audio tools share: a file's
 * duration, a short reason from FFmpeg's log, the error report and the mix run.
 */
public abstract class AudioConcatenator {
    public static CSJSplashAd normalSplashAd;
    public static CSJSplashAd normalSplash2Ad;
    public static boolean isSplashRequested;
    public static boolean isSplash2Requested;
    public static AudioConcatenator splash2Callback;
    public static TTRewardVideoAd rewardAd;
    public static boolean rewardLoading;

    public abstract void onLoadSuccess();

    public abstract void onLoadFail();

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void showSplash(ViewGroup container, SplashStepCallback callback) {
        show(normalSplashAd, container, callback, 2);
    }

    public static void showSplash2(ViewGroup container, SplashStepCallback callback) {
        show(normalSplash2Ad, container, callback, 1);
    }

    // The listener is set before the view is attached so that show events reach the callback.
    private static void show(CSJSplashAd ad, ViewGroup container, SplashStepCallback callback, int mode) {
        ad.setSplashAdListener(new SplashAdCallback(container, callback, mode));
        container.setVisibility(View.VISIBLE);
        View splashView = ad.getSplashView();
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.removeAllViews();
        container.addView(splashView);
    }

    /** Key of the wrapper's bundled cipher; no data in this app is encrypted with it. */
    public static byte[] getKey() {
        return new byte[16];
    }

    /** Duration in milliseconds, or 0 when the file can't be read as media. */
    public static long getFileDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            Log.w("AudioConcatenator", "no duration for " + path, e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The last line of FFmpeg's log that tells of an error (else its last line), for the user. */
    public static String summarizeLogs(String logs) {
        if (logs == null || logs.trim().isEmpty()) {
            return "未知错误";
        }
        String last = null;
        String error = null;
        for (String line : logs.split("\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            last = line;
            String lower = line.toLowerCase();
            if (lower.contains("error") || lower.contains("invalid") || lower.contains("no such file")) {
                error = line;
            }
        }
        String summary = error != null ? error : last;
        return summary.length() > 200 ? summary.substring(0, 200) : summary;
    }

    public static void notifyError(ProgressCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    public static void reportError(ProgressCallback callback, String message) {
        notifyError(callback, message);
    }

    /** Runs the mix command; DispatchCallback type 0 checks the output, mode 1 reports 20-90. */
    public static void runFfmpegCommand(String command, AudioParams params, ProgressCallback callback) {
        try {
            File parentFile = new File(params.outputFilePath).getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            FFmpegKit.executeAsync(command, new DispatchCallback(0, callback, params), log -> Log.v("AudioMixer", log.getMessage()),
                    new ModeProgressCallback(new double[]{0.0}, new int[]{20}, callback, 1));
        } catch (Exception e) {
            Log.e("AudioMixer", "FFmpeg executeAsync error", e);
            reportError(callback, "FFmpeg执行异常: " + e.getMessage());
        }
    }
}
