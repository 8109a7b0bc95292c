package com.obvetro.quanwanglingsheng.activity;

import java.io.File;

import ixmero.ProgressCallback;

/**
 * Runs one of four handlers picked by kind, passing along the stored target, number and
 * value.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * 0.AudioConcatJobCallback.showProgress(int, String)
     * 1.AudioMergeJobCallback.showProgress(int, String)
     * 2.PlayerActivity.applyRingtoneFile(File, int)
     * 3.PlayerActivity.downloadAndApplyRingtone(String, int)
     */
    public final int kind;
    public final Object target;
    public final int number;
    public final Object value;

    public MultiTaskRunnable(PlayerActivity target, Object value, int number, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.number = number;
    }

    /**
     * The argument order differs from the PlayerActivity constructor: number comes before value
     * here.
     */
    public MultiTaskRunnable(ProgressCallback target, int number, String value, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any kind other than 0, 1 or 2 runs downloadAndApplyRingtone. If target or value has the
        // wrong type for its kind, the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((AudioConcatJobCallback) target).showProgress(number, (String) value);
                return;
            case 1:
                ((AudioMergeJobCallback) target).showProgress(number, (String) value);
                return;
            case 2:
                ((PlayerActivity) target).applyRingtoneFile((File) value, number);
                return;
            default:
                ((PlayerActivity) target).downloadAndApplyRingtone((String) value, number);
                return;
        }
    }
}
