/*
 * Runs the extract, concat and mix tools and the works list as a user would, using real media made
 * by the ffmpeg command-line tool and measured with ffprobe, so both must be on the host's PATH.
 * Each tool test finds buttons by their visible text and answers the ACTION_GET_CONTENT picker
 * through pick. It then polls the main looper with until while the work runs off the main thread,
 * and checks the output's folder under the app's external Music directory, its length, the status
 * text and the save and share paths. The works-list test builds files by hand and checks their
 * order, their labels and one-at-a-time playback.
 */
package com.obvetro.quanwanglingsheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetro.quanwanglingsheng.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The creation tools as a user runs them: pick with the system picker, run FFmpeg, play, save. */
@RunWith(RobolectricTestRunner.class)
public class CreationToolsTest {

    /**
     * Gives each test a fresh directory for its input media, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Gives every data source a 1000 ms duration and no preparation delay, so the players the
        // screens create can prepare and start for any file or URI handed to them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Makes a media file with Debian's ffmpeg from lavfi sources. */
    static File ffmpeg(File dir, String name, String... inputs) throws Exception {
        File out = new File(dir, name);
        // -y overwrites an existing output and -loglevel error limits output to errors; the inputs
        // go next and the output path last, where ffmpeg expects it.
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(List.of(inputs));
        cmd.add(out.getAbsolutePath());
        // stderr is merged into stdout, so a non-zero exit shows ffmpeg's own error text as the
        // assertion message.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Fails the test instead of hanging if ffmpeg has not finished within 60 s.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(new String(p.getInputStream().readAllBytes()), 0, p.exitValue());
        return out;
    }

    public static File tone(File dir, String name, int hz, double seconds) throws Exception {
        // A lavfi sine source; for example tone(dir, "a.wav", 440, 0.5) passes
        // "sine=frequency=440:duration=0.5", and the .wav name picks the container.
        return ffmpeg(dir, name, "-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=" + seconds);
    }

    /** Seconds of audio in a file, as ffprobe reads them. */
    static double duration(File file) throws IOException, InterruptedException {
        // csv=p=0 prints the bare duration value with no section name, which is trimmed and parsed
        // as a double.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()).start();
        p.waitFor(30, TimeUnit.SECONDS);
        return Double.parseDouble(new String(p.getInputStream().readAllBytes()).trim());
    }

    /** Runs the main looper until the condition holds, while FFmpeg works on its own threads. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds with 50 ms sleeps, about 30 s of real time, for the FFmpeg threads to
        // post their results.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs anything posted after the final check, so the assertion sees
        // callbacks queued by the work's last step.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Answers the system picker the screen opened with the given files. */
    static void pick(Activity activity, String type, Uri... uris) {
        // Pops the intent the screen started and checks that it is a GET_CONTENT of the expected
        // MIME type before answering it.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals(type, picker.getType());
        Intent result = new Intent();
        // One file goes back as data; several go back as ClipData in the given order, as a
        // multi-select picker returns them, and concat joins them in that order.
        if (uris.length == 1) {
            result.setData(uris[0]);
        } else {
            result.setClipData(ClipData.newRawUri("", uris[0]));
            for (int i = 1; i < uris.length; i++) result.getClipData().addItem(new ClipData.Item(uris[i]));
        }
        // Delivers RESULT_OK for that exact intent, so the result reaches the callback that
        // launched the picker.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    static File musicDir(String sub) {
        // Each tool writes under its own subfolder of the app's external Music files directory,
        // for example Extract, Concat or Merge.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), sub);
    }

