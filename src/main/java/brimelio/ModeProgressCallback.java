/*
 * Turns FFmpeg statistics into monotonic progress reports for a merge or mix job. No total
 * duration is known up front, so on the first positive time it guesses a total as a fixed multiple
 * of that time and maps elapsed time linearly onto the mode's range. The duration and
 * last-progress values live in one-element arrays owned by the caller, so they persist across
 * callbacks and can be shared with code that reads or resets them.
 */
package brimelio;

import android.util.Log;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import kotlinx.coroutines.c0;

import ixmero.ProgressCallback;

public final class ModeProgressCallback implements StatisticsCallback {
    public final ProgressCallback listener;
    public final int mode;
    /**
     * Index 0 holds the estimated total; 0.0 means no estimate yet.
     */
    public final double[] estimatedDuration;
    /**
     * Index 0 holds the highest progress already reported.
     */
    public final int[] lastProgress;

    public ModeProgressCallback(double[] estimatedDuration, int[] lastProgress, ProgressCallback progressCallback, int mode) {
        this.mode = mode;
        this.estimatedDuration = estimatedDuration;
        this.lastProgress = lastProgress;
        this.listener = progressCallback;
    }

    // Mode 0 reports merge progress (20-85), any other mode reports mix progress (20-90).
    @Override
    public final void apply(Statistics statistics) {
        ProgressCallback progressCallback = this.listener;
        int[] progressHolder = this.lastProgress;
        double[] durationHolder = this.estimatedDuration;
        // Stays 0.0 when no estimate exists and the time is not positive; nothing is reported
        // then.
        double time = 0.0;
        switch (mode) {
            case 0:
                if (statistics == null) {
                    break;
                } else {
                    try {
                        double time2 = statistics.getTime();
                        if (durationHolder[0] != 0.0) {
                            time = time2;
                        } else if (time2 > 0.0) {
                            // Example: a first time of 1000 sets the estimate to 3000, which gives
                            // (int)(1000/3000*65)+20 = 41; progress hits the cap of 85 once the
                            // time reaches 3000.
                            durationHolder[0] = 3 * time2;
                            time = time2;
                        }
                        if (durationHolder[0] > 0.0) {
                            int progress = Math.min((int) ((time / durationHolder[0]) * 65.0) + 20, 85);
                            // Equal or lower values are dropped, so the caller never sees progress
                            // go backwards.
                            if (progress > progressHolder[0]) {
                                progressHolder[0] = progress;
                                // Merge mode reports through c0.notifyProgress rather than calling
                                // the listener directly.
                                c0.notifyProgress(progressCallback, progress, "正在处理音频...");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Log.e("AudioMerger", "Statistics callback error", e);
                        break;
                    }
                }
                break;
            default:
                if (statistics == null) {
                    break;
                } else {
                    try {
                        double time3 = statistics.getTime();
                        if (durationHolder[0] != 0.0) {
                            time = time3;
                        } else if (time3 > 0.0) {
                            // Example: a first time of 1000 sets the estimate to 2000, which gives
                            // (int)(0.5*70)+20 = 55; the cap of 90 is reached at time 2000.
                            durationHolder[0] = 2 * time3;
                            time = time3;
                        }
                        if (durationHolder[0] > 0.0) {
                            int progress2 = Math.min((int) ((time / durationHolder[0]) * 70.0) + 20, 90);
                            if (progress2 > progressHolder[0]) {
                                progressHolder[0] = progress2;
                                // Mix mode calls the listener directly and skips it when it is
                                // null.
                                if (progressCallback != null) {
                                    progressCallback.onProgress(progress2, "正在混音处理...");
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Errors are logged, not rethrown.
                        Log.e("AudioMixer", "Statistics callback error", e);
                    }
                    break;
                }
        }
    }
}
