/*
 * Fills a ranking card that the caller has already inflated; it is not a RecyclerView adapter.
 * setHeader sets the icon, the title and the click on the whole card. setItems fills exactly three
 * fixed row slots from the first three list entries and hides slots the list cannot fill. Both
 * read one shared listener field at click time.
 */
package com.obvetro.quanwanglingsheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.model.RingInfo;

import java.util.List;

/**
 * 排行卡片 Adapter
 */
public class RankingAdapter {

    /**
     * 点击接口
     */
    public interface OnRankingClickListener {
        void onRankingCardClick();
        void onRankItemClick(RingInfo ringInfo, int position);
    }

    private final View cardView;
    private OnRankingClickListener listener;

    /**
     * Views are looked up by id on each call; any id missing from the card yields null and that
     * view is skipped rather than failing.
     */
    public RankingAdapter(@NonNull View cardView) {
        this.cardView = cardView;
    }

    /**
     * 设置头部（图标和名称）
     */
    public void setHeader(int iconResId, String title, int iconTint) {
        ImageView icon = cardView.findViewById(R.id.rankingIcon);
        TextView name = cardView.findViewById(R.id.rankingName);

        if (icon != null) {
            icon.setImageResource(iconResId);
            icon.setColorFilter(iconTint);
        }
        if (name != null) {
            name.setText(title);
        }

        // 整个卡片点击
        cardView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRankingCardClick();
            }
        });
    }

    /**
     * 设置排行项目（从 RingInfo 列表数据绑定）
     */
    public void setItems(@NonNull List<RingInfo> data) {
        bindRankItem(1, R.id.rankItem1, R.id.rankNum1, R.id.rankTitle1, data);
        bindRankItem(2, R.id.rankItem2, R.id.rankNum2, R.id.rankTitle2, data);
        bindRankItem(3, R.id.rankItem3, R.id.rankNum3, R.id.rankTitle3, data);
    }

    private void bindRankItem(int rankNum, int itemId, int numId, int titleId, @NonNull List<RingInfo> data) {
        LinearLayout item = cardView.findViewById(itemId);
        TextView num = cardView.findViewById(numId);
        TextView title = cardView.findViewById(titleId);

        if (item == null) return;

        // Converts the 1-based rank to a list index; with a two-item list, rank 3 gives idx 2,
        // which fails the size check and hides that row.
        int idx = rankNum - 1;
        if (idx < data.size()) {
            RingInfo ringInfo = data.get(idx);
            item.setVisibility(View.VISIBLE);

            if (num != null) {
                num.setText(String.valueOf(rankNum));
            }
            if (title != null) {
                title.setText(ringInfo.getTitle() != null ? ringInfo.getTitle() : "");
            }

            // 点击
            item.setOnClickListener(v -> {
                if (listener != null) {
                    // Passes the 1-based rank, not the list index, as the position.
                    listener.onRankItemClick(ringInfo, rankNum);
                }
            });
        } else {
            item.setVisibility(View.GONE);
        }
    }

    /**
     * 设置点击监听器
     */
    public void setOnRankingClickListener(OnRankingClickListener listener) {
        this.listener = listener;
    }
}
