/*
 * Drives MainActivity's local-music tab, the fragment tagged "f1", over audio rows that
 * MediaStoreRows places under the app's Music folder. The permission flow is replayed by hand:
 * ShadowApplication grants or withholds READ_MEDIA_AUDIO, and answerPermission feeds the last
 * recorded request back through onRequestPermissionsResult. openLocalTab must run before the view
 * helpers, because it sets controller, main and root. Scans finish asynchronously, so waitFor
 * polls with the main looper idled. shownTitles forces a measure and layout so that rows exist as
 * children.
 */
package com.obvetro.quanwanglingsheng.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.MediaStoreRows;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.TestServer;
import com.obvetro.quanwanglingsheng.activity.MainActivity;
import com.obvetro.quanwanglingsheng.activity.PlayerActivity;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The local-music tab: permission, scan, list, filters, rescan, play and the action sheet. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {
    /**
     * The one permission the tab asks for. answerPermission always replies with a single result
     * for it.
     */
    private static final String PERMISSION = Manifest.permission.READ_MEDIA_AUDIO;

    /**
     * Folder inside the app's files directory where every fake audio row is placed.
     */
    private File musicDir;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The tab fragment's view; set by openLocalTab and searched by view, text and list.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Runs before each test so every test starts with its own audio rows.
        MediaStoreRows.install();
        musicDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Music");
    }

    private void addSongs() throws Exception {
        // Durations are in milliseconds, so 215400 shows as "3:35": 215 whole seconds make 3
        // minutes and 35 seconds. The names mix upper- and lower-case extensions, "<unknown>" is
        // an artist to be hidden, "alice b" matches an artist search and "a.b.mp3" has a dot in
        // its title.
        MediaStoreRows.addAudio(musicDir, "Morning Bell.mp3", "Alice", 215400);
        MediaStoreRows.addAudio(musicDir, "rain.flac", "Bob", 61000);
        MediaStoreRows.addAudio(musicDir, "Beep.WAV", "<unknown>", 3000);
        MediaStoreRows.addAudio(musicDir, "Jingle.m4a", "Alice", 30000);
        MediaStoreRows.addAudio(musicDir, "clip.aac", "Carol", 5000);
        MediaStoreRows.addAudio(musicDir, "voice.amr", "Dave", 8000);
        MediaStoreRows.addAudio(musicDir, "loop.ogg", "alice b", 9000);
        MediaStoreRows.addAudio(musicDir, "a.b.mp3", "Eve", 1000);
    }

    /** Starts the app's home screen and opens the local tab from the bottom bar. */
    private void openLocalTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.navLocal).performClick();
        idle();
        // The fragment exists only after the bottom-bar click has been processed, hence the idle
        // before the lookup.
        root = main.getSupportFragmentManager().findFragmentByTag("f1").requireView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 250 times, 20 ms apart, which is about five seconds. It idles the main
        // looper on each pass so posted results land. The closing assertion fails the test if the
        // condition never became true.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private <T extends View> T view(int id) {
        return root.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private RecyclerView list() {
        return view(R.id.rvLocalFiles);
    }

    private void scanFromBanner() throws InterruptedException {
        view(R.id.infoBanner).performClick();
        // The scan has finished once the loading state is hidden.
        waitFor(() -> view(R.id.loadingState).getVisibility() == View.GONE);
    }

    private List<String> shownTitles() {
        RecyclerView rv = list();
        // An exact 480 by 4000 size forces a layout pass, so the RecyclerView creates row children
        // that getChildAt can read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvFileName)).getText().toString());
        }
        return titles;
    }

    private View overlayWithText(String text) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        // The double cast is needed because findViewsWithText takes an ArrayList<View>. It returns
        // the first match anywhere in the activity's window, or null.
        decor.findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private ShadowActivity.PermissionsRequest lastRequest() {
        return shadowOf(main).getLastRequestedPermission();
    }

    private void answerPermission(int result) {
        ShadowActivity.PermissionsRequest request = lastRequest();
        // Replays the recorded request code and permissions with a single result, as the system
        // would after the user answered.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
    }

    @Test
    public void grantingTheAskedPermissionScansAndListsTheFiles() throws Exception {
        addSongs();
        openLocalTab();
        view(R.id.infoBanner).performClick();
        idle();
        // Without the permission, tapping the banner shows an explanation overlay and requests
        // READ_MEDIA_AUDIO.
        assertNotNull(overlayWithText("读取媒体音频文件权限（READ_MEDIA_AUDIO）"));
        assertEquals(PERMISSION, lastRequest().requestedPermissions[0]);

        // The grant is recorded before the answer is delivered, so the tab's own permission check
        // also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        waitFor(() -> list().getVisibility() == View.VISIBLE);
        // The explanation overlay is removed once the answer arrives.
        assertNull(overlayWithText("读取媒体音频文件权限（READ_MEDIA_AUDIO）"));

        assertEquals("共 8 个文件", text(R.id.tvFileCount));
        assertEquals("共 8 个文件 · 可设为铃声", text(R.id.tvBannerDesc));
        assertEquals(8, shownTitles().size());
        View first = list().getChildAt(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.tvIndex)).getText().toString());
        assertEquals("Morning Bell", ((TextView) first.findViewById(R.id.tvFileName)).getText().toString());
        assertEquals("Alice", ((TextView) first.findViewById(R.id.tvArtist)).getText().toString());
        assertEquals("3:35", ((TextView) first.findViewById(R.id.tvDuration)).getText().toString());
        // The format label is the file's extension in upper case.
        assertEquals("MP3", ((TextView) first.findViewById(R.id.tvFormat)).getText().toString());
        // "<unknown>" artists are hidden.
        assertEquals(View.GONE, list().getChildAt(2).findViewById(R.id.tvArtist).getVisibility());
    }

    @Test
    public void aRowPlaysTheShownListInThePlayer() throws Exception {
        addSongs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        openLocalTab();
        scanFromBanner();
        view(R.id.tabAll).performClick();
        ((TextView) view(R.id.etSearchLocal)).setText("alice");
        // Forces a layout so the row children exist before one is clicked.
        shownTitles();
        list().getChildAt(1).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The default passed here is false, so the assertion passes only if the row set the flag.
        assertTrue(intent.getBooleanExtra("extra_is_local_work", false));
        RingInfo ring = (RingInfo) intent.getSerializableExtra("extra_ringtone");
        assertEquals("Jingle", ring.getTitle());
        assertEquals("file://" + new File(musicDir, "Jingle.m4a").getAbsolutePath(), ring.getAudioPath());
        // The playlist holds the three filtered rows, not all eight, and the played row is the
        // second of them, Jingle.
        assertEquals(3, ((List<?>) intent.getSerializableExtra("extra_ringtone_list")).size());
    }

    @Test
    public void moreOpensTheSheetThatSetsTheLocalFileAsRingtoneAndFavouritesIt() throws Exception {
        addSongs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        openLocalTab();
        scanFromBanner();
        shownTitles();

        list().getChildAt(0).findViewById(R.id.btnMore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The action sheet for a local file has no download entry.
        assertNull(sheetRow(sheet, "下载"));
        sheetRow(sheet, "设为来电铃声").performClick();
        // Polls because the toast does not appear at once. It names the title without its
        // extension.
        waitFor(() -> "\"Morning Bell\" 已设为来电铃声".equals(ShadowToast.getTextOfLatestToast()));
        // The system's default ringtone was written.
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));

        list().getChildAt(0).findViewById(R.id.btnMore).performClick();
        sheetRow(ShadowDialog.getLatestDialog(), "收藏").performClick();
        idle();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("Morning Bell", SPUtils.getLocalFavoriteRingInfos().get(0).getTitle());
    }

    private static View sheetRow(Dialog sheet, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also returns views whose text only contains the label. The loop picks
        // the view whose whole text equals it, or returns null.
        sheet.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (label.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void rescanFindsFilesAddedAfterAnEmptyScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        openLocalTab();
        scanFromBanner();
        // Granted before: no explanation and no request.
        assertNull(lastRequest());
        // A scan that finds nothing shows the empty state and offers a rescan.
        assertEquals(View.VISIBLE, view(R.id.emptyState).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btnRescan).getVisibility());
        assertEquals("共 0 个文件", text(R.id.tvFileCount));

        addSongs();
        view(R.id.btnRescan).performClick();
        waitFor(() -> list().getVisibility() == View.VISIBLE);
        assertEquals("共 8 个文件", text(R.id.tvFileCount));

        // A scan that ends after the tab's view is gone is dropped.
        LocalMusicFragment tab = (LocalMusicFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(tab, Lifecycle.State.CREATED).commitNow();
        // Calls the scan callback directly with empty lists while the fragment is still added but
        // has no view.
        tab.onScanFinished(new ArrayList<>(), new ArrayList<>());
        assertNull(tab.getView());
    }

    @Test
    public void denialShowsTheDeniedStateWhoseButtonOpensSettingsAndAGrantThereScans() throws Exception {
        addSongs();
        openLocalTab();
        view(R.id.infoBanner).performClick();
        // A denial hides the explanation overlay and the list, shows the denied state and counts
        // zero files.
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertNull(overlayWithText("读取媒体音频文件权限（READ_MEDIA_AUDIO）"));
        assertEquals(View.VISIBLE, view(R.id.permissionDeniedState).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        assertEquals("共 0 个文件", text(R.id.tvFileCount));

        // A second tap does not ask again.
        ShadowActivity.PermissionsRequest asked = lastRequest();
        view(R.id.infoBanner).performClick();
        // The same request object is returned, so the second tap recorded no new request.
        assertSame(asked, lastRequest());
        assertEquals(View.VISIBLE, view(R.id.permissionDeniedState).getVisibility());

        view(R.id.btnGrantPermission).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own details page, through a package: uri.
        assertEquals("package:" + main.getPackageName(), settings.getData().toString());

        // Back from settings with the permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        // Resuming after the grant starts the scan without any tap.
        controller.pause().resume();
        waitFor(() -> list().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.permissionDeniedState).getVisibility());
        assertEquals(8, shownTitles().size());
    }

    @Test
    public void formatTabsAndKeywordFilterTogetherOnTitlesWithoutExtension() throws Exception {
        addSongs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        openLocalTab();
        scanFromBanner();
        TextView search = view(R.id.etSearchLocal);

        int[] tabs = {R.id.tabMp3, R.id.tabFlac, R.id.tabWav, R.id.tabAac, R.id.tabM4a, R.id.tabOgg, R.id.tabAmr};
        String[][] expected = {{"Morning Bell", "a.b"}, {"rain"}, {"Beep"}, {"clip"}, {"Jingle"}, {"loop"}, {"voice"}};
        for (int i = 0; i < tabs.length; i++) {
            // Each format tab matches its extension regardless of case, so Beep.WAV lands under
            // WAV. The count follows the filtered rows, and the selected tab turns teal.
            view(tabs[i]).performClick();
            assertEquals(List.of(expected[i]), shownTitles());
            assertEquals("共 " + expected[i].length + " 个文件", text(R.id.tvFileCount));
            assertEquals(main.getColor(R.color.teal_500), ((TextView) view(tabs[i])).getCurrentTextColor());
        }

        view(R.id.tabAll).performClick();
        // The keyword is trimmed and matched regardless of case against the artist, so the three
        // Alice rows show.
        search.setText("  ALICE ");
        assertEquals(List.of("Morning Bell", "Jingle", "loop"), shownTitles());
        // Tab and keyword apply together; MP3 plus "alice" leaves only Morning Bell.
        view(R.id.tabMp3).performClick();
        assertEquals(List.of("Morning Bell"), shownTitles());
        // The title "a.b" keeps its inner dot, since only the last extension is dropped.
        search.setText("a.b");
        assertEquals(List.of("a.b"), shownTitles());

        // Titles drop their extension, so the extension is not searchable; a filtered empty list
        // offers no rescan.
        view(R.id.tabAll).performClick();
        search.setText("mp3");
        assertTrue(shownTitles().isEmpty());
        assertEquals(View.VISIBLE, view(R.id.emptyState).getVisibility());
        // The rescan button stays hidden when the list is empty only because of the filter.
        assertEquals(View.GONE, view(R.id.btnRescan).getVisibility());
        search.setText("");
        assertEquals(8, shownTitles().size());
        // Clearing the keyword brings back all eight rows and takes the empty state off screen.
        assertFalse(view(R.id.emptyState).getVisibility() == View.VISIBLE);
    }
}
