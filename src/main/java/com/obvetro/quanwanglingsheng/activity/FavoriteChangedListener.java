package com.obvetro.quanwanglingsheng.activity;

import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;

public final class FavoriteChangedListener implements RingtoneActionHelper.OnFavoriteChangedListener {
    /**
     * 0.CategoryActivity.ringtoneAdapter.notifyItemChanged(int)
     * 1.SearchActivity.resultsAdapter.notifyItemChanged(int)
     */
    public final int kind;
    public final BaseActivity listener;
    /**
     * number is fixed at construction and passed with every favorite change, alongside the changed
     * RingInfo.
     */
    public final int number;

    public FavoriteChangedListener(BaseActivity listener, int number, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.number = number;
    }

    @Override
    public final void onFavoriteChanged(RingInfo ringtone) {
        int kind = this.kind;
        int number = this.number;
        BaseActivity listener = this.listener;
        // Kind 0 expects a CategoryActivity. Any other kind casts the listener to
        // SearchActivity.
        switch (kind) {
            case 0:
                ((CategoryActivity) listener).ringtoneAdapter.notifyItemChanged(number);
                return;
            default:
                ((SearchActivity) listener).resultsAdapter.notifyItemChanged(number);
        }
    }
}
