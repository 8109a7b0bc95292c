package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

/**
 * Routes a click to one of six AudioExtractActivity handlers by kind, passing the clicked view
 * through.
 */
public final class AudioExtractClickListener implements View.OnClickListener {
    /**
     * 0.AudioExtractActivity.onBackClick(AudioExtractActivity, View)
     * 1.AudioExtractActivity.onSelectVideoClick(AudioExtractActivity, View)
     * 2.AudioExtractActivity.onPlayClick(AudioExtractActivity, View)
     * 3.AudioExtractActivity.onExtractClick(AudioExtractActivity, View)
     * 4.AudioExtractActivity.onSaveClick(AudioExtractActivity, View)
     * 5.AudioExtractActivity.onShareClick(AudioExtractActivity, View)
     */
    public final int kind;
    public final AudioExtractActivity activity;

    public AudioExtractClickListener(AudioExtractActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AudioExtractActivity activity = this.activity;
        // Kinds 0 to 4 each pick their own handler. Any other value, including 5, a negative
        // number or a larger one, runs onShareClick.
        switch (kind) {
            case 0:
                AudioExtractActivity.onBackClick(activity, view);
                return;
            case 1:
                AudioExtractActivity.onSelectVideoClick(activity, view);
                return;
            case 2:
                AudioExtractActivity.onPlayClick(activity, view);
                return;
            case 3:
                AudioExtractActivity.onExtractClick(activity, view);
                return;
            case 4:
                AudioExtractActivity.onSaveClick(activity, view);
                return;
            default:
                AudioExtractActivity.onShareClick(activity, view);
        }
    }
}
