/*
 * Renders a list of text tags, each as a TextView built in code rather than inflated, with
 * dp-based padding and a right margin. Hot and normal tags get the same background and colour, and
 * differ only by a text prefix on hot ones. setData swaps the whole list, and a single listener
 * receives the tapped tag with its bind-time position.
 */
package com.obvetro.quanwanglingsheng.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门标签 Adapter
 * 支持显示火焰图标的热门标签
 */
public class HotTagAdapter extends RecyclerView.Adapter<HotTagAdapter.ViewHolder> {

    /**
     * 热门标签数据模型
     */
    public static class HotTag {
        /**
         * Tag text is shown as-is, or after the fixed prefix when isHot is true.
         */
        public final String name;
        public final boolean isHot;

        public HotTag(String name, boolean isHot) {
            this.name = name;
            this.isHot = isHot;
        }
    }

    /**
     * 点击接口
     */
    public interface OnTagClickListener {
        void onTagClick(HotTag tag, int position);
    }

    private List<HotTag> data = new ArrayList<>();
    private OnTagClickListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // dp uses the system density; at density 2.75, dp(12) = (int)(33 + 0.5) = 33 and dp(6) =
        // (int)(16.5 + 0.5) = 17.
        tv.setPadding(dp(12), dp(6), dp(12), dp(6));
        // The single-argument setTextSize uses scaled pixels, so 13 follows the user's font scale.
        tv.setTextSize(13);
        // 设置margin
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a right margin, giving 8dp gaps after every tag and none before the first.
        lp.setMargins(0, 0, dp(8), 0);
        tv.setLayoutParams(lp);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HotTag tag = data.get(position);
        TextView tv = (TextView) holder.itemView;

        // 设置文本内容（热门标签前加火焰图标）
        String displayText = tag.isHot ? "\uD83D\uDD25 " + tag.name : tag.name;
        tv.setText(displayText);
        // Background and colour are reset on every bind because the same TextView is reused for
        // different tags.
        tv.setBackgroundResource(R.drawable.bg_tag_normal);
        tv.setTextColor(tv.getContext().getResources().getColor(R.color.gray_600, null));

        // 设置点击事件
        tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagClick(tag, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 设置标签数据
     */
    public void setData(@Nullable final List<HotTag> list) {
        this.data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听器
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reads Resources.getSystem rather than the parent's context. Adding 0.5 before the int cast
     * rounds positive values to the nearest pixel.
     */
    private int dp(final int value) {
        final float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }
}
