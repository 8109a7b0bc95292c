package androidx.constraintlayout.motion.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ixmero.ProgressCallback;
import videoextract.VideoExtractTask;

/** a_2 case 6 checks the video, builds the extract command and c0 runs it with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class ExtractAudioTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void extractsTheSoundOfAVideoIntoAnM4aWithRisingProgress() throws Exception {
        File video = new File(folder.getRoot(), "my clip.mp4");
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=64x64",
                "-f", "lavfi", "-i", "sine=duration=1", "-shortest", "-y", video.getPath()).start();
        assertEquals(0, make.waitFor());
        VideoExtractTask task = new VideoExtractTask();
        task.inputPath = video.getPath();
        task.outputPath = new File(folder.getRoot(), "Music/Extract/my clip.m4a").getPath();
        List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        String[] outcome = new String[2];
        CountDownLatch done = new CountDownLatch(1);

        new a_2(6, task, new ProgressCallback() {
            @Override
            public void onProgress(int value, String message) {
                progress.add(value);
            }

            @Override
            public void onSuccess(String audioPath, long duration) {
                outcome[0] = audioPath;
                done.countDown();
            }

            @Override
            public void onError(String error) {
                outcome[1] = error;
                done.countDown();
            }
        }).run();

        assertTrue(done.await(60, TimeUnit.SECONDS));
        assertNull(outcome[1]);
        assertEquals(task.outputPath, outcome[0]);
        assertTrue(new File(task.outputPath).length() > 0);
        System.out.println("extract progress: " + progress);
        assertEquals(10, (int) progress.get(0));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.toString(), progress.get(i) > progress.get(i - 1));
        }
    }
}
