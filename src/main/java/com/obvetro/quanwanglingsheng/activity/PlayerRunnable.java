package com.obvetro.quanwanglingsheng.activity;

/**
 * Runs one step of the player screen, chosen by kind, each time it runs.
 */
public final class PlayerRunnable implements Runnable {
    /**
     * 0.PlayerActivity.showDownloadFailedToast()
     * 1.PlayerActivity.startDiscRotation()
     * 2.PlayerActivity.updateFavoriteButton()
     */
    public final int kind;
    public final PlayerActivity activity;

    public PlayerRunnable(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kind 0 reports a failed download and kind 1 restarts the disc rotation. Any other value
        // refreshes the favorite state.
        switch (kind) {
            case 0:
                activity.showDownloadFailedToast();
                return;
            case 1:
                activity.startDiscRotation();
                return;
            default:
                activity.updateFavoriteButton();
        }
    }
}
