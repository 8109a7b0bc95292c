/*
 * Shows category items as circles, each with its emoji, its name and one of six circle backgrounds
 * picked by position. Callers push a whole list through setData, which replaces the stored list
 * and redraws every row. One click listener is registered, and the inner ViewHolder reads it at
 * click time, so the listener can be set before or after the data.
 */
package com.obvetro.quanwanglingsheng.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.databinding.ItemCategoryCircleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类圆形 Adapter
 * 数据通过 setData 传入，不从 RingtoneCache 读取
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    // 分类数据模型
    public static class CategoryItem {
        /**
         * Identifier handed back to the click listener inside the item; the adapter's own code
         * never reads it.
         */
        private final int typeId;
        private final String name;
        private final String emoji;

        public CategoryItem(int typeId, @NonNull String name, @NonNull String emoji) {
            this.typeId = typeId;
            this.name = name;
            this.emoji = emoji;
        }

        public int getTypeId() { return typeId; }
        public String getName() { return name; }
        public String getEmoji() { return emoji; }
    }

    /**
     * 点击接口
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(CategoryItem item, int position);
    }

    /**
     * setData stores the caller's list reference rather than a copy, and getData returns that same
     * list object.
     */
    private List<CategoryItem> data = new ArrayList<>();
    private OnCategoryClickListener listener;

    /**
     * Backgrounds are cycled by adapter position, so adding or removing entries changes the cycle
     * length used in bind.
     */
    private static final int[] CIRCLE_BACKGROUNDS = {
        R.drawable.bg_category_circle_1,
        R.drawable.bg_category_circle_2,
        R.drawable.bg_category_circle_3,
        R.drawable.bg_category_circle_4,
        R.drawable.bg_category_circle_5,
        R.drawable.bg_category_circle_6
    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCategoryCircleBinding binding = ItemCategoryCircleBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 设置分类数据
     */
    public void setData(@Nullable List<CategoryItem> items) {
        // Null becomes an empty list so getItemCount and getData never see null;
        // notifyDataSetChanged then rebinds every row.
        this.data = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 获取当前数据
     */
    @NonNull
    public List<CategoryItem> getData() {
        return data;
    }

    /**
     * 设置点击监听器
     */
    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static so the click lambda can read the adapter's listener field as it stands when
     * tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemCategoryCircleBinding binding;

        public ViewHolder(@NonNull ItemCategoryCircleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(@NonNull CategoryItem item, int position) {
            // 设置 emoji 图标（显示在圆形容器中）
            binding.categoryEmoji.setText(item.getEmoji());

            // 设置名称
            binding.categoryLabel.setText(item.getName());

            // 按位置循环选择圆形背景
            int bgIndex = position % CIRCLE_BACKGROUNDS.length;
            // Example: position 7 gives 7 % 6 = 1, the second drawable, so rows 1, 7 and 13 share
            // a background.
            binding.categoryCircleBg.setBackgroundResource(CIRCLE_BACKGROUNDS[bgIndex]);

            // 设置点击事件
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    // The position passed is the one captured when this row was bound, not one
                    // looked up at click time.
                    listener.onCategoryClick(item, position);
                }
            });
        }
    }
}
