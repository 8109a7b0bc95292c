/*
 * Checks the home tab, the fragment tagged "f0" in MainActivity, against the catalogue TestServer
 * serves. home waits for the catalogue and then for the featured list to hold rows before any
 * assertion. The tests cover the greeting and device line, the category list, the four charts,
 * featured paging and the intents sent to the player, search and category screens. They also cover
 * a cold start, which clears RingtoneCache's instance field and reruns the application's onCreate,
 * and a load that finishes after the tab's view is gone.
 */
package com.obvetro.quanwanglingsheng.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.TestServer;
import com.obvetro.quanwanglingsheng.Waits;
import com.obvetro.quanwanglingsheng.activity.CategoryActivity;
import com.obvetro.quanwanglingsheng.activity.MainActivity;
import com.obvetro.quanwanglingsheng.activity.PlayerActivity;
import com.obvetro.quanwanglingsheng.activity.SearchActivity;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneCache;
import com.obvetro.quanwanglingsheng.utils.TimeUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home tab against the catalogue stand-in (5 types, 26 ringtones). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static MainActivity home() {
        Waits.catalogue();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The featured rows arrive asynchronously, so this polls until the adapter is non-empty.
        Waits.until(() -> featured(main).getAdapter().getItemCount() > 0);
        return main;
    }

    private static RecyclerView featured(MainActivity main) {
        return main.findViewById(R.id.rvFeatured);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent started(MainActivity main, Class<?> screen) {
        // Takes the next started intent and fails unless it targets the given screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static List<RingInfo> playlist(Intent player) {
        return (List<RingInfo>) player.getSerializableExtra("extra_ringtone_list");
    }

    @Test
    public void theTabShowsGreetingCategoriesChartsAndFeaturedPagedByEight() {
        MainActivity main = home();
        // The expected greeting comes from TimeUtils when the test runs, so the check holds at any
        // hour.
        assertEquals(TimeUtils.getGreeting() + " \uD83D\uDC4B", text(main.getWindow().getDecorView(), R.id.tvGreeting));
        assertTrue(text(main.getWindow().getDecorView(), R.id.tvDevInfo).startsWith("ID: "));

        RecyclerView categories = main.findViewById(R.id.rvCategories);
        // All five categories are laid out as children, from "流行" first to "短信" last.
        assertEquals(5, categories.getChildCount());
        assertEquals("流行", text(categories.getChildAt(0), R.id.categoryLabel));
        assertEquals("短信", text(categories.getChildAt(4), R.id.categoryLabel));

        int[] cards = {R.id.rankingCard1, R.id.rankingCard2, R.id.rankingCard3, R.id.rankingCard4};
        String[] names = {"新歌榜", "飙升榜", "热门榜", "来电榜"};
        String[] tops = {"肚子饿了", "茶馆旧梦", "泡泡", "月下长亭"};
        for (int i = 0; i < 4; i++) {
            View card = main.findViewById(cards[i]);
            // Each chart card shows its own name and its top title in the first rank row.
            assertEquals(names[i], text(card, R.id.rankingName));
            assertEquals(tops[i], text(card, R.id.rankTitle1));
        }
        // A chart row opens the player with that chart (the new songs chart holds its 20).
        main.findViewById(R.id.rankingCard1).findViewById(R.id.rankItem2).performClick();
        Intent player = started(main, PlayerActivity.class);
        assertEquals("鸭子合唱团", ((RingInfo) player.getSerializableExtra("extra_ringtone")).getTitle());
        assertEquals(20, playlist(player).size());

        // The featured list: 8 rows, then 8 more each time the scroll nears the end, 26 in all.
        NestedScrollView scroll = main.findViewById(R.id.homeScrollView);
        TextView footer = main.findViewById(R.id.tvLoadingText);
        // Each pass checks the row count and then scrolls to the bottom, which loads up to eight
        // more: 8, 16, 24, then 26, since only 26 exist. A final scroll leaves it at 26. The
        // footer switches to "已全部加载" only at 26.
        for (int rows : new int[]{8, 16, 24, 26, 26}) {
            assertEquals(rows, featured(main).getAdapter().getItemCount());
            assertEquals(rows < 26 ? "加载中…" : "已全部加载", footer.getText().toString());
            scroll.scrollTo(0, scroll.getChildAt(0).getBottom());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A featured row opens the player with the rows loaded so far.
        featured(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        player = started(main, PlayerActivity.class);
        assertEquals("城市微光", ((RingInfo) player.getSerializableExtra("extra_ringtone")).getTitle());
        // The playlist holds all 26 rows loaded by this point.
        assertEquals(26, playlist(player).size());

        main.findViewById(R.id.btnSearch).performClick();
        started(main, SearchActivity.class);
    }

    @Test
    public void aCategoryTapPassesTheRewardStepAndOpensThatCategory() {
        MainActivity main = home();
        RecyclerView categories = main.findViewById(R.id.rvCategories);
        // Taps the third category. The intent carries its name "搞笑" and id 3, and the -1 default
        // would show if the extra were missing.
        categories.getChildAt(2).performClick();
        Intent category = started(main, CategoryActivity.class);
        assertEquals("搞笑", category.getStringExtra("extra_category_name"));
        assertEquals(3, category.getIntExtra("extra_category_id", -1));
    }

    @Test
    public void theProgramStartLoadsTheCatalogueAndTheTabFillsWhenItArrives() throws Exception {
        // Sets the private static instance field to null through reflection, so getInstance starts
        // from an empty cache.
        java.lang.reflect.Field instance = RingtoneCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Rerunning the application's onCreate starts the catalogue load again before the home
        // screen is built.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once the catalogue arrives, the tab shows its first page of eight, and the cache holds
        // all 26.
        Waits.until(() -> featured(main).getAdapter().getItemCount() == 8);
        assertEquals(26, RingtoneCache.getInstance().getAllRingtones().size());
        assertEquals("夏夜晚风", text(featured(main).getChildAt(0), R.id.tvRingtoneName));
    }

    @Test
    public void aCatalogueLoadEndingAfterTheViewIsGoneIsDropped() {
        MainActivity main = home();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f0");
        // Limiting the tab to CREATED destroys its view but keeps the fragment added. The
        // listener's onDataLoaded then runs against a fragment with no view.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(tab, Lifecycle.State.CREATED).commitNow();
        assertTrue(tab.isAdded());
        new HomeDataLoadedListener((HomeFragment) tab).onDataLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        // The late callback must not recreate the view.
        assertNull(tab.getView());
    }
}
