package com.obvetro.quanwanglingsheng.activity;

import java.io.File;

/**
 * Runs one of four static handlers picked by kind, passing along the stored target, number and
 * value.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * 0.AudioConcatActivity$2.showProgress(AudioConcatActivity$2, int, String)
     * 1.AudioMergeActivity$3.showProgress(AudioMergeActivity$3, int, String)
     * 2.PlayerActivity.handleFileResult(PlayerActivity, File, int)
     * 3.PlayerActivity.handlePathResult(PlayerActivity, String, int)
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
    public MultiTaskRunnable(AudioProcessor.ProgressCallback target, int number, String value, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int number = this.number;
        Object value = this.value;
        Object target = this.target;
        // Any kind other than 0, 1 or 2 runs handlePathResult. If target or value has the wrong
        // type for its kind, the cast throws ClassCastException.
        switch (kind) {
            case 0:
                AudioConcatActivity$2.showProgress((AudioConcatActivity$2) target, number, (String) value);
                return;
            case 1:
                AudioMergeActivity$3.showProgress((AudioMergeActivity$3) target, number, (String) value);
                return;
            case 2:
                PlayerActivity.handleFileResult((PlayerActivity) target, (File) value, number);
                return;
            default:
                PlayerActivity.handlePathResult((PlayerActivity) target, (String) value, number);
                return;
        }
    }
}
