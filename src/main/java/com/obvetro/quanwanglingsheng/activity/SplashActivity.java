/*
 * Splash screen that holds the user until StepProcessor allows entry to MainActivity, with a
 * policy consent dialog and a progress animation along the way. preCheckLoading feeds progress to
 * the bar; when it finishes, it either starts loading or shows the policy dialog, and agreeing to
 * the dialog starts loading. startLoading runs a ValueAnimator that calls stepLoadingCheck on
 * every frame, and that check can pause, resume or cancel the animator or ask for the dialog
 * again. When a pass of the animation ends, isSplashLoadEnd decides between opening the main page
 * and running one more 4-second pass; a cancel also opens the main page. The animator field is
 * shared by all these callbacks and is released in onDestroy.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;

import com.obvetro.gremoreadlib.AppConfig;
import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.databinding.ActivitySplashBinding;
import com.brivatec.gremorelib.IPolicyDialogCallback;
import com.brivatec.gremorelib.fk.manager.FkManager;
import com.brivatec.gremorelib.outmanager.OutCommProcessor;
import com.brivatec.gremorelib.outmanager.StepProcessor;
import com.brivatec.gremorelib.outmanager.listener.IRemoveProgressListener;
import com.brivatec.gremorelib.outmanager.listener.ISplashListener;
import com.brivatec.gremorelib.utils.PolicyDialogHelper;

public class SplashActivity extends BaseActivity {

    private ActivitySplashBinding binding;
    /**
     * Null until startLoading creates it, and null again after onDestroy; the listener callbacks
     * check it before use.
     */
    private ValueAnimator animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideNavigationBar();

        preCheckLoading();
    }

    /**
     * The empty body keeps back from closing the splash, so it closes through the dialog's cancel
     * or through gotoNextPage.
     */
    @Override
    public void onBackPressed() {
        // Disable back press on splash
    }

    /**
     * 隐藏导航栏
     */
    private void hideNavigationBar() {
        // API 30 and later hide the navigation bar through WindowInsetsController and let it
        // reappear briefly on a swipe; older versions use the immersive-sticky flags for the same
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }


    private void preCheckLoading() {
        StepProcessor.preCheckLoading(new StepProcessor.IPreCheckLoading() {
            @Override
            public void onProgress(int progress) {
                // The pre-check drives the same bar that the loading animator takes over later.
                binding.splashProgress.setProgress(progress);
                // The device text is filled once, on the first progress tick that finds it empty.
                if (TextUtils.isEmpty(binding.tvDevInfo.getText())) {
                    binding.tvDevInfo.setText(OutCommProcessor.getSsid());
                }
            }

            @Override
            public void onFinish() {
                if (FkManager.canGotoStartLoading()) {
                    // 满足条件，继续启动页流程
                    startLoading();
                } else {
                    // 显示隐私提示框
                    showPrivacyDialog(false);
                }
            }
        });
    }

    /**
     * isRemote2Check is true only when the dialog is requested during loading; agreeing then
     * resumes the paused animator instead of building a new one.
     */
    private void showPrivacyDialog(boolean isRemote2Check) {
        PolicyDialogHelper.showPolicyDialog(this, new IPolicyDialogCallback() {
            @Override
            public void onCancel() {
                // Cancelling the dialog closes the splash, so the main page is never reached.
                finish();
            }

            @Override
            public void onClickUserPolicy() {
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", AppConfig.getUserUrl());
                startActivity(intent);
            }

            @Override
            public void onClickPrivacyPolicy() {
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", AppConfig.getPrivacyUrl());
                startActivity(intent);
            }

            @Override
            public void onSure() {
                // Agreement is recorded before loading starts or resumes.
                StepProcessor.stepAgreePolicy();

                if (isRemote2Check && animator != null && animator.isPaused()) {
                    // 二次确认后，恢复已暂停的加载动画
                    animator.resume();
                } else {
                    // 正常流程，开始加载
                    startLoading();
                }
            }
        });
    }

    private void startLoading() {
        // The start step is reported before the animator exists.
        StepProcessor.stepInLoadingStart(this);

        // 开始加载
        animator = ValueAnimator.ofInt(0, 100);
        // A duration of 3300 ms with two repeats gives three passes from 0 to 100, about 9900 ms
        // in all, before onAnimationEnd first fires.
        animator.setDuration(3300);  // 3300ms
        animator.setRepeatCount(2);  // 进度条结束后，再重复2次
        animator.setInterpolator(new DecelerateInterpolator());

        // Runs on every frame, so stepLoadingCheck receives a new ISplashListener each frame for
        // as long as this listener stays attached.
        animator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            binding.splashProgress.setProgress(progress);
            // Unlike the pre-check, this overwrites the device text on every frame while the value
            // is non-empty.
            if (!TextUtils.isEmpty(OutCommProcessor.getSsid())) {
                binding.tvDevInfo.setText(OutCommProcessor.getSsid());
            }

            // 传入启动页布局容器
            StepProcessor.stepLoadingCheck(this, binding.adContainer, new ISplashListener() {
                @Override
                public void cancelProgressLoading() {
                    if (animator != null) {
                        animator.cancel();
                    }
                }

                @Override
                public void pauseProgressLoading() {
                    if (animator != null) {
                        animator.pause();
                    }
                }

                @Override
                public void resumeProgressLoading() {
                    if (animator != null) {
                        animator.resume();
                    }
                }

                @Override
                public void showRisk2PrivacyDialog() {
                    showPrivacyDialog(true);
                }
            });
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 一轮进度动画结束后，检测是否满足下一步条件
                if (StepProcessor.isSplashLoadEnd()) {
                    // 满足条件，进入下一步操作
                    gotoNextPage();
                } else {
                    // 不满足条件，再执行一轮
                    animator.setDuration(4000);  // 4000ms
                    animator.setRepeatCount(0);  // 不再重复
                    // Calling start from inside the end callback begins the extra pass.
                    // setSplashLoadEnd is then called before this callback can fire again, and the
                    // bar is reset to 0 for the new pass.
                    animator.start();

                    // 标志第二轮动画已经开始
                    StepProcessor.setSplashLoadEnd();
                    binding.splashProgress.setProgress(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 动画被取消时进入下一页. The end callback that follows a cancel finds no listener,
                // so it does not open the page again.
                animation.removeAllListeners();
                gotoNextPage();
            }
        });

        animator.start();
    }

    /**
     * 执行下一步动作 进入主页面
     */
    private void gotoNextPage() {
        // The callback removes the update listeners so that stepLoadingCheck is no longer called
        // each frame; StepProcessor decides when the callback runs.
        StepProcessor.stepInLoadingEnd(this, () -> {
            if (animator != null) {
                animator.removeAllUpdateListeners();
            }
        });

        // 进入主界面
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from the main page does not
        // return here.
        finish();

        // Applies a fade in place of the default transition between the splash and the main page.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            // Leaving the splash is no reason to open the main page, so no listener hears this cancel.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
