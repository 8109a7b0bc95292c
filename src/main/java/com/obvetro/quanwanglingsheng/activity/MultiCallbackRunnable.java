package com.obvetro.quanwanglingsheng.activity;

import android.widget.FrameLayout;

import com.obvetro.pianolib.view.PianoKeyView;

import java.io.File;

/**
 * Runs one of eight callbacks picked by kind, with the stored target and value.
 */
public final class MultiCallbackRunnable implements Runnable {
    /**
     * 0.AudioConcatJobCallback.handleResult(String)
     * 1.AudioExtractJobCallback.handleResult(String)
     * 2.AudioMergeJobCallback.handleResult(String)
     * 3.AudioConcatActivity.showError(Exception)
     * 4.AudioExtractActivity.showError(Exception)
     * 5.AudioMergeActivity.showError(Exception)
     * 6.AudioMergeActivity.handleOutputFile(File)
     * 7.PianoActivity.adjustKeyboardHeight(PianoKeyView, FrameLayout)
     */
    public final int kind;
    public final Object target;
    public final Object value;

    public MultiCallbackRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kinds 0 to 6 each name one handler. Every other value, whether negative or above 7,
        // reaches adjustKeyboardHeight. The casts must match the kind, or run throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((AudioConcatJobCallback) target).handleResult((String) value);
                return;
            case 1:
                ((AudioExtractJobCallback) target).handleResult((String) value);
                return;
            case 2:
                ((AudioMergeJobCallback) target).handleResult((String) value);
                return;
            case 3:
                ((AudioConcatActivity) target).showError((Exception) value);
                return;
            case 4:
                ((AudioExtractActivity) target).showError((Exception) value);
                return;
            case 5:
                ((AudioMergeActivity) target).showError((Exception) value);
                return;
            case 6:
                ((AudioMergeActivity) target).handleOutputFile((File) value);
                return;
            default:
                // In this case target is the key view and value is the layout it goes into, not an
                // activity.
                PianoActivity.adjustKeyboardHeight((PianoKeyView) target, (FrameLayout) value);
        }
    }
}
