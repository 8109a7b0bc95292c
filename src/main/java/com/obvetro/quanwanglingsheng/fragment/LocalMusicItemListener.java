/*
 * Bridges LocalAudioAdapter's two listener interfaces to a LocalMusicFragment. It keeps no state
 * besides that reference and adds no checks, so the fragment receives the RingInfo and position
 * exactly as the adapter reports them.
 */
package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.adapter.LocalAudioAdapter;
import com.obvetro.quanwanglingsheng.model.RingInfo;

// 实现多个接口:LocalAudioAdapter$OnItemClickListener, LocalAudioAdapter$OnMoreClickListener
public final class LocalMusicItemListener implements LocalAudioAdapter.OnItemClickListener, LocalAudioAdapter.OnMoreClickListener {

    /**
     * Set once in the constructor, and a null fragment makes both callbacks throw
     * NullPointerException.
     */
    public final LocalMusicFragment fragment;

    public LocalMusicItemListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * One instance serves both row clicks and "more" clicks, passed on to
     * LocalMusicFragment.onItemClick and onMoreClick.
     */
    @Override
    public final void onItemClick(RingInfo ringInfo, int position) {
        fragment.onItemClick(ringInfo, position);
    }

    @Override
    public final void onMoreClick(RingInfo ringInfo, int position) {
        fragment.onMoreClick(ringInfo, position);
    }
}
