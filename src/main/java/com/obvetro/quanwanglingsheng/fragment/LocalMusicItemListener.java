package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.adapter.LocalAudioAdapter;
import com.obvetro.quanwanglingsheng.model.RingInfo;

// 实现多个接口:LocalAudioAdapter$OnItemClickListener, LocalAudioAdapter$OnMoreClickListener
public final class LocalMusicItemListener implements LocalAudioAdapter.OnItemClickListener, LocalAudioAdapter.OnMoreClickListener {

    public final LocalMusicFragment fragment;

    public LocalMusicItemListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * One instance serves both row clicks and "more" clicks; the position moves to the first
     * argument when it is passed on.
     */
    @Override
    public final void onItemClick(RingInfo ringInfo, int position) {
        LocalMusicFragment.e(position, fragment, ringInfo);
    }

    @Override
    public final void onMoreClick(RingInfo ringInfo, int position) {
        LocalMusicFragment.g(position, fragment, ringInfo);
    }
}
