/*
 * Static helpers for several unrelated jobs. Audio jobs build FFmpeg command lines and run them
 * asynchronously, reporting progress and errors through optional callbacks. Three full-screen
 * video ad slots (first, second and risk) each keep a loaded ad, a loading flag and a show time in
 * static fields, with a readiness check, a load method and a show method per slot. Each load
 * method shows an already-ready ad instead of requesting another, and sets its loading flag before
 * handing a slot index to the load callback. The rest are small coroutine, collection, byte and
 * digest utilities.
 */
package kotlinx.coroutines;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.brivatec.gremorelib.AdListener;
import com.brivatec.gremorelib.AdManager;
import com.brivatec.gremorelib.ForceEndCallback;
import com.brivatec.gremorelib.fk.bean.AdInfo;
import com.brivatec.gremorelib.fk.bean.FkInfoConfig;
import com.brivatec.gremorelib.fk.manager.FkManager;
import com.brivatec.gremorelib.outmanager.StepProcessor;

import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads3.AdLoadCallback;
import app.ads3.AdShowCallback;
import brimelio.AudioProcessCallback;
import brimelio.DispatchCallback;
import brimelio.MergeTask;
import brimelio.ModeProgressCallback;
import gdtadapter.GdtLoaderFallback;
import app.ads2.AudioConcatenator;
import helpers.SimpleCipher;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.Symbol;

import logging.LogUtils;
import ixmero.ProgressCallback;
import rsa.RsaParams;
import videoextract.VideoExtractTask;

/**
 * Holds only static members; the abstract modifier just prevents creating instances.
 */
public abstract class c0 {

    /**
     * Static ad state is shared by every caller in the process, and nothing here guards it with
     * locks.
     */
    public static boolean splashRequested;
    public static byte[] keyBytes;
    public static byte[] rsaBytes;
    public static CSJSplashAd riskSplashAd;
    public static boolean riskSplashLoading;
    public static AudioConcatenator riskSplashCallback;
    public static TTFullScreenVideoAd secondInterstitialAd;
    public static boolean secondInterstitialLoading;
    public static TTFullScreenVideoAd secondPendingAd;
    public static long secondShowTime;
    public static TTFullScreenVideoAd firstInterstitialAd;
    public static TTFullScreenVideoAd firstPendingAd;
    public static long firstShowTime;
    public static boolean firstInterstitialLoading;
    public static TTFullScreenVideoAd riskInterstitialAd;
    public static TTFullScreenVideoAd riskPendingAd;
    public static long riskShowTime;
    public static boolean riskInterstitialLoading;
    public static boolean riskShowing;
    /**
     * Starts empty rather than null, so string use is safe before any code id is recorded.
     */
    public static String lastCodeId = "";
    public static Application application;
    /**
     * Each Symbol is a unique sentinel compared by identity; its name only shows up in debug
     * output.
     */
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");

    /**
     * Returns a map capacity that holds size entries under a 0.75 load factor without resizing.
     * For example, 2 becomes 3, 12 becomes (int)(12 / 0.75 + 1) = 17, and anything from 2^30 up is
     * capped at Integer.MAX_VALUE. Negative sizes come back unchanged.
     */
    public static int nextCapacity(int size) {
        if (size < 0) {
            return size;
        }
        if (size < 3) {
            size++;
        } else if (size < 1073741824) {
            size = (int) (size / 0.75f + 1.0f);
        } else {
            size = Integer.MAX_VALUE;
        }
        return size;
    }

