/*
 * Serves three callback roles from the same three untyped fields, and each method casts them to
 * the types its role needs. FFmpeg statistics drive extraction progress, FFmpeg session completion
 * finishes a merge, and a timer tick forwards to DeferredDeeplinkManager. The statistics role is
 * built with the array constructor, whose estimate and last-progress arrays are shared with the
 * caller and updated in place across calls. The other roles use the three-Object constructor, and
 * mismatched argument types surface as a ClassCastException when the callback fires.
 */
package brimelio;

import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.reyun.solar.engine.core.DeferredDeeplinkManager;
import com.reyun.solar.engine.core.DeferredDeeplinkRequest;
import com.reyun.solar.engine.utils.SolarEngineTimer;

import java.io.File;

import app.ads2.AudioConcatenator;

import kotlinx.coroutines.c0;

import ixmero.ProgressCallback;

public final class AudioProcessCallback implements FFmpegSessionCompleteCallback, StatisticsCallback, SolarEngineTimer.TimerListener {
    /**
     * Its meaning depends on the role: it is the progress callback for statistics and completion,
     * and the DeferredDeeplinkRequest for timer ticks.
     */
    public final Object listener;
    public final Object first;
    public final Object second;

    public AudioProcessCallback(long[] estimatedDuration, int[] lastProgress, ProgressCallback progressCallback) {
        this.first = estimatedDuration;
        this.second = lastProgress;
        this.listener = progressCallback;
    }

    @Override
    public final void apply(Statistics statistics) {
        long[] estimatedDuration = (long[]) this.first;
        int[] lastProgress = (int[]) this.second;
        ProgressCallback progressCallback = (ProgressCallback) this.listener;
        // Stays 0 when no estimate exists yet and the reported time is not positive; the estimate
        // check below then skips reporting.
        double time = 0.0;
        if (statistics == null) {
            return;
        }
        try {
            double time2 = statistics.getTime();
            // The estimate is fixed from the first positive time and never recomputed.
            if (estimatedDuration[0] != 0) {
                time = time2;
            } else if (time2 > 0.0) {
                // Example: a first time of 1500 gives an estimate of 3,000,000, so the first
                // report is (1500*1000/3,000,000*70)+20 = 55, and progress reaches the cap of 90
                // once the time doubles to 3000.
                estimatedDuration[0] = (long) (time2 * 2000.0d);
                time = time2;
            }
            if (estimatedDuration[0] > 0) {
                int progress = Math.min((int) ((time * 1000.0d) / estimatedDuration[0] * 70.0) + 20, 90);
                // Only increases are reported, so an equal or smaller value from a later call is
                // dropped.
                if (progress > lastProgress[0]) {
                    lastProgress[0] = progress;
                    if (progressCallback != null) {
                        progressCallback.onProgress(progress, "正在提取音频...");
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged, not rethrown.
            Log.e("VideoAudioExtractor", "Statistics callback error", e);
        }
    }

    @Override
    public void onTimer(String name) {
        // Timer role: first must be the manager, listener the request and second the
        // deferred-deeplink callback.
        DeferredDeeplinkManager.c((DeferredDeeplinkManager) this.first, (DeferredDeeplinkRequest) this.listener, (DeferredDeeplinkManager.OnDeferredDeeplinkCallback) this.second, name);
    }

    @Override
    public final void apply(FFmpegSession session) {
        File file = (File) this.first;
        ProgressCallback progressCallback = (ProgressCallback) this.listener;
        MergeTask mergeTask = (MergeTask) this.second;
        try {
            // The File in first is deleted before the return code is checked, so it is removed on
            // success and failure alike; a null or absent file is skipped.
            if (file != null && file.exists()) {
                file.delete();
            }
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                c0.notifyProgress(progressCallback, 85, "处理完成，应用淡出效果...");
                String str = mergeTask.outputPath;
                File file2 = new File(str);
                // A missing or zero-length output counts as failure even when FFmpeg reported
                // success.
                if (!file2.exists() || file2.length() == 0) {
                    c0.notifyMergeError(progressCallback, "输出文件无效");
                } else {
                    long fileDuration = AudioConcatenator.getFileDuration(str);
                    c0.notifyProgress(progressCallback, 100, "拼接完成！");
                    // onSuccess receives the output path and the duration read back from the file.
                    if (progressCallback != null) {
                        progressCallback.onSuccess(str, fileDuration);
                    }
                }
            } else {
                String allLogsAsString = session.getAllLogsAsString();
                Log.e("AudioMerger", "FFmpeg failed: " + allLogsAsString);
                // Full logs go to logcat; the caller gets only the summarized form.
                c0.notifyMergeError(progressCallback, "拼接失败: " + AudioConcatenator.summarizeLogs(allLogsAsString));
            }
        } catch (Exception e) {
            Log.e("AudioMerger", "FFmpeg callback error", e);
            // Any exception in the handler, including one from the duration lookup, is reported to
            // the caller as an error instead of propagating.
            c0.notifyMergeError(progressCallback, "处理回调异常: " + e.getMessage());
        }
    }

    /**
     * Argument order differs from the other constructor: the second argument becomes listener and
     * the third becomes second.
     */
    public AudioProcessCallback(Object first, Object listener, Object second) {
        this.first = first;
        this.listener = listener;
        this.second = second;
    }
}
