/*
 * Opens PianoActivity the way the app does, from MainActivity's creation sheet, and drives the
 * pianolib keyboard. It covers sound-loading progress through ShadowSoundPool load notifications,
 * key touches, the scroll thumbnail, the microphone permission flow, the WAV file the recorder
 * writes, playback, and the layout of the black keys. ToneMicrophone replaces AudioRecord's native
 * layer so that a take holds a known tone at real-time pace, which lets the saved samples be
 * checked one by one. Private fields of the activity and the library are read by name through
 * ReflectionHelpers, so renaming them breaks these tests.
 */
package com.obvetro.quanwanglingsheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.pianolib.Piano;
import com.obvetro.pianolib.core.PianoRecorder;
import com.obvetro.pianolib.view.PianoKeyView;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.TestServer;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The piano: opened from the creation tab, keys load and play, recording asks the microphone and saves a WAV. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PianoTest.ToneMicrophone.class)
public class PianoTest {
    private static final String DENIED_MESSAGE =
            "您已拒绝「麦克风 / 录音」权限，无法开始录音。如需使用，请前往《设置–应用管理》手动开启。";
    /**
     * Used to spot the permission explanation overlay by its text.
     */
    private static final String OVERLAY_TITLE = "麦克风 / 录音权限（RECORD_AUDIO）";

    private PianoActivity piano;

    /**
     * The microphone as a device gives it: a minimum buffer of whole frames (Robolectric's
     * ShadowAudioRecord answers 22050 bytes for 16-bit stereo, which AudioRecord rejects as not a
     * multiple of the 4-byte frame), and reads that block in real time with a 440 Hz stereo tone.
     */
    @Implements(AudioRecord.class)
    public static class ToneMicrophone {
        /**
         * Bytes handed out since the start, so each read continues the wave where the previous one
         * stopped.
         */
        private long bytesRead;

