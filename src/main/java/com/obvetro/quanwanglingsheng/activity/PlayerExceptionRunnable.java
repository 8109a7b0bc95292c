package com.obvetro.quanwanglingsheng.activity;

public final class PlayerExceptionRunnable implements Runnable {
    /**
     * 0.PlayerActivity.showMessageToast("下载失败: " + message)
     * 1.PlayerActivity.showMessageToast("设置失败: " + message)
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
        // Kind 0 reports a download error and any other value reports a set error, each with
        // the stored exception's message.
        switch (kind) {
            case 0:
                activity.showMessageToast("下载失败: " + error.getMessage());
                return;
            default:
                activity.showMessageToast("设置失败: " + error.getMessage());
        }
    }
}
