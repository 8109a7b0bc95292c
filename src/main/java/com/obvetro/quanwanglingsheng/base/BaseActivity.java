/*
 * Base for the app's activities that turns on edge-to-edge drawing in onCreate and then, for every
 * subclass except SplashActivity, MainActivity and WebViewActivity, asks OutIntAdProcessor to show
 * an interstitial ad keyed by the subclass's simple name. Because the window no longer pads
 * content for the system bars, subclasses call one of the three apply methods on their content
 * view so it pads itself instead.
 */
package com.obvetro.quanwanglingsheng.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obvetro.quanwanglingsheng.activity.MainActivity;
import com.obvetro.quanwanglingsheng.activity.SplashActivity;
import com.obvetro.quanwanglingsheng.activity.WebViewActivity;
import com.brivatec.gremorelib.outmanager.OutIntAdProcessor;

/**
 * 基类Activity，统一处理窗口Insets
 */
public abstract class BaseActivity extends AppCompatActivity {
    
    public static final int NO_INSET_MODE = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the window exists before getWindow() is used on
        // the next line.
        super.onCreate(savedInstanceState);
        // 启用边到边显示
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        
        // SplashActivity、MainActivity和WebViewActivity特殊处理，不显示插屏广告
        if (!(this instanceof SplashActivity) && !(this instanceof MainActivity) && !(this instanceof WebViewActivity)) {
            // 显示插屏广告
            OutIntAdProcessor.showSingleIntAd(this, getClass().getSimpleName());
        }
    }
    
    /**
     * 应用底部Insets处理
     */
    public void applyBottomWindowInsets(View contentView) {
        // A view holds one insets listener, so calling this after applyTopWindowInsets or
        // applyWindowInsets on the same view replaces that earlier listener.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // setPadding replaces any padding set in XML; with a 24px status bar and a 48px
            // navigation bar this gives a top padding of 0 and a bottom padding of 48.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            // Returning the insets unconsumed lets child views still receive and react to them.
            return insets;
        });
    }
    
    /**
     * 应用顶部Insets处理
     */
    public void applyTopWindowInsets(View contentView) {
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The bottom padding is forced to 0, so content can draw behind the navigation bar
            // while staying below the status bar.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
            return insets;
        });
    }
    
    /**
     * 应用完整Insets处理
     */
    public void applyWindowInsets(View contentView) {
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Pads all four sides, so with a 24px top bar and 48px bottom bar the view gets
            // padding (left, 24, right, 48).
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }
}
