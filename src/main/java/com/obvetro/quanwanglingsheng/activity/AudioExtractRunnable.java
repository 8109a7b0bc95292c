package com.obvetro.quanwanglingsheng.activity;

/**
 * Hands an int to either an extract progress handler or PianoActivity.scrollToMiddle.
 */
public final class AudioExtractRunnable implements Runnable {
    /**
     * 0.AudioExtractJobCallback.showProgress(int)
     * 1.PianoActivity.scrollToMiddle(int)
     */
    public final int kind;
    public final Object target;
    public final int number;

    public AudioExtractRunnable(Object target, int number, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
    }

    @Override
    public final void run() {
        // Kind 0 shows progress. Any other kind scrolls the keyboard, so target must then be a
        // PianoActivity.
        switch (kind) {
            case 0:
                ((AudioExtractJobCallback) target).showProgress(number);
                return;
            default:
                ((PianoActivity) target).scrollToMiddle(number);
        }
    }
}
