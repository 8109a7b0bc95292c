/*
 * Handles taps on favourite rows; after any change it calls loadFavorites so the list is rebuilt
 * from storage.
 */
package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.activity.PlayerActivity;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import java.util.ArrayList;

class FavoritesItemClickListener implements RingtoneAdapter.OnItemClickListener {
    final FavoritesFragment fragment;

    public FavoritesItemClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RingInfo item, int position) {
        // Passes a copy of favoritesList, so reloads after the player opens leave the list given
        // to the player unchanged.
        PlayerActivity.start(fragment.requireActivity(), item, new ArrayList<>(fragment.favoritesList), false);
    }

    @Override
    public void onFavoriteClick(RingInfo item, int position) {
        // Local files are toggled as whole RingInfo records and others by ID; the reload then
        // drops any item that is no longer a favourite.
        if (item.isLocalFile()) SPUtils.toggleLocalFavorite(item); else SPUtils.toggleFavorite(item.getIdStr());
        fragment.loadFavorites();
    }

    @Override
    public void onMoreClick(RingInfo item, int position) {
        new ActionSheetDialog(fragment.requireContext())
                .setShowDownload(true)
                .setOnActionSelectedListener(
                        RingtoneActionHelper.buildListener(fragment.requireActivity(),
                                info -> fragment.loadFavorites()))
                .show(item);
    }
}
