/*
 * Serves both buttons of the feedback screen with one listener class; each instance keeps its
 * activity and kind, both final, and passes the clicked view to that activity.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

/**
 * Kind 0 runs FeedbackActivity.onBackClick(View). Every other kind value runs onSubmitClick(View)
 * with the clicked view.
 */
public final class FeedbackClickListener implements View.OnClickListener {

    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackClick(view);
                break;
            default:
                activity.onSubmitClick(view);
        }
    }
}
