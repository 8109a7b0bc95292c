/*
 * Routes a click to a fragment handler chosen by a mode fixed at construction. The fragment must
 * match that mode's cast: a LocalMusicFragment for modes 0 to 2 and a HomeFragment for any other
 * mode.
 */
package com.obvetro.quanwanglingsheng.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

// 实现 View.OnClickListener 接口，按 mode 分派到对应方法
public final class FragmentClickListener implements View.OnClickListener {

    public final int mode;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Modes 0 and 1 run the same permission check and scan.
            case 0:
                ((LocalMusicFragment) fragment).checkPermissionAndScan();
                break;
            case 1:
                ((LocalMusicFragment) fragment).checkPermissionAndScan();
                break;
            case 2:
                ((LocalMusicFragment) fragment).openAppSettings();
                break;
            default:
                ((HomeFragment) fragment).onSearchClick(view);
                break;
        }
    }
}
