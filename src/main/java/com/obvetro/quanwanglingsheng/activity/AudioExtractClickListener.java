/*
 * Routes a click to one of six AudioExtractActivity handlers, chosen by a kind code fixed at
 * construction, so one listener class can serve every button on the extract screen. The activity
 * and kind are final, so an instance always forwards the clicked view to the same handler.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

public final class AudioExtractClickListener implements View.OnClickListener {
    /**
     * 0.AudioExtractActivity.onBackClick(View)
     * 1.AudioExtractActivity.onSelectVideoClick(View)
     * 2.AudioExtractActivity.onPlayClick(View)
     * 3.AudioExtractActivity.onExtractClick(View)
     * 4.AudioExtractActivity.onSaveClick(View)
     * 5.AudioExtractActivity.onShareClick(View)
     */
    public final int kind;
    public final AudioExtractActivity activity;

    public AudioExtractClickListener(AudioExtractActivity activity, int kind) {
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
                activity.onSelectVideoClick(view);
                return;
            case 2:
                activity.onPlayClick(view);
                return;
            case 3:
                activity.onExtractClick(view);
                return;
            case 4:
                activity.onSaveClick(view);
                return;
            // Kind 5 and any value outside 0 to 5 land here and run onShareClick, so a new button
            // needs its own case above this default.
            default:
                activity.onShareClick(view);
        }
    }
}
