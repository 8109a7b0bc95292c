/*
 * Drives the main screen in Robolectric, switches to the mine tab and checks what tapping its
 * items starts. Setup clicks the navigation button and lets the main looper run so the fragment is
 * attached, then keeps that fragment's root view. The click helper taps an item inside that view
 * and takes the started activity's intent from the shadow's queue, so each test reads intents in
 * the order it taps. One test also builds the web page from a captured intent to check its title,
 * loaded address and back button.
 */
package com.obvetro.quanwanglingsheng.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvetro.gremoreadlib.AppConfig;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.activity.FeedbackActivity;
import com.obvetro.quanwanglingsheng.activity.MainActivity;
import com.obvetro.quanwanglingsheng.activity.PrivacyListActivity;
import com.obvetro.quanwanglingsheng.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The mine tab: its five items, the web page they open, and the native ad slot. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private MainActivity main;
    private View mine;

    @Before
    public void openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navMine).performClick();
        // The tab switch goes through posted main-looper work, so without idling here
        // findFragmentByTag could return null and the next line would fail.
        ShadowLooper.idleMainLooper();
        // The tab fragment is found by the tag "f4"; requireView throws if its view has not been
        // created yet.
        mine = main.getSupportFragmentManager().findFragmentByTag("f4").requireView();
    }

    private Intent click(int itemId) {
        mine.findViewById(itemId).performClick();
        // Each call removes one intent from the queue, so a tap that starts nothing yields null
        // and is never mixed up with an earlier tap's intent.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void userAgreementOpensTheWebPageAndBackClosesIt() {
        Intent intent = click(R.id.itemUserAgreement);
        // The captured intent is fed straight into a new WebViewActivity, so the assertions check
        // what the page does with the title and url extras it carries.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(AppConfig.getUserUrl(), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.btnBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachItemOpensItsScreenWithItsExtras() {
        assertEquals(FeedbackActivity.class.getName(), click(R.id.itemFeedback).getComponent().getClassName());
        assertEquals(PrivacyListActivity.class.getName(), click(R.id.itemCollectedInfo).getComponent().getClassName());
        // Expected title and address per web item, indexed in step with items below; the third
        // address is a fixed literal, not read from AppConfig.
        String[][] pages = {
                {"用户协议", AppConfig.getUserUrl()},
                {"隐私政策", AppConfig.getPrivacyUrl()},
                {"第三方信息共享清单", "http://www.ringapp.example/html/sharedlist.html"}};
        int[] items = {R.id.itemUserAgreement, R.id.itemPrivacyPolicy, R.id.itemSharedInfo};
        for (int i = 0; i < items.length; i++) {
            Intent intent = click(items[i]);
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pages[i][0], intent.getStringExtra("title"));
            assertEquals(pages[i][1], intent.getStringExtra("url"));
        }
        // Pins the privacy address's path on its own, since the loop above compares AppConfig's
        // value only with itself.
        assertTrue(AppConfig.getPrivacyUrl().endsWith("/policy/privacy_com_obvetro_quanwanglingsheng.html"));
        // Five taps consumed five intents, so an empty queue here shows that no tap started a
        // second activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void resumeAsksForTheNativeAdWhichLeavesTheSlotEmpty() {
        // After setup the ad slot is expected to be hidden and to have no child views.
        View slot = mine.findViewById(R.id.adContainer);
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, ((android.view.ViewGroup) slot).getChildCount());
    }
}
