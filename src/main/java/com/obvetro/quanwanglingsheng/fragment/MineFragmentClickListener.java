package com.obvetro.quanwanglingsheng.fragment;

import android.view.View;

// 实现 View.OnClickListener 接口，按 mode 分派到对应方法
public final class MineFragmentClickListener implements View.OnClickListener {

    public final int mode;
    public final MineFragment fragment;

    public MineFragmentClickListener(MineFragment mineFragment, int mode) {
        this.mode = mode;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 3 each pick one handler; any other value, including negatives, falls through
        // to onSharedInfoClick, so an out-of-range mode is accepted silently.
        switch (mode) {
            case 0:
                fragment.onFeedbackClick(view);
                break;
            case 1:
                fragment.onUserAgreementClick(view);
                break;
            case 2:
                fragment.onPrivacyPolicyClick(view);
                break;
            case 3:
                fragment.onCollectedInfoClick(view);
                break;
            default:
                fragment.onSharedInfoClick(view);
                break;
        }
    }
}