        /**
         * A 440 Hz sine at 44100 frames per second, with amplitude 8000; frame 0 gives 0, and
         * frame 25 is just short of the peak at 7999, because the cast truncates.
         */
        static short sample(long frame) {
            return (short) (Math.sin(2 * Math.PI * 440 * frame / 44100.0) * 8000);
        }

        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // Divides first so the size is whole frames: 44100 Hz with 2 channels gives 4410 × 2 ×
            // 2 = 17640 bytes, which is 0.1 s of audio.
            return sampleRate / 10 * channelCount * 2;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return AudioRecord.SUCCESS;
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] buffer, int offset, int size, boolean blocking) {
            try {
                // 176400 bytes per second is 44100 frames of 4 bytes each, so a 17640-byte read
                // sleeps 100 ms and reads keep real-time pace; an interrupted read returns 0
                // bytes.
                Thread.sleep(size * 1000L / 176400);
            } catch (InterruptedException e) {
                return 0;
            }
            ByteBuffer out = ByteBuffer.wrap(buffer, offset, size).order(ByteOrder.LITTLE_ENDIAN);
            // One 16-bit sample per 2 bytes; (bytesRead + i) / 4 is the frame index, so the left
            // and right samples of a frame get the same value.
            for (int i = 0; i + 1 < size; i += 2) {
                out.putShort(sample((bytesRead + i) / 4));
            }
            // After one 17640-byte read, the next read starts at frame 4410.
            bytesRead += size;
            return size;
        }
    }

    private static void idle() {
        // Runs only the messages already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openPiano() {
        // MainActivity is built next, so the catalogue server must be running first.
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the creation sheet; the idle lets it appear before its piano card is tapped.
        main.findViewById(R.id.fabContainer).performClick();
        idle();
        main.findViewById(R.id.cardPianoPlay).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PianoActivity.class.getName(), intent.getComponent().getClassName());
        // The piano is built from the intent MainActivity actually started, so it gets the same
        // extras the app sends.
        piano = Robolectric.buildActivity(PianoActivity.class, intent).setup().get();
        idle();
    }

    private ShadowSoundPool soundPool() {
        // Reads the private "piano" field of the activity and then the "soundPool" field of its
        // sound manager.
        Piano p = ReflectionHelpers.getField(piano, "piano");
        SoundPool pool = ReflectionHelpers.getField(p.getSoundManager(), "soundPool");
        return shadowOf(pool);
    }

    private static List<Integer> keySounds() throws IllegalAccessException {
        List<Integer> ids = new ArrayList<>();
        // Collects every raw resource id of the library, in whatever order getFields returns;
        // loadSounds takes the first count of them, and only the number reported matters to the
        // checks.
        for (Field f : com.obvetro.pianolib.R.raw.class.getFields()) {
            ids.add(f.getInt(null));
        }
        return ids;
    }

    /** The sound pool reports each key sound loaded, as a device does once it has decoded them. */
    private void loadSounds(int count) throws IllegalAccessException {
        for (int id : keySounds().subList(0, count)) {
            // Fires the pool's load-complete callback for that resource as a successful load.
            soundPool().notifyResourceLoaded(id, true);
        }
        idle();
    }

    private String text(int id) {
        return ((TextView) piano.findViewById(id)).getText().toString();
    }

    private List<PianoKeyView> keys() {
        // The keys are the children of the keyboard layout, which is the first child of
        // pianoKeysContainer.
        ViewGroup keyboard = (ViewGroup) ((ViewGroup) piano.findViewById(R.id.pianoKeysContainer)).getChildAt(0);
        List<PianoKeyView> keys = new ArrayList<>();
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            keys.add((PianoKeyView) keyboard.getChildAt(i));
        }
        return keys;
    }

    /**
     * Linear search by full note name such as "C#4"; an unknown name fails with that name as the
     * message.
     */
    private PianoKeyView key(String note) {
        for (PianoKeyView k : keys()) {
            if (k.getPianoKey().getFullNoteName().equals(note)) {
                return k;
            }
        }
        throw new AssertionError(note);
    }

    private static void touch(View v, int action) {
        // A single touch event at (5, 5), inside the key's bounds.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    private float thumbnailPosition() {
        return ReflectionHelpers.getField(piano.findViewById(R.id.pianoThumbnail), "currentPosition");
    }

    private boolean overlayShown() {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains the overlay title.
        piano.getWindow().getDecorView().findViewsWithText(found, OVERLAY_TITLE, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private File pianoDir() {
        return new File(piano.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Piano");
    }

    @Test
    public void theKeyboardLoadsItsSoundsThenAPressedKeyPlaysItsSoundAndLightsUp() throws Exception {
        openPiano();
        assertEquals(View.VISIBLE, piano.findViewById(R.id.soundLoadProgress).getVisibility());
        assertEquals("音色加载中…", text(R.id.tvLoadingSound));
        assertEquals(88, keys().size());

        // Reporting 44 of the 88 sounds gives 50 %, both in the text and on the bar.
        loadSounds(44);
        assertEquals("正在加载音效 50%", text(R.id.tvLoadingSound));
        assertEquals(50, ((android.widget.ProgressBar) piano.findViewById(R.id.soundLoadProgress)).getProgress());
        // Reports the first 44 again along with the rest; once all 88 are loaded the progress bar
        // and its label are hidden.
        loadSounds(88);
        assertEquals(View.GONE, piano.findViewById(R.id.soundLoadProgress).getVisibility());
        assertEquals(View.GONE, piano.findViewById(R.id.tvLoadingSound).getVisibility());

        PianoKeyView c4 = key("C4");
        touch(c4, MotionEvent.ACTION_DOWN);
        assertTrue(c4.getPianoKey().isPressed());
        assertTrue(soundPool().wasResourcePlayed(com.obvetro.pianolib.R.raw.c4));
        touch(c4, MotionEvent.ACTION_UP);
        assertFalse(c4.getPianoKey().isPressed());
        touch(key("C#4"), MotionEvent.ACTION_DOWN);
        assertTrue(soundPool().wasResourcePlayed(com.obvetro.pianolib.R.raw.csharp4));
        // Only the two ACTION_DOWN touches play a sound, so there are 2 playbacks in all;
        // releasing a key plays nothing.
        assertEquals(2, soundPool().getResourcePlaybacks(com.obvetro.pianolib.R.raw.c4).size()
                + soundPool().getResourcePlaybacks(com.obvetro.pianolib.R.raw.csharp4).size());

        // The keyboard opens around its middle; the thumbnail marks the range and follows a scroll.
        HorizontalScrollView scroll = piano.findViewById(R.id.pianoScrollView);
        // The largest scrollX the view allows: content width minus viewport width.
        int maxScroll = scroll.getChildAt(0).getWidth() - scroll.getWidth();
        assertTrue(scroll.getScrollX() > 0);
        // At the opening position the thumbnail reports the scroll fraction scrollX / maxScroll.
        assertEquals((float) scroll.getScrollX() / maxScroll, thumbnailPosition(), 0.001f);
        scroll.scrollTo(maxScroll, 0);
        // Scrolled fully right, the expected value is 0.77.
        assertEquals(0.77f, thumbnailPosition(), 0.001f);
        scroll.scrollTo(0, 0);
        assertEquals(0f, thumbnailPosition(), 0.001f);
    }

    @Test
    public void grantedRecordingSavesAWavThatPlaysBackAndShowsInRecentWorks() throws Exception {
        openPiano();
        loadSounds(88);

        // With the sounds loaded and no grant yet, tapping record shows the overlay and requests
        // RECORD_AUDIO.
        piano.findViewById(R.id.btnRecord).performClick();
        assertTrue(overlayShown());
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(piano).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is set in the app before the result is delivered, so a later permission check
        // agrees with it; the result uses request code 200, which the activity must match.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        piano.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(overlayShown());
        assertEquals(View.VISIBLE, piano.findViewById(R.id.recordIndicator).getVisibility());
        assertEquals(View.VISIBLE, piano.findViewById(R.id.tvRecordTime).getVisibility());
        assertEquals("录音中...", text(R.id.tvStatus));

        // Measured in real time, because the recording thread is paced by ToneMicrophone's sleeps,
        // not by the looper clock.
        long started = System.currentTimeMillis();
        Thread.sleep(1100);
        // 1.1 s of real time plus 250 ms of looper time lets the timer show between one and nine
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(text(R.id.tvTimer).matches("00:0[1-9]"));
        piano.findViewById(R.id.btnRecord).performClick();
        // The time from start to stop is the upper bound for the saved audio length.
        long elapsed = System.currentTimeMillis() - started;
        idle();
        assertEquals(View.GONE, piano.findViewById(R.id.recordIndicator).getVisibility());
        assertEquals("录音已保存", text(R.id.tvStatus));
        assertEquals("录音保存成功", ShadowToast.getTextOfLatestToast());

        File[] saved = pianoDir().listFiles();
        assertEquals(1, saved.length);
        File wav = saved[0];
        assertTrue(wav.getName().matches("Piano_\\d{8}_\\d{6}\\.wav"));
        byte[] bytes = Files.readAllBytes(wav.toPath());
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte PCM header precedes the samples.
        int dataSize = bytes.length - 44;
        assertEquals("RIFF", new String(bytes, 0, 4));
        // The RIFF size is the file length minus 8; then come a 16-byte fmt chunk, format 1, 2
        // channels, 44100 Hz, a byte rate of 44100 × 2 × 2 = 176400, a block align of 4 and 16
        // bits, followed by the data size.
        assertEquals(bytes.length - 8, header.getInt(4));
        assertEquals("WAVEfmt ", new String(bytes, 8, 8));
        assertEquals(16, header.getInt(16));
        assertEquals(1, header.getShort(20));
        assertEquals(2, header.getShort(22));
        assertEquals(44100, header.getInt(24));
        assertEquals(176400, header.getInt(28));
        assertEquals(4, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(bytes, 36, 4));
        assertEquals(dataSize, header.getInt(40));
        // The microphone's tone, frame by frame, for about as long as the take lasted.
        long durationMs = PianoRecorder.calculateWavDuration(wav);
        // At least 0.5 s and no more than the measured time plus 100 ms.
        assertTrue(durationMs + " of " + elapsed, durationMs >= 500 && durationMs <= elapsed + 100);
        // Every 997th frame, both channels must equal sample(frame), so the data starts at the
        // tone's first frame and the reads are stored in order.
        for (int frame = 0; frame < dataSize / 4; frame += 997) {
            assertEquals(ToneMicrophone.sample(frame), header.getShort(44 + frame * 4));
            assertEquals(ToneMicrophone.sample(frame), header.getShort(46 + frame * 4));
        }

        // Registers the file's duration with MediaPlayer, so playback completes once the looper
        // has idled durationMs + 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        piano.findViewById(R.id.btnPlayRecording).performClick();
        assertEquals("播放录音中...", text(R.id.tvStatus));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(durationMs + 100));
        assertEquals("播放完成", text(R.id.tvStatus));
        piano.findViewById(R.id.btnSaveRecording).performClick();
        assertEquals("录音已保存: " + wav.getName(), ShadowToast.getTextOfLatestToast());

        // The creation tab's recent works list the take.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fabContainer).performClick();
        idle();
        RecyclerView works = main.findViewById(R.id.rvWorks);
        assertEquals(wav.getName().replace(".wav", ""),
                ((RingtoneAdapter) works.getAdapter()).getData().get(0).getTitle());
    }

    @Test
    public void recordingWaitsForTheSoundsAndADeniedMicrophoneKeepsItOff() throws Exception {
        openPiano();
        // Before the sounds have loaded, record only toasts and no permission is requested.
        piano.findViewById(R.id.btnRecord).performClick();
        assertEquals("音效正在加载中，请稍候", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(piano).getLastRequestedPermission());

        loadSounds(88);
        piano.findViewById(R.id.btnRecord).performClick();
        assertTrue(overlayShown());
        piano.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(overlayShown());
        assertEquals(DENIED_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, piano.findViewById(R.id.recordIndicator).getVisibility());

        // Asked once: a further tap only repeats the message.
        ShadowToast.reset();
        Object asked = shadowOf(piano).getLastRequestedPermission();
        piano.findViewById(R.id.btnRecord).performClick();
        assertEquals(DENIED_MESSAGE, ShadowToast.getTextOfLatestToast());
        // The same request object as before, so the second tap made no new permission request.
        assertSame(asked, shadowOf(piano).getLastRequestedPermission());
        assertFalse(overlayShown());
        // No take was saved.
        assertFalse(pianoDir().exists() && pianoDir().list().length > 0);
    }

    @Test
    public void blackKeysSitOnTheBoundaryAfterTheirWhiteKeyAtSixtyPercentHeight() {
        openPiano();
        FrameLayout keyboard = (FrameLayout) ((ViewGroup) piano.findViewById(R.id.pianoKeysContainer)).getChildAt(0);
        List<PianoKeyView> keys = keys();
        // Taken from the first child; the loop then checks every white key against it.
        int whiteWidth = keys.get(0).getWidth();
        int blackCount = 0;
        int whiteRightEdge = 0;
        Piano p = ReflectionHelpers.getField(piano, "piano");
        // Walks the keys in the library's order; whiteRightEdge holds the right edge of the last
        // white key seen.
        for (com.obvetro.pianolib.model.PianoKey pk : p.getPianoKeys()) {
            PianoKeyView k = key(pk.getFullNoteName());
            if (k.getPianoKey().isBlackKey()) {
                blackCount++;
                // A black key is centred on that edge, so its left plus half its width must equal
                // it.
                assertEquals(k.getPianoKey().getFullNoteName(), whiteRightEdge, k.getLeft() + k.getWidth() / 2);
                assertEquals((int) (keyboard.getHeight() * 0.6f), k.getHeight());
                // A positive elevation draws the black keys above the white ones.
                assertTrue(k.getElevation() > 0);
            } else {
                assertEquals(whiteWidth, k.getWidth());
                assertEquals(keyboard.getHeight(), k.getHeight());
                whiteRightEdge = k.getRight();
            }
        }
        // 88 keys split into 36 black and 52 white, and the white keys alone set the keyboard's
        // width.
        assertEquals(36, blackCount);
        assertEquals(52 * whiteWidth, keyboard.getWidth());
        // A#0 sits between A0 and B0, C#4 between C4 and D4.
        assertEquals(key("A0").getRight(), key("A#0").getLeft() + key("A#0").getWidth() / 2);
        // The centre of C#4 lies on D4's left edge, which is also C4's right edge.
        assertEquals(key("D4").getLeft(), key("C#4").getLeft() + key("C#4").getWidth() / 2);
    }
}
