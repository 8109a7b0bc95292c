/*
 * Registers three audio rows with MediaStoreRows under filesDir/Music, opens SearchActivity and
 * searches in local mode. searchFor types a keyword, clicks search, then alternately sleeps 20 ms
 * and drains the main looper while the count still reads the loading text, for up to 250 rounds,
 * about 5 s. One test walks READ_MEDIA_AUDIO through request, denial and grant, then clicks a
 * result and reads the Intent sent to PlayerActivity; the other checks which rows a keyword
 * matches and the empty state.
 */
package com.obvetro.quanwanglingsheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.MediaStoreRows;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.model.RingInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** SearchActivity's local mode: the type toggle, the keyword match on file name or artist, a result plays. */
@RunWith(RobolectricTestRunner.class)
public class SearchLocalModeTest {
    /**
     * Kept so the player Intent's audio path can be checked against its absolute path.
     */
    private File jingle;
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        MediaStoreRows.install();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Music");
        // The 215400 ms duration plays no part here; "Alice" as artist is what lets "ALICE" match
        // this row.
        MediaStoreRows.addAudio(dir, "Morning Bell.mp3", "Alice", 215400);
        jingle = MediaStoreRows.addAudio(dir, "Jingle.m4a", "Bob", 30000);
        // No artist and a lower-case name, so "ALICE" matches this row through its file name only.
        MediaStoreRows.addAudio(dir, "alice-theme.ogg", null, 9000);
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private void searchFor(String keyword) throws InterruptedException {
        ((EditText) search.findViewById(R.id.etSearch)).setText(keyword);
        search.findViewById(R.id.btnSearch).performClick();
        TextView count = search.findViewById(R.id.tvResultCount);
        // Ends early once the loading text is replaced; if it never is, the caller's assertions
        // fail.
        for (int i = 0; i < 250 && "搜索中...".contentEquals(count.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<String> resultTitles() {
        List<String> titles = new ArrayList<>();
        // Reads the adapter field directly, as the test shares SearchActivity's package.
        for (RingInfo ring : search.resultsAdapter.getData()) {
            titles.add(ring.getTitle());
        }
        return titles;
    }

    @Test
    public void localModeAsksTheAudioPermissionThenFindsAndPlaysALocalFile() throws Exception {
        search.findViewById(R.id.btnTypeLocal).performClick();
        searchFor("jingle");
        // In local mode without the permission, the first search asks for READ_MEDIA_AUDIO instead
        // of searching.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO,
                shadowOf(search).getLastRequestedPermission().requestedPermissions[0]);
        // Denied: the loading text goes and the empty state shows.
        search.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, search.findViewById(R.id.tvResultCount).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyState).getVisibility());

        // The grant is set on the application before the result is delivered, so a later
        // permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        search.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        searchFor("jingle");
        // Only "Jingle.m4a" contains "jingle", and the title drops the extension.
        assertEquals("找到 1 个结果", ((TextView) search.findViewById(R.id.tvResultCount)).getText().toString());
        assertEquals(List.of("Jingle"), resultTitles());

        RecyclerView rv = search.findViewById(R.id.rvSearchResults);
        // Laying out the RecyclerView gives it size, so a child exists for row 0 to click.
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The local flag travels as its own extra alongside the ringtone.
        assertTrue(intent.getBooleanExtra("extra_is_local_work", false));
        RingInfo ring = (RingInfo) intent.getSerializableExtra("extra_ringtone");
        // Marked as a local file, so the player reads the file rather than a server path.
        assertTrue(ring.isLocalFile());
        assertEquals("file://" + jingle.getAbsolutePath(), ring.getAudioPath());
    }

    @Test
    public void keywordMatchesFileNameWithExtensionOrArtistIgnoringCase() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        search.findViewById(R.id.btnTypeLocal).performClick();
        searchFor("ALICE");
        // Matches keep MediaStore order: one by artist, one by file name.
        assertEquals(List.of("Morning Bell", "alice-theme"), resultTitles());
        // The extension counts as part of the file name when matching, though the title drops it.
        searchFor("m4a");
        assertEquals(List.of("Jingle"), resultTitles());
        searchFor("bob");
        // Lower-case "bob" finds the row whose artist is "Bob".
        assertEquals(List.of("Jingle"), resultTitles());
        searchFor("nothing");
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyState).getVisibility());
        // With no match the empty state replaces the list.
        assertEquals(View.GONE, search.findViewById(R.id.rvSearchResults).getVisibility());
    }
}
