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
        // to onSharedInfoClick, so an out-of-range mode is accepted silently.
        switch (mode) {
            case 0:
                f.onFeedbackClick(view);
                break;
            case 1:
                f.onUserAgreementClick(view);
                break;
            case 2:
                f.onPrivacyPolicyClick(view);
                break;
            case 3:
                f.onCollectedInfoClick(view);
                break;
            default:
                f.onSharedInfoClick(view);
                break;
        }
    }
}
