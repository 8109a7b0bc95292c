package com.obvetro.quanwanglingsheng.fragment;

import android.widget.TextView;

// 实现 Runnable 接口，按 mode 分派到对应方法
public final class TextViewRunnable implements Runnable {

    public final int mode;
    public final TextView textView;

    public TextViewRunnable(TextView textView, int mode) {
        this.mode = mode;
        this.textView = textView;
    }

    @Override
    public final void run() {
        // Mode 0 goes to HomeFragment.applyGradientTitleNow; any other value goes to
        // LocalMusicFragment.applyGradientColor with the same TextView.
        switch (mode) {
            case 0:
                HomeFragment.applyGradientTitleNow(textView);
                break;
            default:
                LocalMusicFragment.applyGradientColor(textView);
                break;
        }
    }
}
