/*
 * Shows ringtone rows with a title, a duration, a category tag, a position-cycled icon background
 * and a favourite icon. Row, more-button and favourite taps are reported through one three-method
 * listener. setData replaces the list and redraws all rows, while addData appends to the same list
 * and notifies only the new range. Category names come from RingtoneCache and favourite state from
 * SPUtils at bind time, so rows reflect those stores only when rebound.
 */
package com.obvetro.quanwanglingsheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.databinding.ItemRingtoneBinding;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneCache;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 铃声列表 Adapter
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.ViewHolder> {
    
    /**
     * 点击接口
     */
    public interface OnItemClickListener {
        void onMoreClick(RingInfo ringInfo, int position);
        void onItemClick(RingInfo ringInfo, int position);
        void onFavoriteClick(RingInfo ringInfo, int position);
    }
    
    private List<RingInfo> data = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Defaults to true; even when true, the icon appears only for items that are favourites.
     */
    private boolean showFavoriteIcon = true; // 是否显示收藏图标

    // 图标背景色数组
    private static final int[] ICON_BACKGROUNDS = {
        R.drawable.bg_gradient_amber_orange,
        R.drawable.bg_gradient_orange_red,
        R.drawable.bg_gradient_red_pink,
        R.drawable.bg_gradient_yellow_amber,
        R.drawable.bg_gradient_orange_yellow,
        R.drawable.bg_gradient_red_orange
    };
    
    /**
     * Non-static so the click handlers reach the adapter's listener field as it stands when
     * clicked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemRingtoneBinding binding;
        
        public ViewHolder(@NonNull ItemRingtoneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        public void bind(RingInfo item, int position) {
            binding.tvRingtoneName.setText(item.getTitle());
            
            // 获取时长
            String durationText = item.getDurationFormatted();
            (binding.tvRingtoneDuration).setText(durationText);
            
            // 获取分类名称：从RingtoneCache动态获取真实分类名称
            String typeName = RingtoneCache.getInstance().getTypeName(item.getType() != null ? item.getType() : 0);
            // A null type is looked up as 0; when the cache returns null or empty, the tag falls
            // back to the fixed default label.
            String tag = typeName != null && !typeName.isEmpty() ? typeName : "铃声";
            (binding.tvRingtoneTag).setText(tag);
            
            // 按位置循环选择背景色
            int bgIndex = position % ICON_BACKGROUNDS.length;
            // Cycles six backgrounds by position % 6, so position 8 uses the third background.
            binding.ringtoneIconContainer.setBackgroundResource(ICON_BACKGROUNDS[bgIndex]);
            
            // 收藏图标：已收藏时显示，否则隐藏
            if (showFavoriteIcon && SPUtils.isFavorite(item.getIdStr())) {
                (binding.btnRingtoneFavorite).setVisibility(View.VISIBLE);
            } else {
                (binding.btnRingtoneFavorite).setVisibility(View.GONE);
            }

            // These handlers pass the position captured at this bind, not one looked up at click
            // time.
            binding.getRoot().setOnClickListener(v -> handleItemClick(item, position, v));

            binding.btnRingtoneMore.setOnClickListener(v -> handleMoreClick(item, position, v));

            binding.btnRingtoneFavorite.setOnClickListener(v -> handleFavoriteClick(item, position, v));
        }
        
        private void handleItemClick(final RingInfo item, final int position, final View v) {
            if ((RingtoneAdapter.this).listener != null) {
                (RingtoneAdapter.this).listener.onItemClick(item, position);
            }
        }

        private void handleMoreClick(final RingInfo item, final int position, final View v) {
            if ((RingtoneAdapter.this).listener != null) {
                (RingtoneAdapter.this).listener.onMoreClick(item, position);
            }
        }

        private void handleFavoriteClick(final RingInfo item, final int position, final View v) {
            if ((RingtoneAdapter.this).listener != null) {
                (RingtoneAdapter.this).listener.onFavoriteClick(item, position);
            }
        }
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRingtoneBinding binding = ItemRingtoneBinding.inflate(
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
     * 设置数据
     */
    public void setData(@Nullable final List<RingInfo> list) {
        // Stores the caller's list itself, and later addData calls append into that same list
        // object.
        this.data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }
    
    /**
     * 添加数据
     */
    public void addData(@Nullable final List<RingInfo> list) {
        // Null or empty input returns early, so no empty insert notification is sent.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The old size is the first new index; with 20 rows and 10 added, rows 20 to 29 are
        // announced as inserted.
        final int startPosition = this.data.size();
        this.data.addAll(list);
        notifyItemRangeInserted(startPosition, list.size());
    }
    
    /**
     * 获取当前数据
     */
    @NonNull
    public List<RingInfo> getData() {
        // Returns the live list, so changes the caller makes to it bypass adapter notifications.
        return data;
    }
    
    /**
     * 设置点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    
    /**
     * 设置是否显示收藏图标
     */
    public void setShowFavoriteIcon(boolean show) {
        // Makes no notify call, so visible rows change only when they are next bound.
        this.showFavoriteIcon = show;
    }
}