    /**
     * Depth-first search over the view tree that returns the first TextView whose text equals the
     * given string, or null when none matches; buttons are found by their labels, so renaming a
     * label breaks these tests.
     */
    static TextView button(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void extractPicksAVideoExtractsItsSoundThenPlaysSavesAndShares() throws Exception {
        // One second of test pattern with one second of sine audio; -shortest ends the file at the
        // shorter stream. The name contains a space, and tvVideo must show it unchanged.
        File video = ffmpeg(tmp.getRoot(), "clip one.mp4", "-f", "lavfi", "-i", "testsrc=duration=1:size=64x64",
                "-f", "lavfi", "-i", "sine=duration=1", "-shortest");
        AudioExtractActivity activity = Robolectric.buildActivity(AudioExtractActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        button(root, "选择视频").performClick();
        pick(activity, "video/*", Uri.fromFile(video));
        until(() -> "clip one.mp4".contentEquals(activity.tvVideo.getText()));

        // Records the progress bar at every poll, so the loop below can check it never went
        // backwards.
        List<Integer> shown = new ArrayList<>();
        button(root, "提取音频").performClick();
        until(() -> {
            shown.add(activity.progressBar.getProgress());
            return activity.resultBar.getVisibility() == View.VISIBLE;
        });
        File out = activity.outputFile;
        assertEquals(musicDir("Extract"), out.getParentFile());
        // The name is the tool prefix, eight digits, an underscore, six digits and .m4a.
        assertTrue(out.getName().matches("Extract_\\d{8}_\\d{6}\\.m4a"));
        // The extracted audio keeps the video's 1 s of sound, within 0.1 s.
        assertEquals(1.0, duration(out), 0.1);
        assertEquals("提取成功：" + out.getName(), activity.tvStatus.getText().toString());
        assertEquals(100, activity.progressBar.getProgress());
        for (int i = 1; i < shown.size(); i++) assertTrue(shown.toString(), shown.get(i) >= shown.get(i - 1));

        // The first tap starts playback and shows the pause icon; the second stops it and shows
        // play again.
        activity.btnPlay.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(activity.btnPlay.getDrawable()).getCreatedFromResId());
        activity.btnPlay.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(activity.btnPlay.getDrawable()).getCreatedFromResId());

        button(root, "保存").performClick();
        until(() -> ("\"" + out.getName() + "\" 已保存到本地音乐").equals(ShadowToast.getTextOfLatestToast()));
        button(root, "分享").performClick();
        // Sharing starts a chooser-style intent whose EXTRA_INTENT holds the ACTION_SEND carrying
        // the file as EXTRA_STREAM.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void extractFromAVideoWithoutSoundSaysSoAndTheExtractButtonSaysWhenNothingIsPicked() throws Exception {
        // Video only, with no audio stream.
        File video = ffmpeg(tmp.getRoot(), "silent.mp4", "-f", "lavfi", "-i", "testsrc=duration=1:size=64x64");
        AudioExtractActivity activity = Robolectric.buildActivity(AudioExtractActivity.class).setup().get();
        // With nothing picked, extract only toasts and starts no work.
        activity.btnExtract.performClick();
        assertEquals("未选择文件", ShadowToast.getTextOfLatestToast());

        button(activity.getWindow().getDecorView(), "选择视频").performClick();
        pick(activity, "video/*", Uri.fromFile(video));
        until(() -> "silent.mp4".contentEquals(activity.tvVideo.getText()));
        activity.btnExtract.performClick();
        // The button is enabled again once the run ends; the status and the toast then report that
        // there is no audio track, and the result bar stays hidden.
        until(() -> activity.btnExtract.isEnabled());
        assertEquals("该视频不包含音频轨道", activity.tvStatus.getText().toString());
        assertEquals("该视频不包含音频轨道", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.resultBar.getVisibility());
    }

