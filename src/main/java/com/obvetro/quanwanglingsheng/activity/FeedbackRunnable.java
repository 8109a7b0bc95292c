/*
 * Packages one of two FeedbackActivity steps, closing the screen or handling a finished
 * submission, as a Runnable whose choice is fixed by the kind passed to the constructor.
 */
package com.obvetro.quanwanglingsheng.activity;

public final class FeedbackRunnable implements Runnable {
    /**
     * 0.FeedbackActivity.finish()
     * 1.FeedbackActivity.onFeedbackSubmitted()
     */
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackRunnable(FeedbackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kind 0 closes the screen through finish(). Any other kind runs
        // onFeedbackSubmitted.
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                activity.onFeedbackSubmitted();
        }
    }
}
