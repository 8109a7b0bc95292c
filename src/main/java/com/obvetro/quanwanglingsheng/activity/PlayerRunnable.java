package com.obvetro.quanwanglingsheng.activity;

/**
 * Refreshes one part of the player screen, chosen by kind, each time it runs.
 */
public final class PlayerRunnable implements Runnable {
    /**
     * 0.PlayerActivity.refreshProgress(PlayerActivity)
     * 1.PlayerActivity.refreshPlayState(PlayerActivity)
     * 2.PlayerActivity.refreshFavoriteState(PlayerActivity)
     */
    public final int kind;
    public final PlayerActivity activity;

    public PlayerRunnable(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PlayerActivity activity = this.activity;
        // Kind 0 refreshes progress and kind 1 the play state. Any other value refreshes the
        // favorite state.
        switch (kind) {
            case 0:
                PlayerActivity.refreshProgress(activity);
                return;
            case 1:
                PlayerActivity.refreshPlayState(activity);
                return;
            default:
                PlayerActivity.refreshFavoriteState(activity);
        }
    }
}
