package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;

/**
 * kind picks the handler. target must be of the type that handler expects, or the cast throws
 * ClassCastException: 0 needs a CreationItemListener, 1 a RingtoneItemListener, and any other
 * value a LocalMusicFragment.
 */
public final class FavoriteChangedDispatcher implements RingtoneActionHelper.OnFavoriteChangedListener {
    public final Object target;
    public final int position;
    public final int kind;

    public FavoriteChangedDispatcher(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onFavoriteChanged(RingInfo ringInfo) {
        int n = this.kind;
        int position = this.position;
        Object target = this.target;
        switch (n) {
            case 0: {
                CreationFragment.CreationItemListener.refreshItemAt((CreationFragment.CreationItemListener) target, position, ringInfo);
                return;
            }
            case 1: {
                HomeFragment.RingtoneItemListener.refreshRingtoneItem((HomeFragment.RingtoneItemListener) target, position, ringInfo);
                return;
            }
            default: {
                LocalMusicFragment.onFavoriteItemChanged(position, (LocalMusicFragment) target, ringInfo);
                return;
            }
        }
    }
}
