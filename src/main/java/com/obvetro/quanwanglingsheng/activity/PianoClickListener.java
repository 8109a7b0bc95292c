/*
 * Maps each piano screen button to a PianoActivity action by a kind code stored at construction;
 * onClick switches on it and forwards the clicked view.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

public final class PianoClickListener implements View.OnClickListener {
    /**
     * 0.PianoActivity.closeScreen(View)
     * 1.PianoActivity.onRecordClick(View)
     * 2.PianoActivity.playLastRecording()
     * 3.PianoActivity.onSaveClick(View)
     */
    public final int kind;
    public final PianoActivity activity;

    public PianoClickListener(PianoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.closeScreen(view);
                return;
            case 1:
                activity.onRecordClick(view);
                return;
            // Kind 2 calls playLastRecording, which takes no argument, so the clicked view is not
            // passed on.
            case 2:
                activity.playLastRecording();
                return;
            default:
                activity.onSaveClick(view);
        }
    }
}
