/*
 * Shows a web page inside the app. start packs a title and a URL into the intent, and onCreate
 * reads both back. It sets the title bar, then loads the URL into the WebView while a progress bar
 * tracks loading and disappears once loading reaches 100.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.databinding.ActivityWebViewBinding;

/**
 * 网页页面：用户协议、隐私政策、第三方信息共享清单
 */
public class WebViewActivity extends BaseActivity {

    private ActivityWebViewBinding binding;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyTopWindowInsets(binding.webTopBar);

        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.btnBack.setOnClickListener(this::onBackClick);

        // Setting a plain WebViewClient makes links open inside this WebView instead of being
        // handed to an external browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.webProgress.setProgress(newProgress);
                // The bar stays visible for any value below 100, such as 40, and is removed from
                // the layout at exactly 100.
                binding.webProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    void onBackClick(View v) {
        finish();
    }
}
