/*
 * Completes FFmpeg jobs and forwards three other listener events, using two untyped fields whose
 * meaning depends on the event. For FFmpeg completion the type field picks the branch. Both
 * branches check that the output file exists and is non-empty, read its duration, and report 95,
 * then 100 and success, or else an error with summarized logs. The action-sheet, database-result
 * and timer callbacks ignore type and cast first and second to the types their delegate takes, so
 * each instance must be built with values that match the single role it is registered for.
 */
package brimelio;

import android.app.Activity;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;
import com.reyun.solar.engine.core.DependencyConfigManager;
import com.reyun.solar.engine.core.InstallEventManager;
import com.reyun.solar.engine.report.EventLibraryManager;
import com.reyun.solar.engine.utils.SolarEngineTimer;

import videoextract.VideoExtractTask;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ads2.AudioConcatenator;

import kotlinx.coroutines.c0;

import ixmero.ProgressCallback;

public final class DispatchCallback implements FFmpegSessionCompleteCallback, ActionSheetDialog.OnActionSelectedListener, SolarEngineTimer.TimerListener, EventLibraryManager.EventLibraryDatabaseResultListener {
    /**
     * Read only by the FFmpeg completion handler.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchCallback(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    // Type 0 completes an audio mix, any other type completes a video audio extraction.
    @Override
    public final void apply(FFmpegSession session) {
        switch (type) {
            case 0:
                // These casts run before the try, so a wrong field type throws a
                // ClassCastException out of the callback rather than reaching the error notifier.
                ProgressCallback progressCallback = (ProgressCallback) first;
                AudioParams audioParams = (AudioParams) second;
                try {
                    if (ReturnCode.isSuccess(session.getReturnCode())) {
                        // The progress callback may be null; the error path passes it to
                        // AudioConcatenator.notifyError as is.
                        if (progressCallback != null) {
                            progressCallback.onProgress(95, "验证输出文件...");
                        }
                        String str = audioParams.outputFilePath;
                        File file = new File(str);
                        // A missing or zero-length output is treated as failure even after a
                        // successful return code.
                        if (!file.exists() || file.length() <= 0) {
                            AudioConcatenator.notifyError(progressCallback, "输出文件无效");
                        } else {
                            long fileDuration = AudioConcatenator.getFileDuration(str);
                            if (progressCallback != null) {
                                progressCallback.onProgress(100, "混音完成！");
                            }
                            if (progressCallback != null) {
                                progressCallback.onSuccess(str, fileDuration);
                            }
                        }
                    } else {
                        String allLogsAsString = session.getAllLogsAsString();
                        Log.e("AudioMixer", "FFmpeg failed: " + allLogsAsString);
                        // Full logs go to logcat while the caller sees only the summary.
                        AudioConcatenator.notifyError(progressCallback, "混音失败: " + AudioConcatenator.summarizeLogs(allLogsAsString));
                    }
                } catch (Exception e) {
                    Log.e("AudioMixer", "FFmpeg callback error", e);
                    // Exceptions from the return-code check, the file checks or the duration
                    // lookup are reported as errors instead of propagating.
                    AudioConcatenator.notifyError(progressCallback, "处理回调异常: " + e.getMessage());
                }
                break;
            default:
                // The extraction branch follows the same flow as the mix branch, but its output
                // path comes from the VideoExtractTask and its errors go through
                // c0.notifyExtractError.
                ProgressCallback progressCallback2 = (ProgressCallback) first;
                VideoExtractTask videoExtractTask = (VideoExtractTask) second;
                try {
                    if (ReturnCode.isSuccess(session.getReturnCode())) {
                        if (progressCallback2 != null) {
                            progressCallback2.onProgress(95, "验证输出文件...");
                        }
                        String str2 = videoExtractTask.outputPath;
                        File file2 = new File(str2);
                        if (!file2.exists() || file2.length() <= 0) {
                            c0.notifyExtractError(progressCallback2, "输出文件无效");
                        } else {
                            long fileDuration2 = AudioConcatenator.getFileDuration(str2);
                            if (progressCallback2 != null) {
                                progressCallback2.onProgress(100, "提取完成！");
                            }
                            if (progressCallback2 != null) {
                                progressCallback2.onSuccess(str2, fileDuration2);
                            }
                        }
                    } else {
                        String allLogsAsString2 = session.getAllLogsAsString();
                        Log.e("VideoAudioExtractor", "FFmpeg extract failed: " + allLogsAsString2);
                        // The null check guards the contains calls; either marker text in the logs
                        // is reported as a video with no audio track rather than as a generic
                        // failure.
                        if (allLogsAsString2 != null && (allLogsAsString2.contains("does not contain any stream") || allLogsAsString2.contains("Output file is empty"))) {
                            c0.notifyExtractError(progressCallback2, "该视频不包含音频轨道");
                        } else {
                            c0.notifyExtractError(progressCallback2, "提取失败: " + AudioConcatenator.summarizeLogs(allLogsAsString2));
                        }
                    }
                } catch (Exception e) {
                    Log.e("VideoAudioExtractor", "FFmpeg callback error", e);
                    c0.notifyExtractError(progressCallback2, "处理回调异常: " + e.getMessage());
                }
                break;
        }
    }

    @Override
    public final void onActionSelected(int i, RingInfo ringInfo) {
        // A new listener is built from the activity and favorite-change listener on every
        // selection, then given the action index and ring.
        RingtoneActionHelper.buildListener((Activity) this.first, (RingtoneActionHelper.OnFavoriteChangedListener) this.second).onActionSelected(i, ringInfo);
    }

    @Override
    public void onDatabaseResult(List list) {
        // first must be a boolean array and second a CountDownLatch; both are passed with the
        // result list to InstallEventManager.a.
        InstallEventManager.a((boolean[]) this.first, (CountDownLatch) this.second, list);
    }

    @Override
    public void onTimer(String name) {
        // first must be the DependencyConfigManager and second a String; the timer name is passed
        // after them.
        DependencyConfigManager.a((DependencyConfigManager) this.first, (String) this.second, name);
    }
}