    // Writes a concat list of the input files and lets FFmpeg merge them into one AAC file.
    public static void mergeAudio(MergeTask task, ProgressCallback callback) throws IOException {
        // First progress step; the callback may be null, and notifyProgress then does nothing.
        notifyProgress(callback, 10, "\u521b\u5efa\u62fc\u63a5\u5217\u8868...");
        File parentFile = new File(task.outputPath).getParentFile();
        List inputPaths = task.inputs;
        // The list file goes next to the output when that folder already exists, otherwise next to
        // the first input. In that fallback an empty inputs list throws IndexOutOfBoundsException.
        File listDir = parentFile == null || !parentFile.exists() ? new File((String) inputPaths.get(0)).getParentFile()
                : parentFile;
        // A millisecond timestamp keeps list files from separate runs apart in the same folder.
        File listFile = new File(listDir, "concat_" + System.currentTimeMillis() + ".txt");
        Writer writer = new FileWriter(listFile);
        try {
            Iterator iterator = inputPaths.iterator();
            while (iterator.hasNext()) {
                // A single quote inside a quoted concat entry has to be written as '\''
                writer.write("file '" + ((String) iterator.next()).replace("'", "'\\''") + "'\n");
            }
        } finally {
            // The writer must be closed, and so flushed, before FFmpeg reads the list; the finally
            // block also closes it when a write fails.
            writer.close();
        }
        notifyProgress(callback, 20, "\u5f00\u59cb\u62fc\u63a5\u97f3\u9891...");
        // "-safe 0" lets the concat demuxer accept absolute paths in the list file.
        StringBuilder command = new StringBuilder("-f concat -safe 0 -i \"");
        command.append(listFile.getAbsolutePath());
        command.append("\" -vn -af \"");
        // Resampling every input to 44.1 kHz float planar gives the concatenated streams one
        // common format for the filter chain.
        StringBuilder filters = new StringBuilder("aresample=44100,aformat=sample_fmts=fltp:sample_rates=44100");
        if (task.normalize) {
            // Optional loudness normalisation, added to the same filter chain only when the task
            // asks for it.
            filters.append(",dynaudnorm=f=100:g=15:p=0.9");
        }
        command.append(filters);
        // Encodes AAC at 192 kbit/s, 44.1 kHz, stereo; "-y" overwrites an existing output file.
        command.append("\" -c:a aac -b:a 192k -ar 44100 -ac 2 -y \"");
        command.append(task.outputPath);
        command.append("\"");
        Log.d("AudioMerger", "FFmpeg command: " + command.toString());
        // The list file is handed on with the task so the completion callback receives it.
        runMergeCommand(command.toString(), task, callback, listFile);
    }

