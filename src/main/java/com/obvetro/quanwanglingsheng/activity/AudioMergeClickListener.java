/*
 * Forwards clicks on the merge screen to one of seven AudioMergeActivity handlers, selected by the
 * kind code given at construction. Each button gets its own instance holding the activity and its
 * kind, and onClick passes the clicked view on unchanged.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

public final class AudioMergeClickListener implements View.OnClickListener {
    /**
     * 0.AudioMergeActivity.onBackClick(View)
     * 1.AudioMergeActivity.onSelectFirstClick(View)
     * 2.AudioMergeActivity.onSelectSecondClick(View)
     * 3.AudioMergeActivity.onPlayFirstClick(View)
     * 4.AudioMergeActivity.onPlaySecondClick(View)
     * 5.AudioMergeActivity.onMergeClick(View)
     * 6.AudioMergeActivity.onSaveClick(View)
     */
    public final int kind;
    public final AudioMergeActivity activity;

    public AudioMergeClickListener(AudioMergeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackClick(view);
                return;
            case 1:
                activity.onSelectFirstClick(view);
                return;
            case 2:
                activity.onSelectSecondClick(view);
                return;
            case 3:
                activity.onPlayFirstClick(view);
                return;
            case 4:
                activity.onPlaySecondClick(view);
                return;
            case 5:
                activity.onMergeClick(view);
                return;
            // Kind 6 reaches this default, as does any number outside 0 to 6, so adding a new
            // button needs a case above it.
            default:
                activity.onSaveClick(view);
        }
    }
}
