package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.adapter.CategoryAdapter;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;

/**
 * One wrapper serves two roles. target must be a HomeFragment for category clicks and a
 * FavoriteItemListener for favorite changes; otherwise the cast throws ClassCastException.
 */
public final class FragmentCallbackAdapter implements RingtoneActionHelper.OnFavoriteChangedListener, CategoryAdapter.OnCategoryClickListener {
    public final Object target;

    public FragmentCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onCategoryClick(CategoryAdapter.CategoryItem categoryItem, int i) {
        HomeFragment.onCategoryItemClick((HomeFragment) this.target, categoryItem, i);
    }

    @Override
    public final void onFavoriteChanged(RingInfo ringInfo) {
        FavoritesFragment.FavoriteItemListener.reloadAfterMore((FavoritesFragment.FavoriteItemListener) this.target, ringInfo);
    }
}
