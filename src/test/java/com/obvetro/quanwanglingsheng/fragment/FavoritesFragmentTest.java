/*
 * Opens MainActivity's favourites tab, the fragment tagged "f3", with frames paused. Favourites
 * are changed either through the player or through SPUtils, and the tab is then read after a
 * return to it. row binds a fresh holder through the tab's own adapter, so titles and hearts can
 * be read without layout passes. SPUtils keeps favourite ids in the order they were toggled. Local
 * entries are stored whole, and their ids sit in the same id list. The last test calls the
 * catalogue listener after the tab's view has been destroyed.
 */
package com.obvetro.quanwanglingsheng.fragment;

import static com.obvetro.quanwanglingsheng.Ringtones.catalogue;
import static com.obvetro.quanwanglingsheng.Ringtones.localMp3;
import static com.obvetro.quanwanglingsheng.Ringtones.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.activity.MainActivity;
import com.obvetro.quanwanglingsheng.activity.PlayerActivity;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/** The favourites tab: saved order, count, empty state, the heart on its rows, reloading on return. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {
    /**
     * The full catalogue from Ringtones.catalogue. Tests index into it to pick songs and check
     * their titles.
     */
    private List<RingInfo> all;
    private ActivityController<MainActivity> main;

    @Before
    public void openTheFavouritesTab() {
        // Holds frames back for every test; row reads rows through the adapter instead of through
        // layout.
        ShadowChoreographer.setPaused(true);
        all = catalogue();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.navFavorites).performClick();
        // Clicks the favourites button in the bottom bar, then waits until the tab's fragment
        // exists, since the lookups below depend on it.
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("f3") != null);
    }

    private View tab() {
        return main.get().getSupportFragmentManager().findFragmentByTag("f3").requireView();
    }

    /** Row i of the list, bound by the tab's own adapter. */
    private View row(int i) {
        RecyclerView list = tab().findViewById(R.id.rvFavorites);
        // Creates and binds a holder outside the RecyclerView, so any position can be read whether
        // or not it was laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) tab().findViewById(R.id.rvFavorites)).getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(i).findViewById(R.id.tvRingtoneName)).getText().toString());
        }
        return titles;
    }

    private String count() {
        return ((TextView) tab().findViewById(R.id.tvFavCount)).getText().toString();
    }

    /** Leaving for another screen and coming back, as the player does. */
    private void returnToTab() {
        main.pause().stop();
        main.restart().start().resume();
        waitFor(() -> true);
    }

    @Test
    public void aHeartInThePlayerShowsOnTheTabOnReturnAndTheRowHeartTakesItOff() {
        assertEquals("共 0 首", count());
        assertEquals(View.VISIBLE, tab().findViewById(R.id.emptyState).getVisibility());
        assertEquals(View.GONE, tab().findViewById(R.id.rvFavorites).getVisibility());

        ArrayList<RingInfo> songs = new ArrayList<>(all.subList(0, 4));
        // Starts the player on the third of four songs, not as a local work. The intent is then
        // captured instead of launched.
        PlayerActivity.start(main.get(), songs.get(2), songs, false);
        Intent play = shadowOf(main.get()).getNextStartedActivity();
        // Stops the home screen first, as leaving for the player would.
        main.pause().stop();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        player.findViewById(R.id.btnFavorite).performClick();
        player.findViewById(R.id.btnBack).performClick();
        // Returning to the home screen is what makes the tab show the heart added in the player.
        main.restart().start().resume();
        waitFor(() -> true);

        assertEquals("共 1 首", count());
        assertEquals(View.GONE, tab().findViewById(R.id.emptyState).getVisibility());
        assertEquals(List.of(songs.get(2).getTitle()), rows());

        // The heart shows on this tab's rows. Clicking it updates the count and the empty state at
        // once, with no return needed.
        View heart = row(0).findViewById(R.id.btnRingtoneFavorite);
        assertEquals(View.VISIBLE, heart.getVisibility());
        heart.performClick();
        assertEquals("共 0 首", count());
        assertEquals(View.VISIBLE, tab().findViewById(R.id.emptyState).getVisibility());
    }

    @Test
    public void theTabListsServerFavouritesInSavedOrderThenLocalEntries() throws Exception {
        RingInfo local = localMp3("录音");
        // Stores server id 5, then a local entry, then server id 1, then an id missing from the
        // catalogue.
        SPUtils.toggleFavorite(all.get(5).getIdStr());
        SPUtils.toggleLocalFavorite(local);
        SPUtils.toggleFavorite(all.get(1).getIdStr());
        SPUtils.toggleFavorite("999999");
        returnToTab();
        // Server favourites come first in saved order, 5 before 1, and the local entry comes last.
        // The unknown id gives no row and is not counted, which leaves 3.
        assertEquals(List.of(all.get(5).getTitle(), all.get(1).getTitle(), "录音"), rows());
        assertEquals("共 3 首", count());

        // Row 2 is the local entry. Removing it empties the local store and drops its id, while
        // the other ids, the unknown one included, keep their order.
        row(2).findViewById(R.id.btnRingtoneFavorite).performClick();
        assertEquals(List.of(all.get(5).getTitle(), all.get(1).getTitle()), rows());
        assertTrue(SPUtils.getLocalFavoriteRingInfos().isEmpty());
        assertEquals(List.of(all.get(5).getIdStr(), all.get(1).getIdStr(), "999999"), SPUtils.getFavorites());
    }

    @Test
    public void favouritesStoreTogglesIdsAndKeepsLocalEntriesWholeInStep() throws Exception {
        // Toggling appends an id that is absent and removes one that is present. So "7", "3", then
        // "7" again leaves only "3".
        SPUtils.toggleFavorite("7");
        SPUtils.toggleFavorite("3");
        assertEquals(List.of("7", "3"), SPUtils.getFavorites());
        SPUtils.toggleFavorite("7");
        assertEquals(List.of("3"), SPUtils.getFavorites());

        RingInfo local = localMp3("铃");
        SPUtils.toggleLocalFavorite(local);
        // The local entry's id is found through the same isFavorite check as server ids.
        assertTrue(SPUtils.isFavorite(local.getIdStr()));
        RingInfo kept = SPUtils.getLocalFavoriteRingInfos().get(0);
        // The stored copy keeps the source, title and duration of the entry it was made from.
        assertEquals(local.getSource(), kept.getSource());
        assertEquals(local.getTitle(), kept.getTitle());
        assertEquals(1, kept.getDurationSeconds());
        SPUtils.toggleLocalFavorite(local);
        assertEquals(List.of("3"), SPUtils.getFavorites());
        assertTrue(SPUtils.getLocalFavoriteRingInfos().isEmpty());
    }

    @Test
    public void aCatalogueLoadEndingAfterTheViewIsGoneIsDropped() {
        Fragment tab = main.get().getSupportFragmentManager().findFragmentByTag("f3");
        // Limiting the tab to CREATED destroys its view but keeps the fragment added, so the
        // listener still has a fragment to call back into.
        main.get().getSupportFragmentManager().beginTransaction().setMaxLifecycle(tab, Lifecycle.State.CREATED).commitNow();
        assertTrue(tab.isAdded());
        FavoritesDataLoadedListener cacheListener = new FavoritesDataLoadedListener((FavoritesFragment) tab);
        // Both the loaded and the failed callbacks run against the view-less fragment. Neither may
        // bring a view back.
        cacheListener.onDataLoaded();
        cacheListener.onDataFailed("no server");
        waitFor(() -> true);
        assertNull(tab.getView());
    }
}
