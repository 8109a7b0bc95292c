package com.obvetro.quanwanglingsheng.activity;

/**
 * Shows text on the player screen through one of four message handlers picked by kind.
 */
public final class PlayerStringRunnable implements Runnable {
    /**
     * 0.PlayerActivity.showDownloadSuccessToast(String)
     * 1.PlayerActivity.showMessageToast(String)
     * 2.PlayerActivity.showMessageToast(String)
     * 3.PlayerActivity.showMessageToast(String)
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
        // Kind 0 reports a finished download of the song named by text. Any other value shows
        // text as a message.
        switch (kind) {
            case 0:
                activity.showDownloadSuccessToast(text);
                return;
            case 1:
                activity.showMessageToast(text);
                return;
            case 2:
                activity.showMessageToast(text);
                return;
            default:
                activity.showMessageToast(text);
        }
    }
}
