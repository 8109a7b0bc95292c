/*
 * Shows a personal-information list as category headings, each followed by white cards.
 * getPrivacyData supplies two fixed categories, buildPrivacyContent turns them into views, and
 * createItemCard and addDetailRow build each card. Some values are read live (Android ID prefix,
 * device model, OS release, package name and version); the rest, including every status string,
 * are fixed text.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.databinding.ActivityPrivacyListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 已收集的个人信息
 */
public class PrivacyListActivity extends BaseActivity {


    private ActivityPrivacyListBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnBack.setOnClickListener(this::closeScreen);

        buildPrivacyContent();
    }

    void closeScreen(View view) {
        finish();
    }

    // ==================== 隐私清单构建 ====================

    /**
     * 构建隐私清单内容，使用卡片样式
     */
    private void buildPrivacyContent() {
        ViewGroup container = binding.privacyContentContainer;
        // Existing children are removed first, so building again replaces the list instead of
        // adding to it.
        container.removeAllViews();

        // Each category adds one heading view and then one card per item, all as siblings in the
        // same container.
        for (PrivacyCategory category : getPrivacyData()) {
            // 分类标题
            TextView tvCatTitle = new TextView(this);
            tvCatTitle.setText(category.name);
            tvCatTitle.setTextSize(13);
            tvCatTitle.setTextColor(getColor(R.color.gray_500));
            LinearLayout.LayoutParams catParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            catParams.topMargin = dp(20);
            catParams.bottomMargin = dp(8);
            catParams.leftMargin = dp(4);
            tvCatTitle.setLayoutParams(catParams);
            container.addView(tvCatTitle);

            // 各项
            for (PrivacyItem item : category.items) {
                container.addView(createItemCard(item));
            }
        }
    }

    /** 创建单个隐私项卡片 */
    private View createItemCard(PrivacyItem item) {
        int margin = dp(16);
        int pad = dp(14);


        // Each card stacks a title row and three detail rows; its 1 dp elevation is converted to
        // pixels by dp().
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_card_white);
        card.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.bottomMargin = dp(8);
        card.setLayoutParams(cardParams);
        card.setElevation(dp(1));

        // 标题行
        LinearLayout titleRow = new LinearLayout(this);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(android.view.Gravity.CENTER_VERTICAL);

        TextView tvTitle = new TextView(this);
        tvTitle.setText(item.name);
        tvTitle.setTextSize(15);
        tvTitle.setTextColor(getColor(R.color.gray_800));
        tvTitle.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        tvTitle.setLayoutParams(titleParams);
        titleRow.addView(tvTitle);

        // 状态标签
        TextView tvTag = new TextView(this);
        tvTag.setText(item.status);
        tvTag.setTextSize(10);
        // Any status containing "未" gets gray text and any other gets blue. Both branches use the
        // same background, so only colour marks the difference.
        if (item.status.contains("未")) {
            tvTag.setTextColor(getColor(R.color.gray_500));
            tvTag.setBackgroundResource(R.drawable.bg_tag_normal);
        } else {
            tvTag.setTextColor(getColor(R.color.blue_500));
            tvTag.setBackgroundResource(R.drawable.bg_tag_normal);
        }
        tvTag.setPadding(dp(8), dp(2), dp(8), dp(2));
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTag.setLayoutParams(tagParams);
        titleRow.addView(tvTag);

        card.addView(titleRow);

        // 详情
        addDetailRow(card, "信息内容：", item.value);
        addDetailRow(card, "使用目的：", item.purpose);
        addDetailRow(card, "收集场景：", item.scene);

        return card;
    }

    private void addDetailRow(LinearLayout parent, String label, String value) {
        TextView tv = new TextView(this);
        String full = label + value;
        SpannableString ss = new SpannableString(full);
        // The label and value are coloured separately. For example, "使用目的：" has length 5, so
        // characters 0 to 4 get gray_400 and the rest of the string gets gray_600.
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.gray_400)), 0, label.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.gray_600)), label.length(), full.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
        tv.setTextSize(13);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(2);
        tv.setLayoutParams(params);
        parent.addView(tv);
    }

    private int dp(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to nearest pixel. For example, 14 dp at density 1.5 gives 21.0 + 0.5, which
        // truncates to 21.
        return (int) (dp * density + 0.5f);
    }


    // ==================== 隐私数据 ====================
    public static class PrivacyCategory {
        /**
         * Fields are package-private and final; the card builders read them directly.
         */
        final String name;
        final List<PrivacyItem> items;

        public PrivacyCategory(String name, List<PrivacyItem> items) {
            this.name = name;
            this.items = items;
        }
    }

    public static class PrivacyItem {
        final String name;
        final String value;
        final String purpose;
        final String scene;
        final String status;

        public PrivacyItem(String name, String value, String purpose, String scene, String status) {
            this.name = name;
            this.value = value;
            this.purpose = purpose;
            this.scene = scene;
            this.status = status;
        }
    }



    private List<PrivacyCategory> getPrivacyData() {
        List<PrivacyCategory> categories = new ArrayList<>();

        // 设备信息
        List<PrivacyItem> deviceItems = new ArrayList<>();
        deviceItems.add(new PrivacyItem("OAID", "a1b2c3d4...", "设备唯一标识", "应用启动时", "已收集 3 次"));
        deviceItems.add(new PrivacyItem("MAC地址", "无", "网络识别", "网络连接时", "未收集"));
        // The Android ID is queried twice. When it is non-null, only its first 8 characters
        // followed by "..." are shown; when null, "无" is shown.
        deviceItems.add(new PrivacyItem("Android ID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) != null ? Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID).substring(0, 8) + "..." : "无", "设备识别", "应用启动时", "已收集 3 次"));
        deviceItems.add(new PrivacyItem("SIM卡信息", "无", "运营商识别", "应用启动时", "未收集"));
        deviceItems.add(new PrivacyItem("设备型号", android.os.Build.MODEL, "适配优化", "应用启动时", "已收集 3 次"));
        deviceItems.add(new PrivacyItem("系统版本", "Android " + android.os.Build.VERSION.RELEASE, "兼容性检测", "应用启动时", "已收集 3 次"));
        categories.add(new PrivacyCategory("设备信息", deviceItems));

        // 应用信息
        List<PrivacyItem> appItems = new ArrayList<>();
        appItems.add(new PrivacyItem("APP名称", "铃库免费铃声", "应用识别", "应用启动时", "已收集 3 次"));
        // This value is shown only if the package lookup below throws.
        String version = "v1.0.0";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {}
        appItems.add(new PrivacyItem("APP版本", version, "版本管理", "应用启动时", "已收集 3 次"));
        appItems.add(new PrivacyItem("包名", getPackageName(), "应用识别", "应用启动时", "已收集 3 次"));
        categories.add(new PrivacyCategory("应用信息", appItems));

        // A new list is built on each call, so live values are read again whenever the content is
        // rebuilt.
        return categories;
    }
}
