/*
 * Handles taps on featured-list rows for HomeFragment, reading and refreshing the fragment's
 * ringtoneAdapter. A row tap opens the player with a snapshot of all rows currently loaded. The
 * more button opens an action sheet with download enabled. The favorite button toggles the ring's
 * saved favorite state; both the favorite toggle and a completed action sheet action redraw just
 * that row.
 */
package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.activity.PlayerActivity;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import java.util.ArrayList;

class HomeItemClickListener implements RingtoneAdapter.OnItemClickListener {
    final HomeFragment fragment;

    public HomeItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void onItemClick(RingInfo ring, int position) {
        // The list is copied, so later page loads do not change the player's queue.
        PlayerActivity.start(this.fragment.requireActivity(), ring, new ArrayList<>(this.fragment.ringtoneAdapter.getData()), false);
    }

    public void onMoreClick(RingInfo ring, int position) {
        // The callback refreshes by the captured position, not by locating changedRing.
        new ActionSheetDialog(this.fragment.requireContext()).setShowDownload(true).setOnActionSelectedListener(RingtoneActionHelper.buildListener(this.fragment.requireActivity(), changedRing -> this.fragment.ringtoneAdapter.notifyItemChanged(position))).show(ring);
    }

    public void onFavoriteClick(RingInfo ring, int position) {
        SPUtils.toggleFavorite(ring.getIdStr());
        this.fragment.ringtoneAdapter.notifyItemChanged(position);
    }
}
