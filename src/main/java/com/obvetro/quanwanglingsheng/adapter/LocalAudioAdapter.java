/*
 * Lists local audio files with a 1-based number, a title, a duration, an optional artist and a
 * coloured format badge. setData takes two lists: RingInfo entries, which decide the row count,
 * and scanner AudioInfo entries matched to them by index, used only to read the file name for the
 * badge. Row taps and the more button go to two separate listeners. Each receives the row's
 * position as RecyclerView reports it at click time.
 */
package com.obvetro.quanwanglingsheng.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.guard.duoduoring.ringtone.LocalAudioScanner;
import com.obvetro.quanwanglingsheng.databinding.ItemLocalAudioBinding;
import com.obvetro.quanwanglingsheng.model.RingInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本地音频列表适配器
 */
public class LocalAudioAdapter extends RecyclerView.Adapter<LocalAudioAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(RingInfo ringInfo, int position);
    }

    public interface OnMoreClickListener {
        void onMoreClick(RingInfo ringInfo, int position);
    }

    private List<RingInfo> data = new ArrayList<>();
    /**
     * Parallel to data by index and may be shorter; rows past its end get no AudioInfo and show
     * the generic format label.
     */
    private List<LocalAudioScanner.AudioInfo> audioInfos = new ArrayList<>();
    private OnItemClickListener itemListener;
    private OnMoreClickListener moreListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemLocalAudioBinding binding;

        public ViewHolder(@NonNull ItemLocalAudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Takes the listeners as arguments because the static holder cannot read the adapter's
         * fields; the lambdas keep the values passed at this bind.
         */
        public void bind(RingInfo item, LocalAudioScanner.AudioInfo audioInfo, int displayIndex, OnItemClickListener listener, OnMoreClickListener moreListener) {
            binding.tvIndex.setText(String.valueOf(displayIndex));
            binding.tvFileName.setText(item.getTitle() != null ? item.getTitle() : "");

            // 显示时长
            binding.tvDuration.setText(item.getDurationFormatted());

            // 根据文件名获取格式标签
            String format = "音频";
            // The badge comes from the file name's extension, lower-cased with Locale.ROOT so
            // "SONG.MP3" and "song.mp3" both map to MP3. A missing AudioInfo, a null name or any
            // other extension keeps the generic default label.
            if (audioInfo != null && audioInfo.getFileName() != null) {
                String fileName = audioInfo.getFileName().toLowerCase(Locale.ROOT);
                if (fileName.endsWith(".mp3")) {
                    format = "MP3";
                } else if (fileName.endsWith(".flac")) {
                    format = "FLAC";
                } else if (fileName.endsWith(".wav")) {
                    format = "WAV";
                } else if (fileName.endsWith(".m4a")) {
                    format = "M4A";
                } else if (fileName.endsWith(".aac")) {
                    format = "AAC";
                } else if (fileName.endsWith(".ogg")) {
                    format = "OGG";
                } else if (fileName.endsWith(".amr")) {
                    format = "AMR";
                }
            }
            binding.tvFormat.setText(format);
            // The label string doubles as the style key, so a new badge text added above needs a
            // matching case in applyFormatStyle or it gets the default colours.
            applyFormatStyle(format);

            // 显示艺术家名（无则隐藏，不显示 <unknown>）
            String artistName = item.getAuthor();
            // Hides the artist line for null, empty and the literal "<unknown>" value; the else
            // branch matters because a recycled row may have left it visible.
            if (artistName != null && !artistName.isEmpty() && !"<unknown>".equals(artistName)) {
                binding.tvArtist.setText(artistName);
                binding.tvArtist.setVisibility(View.VISIBLE);
            } else {
                binding.tvArtist.setVisibility(View.GONE);
            }

            // 点击条目
            binding.getRoot().setOnClickListener(v -> onItemClick(listener, item, v));

            // 更多操作
            binding.btnMore.setOnClickListener(v -> onMoreClick(moreListener, item, v));
        }

        private void onItemClick(OnItemClickListener listener, RingInfo item, View v) {
            if (listener != null) {
                // getAdapterPosition is read when the tap happens, so it reflects changes since
                // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(item, getAdapterPosition());
            }
        }

        private void onMoreClick(OnMoreClickListener moreListener, RingInfo item, View v) {
            if (moreListener != null) {
                moreListener.onMoreClick(item, getAdapterPosition());
            }
        }

        /**
         * 根据格式设置标签样式（同色系浅色背景 + 同色系文字）
         */
        private void applyFormatStyle(String format) {
            int textColor;
            int bgColor;
            switch (format) {
                case "MP3":
                    textColor = 0xFFFF6B35;  // 橙色
                    bgColor = 0xFFFFF7ED;    // 橙色超浅背景
                    break;
                case "FLAC":
                    textColor = 0xFF8B5CF6;  // 紫色
                    bgColor = 0xFFFAF5FF;    // 紫色超浅背景
                    break;
                case "WAV":
                    textColor = 0xFF3B82F6;  // 蓝色
                    bgColor = 0xFFEFF6FF;    // 蓝色超浅背景
                    break;
                case "AAC":
                    textColor = 0xFFEC4899;  // 粉色
                    bgColor = 0xFFFDF2F8;    // 粉色超浅背景
                    break;
                case "OGG":
                    textColor = 0xFFF59E0B;  // 琥珀色
                    bgColor = 0xFFFFFBEB;    // 琥珀色超浅背景
                    break;
                case "M4A":
                    textColor = 0xFF22C55E;  // 绿色
                    bgColor = 0xFFF0FDF4;    // 绿色超浅背景
                    break;
                case "AMR":
                    textColor = 0xFF06B6D4;  // 天蓝色
                    bgColor = 0xFFECFEFF;    // 天蓝色超浅背景
                    break;
                default:
                    textColor = 0xFF14B8A6;  // 默认青色
                    bgColor = 0xFFF0FDFA;    // 默认超浅背景
                    break;
            }
            // A new drawable is built on each bind, so rows never share one background instance.
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(bgColor);
            // A large fixed pixel radius, so any badge shorter than 200 pixels gets fully rounded
            // ends.
            bg.setCornerRadius(100f);
            // 同色系边线，低透明度
            bg.setStroke(1, (textColor & 0x00FFFFFF) | 0x26000000);
            binding.tvFormat.setBackground(bg);
            binding.tvFormat.setTextColor(textColor);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLocalAudioBinding binding = ItemLocalAudioBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards only the possibly shorter audioInfos list; data.get(position) needs no guard
        // because getItemCount is data.size().
        LocalAudioScanner.AudioInfo audioInfo = position < audioInfos.size() ? audioInfos.get(position) : null;
        // position + 1 makes the displayed number start at 1.
        holder.bind(data.get(position), audioInfo, position + 1, itemListener, moreListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<RingInfo> data, List<LocalAudioScanner.AudioInfo> audioInfos) {
        // Both lists are stored by reference, not copied.
        this.data = data != null ? data : new ArrayList<>();
        this.audioInfos = audioInfos != null ? audioInfos : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }
}
