/*
 * Hosts the home screen: a ViewPager of pages switched only through the bottom navigation, plus a
 * mini player bar. selectTab is the single path for changing tabs. It moves the pager, reports the
 * index to StepProcessor and recolors the navigation. showMiniPlayer and hideMiniPlayer hold the
 * current ringtone and a playing flag, which the mini player's buttons read and change. onCreate
 * and the other lifecycle methods pass home-screen events to StepProcessor.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvetro.gremoreadlib.AppConfig;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.adapter.MainPagerAdapter;
import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.databinding.ActivityMainBinding;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneCache;
import com.brivatec.gremorelib.IPolicyDialogCallback;
import com.brivatec.gremorelib.outmanager.StepProcessor;

import java.util.ArrayList;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;
    /**
     * Tracks the last index given to selectTab. getCurrentTab returns it.
     */
    private int currentTab = 0;
    private RingInfo currentPlayingRingtone;
    /**
     * Tracks only the play/pause icon state of the mini bar, set by showMiniPlayer,
     * onMiniPlayPauseClick and hideMiniPlayer.
     */
    private boolean isMiniPlayerPlaying = false;

    /**
     * Each handler passes a fixed index, 0 to 4, which becomes both the pager page and the
     * highlight case in selectTab.
     */
    void onHomeTabClick(View v) { selectTab(0); }
    void onLocalTabClick(View v) { selectTab(1); }
    void onCreationTabClick(View v) { selectTab(2); }
    void onFavoritesTabClick(View v) { selectTab(3); }
    void onMineTabClick(View v) { selectTab(4); }

    private void onMiniPlayPauseClick(ImageView miniPlayPause, View v) {
        // Flips the flag and swaps the icon. The pause icon shows while the flag is true.
        isMiniPlayerPlaying = !isMiniPlayerPlaying;
        if (isMiniPlayerPlaying) {
            miniPlayPause.setImageResource(R.drawable.ic_pause);
        } else {
            miniPlayPause.setImageResource(R.drawable.ic_play);
        }
    }

    void onMiniCloseClick(View v) { hideMiniPlayer(); }

    void onMiniPlayerClick(View v) {
        // The null check covers taps after hideMiniPlayer has cleared the ringtone.
        if (currentPlayingRingtone != null) {
            // The player gets a one-item list holding just this ringtone.
            ArrayList<RingInfo> list = new ArrayList<>();
            list.add(currentPlayingRingtone);
            PlayerActivity.start(this, currentPlayingRingtone, list, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyBottomWindowInsets(binding.bottomNavContainer);

        // The pager must get its adapter before setupBottomNav, because that calls selectTab(0),
        // which sets the pager's current item.
        setupViewPager();
        setupBottomNav();

        // The callback covers the policy dialog's actions. The two links open WebViewActivity with
        // title and url extras, and cancelling closes the home screen.
        StepProcessor.stepInitHome(this, new IPolicyDialogCallback() {

            @Override
            public void onClickUserPolicy() {
                // 打开用户协议网页
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", AppConfig.getUserUrl());
                startActivity(intent);
            }

            @Override
            public void onClickPrivacyPolicy() {
                // 打开隐私政策网页
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", AppConfig.getPrivacyUrl());
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                // 点击退出，关闭Activity
                finish();
            }
        });
    }
    private void setupViewPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        // Swiping is turned off, so pages change only through selectTab.
        binding.viewPager.setUserInputEnabled(false);
    }

    private void setupBottomNav() {
        binding.navHome.setOnClickListener(this::onHomeTabClick);
        binding.navLocal.setOnClickListener(this::onLocalTabClick);
        binding.fabContainer.setOnClickListener(this::onCreationTabClick);
        binding.navFavorites.setOnClickListener(this::onFavoritesTabClick);
        binding.navMine.setOnClickListener(this::onMineTabClick);
        // Starts on the home tab so the pager and the highlight agree from the first frame.
        selectTab(0);
    }

    private void selectTab(int index) {
        currentTab = index;
        binding.viewPager.setCurrentItem(index, false);

        // Every tab change, including the first selectTab(0), is reported with its index.
        StepProcessor.stepHomeChangeTab(this, index);

        // 重置所有Tab为灰色
        int gray400 = ContextCompat.getColor(this, R.color.gray_400);
        // All tabs are reset to gray first, so only the selected one ends up highlighted. An index
        // outside 0 to 4 leaves every tab gray.
        int gray500 = ContextCompat.getColor(this, R.color.gray_500);
        binding.navHomeIcon.setColorFilter(gray400);
        binding.navHomeText.setTextColor(gray500);
        binding.navLocalIcon.setColorFilter(gray400);
        binding.navLocalText.setTextColor(gray500);
        binding.navFavoritesIcon.setColorFilter(gray400);
        binding.navFavoritesText.setTextColor(gray500);
        binding.navMineIcon.setColorFilter(gray400);
        binding.navMineText.setTextColor(gray500);
        binding.tvFabLabel.setTextColor(gray500);
        binding.navHomeDot.setVisibility(View.GONE);
        binding.navLocalDot.setVisibility(View.GONE);
        binding.navFavoritesDot.setVisibility(View.GONE);
        binding.navMineDot.setVisibility(View.GONE);

        switch (index) {
            case 0:
                binding.navHomeIcon.setColorFilter(ContextCompat.getColor(this, R.color.orange_500));
                binding.navHomeText.setTextColor(ContextCompat.getColor(this, R.color.orange_500));
                binding.navHomeDot.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.navLocalIcon.setColorFilter(ContextCompat.getColor(this, R.color.teal_500));
                binding.navLocalText.setTextColor(ContextCompat.getColor(this, R.color.teal_500));
                binding.navLocalDot.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The creation tab has no icon or dot to highlight, only its label.
                binding.tvFabLabel.setTextColor(ContextCompat.getColor(this, R.color.orange_500));
                break;
            case 3:
                binding.navFavoritesIcon.setColorFilter(ContextCompat.getColor(this, R.color.pink_500));
                binding.navFavoritesText.setTextColor(ContextCompat.getColor(this, R.color.pink_500));
                binding.navFavoritesDot.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.navMineIcon.setColorFilter(ContextCompat.getColor(this, R.color.orange_500));
                binding.navMineText.setTextColor(ContextCompat.getColor(this, R.color.orange_500));
                binding.navMineDot.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showMiniPlayer(RingInfo ringtone) {
        currentPlayingRingtone = ringtone;
        // A newly shown ringtone always starts in the playing state with the pause icon.
        isMiniPlayerPlaying = true;
        binding.miniPlayer.rootLayout.setVisibility(View.VISIBLE);

        View miniView = binding.miniPlayer.rootLayout;
        // Each child may be missing, so each use below checks for null.
        TextView miniTitle = miniView.findViewById(R.id.miniTitle);
        TextView miniEmotion = miniView.findViewById(R.id.miniEmotion);
        ImageView miniPlayPause = miniView.findViewById(R.id.miniPlayPause);
        ImageView miniClose = miniView.findViewById(R.id.miniClose);
        ProgressBar miniProgress = miniView.findViewById(R.id.miniProgress);

        if (miniTitle != null) miniTitle.setText(ringtone.getTitle() != null ? ringtone.getTitle() : "");
        if (miniEmotion != null) {
            // A null type is looked up as 0. If the type name comes back empty, the label falls
            // back to a generic ringtone label.
            String typeName = RingtoneCache.getInstance().getTypeName(ringtone.getType() != null ? ringtone.getType() : 0);
            miniEmotion.setText(typeName.isEmpty() ? "铃声" : typeName);
        }
        if (miniProgress != null) miniProgress.setProgress(0);
        if (miniPlayPause != null) {
            miniPlayPause.setImageResource(R.drawable.ic_pause);
            // Listeners are set again on every call. The play/pause lambda captures this call's
            // view.
            miniPlayPause.setOnClickListener(v -> onMiniPlayPauseClick(miniPlayPause, v));
        }
        if (miniClose != null) miniClose.setOnClickListener(this::onMiniCloseClick);
        miniView.setOnClickListener(this::onMiniPlayerClick);
    }

    public void hideMiniPlayer() {
        binding.miniPlayer.rootLayout.setVisibility(View.GONE);
        currentPlayingRingtone = null;
        isMiniPlayerPlaying = false;
    }

    public void updateMiniPlayerProgress(int progress) {
        // Progress updates are ignored while the bar is hidden.
        if (binding.miniPlayer.rootLayout.getVisibility() == View.VISIBLE) {
            ProgressBar miniProgress = binding.miniPlayer.rootLayout.findViewById(R.id.miniProgress);
            if (miniProgress != null) miniProgress.setProgress(progress);
        }
    }

    public RingInfo getCurrentPlayingRingtone() { return currentPlayingRingtone; }
    public int getCurrentTab() { return currentTab; }
    public boolean isMiniPlayerPlaying() { return isMiniPlayerPlaying; }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁首页
        StepProcessor.stepDestroyHome();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 首页新的Intent
        StepProcessor.stepHomeIntent(this);
    }

    @Override
    public void onBackPressed() {
        // 首页返回
        StepProcessor.stepHomeBack(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止首页
        StepProcessor.stepStopHome();
    }
}