    public static void notifyMergeError(ProgressCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    public static void notifyExtractError(ProgressCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    /**
     * Null-safe forwarder; progress is a percentage such as the 10 and 20 steps used by
     * mergeAudio.
     */
    public static void notifyProgress(ProgressCallback callback, int progress, String message) {
        if (callback != null) {
            callback.onProgress(progress, message);
        }
    }

    /**
     * Adding the empty context would change nothing, so base is returned as it is in that case.
     */
    public static CoroutineContext plusContexts(CoroutineContext base, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context == EmptyCoroutineContext.INSTANCE ? base
                : base.plus(context);
    }

    public static Intent createCancelIntent() {
        // The cancel result is code -201 with no message, because an empty msg is left out of the
        // JSON.
        return createResultIntent(-201, "");
    }

    /**
     * Builds an Intent whose "extra_oauth_result_json" extra holds {"code":code} plus "msg" when
     * msg is non-empty.
     */
    public static Intent createResultIntent(int code, String msg) {
        Intent intent = new Intent();
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            if (!TextUtils.isEmpty(msg)) {
                json.put("msg", msg);
            }
        } catch (JSONException e) {
            // A JSON failure is only logged; the Intent is still returned with whatever fields
            // were already put.
            LogUtils.logError(e);
        }
        intent.putExtra("extra_oauth_result_json", json.toString());
        return intent;
    }

    /**
     * Null is ignored and IOException from close is swallowed, so this can be called from finally
     * blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns the whole file as text in the platform default charset, or null on any failure,
     * including a missing or unreadable file.
     */
    public static String readFileText(File file) {
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            char[] buffer = new char[8192];
            CharArrayWriter charArrayWriter = new CharArrayWriter();
            while (true) {
                int read = fileReader.read(buffer);
                // read returns -1 at end of file, which ends the loop; with a non-empty buffer it
                // does not return 0.
                if (read <= 0) {
                    break;
                }
                charArrayWriter.write(buffer, 0, read);
            }
            return charArrayWriter.toString();
        } catch (Exception ignored) {
            return null;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The key comes from AudioConcatenator.getKey() on every call; cipher exceptions reach the
     * caller.
     */
    public static String decryptToString(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        byte[] key = AudioConcatenator.getKey();
        SimpleCipher cipher = new SimpleCipher();
        // mode 2 decrypts; the key also serves as the IV
        cipher.init(key, 2, key);
        byte[] plain = cipher.doFinal(data);
        // Decodes the plaintext with the platform default charset.
        return new String(plain);
    }

    /**
     * The callback must be non-null, since every early exit calls onForceEnd(false) on it
     * directly.
     */
    public static void loadSecondInterstitial(Activity activity, AdListener callback) {
        if (activity == null) {
            callback.onForceEnd(false);
        } else if (!AdManager.isNormalIntAdOpen()) {
            callback.onForceEnd(false);
        } else {
            // A ready ad is shown at once instead of loading a new one.
            if (isSecondInterstitialReady()) {
                showSecondInterstitial(activity, callback);
                return;
            }
            // A load already in flight ends this request rather than queueing a second load.
            if (secondInterstitialLoading) {
                callback.onForceEnd(false);
                return;
            }
            String intId2;
            FkInfoConfig curConfigForId = FkManager.getCurConfigForId();
            AdInfo adInfo;
            // The code id comes from the current config's second interstitial id when present and
            // non-empty, otherwise from StepProcessor.getIntId2().
            if (curConfigForId != null && (adInfo = curConfigForId.adInfo) != null && !TextUtils.isEmpty(adInfo.intCodeId2)) {
                intId2 = curConfigForId.adInfo.intCodeId2;
            } else {
                intId2 = StepProcessor.getIntId2();
            }
            // Portrait orientation (1); the mediation slot asks for muted playback at volume 0.1
            // with bid notification.
            AdSlot build = new AdSlot.Builder().setCodeId(intId2).setOrientation(1).setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).setVolume(0.1f).setBidNotify(true).build()).build();
            TTAdNative adNative = AdManager.get().createAdNative(activity);
            // The flag is set before the request, so calls made while it is pending stop at the
            // check above.
            secondInterstitialLoading = true;
            // Slot index 0 tells the shared load callback this result belongs to the second
            // interstitial.
            adNative.loadFullScreenVideoAd(build, new AdLoadCallback(activity, callback, 0));
        }
    }

    /**
     * Chooses between the plugin adapter path and the fallback loader, and sets the global log
     * switch from the slot extras.
     */
    public static void initGdtAdapterLoader(Context context, MediationAdSlotValueSet mediationAdSlotValueSet, Function function, AdnAdapterBaseFunction adnAdapterBaseFunction, GdtLoaderFallback loaderFallback) {
        boolean shouldLoad;
        boolean loaded;
        String loadType;
        if (mediationAdSlotValueSet != null && mediationAdSlotValueSet.getExtraObject() != null) {
            loadType = (String) mediationAdSlotValueSet.getExtraObject().get("load_type");
        } else {
            loadType = "";
        }
        // The plugin path needs load_type to match exactly; missing extras give "", which never
        // matches.
        boolean isPluginLoad = TextUtils.equals(loadType, "load_plugin_gdt_adapter_v2");
        if (isPluginLoad && function != null) {
            shouldLoad = true;
        } else {
            shouldLoad = false;
        }
        Object canLog = Boolean.FALSE;
        if (mediationAdSlotValueSet != null && mediationAdSlotValueSet.getExtraObject() != null) {
            canLog = mediationAdSlotValueSet.getExtraObject().get("load_can_log");
        }
        // Logging is turned on only when "load_can_log" is a Boolean true; a missing or
        // non-Boolean value turns it off.
        LogUtils.enablePrint = (canLog instanceof Boolean) && ((Boolean) canLog).booleanValue();
        if (shouldLoad) {
            if (context != null && function != null) {
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(-99999987, 20000);
                sparseArray.put(-99999985, null);
                // A bridge wrapper is unwrapped so the function receives the bridge itself; any
                // other adapter object is passed unchanged.
                sparseArray.put(10010, adnAdapterBaseFunction instanceof AdnAdapterBridgeWrapper ? ((AdnAdapterBridgeWrapper) adnAdapterBaseFunction).getBridge() : adnAdapterBaseFunction);
                sparseArray.put(10011, "gdt");
                sparseArray.put(10000, context);
                // The context, adapter bridge and network name travel to the loader function in
                // one SparseArray.
                function.apply(sparseArray);
                loaded = true;
            } else {
                loaded = false;
            }
            shouldLoad = loaded;
        }
        // The fallback runs when this is not a plugin load or when context or function was null.
        // loaderFallback must then be non-null.
        if (!isPluginLoad || !shouldLoad) {
            loaderFallback.useOriginLoader();
        }
    }

