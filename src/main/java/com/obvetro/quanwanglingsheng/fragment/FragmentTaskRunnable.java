package com.obvetro.quanwanglingsheng.fragment;

// 实现 Runnable 接口，按 mode 分派到对应方法
public final class FragmentTaskRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public FragmentTaskRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast follows the mode: mode 0 needs a HomeDataLoadedListener target and any other mode a
        // LocalMusicFragment, or run throws ClassCastException.
        switch (mode) {
            case 0:
                ((HomeDataLoadedListener) target).fragment.onDataLoaded();
                break;
            default:
                ((LocalMusicFragment) target).scanInBackground();
                break;
        }
    }
}
