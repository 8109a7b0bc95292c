/*
 * Handles taps on rows of the creation tab's works list, reading the fragment's worksList and
 * worksAdapter directly.
 */
package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.activity.PlayerActivity;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;

import java.util.ArrayList;

class CreationItemClickListener implements RingtoneAdapter.OnItemClickListener {
    final CreationFragment fragment;

    public CreationItemClickListener(CreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RingInfo item, int position) {
        // Passes a copy of worksList, so a later loadWorks that clears and refills the list leaves
        // the player's list unchanged.
        PlayerActivity.start(fragment.requireActivity(), item, new ArrayList<>(fragment.worksList), true);
    }

    @Override
    public void onFavoriteClick(RingInfo item, int position) {
        // 不支持收藏
    }

    @Override
    public void onMoreClick(RingInfo item, int position) {
        // Download is hidden for these local files; after an action, only the row at the position
        // captured when the sheet opened is refreshed.
        new ActionSheetDialog(fragment.requireContext())
                .setShowDownload(false)
                .setOnActionSelectedListener(
                        RingtoneActionHelper.buildListener(fragment.requireActivity(),
                                info -> fragment.worksAdapter.notifyItemChanged(position)))
                .show(item);
    }
}
