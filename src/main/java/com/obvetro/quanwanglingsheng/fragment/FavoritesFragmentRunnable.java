package com.obvetro.quanwanglingsheng.fragment;

// 实现 Runnable 接口，按 mode 分派到对应方法
public final class FavoritesFragmentRunnable implements Runnable {

    public final int mode;
    public final FavoritesDataLoadedListener listener;

    public FavoritesFragmentRunnable(FavoritesDataLoadedListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Only mode 0 reloads; every other value, including negatives, shows the local favourites,
        // so a new mode needs its own case.
        switch (mode) {
            case 0:
                listener.fragment.loadFavorites();
                break;
            default:
                listener.showLocalFavorites();
                break;
        }
    }
}