    @Test
    public void concatJoinsThePickedFilesInOrderThenPlaysAndSaves() throws Exception {
        // Tones of 0.5 s and 0.7 s, with different pitches so the two inputs are told apart.
        File a = tone(tmp.getRoot(), "a.wav", 440, 0.5);
        File b = tone(tmp.getRoot(), "b.wav", 660, 0.7);
        AudioConcatActivity activity = Robolectric.buildActivity(AudioConcatActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        button(root, "添加音频").performClick();
        assertTrue(shadowOf(activity).peekNextStartedActivity().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        pick(activity, "audio/*", Uri.fromFile(a));
        // Rows are labelled with their index and name, starting from 1.
        until(() -> button(root, "1. a.wav") != null);
        activity.btnConcat.performClick();
        // With a single file the tool refuses, and asks for at least two in the status text.
        until(() -> activity.btnConcat.isEnabled());
        assertEquals("至少需要2个音频文件", activity.tvStatus.getText().toString());

        button(root, "添加音频").performClick();
        // Adds b then a after the a.wav already listed, giving a, b, a, so row 3 is a.wav and the
        // join lasts 0.5 + 0.7 + 0.5 = 1.7 s.
        pick(activity, "audio/*", Uri.fromFile(b), Uri.fromFile(a));
        until(() -> button(root, "3. a.wav") != null);
        assertNotNull(button(root, "共 3 个文件"));
        activity.btnConcat.performClick();
        until(() -> activity.resultBar.getVisibility() == View.VISIBLE);
        File out = activity.outputFile;
        assertEquals(musicDir("Concat"), out.getParentFile());
        assertEquals(1.7, duration(out), 0.1);
        assertEquals("拼接成功：" + out.getName(), activity.tvStatus.getText().toString());
        // Exactly one output file, so the refused single-file run wrote nothing.
        assertEquals(1, musicDir("Concat").list().length);

        activity.btnPlay.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(activity.btnPlay.getDrawable()).getCreatedFromResId());
        button(root, "保存").performClick();
        until(() -> ("\"" + out.getName() + "\" 已保存到本地音乐").equals(ShadowToast.getTextOfLatestToast()));

        // Clearing empties the list and brings back the placeholder text.
        button(root, "清空").performClick();
        assertNotNull(button(root, "未选择文件"));
    }

    @Test
    public void mixPicksBackgroundAndForegroundPlaysEachMixesAndSaves() throws Exception {
        File bgm = tone(tmp.getRoot(), "bgm.wav", 220, 1.0);
        File voice = tone(tmp.getRoot(), "voice.wav", 880, 0.4);
        // The foreground is picked as a content URI, not a file, so the screen must read it
        // through the ContentResolver; the shadow resolver serves it from the registered supplier.
        Uri voiceUri = Uri.parse("content://picker.test/audio/voice.wav");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(voiceUri, () -> {
                    try {
                        return new FileInputStream(voice);
                    } catch (IOException e) {
                        throw new AssertionError(e);
                    }
                });
        AudioMergeActivity activity = Robolectric.buildActivity(AudioMergeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Cards are found by position in btnMerge's parent: child 0 is the background card and
        // child 1 is the foreground card.
        LinearLayout content = (LinearLayout) activity.btnMerge.getParent();
        LinearLayout firstCard = (LinearLayout) content.getChildAt(0);
        LinearLayout secondCard = (LinearLayout) content.getChildAt(1);

        activity.btnMerge.performClick();
        assertEquals("未选择文件", ShadowToast.getTextOfLatestToast());
        button(firstCard, "选择音频").performClick();
        pick(activity, "audio/*", Uri.fromFile(bgm));
        button(secondCard, "选择音频").performClick();
        pick(activity, "audio/*", voiceUri);
        until(() -> button(firstCard, "bgm.wav") != null && button(secondCard, "voice.wav") != null);

        // Each card's play button is the second child of its third child; layout changes move it.
        ImageView playFirst = (ImageView) ((ViewGroup) firstCard.getChildAt(2)).getChildAt(1);
        ImageView playSecond = (ImageView) ((ViewGroup) secondCard.getChildAt(2)).getChildAt(1);
        playFirst.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(playFirst.getDrawable()).getCreatedFromResId());
        // Starting the second preview stops the first, so only one plays at a time.
        playSecond.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(playFirst.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_pause, shadowOf(playSecond.getDrawable()).getCreatedFromResId());

        activity.btnMerge.performClick();
        until(() -> activity.btnSave.getVisibility() == View.VISIBLE);
        File out = activity.outputFile;
        assertEquals(musicDir("Merge"), out.getParentFile());
        // The mix lasts as long as the 1.0 s background, not the 0.4 s voice.
        assertEquals(1.0, duration(out), 0.1);
        assertEquals("混音成功：" + out.getName(), activity.tvStatus.getText().toString());
        // Merging stops the foreground preview that was still playing.
        assertEquals(R.drawable.ic_play, shadowOf(playSecond.getDrawable()).getCreatedFromResId());

        activity.btnSave.performClick();
        until(() -> ("\"" + out.getName() + "\" 已保存到本地音乐").equals(ShadowToast.getTextOfLatestToast()));
        // The back button is the first child of the first child of the screen's root layout.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void worksListPlaysAndStopsEachWorkNewestFirstAndGoesBack() throws Exception {
        // Before any file exists, the list shows its empty text and a count of 0.
        WorksListActivity empty = Robolectric.buildActivity(WorksListActivity.class).setup().get();
        assertNotNull(button(empty.getWindow().getDecorView(), "还没有作品"));
        assertNotNull(button(empty.getWindow().getDecorView(), "共 0 个文件"));

        // Two audio works and a .txt file; only the two audio files are counted and listed.
        File piano = new File(musicDir("Piano"), "Piano_20250101_100000.wav");
        File mix = new File(musicDir("Merge"), "Merge_20250102_100000.m4a");
        File notes = new File(musicDir("Extract"), "notes.txt");
        for (File f : new File[]{piano, mix, notes}) {
            f.getParentFile().mkdirs();
            assertTrue(f.createNewFile());
        }
        // The mix gets the later modification time, so it is listed first.
        piano.setLastModified(1_000_000L);
        mix.setLastModified(2_000_000L);
        WorksListActivity activity = Robolectric.buildActivity(WorksListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals(View.GONE, button(root, "还没有作品").getVisibility());
        assertNotNull(button(root, "共 2 个文件"));
        // The rows container sits three parents above a row's title text.
        ViewGroup rows = (ViewGroup) button(root, "Merge_20250102_100000").getParent().getParent().getParent();
        assertEquals(2, rows.getChildCount());
        ViewGroup first = (ViewGroup) rows.getChildAt(0);
        ViewGroup second = (ViewGroup) rows.getChildAt(1);
        // Each row is labelled by the tool that made it, judged from its folder: Merge for the
        // first row and Piano for the second.
        assertNotNull(button(first, "音频混音"));
        assertNotNull(button(second, "Piano_20250101_100000"));
        assertNotNull(button(second, "弹钢琴"));

        // Tapping a row plays it; tapping another stops the first and plays the second; tapping
        // the playing row again stops it.
        first.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) first.getChildAt(0)).getDrawable()).getCreatedFromResId());
        second.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) first.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) second.getChildAt(0)).getDrawable()).getCreatedFromResId());
        second.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) second.getChildAt(0)).getDrawable()).getCreatedFromResId());

        ((ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(0)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
