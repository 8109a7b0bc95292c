package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.activity.PlayerActivity;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import java.util.ArrayList;

class HomeFragment$2 implements RingtoneAdapter.OnItemClickListener {
    final HomeFragment this$0;

    public HomeFragment$2(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    public void onItemClick(RingInfo ring, int position) {
        // The playlist contains only the pages loaded into the adapter so far, copied at click
        // time.
        PlayerActivity.start(this.this$0.requireActivity(), ring, new ArrayList<>(this.this$0.ringtoneAdapter.getData()), false);
    }

    public void onMoreClick(RingInfo ring, int position) {
        int i = position;
        // The row refreshed after an action is the one at the position captured when the sheet
        // opened.
        new ActionSheetDialog(this.this$0.requireContext()).setShowDownload(true).setOnActionSelectedListener(RingtoneActionHelper.buildListener(this.this$0.requireActivity(), changedRing -> this.this$0.ringtoneAdapter.notifyItemChanged(i))).show(ring);
    }

    public void onFavoriteClick(RingInfo ring, int position) {
        // The favourite state is keyed by the ring's id string; the row is redrawn to show it.
        SPUtils.toggleFavorite(ring.getIdStr());
        this.this$0.ringtoneAdapter.notifyItemChanged(position);
    }
}
