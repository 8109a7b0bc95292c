/*
 * Robolectric tests that run the concat (type 4), mix (type 5) and extract (type 6) jobs through
 * DispatchRunnable. They check each job's error messages, the ffmpeg commands it logs, and its
 * progress reports. Each case builds a job with a small factory and runs it through run, which
 * blocks on a Recorder until the job succeeds or fails. The test then asserts on the recorded
 * error, result or log line. Inputs live in a TemporaryFolder: sparse files fake large sizes, and
 * tones from CreationToolsTest give real audio.
 */
package androidx.constraintlayout.motion.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvetro.quanwanglingsheng.activity.CreationToolsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import brimelio.AudioParams;
import brimelio.MergeTask;
import ixmero.ProgressCallback;
import videoextract.VideoExtractTask;

/**
 * The rules DispatchRunnable cases 4-6 and c0 apply to the three audio jobs, run on tiny files with
 * real ffmpeg (extract's own run and progress: CreationToolsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioJobRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records what a job reports; done once it has succeeded or failed. */
    static class Recorder implements ProgressCallback {
        /**
         * These lists are synchronized because the job may report progress from a thread other
         * than the test's.
         */
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        final List<String> messages = Collections.synchronizedList(new ArrayList<>());
        /**
         * The latch counts down on success or error; await waits up to 60 seconds and fails the
         * test on timeout.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * result and error are set before countDown, so after await the test thread reads their
         * final values.
         */
        volatile String result;
        volatile String error;

        @Override
        public void onProgress(int p, String message) {
            progress.add(p);
            messages.add(message);
        }

        @Override
        public void onSuccess(String audioPath, long duration) {
            result = audioPath;
            done.countDown();
        }

        @Override
        public void onError(String e) {
            error = e;
            done.countDown();
        }

        Recorder await() throws InterruptedException {
            assertTrue(done.await(60, TimeUnit.SECONDS));
            return this;
        }
    }

    static Recorder run(int type, Object job) throws InterruptedException {
        Recorder recorder = new Recorder();
        // The runnable runs on the calling thread; the job's outcome is then taken from the
        // recorder, not from run's return.
        new DispatchRunnable(type, job, recorder).run();
        return recorder.await();
    }

    static MergeTask concat(boolean normalize, String out, String... inputs) {
        MergeTask task = new MergeTask();
        // A null inputs array stays null in the task, so a test can cover a missing input list.
        task.inputs = inputs == null ? null : new ArrayList<>(Arrays.asList(inputs));
        task.outputPath = out;
        task.normalize = normalize;
        return task;
    }

    static AudioParams mix(String first, String second, String out, float v1, float v2) {
        AudioParams params = new AudioParams();
        params.inputPath = first;
        params.secondInputPath = second;
        params.outputFilePath = out;
        params.volumeLeft = v1;
        params.volumeRight = v2;
        return params;
    }

    static VideoExtractTask extract(String in, String out) {
        VideoExtractTask task = new VideoExtractTask();
        task.inputPath = in;
        task.outputPath = out;
        return task;
    }

    /**
     * setLength sets the file's length without writing data, so a 300 MB input costs little to
     * create.
     */
    File sparse(String name, long bytes) throws Exception {
        File file = tmp.newFile(name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(bytes);
        }
        return file;
    }

    /** The last command the job logged under its tag. */
    static String lastLog(String tag) {
        String command = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps the last message containing "command: ", so a later job's command replaces an
            // earlier one logged under the same tag.
            if (item.msg.contains("command: ")) command = item.msg;
        }
        return command;
    }

    static void assertRisesTo100(Recorder r, String last) {
        // Each progress value must be at least the one before it; on failure, the assertion
        // message is the whole list.
        for (int i = 1; i < r.progress.size(); i++) {
            assertTrue(r.progress.toString(), r.progress.get(i) >= r.progress.get(i - 1));
        }
        assertEquals(100, (int) r.progress.get(r.progress.size() - 1));
        assertEquals(last, r.messages.get(r.messages.size() - 1));
    }

    @Test
    public void inputChecksOfEachJob() throws Exception {
        String out = new File(tmp.getRoot(), "out.m4a").getPath();
        String a = tmp.newFile("a.wav").getPath();
        Files.write(new File(a).toPath(), new byte[]{1});
        String empty = tmp.newFile("e.wav").getPath();
        String missing = new File(tmp.getRoot(), "gone.wav").getPath();
        // 51 paths, one more than the 50-file limit that the concat job enforces.
        String[] many = new String[51];
        Arrays.fill(many, missing);

        assertEquals("至少需要2个音频文件", run(4, concat(false, out, (String[]) null)).error);
        assertEquals("至少需要2个音频文件", run(4, concat(false, out, a)).error);
        assertEquals("音频文件数量超过限制（最多50个）", run(4, concat(false, out, many)).error);
        // The existing first input passes, and the missing second input is reported by its file
        // name only.
        assertEquals("文件不存在: gone.wav", run(4, concat(false, out, a, missing)).error);
        assertEquals("文件为空: e.wav", run(4, concat(false, out, a, empty)).error);
        // Two 300 MB files total 600 MB, which exceeds the 500 MB limit even though each alone is
        // under it.
        String big = sparse("big.wav", 300L << 20).getPath();
        assertEquals("音频文件总大小超过500MB", run(4, concat(false, out, big, big)).error);

        assertEquals("背景音乐文件不存在", run(5, mix(missing, a, out, 1, 1)).error);
        assertEquals("前景音频文件不存在", run(5, mix(a, missing, out, 1, 1)).error);
        assertEquals("背景音乐文件为空", run(5, mix(empty, a, out, 1, 1)).error);
        assertEquals("前景音频文件为空", run(5, mix(a, empty, out, 1, 1)).error);

        assertEquals("视频文件不存在", run(6, extract(missing, out)).error);
        assertEquals("视频文件为空", run(6, extract(empty, out)).error);
        // 501 MB, one past the extract size limit.
        String huge = sparse("huge.mp4", 501L << 20).getPath();
        assertEquals("视频文件过大（超过500MB），请选择更小的文件", run(6, extract(huge, out)).error);
        // No rejected job may leave an output file behind.
        assertFalse(new File(out).exists());
    }

    @Test
    public void concatAndMixOptionsGiveTheirCommandsAndProgressOnlyRises() throws Exception {
        File dir = tmp.getRoot();
        // The names contain a space and an apostrophe, so path quoting in the concat list and the
        // commands is tested.
        String a = CreationToolsTest.tone(dir, "a b.wav", 440, 0.3).getPath();
        String b = CreationToolsTest.tone(dir, "it's.wav", 660, 0.3).getPath();
        String out = dir + "/out.m4a";

        Recorder plain = run(4, concat(false, out, a, b));
        String command = lastLog("AudioMerger");
        // The concat list file is matched by a digit pattern because its name carries a number
        // chosen at run time.
        assertTrue(command, command.matches("FFmpeg command: -f concat -safe 0 -i \"" + dir
                + "/concat_\\d+\\.txt\" -vn -af \"aresample=44100,aformat=sample_fmts=fltp:sample_rates=44100\""
                + " -c:a aac -b:a 192k -ar 44100 -ac 2 -y \"" + out + "\""));
        assertEquals(out, plain.result);
        // The first three progress steps are fixed at 5, 10 and 20.
        assertEquals(Arrays.asList(5, 10, 20), plain.progress.subList(0, 3));
        assertRisesTo100(plain, "拼接完成！");
        // Afterwards only the output remains: there is no other m4a file and no concat_ list file
        // in the folder.
        assertEquals(Collections.singletonList("out.m4a"), Arrays.asList(dir.list((d, n) -> n.endsWith(".m4a"))));
        assertEquals(0, dir.list((d, n) -> n.startsWith("concat_")).length);

        assertEquals(out, run(4, concat(true, out, a, b)).result);
        // With normalize set to true, a dynaudnorm stage is appended to the same filter chain.
        assertTrue(lastLog("AudioMerger").contains(
                "-af \"aresample=44100,aformat=sample_fmts=fltp:sample_rates=44100,dynaudnorm=f=100:g=15:p=0.9\""));

        Recorder mixed = run(5, mix(a, b, out, 0.5f, 1.234f));
        // Volumes are written with two decimals, so 0.5 becomes 0.50 and 1.234 becomes 1.23.
        assertEquals("FFmpeg mix command: -i \"" + a + "\" -i \"" + b + "\" -filter_complex \"[0:a]volume=0.50[a1];"
                + "[1:a]volume=1.23[a2];[a1][a2]amix=inputs=2:duration=longest:dropout_transition=2[aout]\" -map "
                + "\"[aout]\" -c:a aac -b:a 192k -ar 44100 -ac 2 -y \"" + out + "\"", lastLog("AudioMixer"));
        assertEquals(out, mixed.result);
        assertRisesTo100(mixed, "混音完成！");
    }

    @Test
    public void ffmpegFailuresReachTheUserAsEachJobsMessage() throws Exception {
        File notAudio = tmp.newFile("notes.mp3");
        // A text file with an audio extension passes the input checks but makes ffmpeg fail.
        Files.write(notAudio.toPath(), "not audio".getBytes());
        String bad = notAudio.getPath();
        String out = new File(tmp.getRoot(), "out.m4a").getPath();

        // Each job puts its own prefix before the ffmpeg failure detail.
        assertTrue(run(4, concat(false, out, bad, bad)).error.startsWith("拼接失败: "));
        assertTrue(run(5, mix(bad, bad, out, 1, 1)).error.startsWith("混音失败: "));
        assertTrue(run(6, extract(bad, out)).error.startsWith("提取失败: "));
        assertFalse(new File(out).exists());
    }
}
