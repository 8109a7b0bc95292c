package com.obvetro.quanwanglingsheng.fragment;

// 实现 Runnable 接口，按 mode 分派到对应方法
public final class FavoritesFragmentRunnable implements Runnable {

    public final int mode;
    public final FavoritesFragment$2 fragment;

    public FavoritesFragmentRunnable(FavoritesFragment$2 fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only mode 0 reloads; every other value, including negatives, shows the local favourites,
        // so a new mode needs its own case.
        switch (mode) {
            case 0:
                fragment.fragment.loadFavorites();
                break;
            default:
                fragment.showLocalFavorites();
                break;
        }
    }
}
