package com.obvetro.quanwanglingsheng.activity;

public final class PlayerExceptionRunnable implements Runnable {
    /**
     * 0.PlayerActivity.showLoadError(PlayerActivity, Exception)
     * 1.PlayerActivity.showSetError(PlayerActivity, Exception)
     */
    public final int kind;
    public final PlayerActivity activity;
    public final Exception error;

    public PlayerExceptionRunnable(PlayerActivity activity, Exception error, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Exception error = this.error;
        PlayerActivity activity = this.activity;
        // Kind 0 reports a load error and any other value reports a set error. The stored
        // exception is passed on as it is.
        switch (kind) {
            case 0:
                PlayerActivity.showLoadError(activity, error);
                return;
            default:
                PlayerActivity.showSetError(activity, error);
        }
    }
}
