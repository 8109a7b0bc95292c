package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

/**
 * 0.MainActivity.onSearchClick(MainActivity, View)
 * 1.MainActivity.onPianoClick(MainActivity, View)
 * 2.MainActivity.onExtractClick(MainActivity, View)
 * 3.MainActivity.onConcatClick(MainActivity, View)
 * 4.MainActivity.onMergeClick(MainActivity, View)
 * 5.MainActivity.onWorksClick(MainActivity, View)
 * 6.MainActivity.onSettingsClick(MainActivity, View)
 */
public final class MainClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Each button gets its own instance, and kind picks which MainActivity handler the click
     * reaches, as listed above the class.
     */
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MainActivity activity = this.activity;
        // Kinds 0 to 5 each go to their own handler. Kind 6, and any value outside 0 to 6, opens
        // settings.
        switch (kind) {
            case 0:
                MainActivity.onSearchClick(activity, view);
                break;
            case 1:
                MainActivity.onPianoClick(activity, view);
                break;
            case 2:
                MainActivity.onExtractClick(activity, view);
                break;
            case 3:
                MainActivity.onConcatClick(activity, view);
                break;
            case 4:
                MainActivity.onMergeClick(activity, view);
                break;
            case 5:
                MainActivity.onWorksClick(activity, view);
                break;
            default:
                MainActivity.onSettingsClick(activity, view);
        }
    }
}
