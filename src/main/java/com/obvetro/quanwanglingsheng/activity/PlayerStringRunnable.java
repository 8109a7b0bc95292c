package com.obvetro.quanwanglingsheng.activity;

/**
 * Shows text on the player screen through one of four message handlers picked by kind.
 */
public final class PlayerStringRunnable implements Runnable {
    /**
     * 0.PlayerActivity.showSuccessMessage(PlayerActivity, String)
     * 1.PlayerActivity.showFailureMessage(PlayerActivity, String)
     * 2.PlayerActivity.showStatusMessage(PlayerActivity, String)
     * 3.PlayerActivity.showErrorMessage(PlayerActivity, String)
     */
    public final int kind;
    public final PlayerActivity activity;
    public final String text;

    public PlayerStringRunnable(PlayerActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String text = this.text;
        PlayerActivity activity = this.activity;
        // Kinds 0 to 2 pick success, failure and status. Any other value, including 3, shows the
        // text as an error.
        switch (kind) {
            case 0:
                PlayerActivity.showSuccessMessage(activity, text);
                return;
            case 1:
                PlayerActivity.showFailureMessage(activity, text);
                return;
            case 2:
                PlayerActivity.showStatusMessage(activity, text);
                return;
            default:
                PlayerActivity.showErrorMessage(activity, text);
        }
    }
}
