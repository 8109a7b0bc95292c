package com.obvetro.quanwanglingsheng.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;

import java.io.File;

public final class WorksClickListener implements View.OnClickListener {
    /**
     * 0.WorksListActivity.onWorkItemClick(File, ImageView, View) on owner
     * 1.RingtoneActionHelper.openWriteSettingsAndDismiss(ViewGroup, LinearLayout, Activity, View)
     */
    public final int kind;
    /**
     * owner, payload and secondary are typed loosely because the two kinds need different types
     * for them; see the casts in onClick.
     */
    public final KeyEvent.Callback owner;
    public final Object payload;
    public final KeyEvent.Callback secondary;

    public WorksClickListener(KeyEvent.Callback owner, Object payload, KeyEvent.Callback secondary, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 opens a work item. Every other value goes to openWriteSettingsAndDismiss,
        // where owner must be a ViewGroup, payload a LinearLayout and secondary an Activity.
        switch (kind) {
            case 0:
                ((WorksListActivity) owner).onWorkItemClick((File) payload, (ImageView) secondary, v);
                return;
            default:
                RingtoneActionHelper.openWriteSettingsAndDismiss((ViewGroup) owner, (LinearLayout) payload, (Activity) secondary, v);
        }
    }
}
