/*
 * Shows a page of rows that open feedback, the user agreement, the privacy policy, the
 * collected-information list and the third-party sharing list, and refills a native ad slot on
 * each resume. The agreement and policy addresses come from AppConfig once, when the class loads.
 * Web pages open through WebViewActivity.start with a title string resource. The two rows that
 * launch activities directly fall back to a toast or to the privacy policy page if the launch
 * fails.
 */
package com.obvetro.quanwanglingsheng.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obvetro.gremoreadlib.AppConfig;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.activity.FeedbackActivity;
import com.obvetro.quanwanglingsheng.activity.PrivacyListActivity;
import com.obvetro.quanwanglingsheng.activity.WebViewActivity;
import com.obvetro.quanwanglingsheng.databinding.FragmentMineBinding;
import com.brivatec.gremorelib.outmanager.OutNativeProcessor;

/**
 * 我的页面 Fragment
 * 功能：隐私政策、用户协议、反馈等
 */
public class MineFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; onResume checks it before placing the ad.
     */
    private FragmentMineBinding binding;

    /** 用户协议地址 */
    private static final String URL_USER_AGREEMENT = AppConfig.getUserUrl();
    /** 隐私政策地址 */
    private static final String URL_PRIVACY_POLICY = AppConfig.getPrivacyUrl();
    /** 第三方信息共享清单地址 */
    private static final String URL_SHARED_INFO_LIST = "http://www.ringapp.example/html/sharedlist.html";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置点击事件
        setupClickListeners();
    }

    private void setupClickListeners() {
        // 意见反馈
        binding.itemFeedback.setOnClickListener(this::onFeedbackClick);

        // 用户协议
        binding.itemUserAgreement.setOnClickListener(this::onUserAgreementClick);

        // 隐私政策
        binding.itemPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);

        // 个人信息收集清单 — 跳转信息收集清单页面
        binding.itemCollectedInfo.setOnClickListener(this::onCollectedInfoClick);

        // 第三方信息共享清单
        binding.itemSharedInfo.setOnClickListener(this::onSharedInfoClick);
    }

    /**
     * Any launch failure is caught, not only a missing activity, and shows a short toast with the
     * feedback label instead.
     */
    void onFeedbackClick(View v) {
        try {
            Intent feedbackIntent = new Intent(requireContext(), FeedbackActivity.class);
            startActivity(feedbackIntent);
        } catch (Exception e) {
            // Fallback: show a toast if FeedbackActivity not available
            android.widget.Toast.makeText(requireContext(), getString(R.string.feedback), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    void onUserAgreementClick(View v) {
        WebViewActivity.start(requireContext(), getString(R.string.user_agreement), URL_USER_AGREEMENT);
    }

    void onPrivacyPolicyClick(View v) {
        WebViewActivity.start(requireContext(), getString(R.string.privacy_policy), URL_PRIVACY_POLICY);
    }

    /**
     * If the list activity cannot start, the privacy policy web page opens in its place, so the
     * tap still leads somewhere.
     */
    void onCollectedInfoClick(View v) {
        try {
            Intent intent = new Intent(requireContext(), PrivacyListActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            WebViewActivity.start(requireContext(), getString(R.string.privacy_policy), URL_PRIVACY_POLICY);
        }
    }

    /**
     * Uses the fixed sharing-list address, not one read from AppConfig.
     */
    void onSharedInfoClick(View v) {
        WebViewActivity.start(requireContext(), getString(R.string.third_party_shared),
                URL_SHARED_INFO_LIST);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // Runs on every resume, not only the first, so the slot is asked to refill each time
            // the page returns; "mine" is the placement name passed to the ad helper.
            OutNativeProcessor.showNativeAd(requireActivity(), binding.adContainer, "mine");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy while the fragment instance may live on, for example on the
        // back stack.
        binding = null;
    }

    /**
     * 打开 URL
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.widget.Toast.makeText(requireContext(),
                    getString(R.string.try_other_keyword), android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
