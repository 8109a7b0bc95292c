package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.adapter.CategoryAdapter;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;

/**
 * One wrapper serves two roles. target must be a HomeFragment for category clicks
 * (HomeFragment.onCategoryItemClick) and a FavoritesItemClickListener for favorite changes (its
 * fragment's loadFavorites); otherwise the cast throws ClassCastException.
 */
public final class FragmentCallbackAdapter implements RingtoneActionHelper.OnFavoriteChangedListener, CategoryAdapter.OnCategoryClickListener {
    public final Object target;

    public FragmentCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onCategoryClick(CategoryAdapter.CategoryItem categoryItem, int i) {
        ((HomeFragment) this.target).onCategoryItemClick(categoryItem, i);
    }

    @Override
    public final void onFavoriteChanged(RingInfo ringInfo) {
        ((FavoritesItemClickListener) this.target).fragment.loadFavorites();
    }
}
