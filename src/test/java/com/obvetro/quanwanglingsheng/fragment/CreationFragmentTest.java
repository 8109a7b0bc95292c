/*
 * Opens MainActivity's creation tab through fabContainer and checks the recent-works list and the
 * tool cards. Files are written under the app's external Music folder with fixed modification
 * times. The list is read only after a pause and resume, so it reflects those files. rows returns
 * the titles held by the adapter and checks the first bound row against them. The four cards are
 * resolved by resource name, and each must start the activity of the same name.
 */
package com.obvetro.quanwanglingsheng.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.TestServer;
import com.obvetro.quanwanglingsheng.activity.MainActivity;
import com.obvetro.quanwanglingsheng.activity.WorksListActivity;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.model.RingInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The creation tab: its four cards, "view all" and the recent works read from the Music folders. */
@RunWith(RobolectricTestRunner.class)
public class CreationFragmentTest {

    /**
     * Creates the parent folders, writes three bytes and sets the modification time. The list's
     * order comes from these times, not from the dates inside the names.
     */
    static void work(String path, long modified) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        file.setLastModified(modified);
    }

    static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (RingInfo work : ((RingtoneAdapter) list.getAdapter()).getData()) titles.add(work.getTitle());
        // Checks that the first laid-out row shows the same title as the adapter's first item, so
        // the data and the screen agree.
        assertEquals(titles.get(0), ((TextView) list.getChildAt(0).findViewById(R.id.tvRingtoneName)).getText());
        return titles;
    }

    @Test
    public void recentWorksShowAudioResultsNewestFirstAndTheCardsOpenTheTools() throws Exception {
        TestServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.fabContainer).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.rvWorks);
        // No works exist before any file is written, so the empty state shows and the list is
        // hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyWorksState).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // The expected list keeps the uppercase .M4A file and drops both the .txt file and the
        // file under Other, even though those two have the latest times. Rows are ordered
        // 3,000,000 then 2,000,000 then 1,000,000, and titles lose their extension.
        work("Piano/Piano_20250101_100000.wav", 1_000_000L);
        work("Extract/Extract_20250103_100000.m4a", 3_000_000L);
        work("Concat/Concat_20250102_100000.M4A", 2_000_000L);
        work("Merge/concat_1.txt", 4_000_000L);
        work("Other/song.mp3", 5_000_000L);
        // The files appear only after this pause and resume, so the list is reloaded on resume.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.emptyWorksState).getVisibility());
        assertEquals(Arrays.asList("Extract_20250103_100000", "Concat_20250102_100000", "Piano_20250101_100000"),
                rows(list));

        String[][] cards = {{"cardAudioExtract", "AudioExtractActivity"}, {"cardAudioConcat", "AudioConcatActivity"},
                {"cardAudioMerge", "AudioMergeActivity"}, {"btnViewAllWorks", "WorksListActivity"}};
        for (String[] card : cards) {
            // Looks the view id up by its resource name, so one loop covers all four cards.
            main.findViewById(main.getResources().getIdentifier(card[0], "id", main.getPackageName())).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            // The expected class name is built from WorksListActivity's package, so all four
            // target activities must live in that package.
            assertEquals(WorksListActivity.class.getPackage().getName() + "." + card[1],
                    started.getComponent().getClassName());
        }
    }
}
