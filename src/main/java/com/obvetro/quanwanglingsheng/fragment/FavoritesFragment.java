/*
 * Shows the favourited ringtones and their count, rebuilding the list on view creation, on every
 * resume and whenever the fragment becomes unhidden. loadFavorites reads favourite IDs from
 * SPUtils and, once RingtoneCache has loaded, resolves each ID against the cached ringtones, then
 * appends the locally stored favourites. While the cache is still loading, it shows only the local
 * ones and registers FavoritesDataLoadedListener to rebuild the list later. updateUI then sets the
 * count text and switches between the list and the empty state.
 */
package com.obvetro.quanwanglingsheng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.databinding.FragmentFavoritesBinding;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneCache;
import com.obvetro.quanwanglingsheng.utils.SPUtils;
import com.brivatec.gremorelib.outmanager.OutNativeProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏 Fragment
 * 展示已收藏的铃声列表
 */
public class FavoritesFragment extends Fragment {

    private FragmentFavoritesBinding binding;
    RingtoneAdapter ringtoneAdapter;
    /**
     * Shared with both listener classes, which refill it or copy it; loadFavorites always clears
     * it first.
     */
    List<RingInfo> favoritesList = new ArrayList<>();

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ringtoneAdapter = new RingtoneAdapter();
        ringtoneAdapter.setOnItemClickListener(new FavoritesItemClickListener(this));

        binding.rvFavorites.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvFavorites.setAdapter(ringtoneAdapter);

        binding.btnGoDiscover.setOnClickListener(FavoritesFragment::ignoreClick);

        loadFavorites();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadFavorites();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
        // 展示原生广告
        if (binding != null) {
            // Skipped when the view is gone, since the ad container lives in the binding.
            OutNativeProcessor.showNativeAd(requireActivity(), binding.adContainer, "favorites");
        }
    }

    final void loadFavorites() {
        favoritesList.clear();
        List<String> favoriteIds = SPUtils.getFavorites();

        // Three cases are handled. With no IDs, control falls through to the local-only append.
        // IDs with a loaded cache are resolved here. IDs with the cache still loading take the
        // branch below, which returns early.
        if (!favoriteIds.isEmpty() && RingtoneCache.getInstance().isLoaded()) {
            // 从缓存中匹配已收藏的铃声
            List<RingInfo> allRingtones = RingtoneCache.getInstance().getAllRingtones();
            // The result follows the order of the stored IDs; an ID that appears twice is added
            // twice, and one missing from the cache is dropped.
            for (String favId : favoriteIds) {
                // 跳过本地收藏标记
                if (favId.startsWith("local:")) continue;
                for (RingInfo item : allRingtones) {
                    if (item.getIdStr().equals(favId)) {
                        favoritesList.add(item);
                        break;
                    }
                }
            }
        } else if (!favoriteIds.isEmpty()) {
            // 缓存未加载完成，在加载完成后再刷新
            RingtoneCache.getInstance().addListener(new FavoritesDataLoadedListener(this));
            // 先展示本地收藏
            favoritesList.addAll(SPUtils.getLocalFavoriteRingInfos());
            ringtoneAdapter.setData(favoritesList);
            updateUI();
            return;
        }

        // 将仅本地收藏的追加到列表末尾
        favoritesList.addAll(SPUtils.getLocalFavoriteRingInfos());
        ringtoneAdapter.setData(favoritesList);
        updateUI();
    }

    final void updateUI() {
        int count = favoritesList.size();
        // For a list of 3 items, the count 3 is formatted into the total_count string.
        binding.tvFavCount.setText(String.format(getString(R.string.total_count), count));

        if (count == 0) {
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.rvFavorites.setVisibility(View.GONE);
        } else {
            binding.emptyState.setVisibility(View.GONE);
            binding.rvFavorites.setVisibility(View.VISIBLE);
        }
    }

    // 点击不做任何处理
    private static void ignoreClick(View v) { }
}
