/*
 * Drives CategoryActivity under Robolectric against the local catalogue server that TestServer
 * brings up. Each test first waits in Waits.catalogue until the shared RingtoneCache holds the
 * whole catalogue, then builds the screen with a name and a type id extra. The first test checks
 * the header and rows, then that a tap starts PlayerActivity with that ringtone and the full list,
 * and that the action sheet's favourite entry reveals the row's heart. The second test checks that
 * type 0 pages in steps of eight and that an unknown type shows the empty state.
 */
package com.obvetro.quanwanglingsheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.TestServer;
import com.obvetro.quanwanglingsheng.Waits;
import com.obvetro.quanwanglingsheng.model.RingInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** CategoryActivity as the home grid opens it, against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    /**
     * Runs once before the class; TestServer.start is synchronized and guarded by its flag, so
     * PianoTest calling it too still starts one server per run.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static CategoryActivity open(String name, int typeId) {
        // Blocks until the cache reports 26 ringtones and 5 types, so the counts asserted below
        // come from a fully loaded catalogue.
        Waits.catalogue();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("extra_category_name", name).putExtra("extra_category_id", typeId);
        // setup() takes the activity through create, start and resume, so the RecyclerView has
        // laid out rows that getChildAt can reach.
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aTypeListsItsRingtonesWhichPlayFavouriteAndOpenTheSheet() {
        CategoryActivity screen = open("搞笑", 3);
        RecyclerView list = screen.findViewById(R.id.rvRingtones);
        assertEquals("搞笑", text(screen.binding.getRoot(), R.id.tvCategoryName));
        assertEquals("共 5 首铃声", text(screen.binding.getRoot(), R.id.tvCount));
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("老板来电啦", text(list.getChildAt(0), R.id.tvRingtoneName));
        assertEquals("搞笑", text(list.getChildAt(0), R.id.tvRingtoneTag));

        // The second row: the started intent must carry that row's RingInfo and all 5 rows of the
        // type as Serializable extras.
        list.getChildAt(1).performClick();
        // getNextStartedActivity consumes the intent, so each started activity can be read only
        // once.
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("快接电话呀", ((RingInfo) player.getSerializableExtra("extra_ringtone")).getTitle());
        assertEquals(5, ((List<?>) player.getSerializableExtra("extra_ringtone_list")).size());

        // More -> the action sheet; its favourite entry marks the row.
        View heart = list.getChildAt(0).findViewById(R.id.btnRingtoneFavorite);
        assertEquals(View.GONE, heart.getVisibility());
        list.getChildAt(0).findViewById(R.id.btnRingtoneMore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Reaches the sheet by position: content's first child is the sheet layout, whose first
        // child holds the entries, and entry 5 is expected to be the favourite one; reordering the
        // layout breaks this walk.
        ViewGroup root = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        View favourite = ((ViewGroup) root.getChildAt(0)).getChildAt(5);
        assertEquals("收藏", ((TextView) favourite).getText().toString());
        favourite.performClick();
        // Lets the change posted to the main looper re-bind row 0 before its heart is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btnRingtoneFavorite).getVisibility());

        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void typeZeroPagesAllFeaturedByEightAndAnEmptyTypeShowsTheEmptyState() {
        CategoryActivity screen = open("全部", 0);
        RecyclerView list = screen.findViewById(R.id.rvRingtones);
        assertEquals("共 26 首铃声", text(screen.binding.getRoot(), R.id.tvCount));
        // Each scroll to the bottom loads the next page of eight: 8, 16, 24, then 26 once all 26
        // are shown, and the last scroll adds nothing.
        for (int rows : new int[]{8, 16, 24, 26, 26}) {
            assertEquals(rows, list.getAdapter().getItemCount());
            list.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Type 99 has no ringtones, so the count reads 0 and the list is hidden in favour of
        // emptyState.
        CategoryActivity empty = open("空", 99);
        assertEquals("共 0 首铃声", text(empty.binding.getRoot(), R.id.tvCount));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyState).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rvRingtones).getVisibility());
    }
}
