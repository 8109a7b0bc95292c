/*
 * Handles the two buttons of a write-settings prompt on the player screen, forwarding the click
 * together with the container and layout captured at construction, so the activity's confirm or
 * cancel handler can act on that prompt's views.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class PlayerLayoutClickListener implements View.OnClickListener {
    /**
     * 0.PlayerActivity.onWriteSettingsConfirmClicked(ViewGroup, LinearLayout, View)
     * 1.PlayerActivity.onWriteSettingsCancelClicked(ViewGroup, LinearLayout, View)
     */
    public final int kind;
    public final PlayerActivity activity;
    /**
     * Captured once, so the handler receives the same container and layout on each click without
     * looking them up.
     */
    public final ViewGroup container;
    public final LinearLayout layout;

    public PlayerLayoutClickListener(PlayerActivity activity, ViewGroup container, LinearLayout layout, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.container = container;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onWriteSettingsConfirmClicked(container, layout, view);
                return;
            default:
                activity.onWriteSettingsCancelClicked(container, layout, view);
        }
    }
}
