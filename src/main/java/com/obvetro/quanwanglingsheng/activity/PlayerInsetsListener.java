package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.obvetro.quanwanglingsheng.dialog.RingtoneSetDialog;

/**
 * Serves both as a window insets listener and as the ringtone type listener for the same
 * PlayerActivity.
 */
public final class PlayerInsetsListener implements OnApplyWindowInsetsListener, RingtoneSetDialog.OnTypeSelectedListener {
    /**
     * 0.PlayerActivity.onPlaylistInsetsApplied(View, WindowInsetsCompat)
     * 1.PlayerActivity.onBottomInsetsApplied(View, WindowInsetsCompat)
     * onTypeSelected: PlayerActivity.checkPermissionAndSetRingtone(int)
     */
    public final int kind;
    public final PlayerActivity activity;

    public PlayerInsetsListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * @see com.obvetro.quanwanglingsheng.dialog.RingtoneSetDialog.OnTypeSelectedListener
     */
    @Override
    public final void onTypeSelected(int type) {
        // kind is ignored here, so every instance forwards the selected type unchanged.
        this.activity.checkPermissionAndSetRingtone(type);
    }

    /**
     * @see OnApplyWindowInsetsListener
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Kind 0 pads the playlist and any other value pads the action buttons, both at the
        // bottom. The handler's result is returned as is.
        switch (kind) {
            case 0:
                return activity.onPlaylistInsetsApplied(view, insets);
            default:
                return activity.onBottomInsetsApplied(view, insets);
        }
    }
}
