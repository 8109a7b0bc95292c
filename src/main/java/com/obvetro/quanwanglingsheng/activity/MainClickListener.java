package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

/**
 * 0.MainActivity.onTab0Click(View)
 * 1.MainActivity.onTab1Click(View)
 * 2.MainActivity.onTab2Click(View)
 * 3.MainActivity.onTab3Click(View)
 * 4.MainActivity.onTab4Click(View)
 * 5.MainActivity.onMiniCloseClick(View)
 * 6.MainActivity.onMiniPlayerClick(View)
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
        // Kinds 0 to 5 each go to their own handler. Kind 6, and any value outside 0 to 6, opens
        // the player from the mini player.
        switch (kind) {
            case 0:
                activity.onTab0Click(view);
                break;
            case 1:
                activity.onTab1Click(view);
                break;
            case 2:
                activity.onTab2Click(view);
                break;
            case 3:
                activity.onTab3Click(view);
                break;
            case 4:
                activity.onTab4Click(view);
                break;
            case 5:
                activity.onMiniCloseClick(view);
                break;
            default:
                activity.onMiniPlayerClick(view);
        }
    }
}
