/*
 * Places an explanatory card at the top of an activity's window while a system permission is
 * requested, and removes it afterwards. show builds a white card with a bold title and a message,
 * adds it directly to the decor view, and returns it. The caller keeps that view and later passes
 * it to dismiss.
 */
package com.obvetro.quanwanglingsheng.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvetro.quanwanglingsheng.R;

/**
 * 权限说明浮层：申请系统权限时盖在页面顶部，说明权限用途
 */
public class PermissionOverlayHelper {

    public static View show(Activity activity, String title, String message) {
        float density = activity.getResources().getDisplayMetrics().density;
        // The padding is 16 dp converted to pixels and truncated; at density 3 it is 48, which
        // gives a 144 px top margin below.
        int pad = (int) (16 * density);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_card_white);
        card.setPadding(pad, pad, pad, pad);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray_900));
        card.addView(tvTitle);

        TextView tvMessage = new TextView(activity);
        tvMessage.setText(message);
        tvMessage.setTextSize(14);
        tvMessage.setTextColor(ContextCompat.getColor(activity, R.color.gray_600));
        tvMessage.setPadding(0, pad / 2, 0, 0);
        card.addView(tvMessage);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.setMargins(pad, pad * 3, pad, 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(card, params);
        return card;
    }

    public static void dismiss(Activity activity, View overlay) {
        // A null overlay, or one already removed, is ignored, so dismiss can safely run more than
        // once.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
