/*
 * Supplies the five main tabs to a ViewPager2. getItemCount fixes the page count at 5, and
 * createFragment builds a new fragment for each position: 1 local music, 2 creation, 3 favorites
 * and 4 mine.
 */
package com.obvetro.quanwanglingsheng.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvetro.quanwanglingsheng.fragment.CreationFragment;
import com.obvetro.quanwanglingsheng.fragment.FavoritesFragment;
import com.obvetro.quanwanglingsheng.fragment.HomeFragment;
import com.obvetro.quanwanglingsheng.fragment.LocalMusicFragment;
import com.obvetro.quanwanglingsheng.fragment.MineFragment;

/**
 * 首页 ViewPager2 适配器：0首页 1本地 2创作 3收藏 4我的
 */
public class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new LocalMusicFragment();
            case 2:
                return new CreationFragment();
            case 3:
                return new FavoritesFragment();
            case 4:
                return new MineFragment();
            // Position 0, and any position outside 1 to 4, falls through to the home fragment.
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getItemCount() {
        // This count must match the cases in createFragment; a larger count would add extra home
        // pages.
        return 5;
    }
}
