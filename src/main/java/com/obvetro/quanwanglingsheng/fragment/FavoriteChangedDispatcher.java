package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;

/**
 * kind picks the handler. target must be of the type that handler expects, or the cast throws
 * ClassCastException: 0 needs a CreationItemClickListener (its fragment's worksAdapter redraws the row), 1 a
 * HomeItemClickListener (its fragment's ringtoneAdapter redraws the row), and any other value a
 * LocalMusicFragment (LocalMusicFragment.onFavoriteItemChanged).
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
        switch (kind) {
            case 0: {
                ((CreationItemClickListener) target).fragment.worksAdapter.notifyItemChanged(position);
                return;
            }
            case 1: {
                ((HomeItemClickListener) target).fragment.ringtoneAdapter.notifyItemChanged(position);
                return;
            }
            default: {
                LocalMusicFragment.onFavoriteItemChanged(position, (LocalMusicFragment) target, ringInfo);
                return;
            }
        }
    }
}
