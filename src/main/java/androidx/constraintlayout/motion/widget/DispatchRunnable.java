/*
 * Runs one of many jobs, chosen by mode, on whatever thread executes it, with first and second as
 * that job's arguments. Modes 4, 5 and 6 check audio or video files and report progress and errors
 * through a ProgressCallback. Mode 4 then hands its task to c0.mergeAudio, and modes 5 and 6 build
 * an ffmpeg argument string and pass it on. Mode 1 delivers a Typeface to a font callback, 7 and 8
 * forward a message string, and 9 through 28 plus the default pass both objects to static methods.
 * Modes 0, 2 and 3 do nothing, and the constructor checks nothing, so wrong types surface as
 * ClassCastException only inside run().
 */
package androidx.constraintlayout.motion.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import app.ads2.AudioConcatenator;

import brimelio.AudioParams;
import brimelio.MergeTask;

import videoextract.VideoExtractTask;

import com.obvetro.pianolib.core.PianoRecorder;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;
import com.reyun.plugin.oaid.IGetter;
import com.reyun.plugin.oaid.impl.HonorImpl;
import com.reyun.plugin.oaid.impl.HuaweiImpl;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.PresetEventType;
import com.reyun.solar.engine.infos.SEAppAchieveLevelModel;
import com.reyun.solar.engine.infos.SEAppAdButtonClickModel;
import com.reyun.solar.engine.infos.SEAppAdShowEndModel;
import com.reyun.solar.engine.infos.SEAppAdShowStartModel;
import com.reyun.solar.engine.infos.SEAppCostCoinsModel;
import com.reyun.solar.engine.infos.SEAppEndPlayModel;
import com.reyun.solar.engine.infos.SEAppGameInitInfoModel;
import com.reyun.solar.engine.infos.SEAppGetCoinsModel;
import com.reyun.solar.engine.infos.SEAppStartPlayModel;
import com.reyun.solar.engine.partner.StrategyBuilder;

import kotlinx.coroutines.c0;

import org.json.JSONArray;
import org.json.JSONObject;

