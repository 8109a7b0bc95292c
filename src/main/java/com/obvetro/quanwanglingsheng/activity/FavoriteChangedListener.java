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
    public final BaseActivity activity;
    /**
     * position is fixed at construction: the row redrawn after every favorite change.
     */
    public final int position;

    public FavoriteChangedListener(BaseActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFavoriteChanged(RingInfo ringtone) {
        // Kind 0 expects a CategoryActivity. Any other kind casts the activity to
        // SearchActivity.
        switch (kind) {
            case 0:
                ((CategoryActivity) activity).ringtoneAdapter.notifyItemChanged(position);
                return;
            default:
                ((SearchActivity) activity).resultsAdapter.notifyItemChanged(position);
        }
    }
}
