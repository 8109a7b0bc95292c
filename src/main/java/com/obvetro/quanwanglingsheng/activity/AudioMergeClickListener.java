package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

/**
 * Routes a click to one of seven AudioMergeActivity handlers by kind, passing the clicked view
 * through.
 */
public final class AudioMergeClickListener implements View.OnClickListener {
    /**
     * 0.AudioMergeActivity.onBackClick(AudioMergeActivity, View)
     * 1.AudioMergeActivity.onSelectFirstClick(AudioMergeActivity, View)
     * 2.AudioMergeActivity.onSelectSecondClick(AudioMergeActivity, View)
     * 3.AudioMergeActivity.onPlayFirstClick(AudioMergeActivity, View)
     * 4.AudioMergeActivity.onPlaySecondClick(AudioMergeActivity, View)
     * 5.AudioMergeActivity.onMergeClick(AudioMergeActivity, View)
     * 6.AudioMergeActivity.onSaveClick(AudioMergeActivity, View)
     */
    public final int kind;
    public final AudioMergeActivity activity;

    public AudioMergeClickListener(AudioMergeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AudioMergeActivity activity = this.activity;
        // Kinds 0 to 5 each map to one handler, while 6 and every value outside that range run
        // onSaveClick. A new kind needs its own case before the default, or the click saves
        // instead.
        switch (kind) {
            case 0:
                AudioMergeActivity.onBackClick(activity, view);
                return;
            case 1:
                AudioMergeActivity.onSelectFirstClick(activity, view);
                return;
            case 2:
                AudioMergeActivity.onSelectSecondClick(activity, view);
                return;
            case 3:
                AudioMergeActivity.onPlayFirstClick(activity, view);
                return;
            case 4:
                AudioMergeActivity.onPlaySecondClick(activity, view);
                return;
            case 5:
                AudioMergeActivity.onMergeClick(activity, view);
                return;
            default:
                AudioMergeActivity.onSaveClick(activity, view);
        }
    }
}
