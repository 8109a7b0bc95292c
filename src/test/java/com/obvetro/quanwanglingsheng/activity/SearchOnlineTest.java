/*
 * Drives SearchActivity under Robolectric against the local server that TestServer.start brings up
 * once for the class, searching both by the button and by the keyboard's search action. It then
 * checks the result count, the empty state, the player intent built from a tapped row and the
 * history list that appears once the field is cleared. The second test calls SPUtils directly to
 * pin the history rules: newest first, no repeats, ten entries at most. Every search assertion
 * must come after awaitAnswer, because the results arrive asynchronously and awaitAnswer polls
 * until they are shown.
 */
package com.obvetro.quanwanglingsheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.TestServer;
import com.obvetro.quanwanglingsheng.Waits;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** SearchActivity in its online mode, against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchOnlineTest {

    /**
     * Runs once before either test, so both tests share one server.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int shown(SearchActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static void awaitAnswer(SearchActivity screen) {
        // A finished search either hides the count label or replaces the in-progress text. The
        // empty-result path hides the label, so the wait has to accept GONE as well as new text.
        Waits.until(() -> shown(screen, R.id.tvResultCount) == View.GONE
                || !"搜索中...".equals(text(screen.findViewById(R.id.rootLayout), R.id.tvResultCount)));
    }

    @Test
    public void aKeywordSearchesOnlineAndTheHistoryRepeatsSearches() {
        Waits.catalogue();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = screen.findViewById(R.id.rootLayout);
        EditText field = screen.findViewById(R.id.etSearch);
        RecyclerView results = screen.findViewById(R.id.rvSearchResults);
        // Nothing has been searched yet, so no history section is shown.
        assertEquals(View.GONE, shown(screen, R.id.searchHistorySection));

        field.setText("小");
        screen.findViewById(R.id.btnSearch).performClick();
        awaitAnswer(screen);
        assertEquals("找到 3 个结果", text(root, R.id.tvResultCount));
        assertEquals(View.VISIBLE, shown(screen, R.id.rvSearchResults));
        assertEquals("夏夜晚风", text(results.getChildAt(0), R.id.tvRingtoneName));
        // Taps the third row. The intent carries all three results as the playlist, not only the
        // tapped one.
        results.getChildAt(2).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(3, ((List<?>) player.getSerializableExtra("extra_ringtone_list")).size());
        // The default passed here is true, so the assertion passes only if the screen set the
        // extra to false.
        assertFalse(player.getBooleanExtra("extra_is_local_work", true));

        field.setText("没有这首");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitAnswer(screen);
        assertEquals(View.VISIBLE, shown(screen, R.id.emptyState));
        assertEquals(View.GONE, shown(screen, R.id.rvSearchResults));
        assertEquals(View.GONE, shown(screen, R.id.tvResultCount));

        screen.findViewById(R.id.btnClear).performClick();
        // Lets work queued on the main thread by the clear run before the history section is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shown(screen, R.id.searchHistorySection));
        RecyclerView history = screen.findViewById(R.id.rvHistory);
        assertEquals(2, history.getAdapter().getItemCount());
        // The history is newest first, so position 0 holds "没有这首" and position 1 holds "小".
        // Tapping it fills the field and searches again.
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("小", field.getText().toString());
        awaitAnswer(screen);
        assertEquals("找到 3 个结果", text(root, R.id.tvResultCount));
        // Searching "小" again moves it back to the front instead of adding a second copy.
        assertEquals(Arrays.asList("小", "没有这首"), SPUtils.getSearchHistory());

        screen.findViewById(R.id.btnClearHistory).performClick();
        assertTrue(SPUtils.getSearchHistory().isEmpty());
        assertEquals(View.GONE, shown(screen, R.id.searchHistorySection));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndAtMostTen() {
        // Eleven keywords go in, a to k. When k arrives, the oldest one, a, drops off the end to
        // keep ten.
        for (String k : "a b c d e f g h i j k".split(" ")) SPUtils.addSearchHistory(k);
        assertEquals(Arrays.asList("k", "j", "i", "h", "g", "f", "e", "d", "c", "b"), SPUtils.getSearchHistory());
        // "c" is already stored, so it moves to the front and the list stays at ten; b becomes
        // last.
        SPUtils.addSearchHistory("c");
        assertEquals(Arrays.asList("c", "k", "j", "i", "h", "g", "f", "e", "d", "b"), SPUtils.getSearchHistory());
        SPUtils.clearSearchHistory();
        assertTrue(SPUtils.getSearchHistory().isEmpty());
    }
}