    /**
     * Nulls the half-open range [from, to); from >= to changes nothing, and indexes outside the
     * array throw.
     */
    public static void clearRange(Object[] array, int from, int to) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        while (from < to) {
            array[from] = null;
            from++;
        }
    }

    /**
     * Copies all of src into dst starting at start. For example, with dst length 10 and src length
     * 4, start 6 gives end 10 and succeeds, while start 7 gives end 11 and throws.
     */
    public static void copyInto(byte[] dst, int start, byte[] src) {
        // Zero passes this check; only negative starts are refused.
        if (start < 0) {
            throw new IllegalArgumentException("start should be more than zero!");
        }
        if (dst == null || dst.length == 0) {
            throw new IllegalArgumentException("dst array should not be null or empty");
        }
        if (src == null || src.length == 0) {
            throw new IllegalArgumentException("src array should not be null or empty");
        }
        if (dst.length < src.length) {
            throw new IllegalArgumentException("dst array length should be longer than:" + src.length);
        }
        int end = src.length + start;
        if (dst.length < end) {
            throw new IllegalArgumentException("start should be less than:" + (dst.length - src.length));
        }
        System.arraycopy(src, 0, dst, start, src.length);
    }

    /**
     * Ready only when the ad exists, has a mediation manager, and that manager reports isReady().
     */
    public static boolean isSecondInterstitialReady() {
        TTFullScreenVideoAd ad = secondInterstitialAd;
        if (ad == null || ad.getMediationManager() == null || !secondInterstitialAd.getMediationManager().isReady()) {
            return false;
        }
        return true;
    }

    /**
     * Sets the "others execute" permission bit (mode & 1) when it is missing. Returns true when
     * the bit was already set too, and false on any error, such as a missing file.
     */
    public static boolean makeExecutable(File file) {
        try {
            int mode = Os.stat(file.getAbsolutePath()).st_mode;
            if ((mode & 1) == 0) {
                Os.chmod(file.getAbsolutePath(), mode | 1);
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns the MD5 digest as lowercase hex, with each byte masked to 0..255 and padded to two
     * digits. So byte 0x0A becomes "0a", and the result is always 32 characters.
     */
    public static String md5Hex(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(data);
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            try {
                for (byte value : digest) {
                    String hexString = Integer.toHexString(value & 255);
                    if (hexString.length() == 1) {
                        sb.append("0");
                    }
                    sb.append(hexString).append("");
                }
            } catch (Exception ignored) {
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Unchecked rethrow, so callers need no checked exception for a missing MD5 provider.
            throw new RuntimeException(e);
        }
    }

    /**
     * Same flow as loadSecondInterstitial, using the first interstitial's fields, code id and slot
     * index.
     */
    public static void loadFirstInterstitial(Activity activity, AdListener callback) {
        if (activity == null) {
            callback.onForceEnd(false);
        } else if (!AdManager.isNormalIntAdOpen()) {
            callback.onForceEnd(false);
        } else {
            if (isFirstInterstitialReady()) {
                showFirstInterstitial(activity, callback);
                return;
            }
            // Like the second and risk slots, an in-flight load here ends the request.
            if (firstInterstitialLoading) {
                callback.onForceEnd(false);
                return;
            }
            String intId1;
            FkInfoConfig curConfigForId = FkManager.getCurConfigForId();
            AdInfo adInfo;
            if (curConfigForId != null && (adInfo = curConfigForId.adInfo) != null && !TextUtils.isEmpty(adInfo.intCodeId1)) {
                // Uses the config's first interstitial id when non-empty, otherwise
                // StepProcessor.getIntId1().
                intId1 = curConfigForId.adInfo.intCodeId1;
            } else {
                intId1 = StepProcessor.getIntId1();
            }
            AdSlot build = new AdSlot.Builder().setCodeId(intId1).setOrientation(1).setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).setVolume(0.1f).setBidNotify(true).build()).build();
            TTAdNative adNative = AdManager.get().createAdNative(activity);
            firstInterstitialLoading = true;
            // Slot index 1 marks this as the first interstitial in the shared load callback.
            adNative.loadFullScreenVideoAd(build, new AdLoadCallback(activity, callback, 1));
        }
    }

    public static boolean isFirstInterstitialReady() {
        TTFullScreenVideoAd ad = firstInterstitialAd;
        if (ad == null || ad.getMediationManager() == null || !firstInterstitialAd.getMediationManager().isReady()) {
            return false;
        }
        return true;
    }

    /**
     * Gated by AdManager.isFkAdOpen() rather than the normal interstitial switch used by the other
     * two slots.
     */
    public static void loadRiskInterstitial(Activity activity, AdListener callback) {
        if (activity == null) {
            callback.onForceEnd(false);
        } else if (!AdManager.isFkAdOpen()) {
            callback.onForceEnd(false);
        } else {
            if (isRiskInterstitialReady()) {
                showRiskInterstitial(activity, callback);
                return;
            }
            if (riskInterstitialLoading) {
                callback.onForceEnd(false);
                return;
            }
            String intId1;
            FkInfoConfig curConfigForId = FkManager.getCurConfigForId();
            AdInfo adInfo;
            // Takes the config's risk code id when present; the fallback is
            // StepProcessor.getIntId1(), the same id the first slot falls back to.
            if (curConfigForId != null && (adInfo = curConfigForId.adInfo) != null && !TextUtils.isEmpty(adInfo.intCodeIdR)) {
                intId1 = curConfigForId.adInfo.intCodeIdR;
            } else {
                intId1 = StepProcessor.getIntId1();
            }
            AdSlot build = new AdSlot.Builder().setCodeId(intId1).setOrientation(1).setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).setVolume(0.1f).setBidNotify(true).build()).build();
            TTAdNative adNative = AdManager.get().createAdNative(activity);
            riskInterstitialLoading = true;
            // Slot index 3 marks the risk slot in the shared load callback.
            adNative.loadFullScreenVideoAd(build, new AdLoadCallback(activity, callback, 3));
        }
    }

    public static boolean isRiskInterstitialReady() {
        TTFullScreenVideoAd ad = riskInterstitialAd;
        if (ad == null || ad.getMediationManager() == null || !riskInterstitialAd.getMediationManager().isReady()) {
            return false;
        }
        return true;
    }

    /**
     * Unlike the load methods, the callback here may be null; every failure path checks it before
     * calling onForceEnd(false).
     */
    public static void showSecondInterstitial(Activity activity, ForceEndCallback callback) {
        if (!AdManager.isNormalIntAdOpen()) {
            if (callback != null) {
                callback.onForceEnd(false);
                return;
            }
            return;
        }
        // A null activity or a null ad both end in the "FullScreenVideoAd is null" branch below.
        if (activity != null && secondInterstitialAd != null) {
            if (!isSecondInterstitialReady()) {
                if (callback != null) {
                    callback.onForceEnd(false);
                }
                AudioConcatenator.log("SecondFullInterstitialShower", "ad not ready");
                return;
            } else {
                // The interaction listener is attached before showing, with index 1 for the second
                // slot.
                secondInterstitialAd.setFullScreenVideoAdInteractionListener(new AdShowCallback(callback, 1));
                secondInterstitialAd.showFullScreenVideoAd(activity);
                return;
            }
        }
        if (callback != null) {
            callback.onForceEnd(false);
        }
        AudioConcatenator.log("SecondFullInterstitialShower", "FullScreenVideoAd is null");
    }

    /**
     * Computes base^exponent mod modulus once from RsaParams and caches the bytes for later calls.
     */
    public static byte[] getCachedRsaBytes() {
        byte[] cached = rsaBytes;
        if (cached != null) {
            return cached;
        }
        // toByteArray gives big-endian two's complement bytes, so a leading zero byte appears when
        // the top bit is set.
        byte[] byteArray = new BigInteger(RsaParams.base).modPow(new BigInteger(RsaParams.exponent), new BigInteger(RsaParams.modulus)).toByteArray();
        rsaBytes = byteArray;
        return byteArray;
    }

    public static void showFirstInterstitial(Activity activity, ForceEndCallback callback) {
        if (!AdManager.isNormalIntAdOpen()) {
            if (callback != null) {
                callback.onForceEnd(false);
                return;
            }
            return;
        }
        // Only the activity is checked here; a null ad is caught by the readiness check below.
        if (activity == null) {
            if (callback != null) {
                callback.onForceEnd(false);
            }
            AudioConcatenator.log("FullInterstitialShower", "FullScreenVideoAd is null");
            return;
        }
        if (!isFirstInterstitialReady()) {
            if (callback != null) {
                callback.onForceEnd(false);
            }
            AudioConcatenator.log("FullInterstitialShower", "ad not ready");
            return;
        }
        // Index 3 selects the first slot's behaviour in the shared show listener.
        firstInterstitialAd.setFullScreenVideoAdInteractionListener(new AdShowCallback(callback, 3));
        firstInterstitialAd.showFullScreenVideoAd(activity);
    }

    public static void showRiskInterstitial(Activity activity, ForceEndCallback callback) {
        if (!AdManager.isFkAdOpen()) {
            if (callback != null) {
                callback.onForceEnd(false);
                return;
            }
            return;
        }
        if (activity == null) {
            if (callback != null) {
                callback.onForceEnd(false);
            }
            AudioConcatenator.log("RiskFullIntShower", "FullScreenVideoAd is null");
            return;
        }
        if (!isRiskInterstitialReady()) {
            if (callback != null) {
                callback.onForceEnd(false);
            }
            AudioConcatenator.log("RiskFullIntShower", "ad not ready");
            return;
        }
        // Index 6 selects the risk slot's behaviour in the shared show listener.
        riskInterstitialAd.setFullScreenVideoAdInteractionListener(new AdShowCallback(callback, 6));
        riskInterstitialAd.showFullScreenVideoAd(activity);
    }

    /**
     * The returned continuation has not started and has no dispatcher interception; resuming it
     * runs the block on the resuming thread.
     */
    public static Continuation createCoroutineFrom(Function1 function1, Continuation completion) {
        Intrinsics.checkNotNullParameter(function1, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        return IntrinsicsKt.createCoroutineUnintercepted(function1, completion);
    }

    public static Continuation createCoroutineWithValue(Function2 function2, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        return IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, completion);
    }

    /**
     * The single-element arrays are mutable holders that the statistics callback updates between
     * calls; progress starts at 20.
     */
    public static void extractAudio(String command, VideoExtractTask task, ProgressCallback callback) {
        long[] lastTime = {0L};
        int[] lastProgress = {20};
        try {
            File parentFile = new File(task.outputPath).getParentFile();
            // Creates missing output folders first, because FFmpeg does not create them.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            // Only failures while starting are caught below; errors during the async run arrive
            // through the completion callback.
            FFmpegKit.executeAsync(command, new DispatchCallback(1, callback, task), log -> Log.v("VideoAudioExtractor", log.getMessage()),
                    new AudioProcessCallback(lastTime, lastProgress, callback));
        } catch (Exception e) {
            Log.e("VideoAudioExtractor", "FFmpeg executeAsync error", e);
            notifyExtractError(callback, "FFmpeg\u6267\u884c\u5f02\u5e38: " + e.getMessage());
        }
    }

    public static void runMergeCommand(String command, MergeTask task, ProgressCallback callback, File listFile) {
        double[] lastTime = {0.0};
        // Starts at 20, matching the last progress step mergeAudio reported before calling this.
        int[] lastProgress = {20};
        try {
            FFmpegKit.executeAsync(command, new AudioProcessCallback(listFile, callback, task), log -> Log.v("AudioMerger", log.getMessage()),
                    new ModeProgressCallback(lastTime, lastProgress, callback, 0));
        } catch (Exception e) {
            Log.e("AudioMerger", "FFmpeg executeAsync error", e);
            notifyMergeError(callback, "FFmpeg\u6267\u884c\u5f02\u5e38: " + e.getMessage());
        }
    }

    // Last value reached when stepping from start towards end by step.
    public static int lastSteppedElement(int start, int end, int step) {
        int firstMod;
        int secondMod;
        int diffMod;
        if (step > 0) {
            if (start < end) {
                int endRem = end % step;
                // Java % keeps the dividend's sign, so negative remainders are shifted up by step
                // to get a true modulus.
                if (endRem >= 0) {
                    firstMod = endRem;
                } else {
                    firstMod = endRem + step;
                }
                int startRem = start % step;
                if (startRem >= 0) {
                    secondMod = startRem;
                } else {
                    secondMod = startRem + step;
                }
                int diffRem = (firstMod - secondMod) % step;
                if (diffRem >= 0) {
                    diffMod = diffRem;
                } else {
                    diffMod = diffRem + step;
                }
                return end - diffMod;
            }
            // An empty or single-value progression (start >= end) returns end unchanged.
            return end;
        }
        if (step < 0) {
            if (start <= end) {
                return end;
            }
            // For a negative step the roles of start and end swap. For example, 10 down to 1 by -4
            // gives (2 - 1) mod 4 = 1, so the result is 2, the last of 10, 6, 2.
            int absStep = -step;
            int startRem = start % absStep;
            if (startRem >= 0) {
                firstMod = startRem;
            } else {
                firstMod = startRem + absStep;
            }
            int endRem = end % absStep;
            if (endRem >= 0) {
                secondMod = endRem;
            } else {
                secondMod = endRem + absStep;
            }
            int diffRem = (firstMod - secondMod) % absStep;
            if (diffRem >= 0) {
                diffMod = diffRem;
            } else {
                diffMod = diffRem + absStep;
            }
            return end + diffMod;
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    public static final String describeContinuation(Continuation continuation) {
        return DebugStringsKt.toDebugString(continuation);
    }

    /**
     * Copies the first entry into an immutable singleton map; an empty map throws
     * NoSuchElementException from next().
     */
    public static final Map singleEntryMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map result = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(result, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return result;
    }

    /**
     * Uses the identity hash, so an overridden hashCode does not affect the result.
     */
    public static final String identityHashHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Wraps the continuation with its context's interceptor so that resuming it dispatches, for
     * example, onto the context's dispatcher.
     */
    public static Continuation interceptContinuation(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        return IntrinsicsKt.intercepted(continuation);
    }
}