import ixmero.ProgressCallback;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * One Runnable that serves many jobs. Field mode picks the case, and the types of first and second
 * must match that case.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run(): 0 to 28 each have their own branch, and any other value, negative
     * ones included, takes the default branch.
     */
    public final int mode;
    /**
     * First argument of the chosen job; for modes 4, 5 and 6 it is the task or parameters object
     * whose file paths are checked.
     */
    public final Object first;
    /**
     * Second argument; for modes 4, 5 and 6 it is the ProgressCallback that receives progress and
     * error messages.
     */
    public final Object second;

    /**
     * Stores the values as given without checking mode or types, so a mismatch is found only when
     * run() casts them.
     */
    public DispatchRunnable(int type, Object first, Object second) {
        this.mode = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so no case falls through into the next.
        switch (mode) {
            case 0: {
                // constraintlayout's ViewTransition tag step: the library is not on the class path
                // and its fields are private, so nothing can run it here.
                return;
            }
            // Passes second to the font callback as the retrieved Typeface; anything other than a
            // Typeface or null makes this cast throw.
            case 1: {
                ((ResourcesCompat.FontCallback) first).onFontRetrieved((Typeface) second);
                return;
            }
            case 2: {
                // DispatchQueue.enqueue is private to lifecycle, with no public call doing the same.
                return;
            }
            case 3: {
                // ProfileInstallerInitializer.installAfterDelay is package-private, with no public call doing the same.
                return;
            }
            case 4: {
                MergeTask task = (MergeTask) first;
                ProgressCallback callback = (ProgressCallback) second;
                try {
                    // inputs is read as a raw List whose elements must be String paths; a
                    // non-String element throws ClassCastException inside the try, and the catch
                    // below reports it.
                    List inputPaths = task.inputs;
                    // A null list, or one holding 0 or 1 path, is rejected because a merge needs
                    // at least two; exactly 2 passes.
                    if (inputPaths == null || inputPaths.size() < 2) {
                        c0.notifyMergeError(callback, "\u81f3\u5c11\u9700\u89812\u4e2a\u97f3\u9891\u6587\u4ef6");
                        return;
                    }
                    // The upper bound is 50 paths: 50 passes and 51 is rejected.
                    if (inputPaths.size() > 50) {
                        c0.notifyMergeError(callback, "\u97f3\u9891\u6587\u4ef6\u6570\u91cf\u8d85\u8fc7\u9650\u5236\uff08\u6700\u591a50\u4e2a\uff09");
                        return;
                    }
                    // The sizes are summed in a long, so even 50 large files cannot overflow the
                    // total.
                    long totalSize = 0;
                    Iterator iterator = inputPaths.iterator();
                    // Files are checked in list order, and the loop stops at the first one that is
                    // missing, unreadable or empty, reporting that file's name; files after it are
                    // not checked.
                    while (iterator.hasNext()) {
                        File file = new File((String) iterator.next());
                        if (!file.exists()) {
                            c0.notifyMergeError(callback, "\u6587\u4ef6\u4e0d\u5b58\u5728: " + file.getName());
                            return;
                        }
                        if (!file.canRead()) {
                            c0.notifyMergeError(callback, "\u65e0\u6cd5\u8bfb\u53d6\u6587\u4ef6: " + file.getName());
                            return;
                        }
                        // Existence is tested first, so a length of 0 here means an existing empty
                        // file, not a missing one.
                        if (file.length() == 0) {
                            c0.notifyMergeError(callback, "\u6587\u4ef6\u4e3a\u7a7a: " + file.getName());
                            return;
                        }
                        totalSize = totalSize + file.length();
                    }
                    // The limit is 500 × 1024 × 1024 bytes across all files. For example, three
                    // 200 MiB files total 629145600 bytes and are rejected, while two of them
                    // total 419430400 bytes and go on.
                    if (totalSize > 524288000L) {
                        c0.notifyMergeError(callback, "\u97f3\u9891\u6587\u4ef6\u603b\u5927\u5c0f\u8d85\u8fc7500MB");
                        return;
                    } else {
                        // Progress 5 is sent before c0.mergeAudio is called.
                        c0.notifyProgress(callback, 5, "\u6b63\u5728\u51c6\u5907\u62fc\u63a5...");
                        // mergeAudio receives the whole task, not just the checked paths, and runs
                        // only after every check above has passed.
                        c0.mergeAudio(task, callback);
                    }
                } catch (Exception e) {
                    // Any exception from the checks or from mergeAudio is logged with its stack
                    // trace, then reported to the callback with the exception message appended.
                    Log.e("AudioMerger", "Merge error", e);
                    c0.notifyMergeError(callback, "\u62fc\u63a5\u5931\u8d25: " + e.getMessage());
                }
                return;
            }
            // Mixes two audio inputs into one AAC file; both inputs are checked before any ffmpeg
            // argument is built.
            case 5: {
                AudioParams audioParams = (AudioParams) first;
                ProgressCallback callback = (ProgressCallback) second;
                try {
                    String filePath = audioParams.inputPath;
                    // inputPath is the first ffmpeg input and secondInputPath is the second, despite
                    // this variable's name. The output goes to audioParams.outputFilePath.
                    String outputFilePath = audioParams.secondInputPath;
                    // vocalFile holds inputPath, which becomes ffmpeg input 0, and tagFile holds
                    // secondInputPath, which becomes input 1.
                    File vocalFile = new File(filePath);
                    File tagFile = new File(outputFilePath);
                    // Both existence checks run before either length check, so a missing second
                    // file is reported even when the first file is empty.
                    if (!vocalFile.exists()) {
                        AudioConcatenator.reportError(callback, "\u80cc\u666f\u97f3\u4e50\u6587\u4ef6\u4e0d\u5b58\u5728");
                        return;
                    }
                    if (!tagFile.exists()) {
                        AudioConcatenator.reportError(callback, "\u524d\u666f\u97f3\u9891\u6587\u4ef6\u4e0d\u5b58\u5728");
                        return;
                    }
                    if (vocalFile.length() == 0) {
                        AudioConcatenator.reportError(callback, "\u80cc\u666f\u97f3\u4e50\u6587\u4ef6\u4e3a\u7a7a");
                        return;
                    }
                    if (tagFile.length() == 0) {
                        AudioConcatenator.reportError(callback, "\u524d\u666f\u97f3\u9891\u6587\u4ef6\u4e3a\u7a7a");
                        return;
                    }
                    // The callback may be null: progress calls are then skipped, while the error
                    // paths still hand it as is to AudioConcatenator.reportError.
                    if (callback != null) {
                        callback.onProgress(10, "\u51c6\u5907\u6df7\u97f3...");
                    }
                    // Builds all ffmpeg arguments as one string, with each path wrapped in double
                    // quotes.
                    StringBuilder cmd = new StringBuilder();
                    cmd.append("-i \"").append(audioParams.inputPath).append("\" ");
                    cmd.append("-i \"").append(outputFilePath).append("\" ");
                    cmd.append("-filter_complex \"");
                    // Locale.US keeps a dot as the decimal separator whatever the device locale,
                    // so a volumeLeft of 0.8 becomes volume=0.80 and 1.234 becomes 1.23. Input 0
                    // is labelled a1 and input 1 a2.
                    cmd.append("[0:a]volume=").append(String.format(Locale.US, "%.2f", audioParams.volumeLeft)).append("[a1];");
                    cmd.append("[1:a]volume=").append(String.format(Locale.US, "%.2f", audioParams.volumeRight)).append("[a2];");
                    // amix joins a1 and a2. duration=longest makes the output as long as the
                    // longer input, and dropout_transition=2 renormalises the volume over 2
                    // seconds when one input ends.
                    cmd.append("[a1][a2]amix=inputs=2:duration=longest:dropout_transition=2[aout]");
                    cmd.append("\" ");
                    // Only the mixed stream [aout] is mapped, so no other stream from either input
                    // reaches the output.
                    cmd.append("-map \"[aout]\" ");
                    // The output is AAC at 192 kbit/s, 44100 Hz, two channels.
                    cmd.append("-c:a aac -b:a 192k -ar 44100 -ac 2 ");
                    // -y lets ffmpeg overwrite an existing file at outputFilePath instead of
                    // stopping.
                    cmd.append("-y \"").append(audioParams.outputFilePath).append("\"");
                    Log.d("AudioMixer", "FFmpeg mix command: " + cmd.toString());
                    if (callback != null) {
                        callback.onProgress(20, "\u5f00\u59cb\u6df7\u97f3...");
                    }
                    // Progress 10 is sent before the string is built and progress 20 just before
                    // this call, which receives the command, the params and the callback together.
                    AudioConcatenator.runFfmpegCommand(cmd.toString(), audioParams, callback);
                } catch (Exception e) {
                    Log.e("AudioMixer", "Mix error", e);
                    AudioConcatenator.reportError(callback, "\u6df7\u97f3\u5931\u8d25: " + e.getMessage());
                }
                return;
            }
            // Pulls the audio track out of a video file: the input is checked, an ffmpeg argument
            // string is built, and then c0.extractAudio receives it with the task and callback.
            case 6: {
                VideoExtractTask videoAudioExtractTask = (VideoExtractTask) first;
                ProgressCallback callback = (ProgressCallback) second;
                try {
                    String videoPath = videoAudioExtractTask.inputPath;
                    File videoFile = new File(videoPath);
                    // The checks run in order (exists, readable, non-empty, not over 524288000
                    // bytes), and the first one that fails reports its error and returns.
                    if (!videoFile.exists()) {
                        c0.notifyExtractError(callback, "\u89c6\u9891\u6587\u4ef6\u4e0d\u5b58\u5728");
                        return;
                    }
                    if (!videoFile.canRead()) {
                        c0.notifyExtractError(callback, "\u65e0\u6cd5\u8bfb\u53d6\u89c6\u9891\u6587\u4ef6");
                        return;
                    }
                    if (videoFile.length() == 0) {
                        c0.notifyExtractError(callback, "\u89c6\u9891\u6587\u4ef6\u4e3a\u7a7a");
                        return;
                    }
                    // The test uses >, so a file of exactly 524288000 bytes passes and one byte
                    // more is rejected.
                    if (videoFile.length() > 524288000L) { // 500MB
                        c0.notifyExtractError(callback, "\u89c6\u9891\u6587\u4ef6\u8fc7\u5927\uff08\u8d85\u8fc7500MB\uff09\uff0c\u8bf7\u9009\u62e9\u66f4\u5c0f\u7684\u6587\u4ef6");
                        return;
                    }
                    if (callback != null) {
                        callback.onProgress(10, "\u51c6\u5907\u63d0\u53d6\u97f3\u9891...");
                    }
                    StringBuilder cmd = new StringBuilder();
                    cmd.append("-i \"").append(videoAudioExtractTask.inputPath).append("\" ");
                    // -vn drops the video stream so only audio is written.
                    cmd.append("-vn ");
                    // format is fixed to m4a, which matches no case below, so the default AAC
                    // encoder is always chosen; the mp3, wav and ogg branches take effect only if
                    // this value changes.
                    String format = "m4a";
                    switch (format.toLowerCase()) {
                        case "mp3": {
                            cmd.append("-c:a libmp3lame");
                            break;
                        }
                        case "wav": {
                            cmd.append("-c:a pcm_s16le");
                            break;
                        }
                        case "ogg": {
                            cmd.append("-c:a libvorbis");
                            break;
                        }
                        default: {
                            cmd.append("-c:a aac");
                            break;
                        }
                    }
                    // The leading space separates these options from the codec appended above,
                    // which has no trailing space, giving for example -c:a aac -b:a 192k -ar 44100
                    // -ac 2.
                    cmd.append(" -b:a 192k -ar 44100 -ac 2 ");
                    // outputPath is quoted, and -y overwrites any file already there.
                    cmd.append("-y \"").append(videoAudioExtractTask.outputPath).append("\"");
                    Log.d("VideoAudioExtractor", "FFmpeg extract command: " + cmd.toString());
                    if (callback != null) {
                        callback.onProgress(20, "\u6b63\u5728\u63d0\u53d6\u97f3\u9891...");
                    }
                    // Progress 10 goes out after validation and progress 20 after the command is
                    // built, both before this call.
                    c0.extractAudio(cmd.toString(), videoAudioExtractTask, callback);
                } catch (Exception e) {
                    // Exceptions from the checks, the command build or extractAudio are logged,
                    // then reported with their message.
                    Log.e("VideoAudioExtractor", "Extract error", e);
                    c0.notifyExtractError(callback, "\u63d0\u53d6\u5931\u8d25: " + e.getMessage());
                }
                return;
            }
            // Casts second to String and passes it to the recorder's notifyError.
            case 7: {
                ((PianoRecorder) first).notifyError((String) second);
                return;
            }
            case 8: {
                // Passes the activity and the message string to RingtoneActionHelper.showToast.
                RingtoneActionHelper.showToast((Activity) first, (String) second);
                return;
            }
            // Cases 9 to 28 cast first and second to the types named in that case and pass them to
            // a static method.
            case 9: {
                HonorImpl.c((HonorImpl) first, (IGetter) second);
                return;
            }
            case 10: {
                HuaweiImpl.a((HuaweiImpl) first, (IGetter) second);
                return;
            }
            // Across 11 to 28, whether first is a SolarEngineManager, a model or a String depends
            // on the case; building with the types of a neighbouring case throws
            // ClassCastException in run().
            case 11: {
                SolarEngineManager.r((SolarEngineManager) first, (SEAppEndPlayModel) second);
                return;
            }
            case 12: {
                SolarEngineManager.k((SEAppAdButtonClickModel) first, (StrategyBuilder) second);
                return;
            }
            case 13: {
                SolarEngineManager.i0((SolarEngineManager) first, (SEAppGetCoinsModel) second);
                return;
            }
            case 14: {
                SolarEngineManager.j0((SEAppAdShowEndModel) first, (StrategyBuilder) second);
                return;
            }
            case 15: {
                SolarEngineManager.E((SolarEngineManager) first, (SEAppAchieveLevelModel) second);
                return;
            }
            case 16: {
                SolarEngineManager.a((String) first, (JSONArray) second);
                return;
            }
            case 17: {
                SolarEngineManager.V((SolarEngineManager) first, (SEAppCostCoinsModel) second);
                return;
            }
            case 18: {
                SolarEngineManager.W((SEAppAdShowStartModel) first, (StrategyBuilder) second);
                return;
            }
            case 19: {
                SolarEngineManager.k0((SEAppGameInitInfoModel) first, (StrategyBuilder) second);
                return;
            }
            case 20: {
                SolarEngineManager.w((SolarEngineManager) first, (SEAppAdShowStartModel) second);
                return;
            }
            case 21: {
                SolarEngineManager.d0((String) first, (JSONObject) second);
                return;
            }
            case 22: {
                SolarEngineManager.R((SolarEngineManager) first, (SEAppGameInitInfoModel) second);
                return;
            }
            case 23: {
                SolarEngineManager.c((SolarEngineManager) first, (SEAppAdShowEndModel) second);
                return;
            }
            case 24: {
                SolarEngineManager.K((String) first, (String) second);
                return;
            }
            case 25: {
                SolarEngineManager.z((SEAppStartPlayModel) first, (StrategyBuilder) second);
                return;
            }
            case 26: {
                SolarEngineManager.B((SEAppGetCoinsModel) first, (StrategyBuilder) second);
                return;
            }
            case 27: {
                SolarEngineManager.h0((SEAppCostCoinsModel) first, (StrategyBuilder) second);
                return;
            }
            case 28: {
                SolarEngineManager.J((SolarEngineManager) first, (SEAppAdButtonClickModel) second);
                return;
            }
            // Unlike modes 0, 2 and 3, an unknown mode does not do nothing: it casts both objects,
            // so unrelated arguments throw ClassCastException here.
            default: {
                // Every mode above 28, or below 0, lands here and needs a PresetEventType with a
                // JSONObject.
                SolarEngineManager.G((PresetEventType) first, (JSONObject) second);
                return;
            }
        }
    }
}
