/*
 * Builds a bottom-sheet style dialog entirely in code, offering three ringtone types plus a cancel
 * row, and reports the tapped type through one listener. Callers construct it, optionally attach a
 * listener with the chaining setter, then call showDialog, which assembles the view tree, sizes
 * and dims the window and shows it. Picking an option dismisses the dialog and then passes
 * TYPE_CALL, TYPE_NOTIFICATION or TYPE_ALARM to the listener, while tapping cancel or the area
 * above the card only dismisses.
 */
package com.obvetro.quanwanglingsheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obvetro.quanwanglingsheng.R;

public class RingtoneSetDialog extends Dialog {

    /**
     * These values are what onTypeSelected receives, one per option row.
     */
    public static final int TYPE_CALL = 1;
    public static final int TYPE_NOTIFICATION = 2;
    public static final int TYPE_ALARM = 3;

    /**
     * May stay null, in which case choosing an option only dismisses; it is read at click time, so
     * it can be set after showing.
     */
    private OnTypeSelectedListener listener;

    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }

    public RingtoneSetDialog(@NonNull Context context) {
        // The translucent, title-less platform theme lets the full-screen root sit over the
        // previous screen without a title strip.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Returns this so the setter can be chained before showDialog.
     */
    public RingtoneSetDialog setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds a fresh view tree on every call and replaces the content view, so calling it again
     * rebuilds the whole sheet.
     */
    public void showDialog() {
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity pins the card to the bottom edge; the empty part of the root above it is
        // the tappable background that dismisses.
        root.setGravity(Gravity.BOTTOM);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_dialog_rounded_top);
        // Paddings are given in dp and converted to pixels, e.g. 20 dp at density 3.0 gives 60 px.
        int hPad = dp(context, 20);
        card.setPadding(hPad, dp(context, 12), hPad, dp(context, 24));

        View handle = new View(context);
        LinearLayout.LayoutParams handleLp = new LinearLayout.LayoutParams(
                dp(context, 40), dp(context, 4));
        handleLp.gravity = Gravity.CENTER_HORIZONTAL;
        handleLp.bottomMargin = dp(context, 12);
        handle.setLayoutParams(handleLp);
        handle.setBackgroundResource(R.drawable.bg_handle_bar);
        card.addView(handle);

        TextView title = new TextView(context);
        title.setText("设置铃声");
        title.setTextSize(16);
        title.setTextColor(ContextCompat.getColor(context, R.color.gray_900));
        title.setGravity(Gravity.CENTER);
        title.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.bottomMargin = dp(context, 16);
        title.setLayoutParams(titleLp);
        card.addView(title);

        // Each row receives a method reference that runs when the row is clicked.
        card.addView(createOptionItem(context, "来电铃声", R.drawable.ic_phone, this::selectCall));
        card.addView(createOptionItem(context, "通知提示音", R.drawable.ic_bell_ring, this::selectNotification));
        card.addView(createOptionItem(context, "闹钟铃声", R.drawable.ic_alarm_clock, this::selectAlarm));

        View divider = new View(context);
        LinearLayout.LayoutParams divLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 1));
        divLp.topMargin = dp(context, 8);
        divLp.bottomMargin = dp(context, 8);
        divider.setLayoutParams(divLp);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_100));
        card.addView(divider);

        TextView cancelBtn = new TextView(context);
        cancelBtn.setText("取消");
        cancelBtn.setTextSize(15);
        cancelBtn.setTextColor(ContextCompat.getColor(context, R.color.gray_500));
        cancelBtn.setGravity(Gravity.CENTER);
        cancelBtn.setPadding(0, dp(context, 14), 0, dp(context, 14));
        cancelBtn.setBackgroundResource(R.drawable.bg_action_item);
        cancelBtn.setOnClickListener(this::dismissOnCancelClick);
        card.addView(cancelBtn);

        root.addView(card);
        setContentView(root);

        Window window = getWindow();
        // getWindow can return null, so window sizing and dimming are skipped in that case.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Filling the screen lets the root receive taps outside the card instead of the dialog
            // window wrapping only the card.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Dims what lies behind the window to half strength.
            layoutParams.dimAmount = 0.5f;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(layoutParams);
        }

        root.setOnClickListener(this::dismissOnBackgroundClick);
        // Consume clicks on the card so they don't reach the dismissing background.
        card.setOnClickListener(RingtoneSetDialog::ignoreClick);

        // Shown only after content and window attributes are set.
        show();
    }

    /**
     * Intentionally empty; its only job is to take the click.
     */
    private static void ignoreClick(View v) {}

    private void dismissOnBackgroundClick(View v) {
        dismiss();
    }

    private void dismissOnCancelClick(View v) {
        dismiss();
    }

    /**
     * Dismisses before notifying, so the listener runs with the dialog already closing.
     */
    private void selectCall() {
        dismiss();
        if (listener != null) listener.onTypeSelected(TYPE_CALL);
    }

    private void selectNotification() {
        dismiss();
        if (listener != null) listener.onTypeSelected(TYPE_NOTIFICATION);
    }

    private void selectAlarm() {
        dismiss();
        if (listener != null) listener.onTypeSelected(TYPE_ALARM);
    }

    /**
     * Each row lays out an icon, a label and a right chevron horizontally, with the same pressed
     * background as the cancel row.
     */
    private View createOptionItem(Context context, String text, int iconRes, Runnable action) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(dp(context, 4), dp(context, 14), dp(context, 4), dp(context, 14));
        item.setBackgroundResource(R.drawable.bg_action_item);

        ImageView icon = new ImageView(context);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(context, 22), dp(context, 22));
        iconLp.rightMargin = dp(context, 14);
        icon.setLayoutParams(iconLp);
        icon.setImageResource(iconRes);
        icon.setColorFilter(ContextCompat.getColor(context, R.color.orange_500));
        item.addView(icon);

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(15);
        label.setTextColor(ContextCompat.getColor(context, R.color.gray_800));
        // Zero width with weight 1 makes the label take all remaining space, pushing the chevron
        // to the right edge.
        label.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        item.addView(label);

        ImageView arrow = new ImageView(context);
        LinearLayout.LayoutParams arrowLp = new LinearLayout.LayoutParams(dp(context, 16), dp(context, 16));
        arrow.setLayoutParams(arrowLp);
        arrow.setImageResource(R.drawable.ic_chevron_right);
        arrow.setColorFilter(ContextCompat.getColor(context, R.color.gray_300));
        item.addView(arrow);

        // The clicked view is ignored; only the supplied action runs.
        item.setOnClickListener(itemView -> action.run());
        return item;
    }

    private static int dp(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 22 dp at
        // density 2.625 is 57.75, plus 0.5 is 58.25, giving 58 px.
        return (int) (dp * density + 0.5f);
    }
}
