package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

/**
 * One listener class serves all ten player buttons, and kind picks the PlayerActivity handler as
 * listed on kind.
 */
public final class PlayerClickListener implements View.OnClickListener {
    /**
     * 0.PlayerActivity.onBackClick(PlayerActivity, View)
     * 1.PlayerActivity.onPlayClick(PlayerActivity, View)
     * 2.PlayerActivity.onPreviousClick(PlayerActivity, View)
     * 3.PlayerActivity.onNextClick(PlayerActivity, View)
     * 4.PlayerActivity.onFavoriteClick(PlayerActivity, View)
     * 5.PlayerActivity.onSetRingtoneClick(PlayerActivity, View)
     * 6.PlayerActivity.onDownloadClick(PlayerActivity, View)
     * 7.PlayerActivity.onShareClick(PlayerActivity, View)
     * 8.PlayerActivity.onEditClick(PlayerActivity, View)
     * 9.PlayerActivity.onMoreClick(PlayerActivity, View)
     */
    public final int kind;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PlayerActivity activity = this.activity;
        // Kinds 0 to 8 each map to one handler. Kind 9 and any value outside 0 to 9 run
        // onMoreClick, so a new button needs its own case before the default.
        switch (kind) {
            case 0:
                PlayerActivity.onBackClick(activity, view);
                return;
            case 1:
                PlayerActivity.onPlayClick(activity, view);
                return;
            case 2:
                PlayerActivity.onPreviousClick(activity, view);
                return;
            case 3:
                PlayerActivity.onNextClick(activity, view);
                return;
            case 4:
                PlayerActivity.onFavoriteClick(activity, view);
                return;
            case 5:
                PlayerActivity.onSetRingtoneClick(activity, view);
                return;
            case 6:
                PlayerActivity.onDownloadClick(activity, view);
                return;
            case 7:
                PlayerActivity.onShareClick(activity, view);
                return;
            case 8:
                PlayerActivity.onEditClick(activity, view);
                return;
            default:
                PlayerActivity.onMoreClick(activity, view);
        }
    }
}
