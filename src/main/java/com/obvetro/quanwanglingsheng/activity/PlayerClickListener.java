/*
 * Dispatches clicks for the player screen: one listener class, created once per button with a kind
 * code, forwards the clicked view to the matching PlayerActivity handler. The switch covers ten
 * handlers, from back navigation through playback, favorites, ringtone setting, download and play
 * mode to showing and hiding the playlist sheet. Since kind and activity are final, an instance
 * never changes its target after it is attached.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * 0.PlayerActivity.onBackClicked(View)
     * 1.PlayerActivity.onPlayPauseClicked(View)
     * 2.PlayerActivity.onPreviousClicked(View)
     * 3.PlayerActivity.onNextClicked(View)
     * 4.PlayerActivity.onFavoriteClicked(View)
     * 5.PlayerActivity.onSetRingtoneClicked(View)
     * 6.PlayerActivity.onDownloadClicked(View)
     * 7.PlayerActivity.onPlayModeClicked(View)
     * 8.PlayerActivity.onPlaylistToggleClicked(View)
     * 9.PlayerActivity.onPlaylistSheetHideClicked(View)
     */
    public final int kind;
    /**
     * Each listener holds its activity for as long as the view keeps the listener.
     */
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 8 each map to one handler. Kind 9 and any value outside 0 to 9 run
        // onPlaylistSheetHideClicked, so a new button needs its own case before the default.
        switch (kind) {
            // Each case returns at once, so no handler falls through to the next.
            case 0:
                activity.onBackClicked(view);
                return;
            case 1:
                activity.onPlayPauseClicked(view);
                return;
            case 2:
                activity.onPreviousClicked(view);
                return;
            case 3:
                activity.onNextClicked(view);
                return;
            case 4:
                activity.onFavoriteClicked(view);
                return;
            case 5:
                activity.onSetRingtoneClicked(view);
                return;
            case 6:
                activity.onDownloadClicked(view);
                return;
            case 7:
                activity.onPlayModeClicked(view);
                return;
            case 8:
                activity.onPlaylistToggleClicked(view);
                return;
            default:
                activity.onPlaylistSheetHideClicked(view);
        }
    }
}
