package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.utils.RingtoneCache;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

class FavoritesDataLoadedListener implements RingtoneCache.OnDataLoadedListener {
    final FavoritesFragment fragment;

    public FavoritesDataLoadedListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded() {
        // The fragment may have been detached, or its view destroyed, before the cache finished.
        // Without this check requireActivity or the views would throw.
        if (fragment.isAdded() && fragment.getView() != null) {
            // The callback may arrive off the main thread, so the reload is posted to the UI
            // thread.
            fragment.requireActivity().runOnUiThread(() -> fragment.loadFavorites());
        }
    }

    @Override
    public void onDataFailed(String error) {
        if (fragment.isAdded() && fragment.getView() != null) {

            // 加载失败时使用持久化存储的收藏数据展示
            fragment.requireActivity().runOnUiThread(this::showLocalFavorites);
        }
    }

    void showLocalFavorites() {
        // When loading fails, only locally stored favorites are shown.
        fragment.favoritesList.clear();
        fragment.favoritesList.addAll(SPUtils.getLocalFavoriteRingInfos());
        fragment.ringtoneAdapter.setData(fragment.favoritesList);
        fragment.updateUI();
    }
}
