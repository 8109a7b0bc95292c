/*
 * Builds a bottom action sheet for one ring each time show(item) is called. The sheet has a title
 * row, call, notification and alarm rows, an optional download row, a favorite row whose text
 * follows the stored state, and a cancel row. Tapping any row closes the sheet, and an action row
 * also reports its code from 1 to 5 with the item to the listener. Tapping outside the card closes
 * the sheet as well. Callers set the options with the chained setters before calling show.
 */
package com.obvetro.quanwanglingsheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

/**
 * 铃声操作菜单：1来电 2通知 3闹钟 4下载 5收藏
 */
public class ActionSheetDialog extends Dialog {

    private boolean showDownload;
    private OnActionSelectedListener listener;

    public interface OnActionSelectedListener {
        void onActionSelected(int which, RingInfo item);
    }

    public ActionSheetDialog(@NonNull Context context) {
        // A translucent full-screen theme lets root cover the whole window, so taps on the empty
        // area above the card reach its dismiss listener.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public ActionSheetDialog setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        return this;
    }

    public ActionSheetDialog setOnActionSelectedListener(OnActionSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(RingInfo item) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity pins the card to the lower edge while the rest of root stays empty and
        // tappable.
        root.setGravity(Gravity.BOTTOM);
        root.setOnClickListener(v -> dismiss());

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_dialog_rounded_top);
        card.setPadding(dp(20), dp(12), dp(20), dp(24));
        card.addView(row(item.getTitle(), R.color.gray_500, 0, item));
        card.addView(row(context.getString(R.string.set_call_ringtone), R.color.gray_900, 1, item));
        card.addView(row(context.getString(R.string.set_notification), R.color.gray_900, 2, item));
        card.addView(row(context.getString(R.string.set_alarm), R.color.gray_900, 3, item));
        if (showDownload) {
            card.addView(row(context.getString(R.string.download), R.color.gray_900, 4, item));
        }
        // The favorite state is read once, when the sheet opens, so the row text reflects that
        // moment.
        boolean favorite = SPUtils.isFavorite(item.getIdStr());
        card.addView(row(context.getString(favorite ? R.string.remove_favorite : R.string.add_favorite),
                R.color.gray_900, 5, item));
        card.addView(row(context.getString(R.string.cancel), R.color.gray_500, 0, item));
        root.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content is rebuilt on each show call, replacing any earlier view.
        setContentView(root);
        show();
    }

    /** A row of the sheet; which 0 is the title and the cancel row, which only close the sheet. */
    private TextView row(String text, int color, int which, RingInfo item) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(ContextCompat.getColor(getContext(), color));
        row.setPadding(0, dp(12), 0, dp(12));
        row.setOnClickListener(v -> {
            dismiss();
            // dismiss runs before the listener is called; the title and cancel rows carry 0 and
            // report nothing.
            if (which != 0 && listener != null) {
                listener.onActionSelected(which, item);
            }
        });
        return row;
    }

    private int dp(int value) {
        // Rounds dp to pixels: at density 2.75, 12 dp gives 33.0, plus 0.5, truncated to 33.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
