/*
 * Opens PrivacyListActivity and reads its content container back as text: each TextView child is a
 * category heading, and each LinearLayout child is a card whose first child is a row of title and
 * status, followed by detail lines. Tests set ANDROID_ID through Settings.Secure before opening,
 * since the Android ID card shows it, and check counts, values taken from Build, and status
 * colours.
 */
package com.obvetro.quanwanglingsheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetro.quanwanglingsheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The collected-information list: categories, then one card per item, built from the device. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyListTest {

    /**
     * Kept from open() so a test can press back and check finishing.
     */
    private PrivacyListActivity activity;

    private ViewGroup open() {
        activity = Robolectric.buildActivity(PrivacyListActivity.class).setup().get();
        return activity.findViewById(R.id.privacyContentContainer);
    }

    /** Each card as its title, status and three detail lines. */
    private static List<String> cards(ViewGroup container) {
        // Headings come out as "# text"; cards as "title [status] | line | line | line", as in the
        // Android ID expectation below.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                out.add("# " + ((TextView) child).getText());
                continue;
            }
            // Any child that is not a TextView is cast to LinearLayout, so another view type would
            // fail with ClassCastException.
            LinearLayout card = (LinearLayout) child;
            ViewGroup titleRow = (ViewGroup) card.getChildAt(0);
            StringBuilder s = new StringBuilder(((TextView) titleRow.getChildAt(0)).getText() + " [" + ((TextView) titleRow.getChildAt(1)).getText() + "]");
            for (int j = 1; j < card.getChildCount(); j++) s.append(" | ").append(((TextView) card.getChildAt(j)).getText());
            out.add(s.toString());
        }
        return out;
    }

    @Test
    public void showsDeviceAndAppCategoriesWithTheDevicesValues() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        List<String> cards = cards(open());
        // Eleven entries: a heading at 0 with six cards, a heading at 7 with three cards.
        assertEquals(11, cards.size());
        assertEquals("# 设备信息", cards.get(0));
        // The id shows only its first 8 characters followed by "...".
        assertEquals("Android ID [已收集 3 次] | 信息内容：9774d56d... | 使用目的：设备识别 | 收集场景：应用启动时", cards.get(3));
        assertTrue(cards.get(5).startsWith("设备型号 [已收集 3 次] | 信息内容：" + Build.MODEL + " |"));
        assertTrue(cards.get(6).contains("信息内容：Android " + Build.VERSION.RELEASE + " |"));
        assertEquals("# 应用信息", cards.get(7));
        assertTrue(cards.get(10).startsWith("包名 [已收集 3 次] | 信息内容：com.obvetro.quanwanglingsheng |"));
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAndroidIdTheCardShowsNone() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // With ANDROID_ID null the content reads "无".
        assertTrue(cards(open()).get(3).startsWith("Android ID [已收集 3 次] | 信息内容：无 |"));
    }

    @Test
    public void notCollectedStatusesAreGreyAndCollectedOnesBlue() {
        ViewGroup container = open();
        int checked = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Headings have no status tag and are skipped.
            if (!(container.getChildAt(i) instanceof LinearLayout)) continue;
            TextView tag = (TextView) ((ViewGroup) ((ViewGroup) container.getChildAt(i)).getChildAt(0)).getChildAt(1);
            boolean notCollected = tag.getText().toString().equals("未收集");
            int colour = container.getContext().getColor(notCollected ? R.color.gray_500 : R.color.blue_500);
            // The status text is the failure message, so a wrong colour names its card.
            assertEquals(tag.getText().toString(), colour, tag.getCurrentTextColor());
            checked += notCollected ? 1 : 0;
        }
        // Exactly two cards carry the not-collected status.
        assertEquals(2, checked);
    }
}
