package com.obvetro.quanwanglingsheng.activity;

import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;

public final class FavoriteChangedListener implements RingtoneActionHelper.OnFavoriteChangedListener {
    /**
     * 0.CategoryActivity$1.onFavoriteUpdated(CategoryActivity$1, int, RingInfo)
     * 1.SearchActivity$1.onFavoriteUpdated(SearchActivity$1, int, RingInfo)
     */
    public final int kind;
    public final RingtoneAdapter.OnItemClickListener listener;
    /**
     * number is fixed at construction and passed with every favorite change, alongside the changed
     * RingInfo.
     */
    public final int number;

    public FavoriteChangedListener(RingtoneAdapter.OnItemClickListener listener, int number, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.number = number;
    }

    @Override
    public final void onFavoriteChanged(RingInfo ringtone) {
        int kind = this.kind;
        int number = this.number;
        RingtoneAdapter.OnItemClickListener listener = this.listener;
        // Kind 0 expects a CategoryActivity$1 listener. Any other kind casts the listener to
        // SearchActivity$1.
        switch (kind) {
            case 0:
                CategoryActivity$1.onFavoriteUpdated((CategoryActivity$1) listener, number, ringtone);
                return;
            default:
                SearchActivity$1.onFavoriteUpdated((SearchActivity$1) listener, number, ringtone);
        }
    }
}
