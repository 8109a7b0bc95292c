package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

/**
 * 0.MainActivity.onHomeTabClick(View)
 * 1.MainActivity.onLocalTabClick(View)
 * 2.MainActivity.onCreationTabClick(View)
 * 3.MainActivity.onFavoritesTabClick(View)
 * 4.MainActivity.onMineTabClick(View)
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
                activity.onHomeTabClick(view);
                break;
            case 1:
                activity.onLocalTabClick(view);
                break;
            case 2:
                activity.onCreationTabClick(view);
                break;
            case 3:
                activity.onFavoritesTabClick(view);
                break;
            case 4:
                activity.onMineTabClick(view);
                break;
            case 5:
                activity.onMiniCloseClick(view);
                break;
            default:
                activity.onMiniPlayerClick(view);
        }
    }
}
