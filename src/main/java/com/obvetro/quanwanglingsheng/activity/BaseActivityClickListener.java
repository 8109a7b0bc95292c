/*
 * Lets several screens share one back or close click listener: kind picks which concrete activity
 * type the stored BaseActivity is cast to and which handler runs.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.view.View;

import com.obvetro.quanwanglingsheng.base.BaseActivity;

/**
 * 0.CategoryActivity.onBackClick(View)
 * 1.PrivacyListActivity.closeScreen(View)
 * 2.WebViewActivity.onBackClick(View)
 * 3.WorksListActivity.onBackClick(View)
 */
public final class BaseActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseActivity activity;

    public BaseActivityClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The activity must really be a CategoryActivity for kind 0, or the cast throws
            // ClassCastException on click.
            case 0:
                ((CategoryActivity) activity).onBackClick(view);
                break;
            case 1:
                ((PrivacyListActivity) activity).closeScreen(view);
                break;
            case 2:
                ((WebViewActivity) activity).onBackClick(view);
                break;
            // Kind 3 and every unknown value cast to WorksListActivity.
            default:
                ((WorksListActivity) activity).onBackClick(view);
        }
    }
}
