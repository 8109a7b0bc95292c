package com.obvetro.quanwanglingsheng.fragment;

import android.view.View;

// 实现 View.OnClickListener 接口，按 mode 分派到对应方法
public final class MineFragmentClickListener implements View.OnClickListener {

    public final int mode;
    public final MineFragment f;

    public MineFragmentClickListener(MineFragment mineFragment, int mode) {
        this.mode = mode;
        this.f = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 3 each pick one handler; any other value, including negatives, falls through
        // to b, so an out-of-range mode is accepted silently.
        switch (mode) {
            case 0:
                MineFragment.c(f, view);
                break;
            case 1:
                MineFragment.e(f, view);
                break;
            case 2:
                MineFragment.a(f, view);
                break;
            case 3:
                MineFragment.d(f, view);
                break;
            default:
                MineFragment.b(f, view);
                break;
        }
    }
}
