/*
 * Checks the keyboard built by Piano.Builder: its 88 key names, their black or white colour and
 * their per-colour indexes. It also checks where PianoThumbnailView draws each black key, and that
 * every key plays its own raw sound once SoundPool reports it loaded. A third test checks
 * PianoRecorder's WAV duration arithmetic and its mm:ss formatting.
 */
package com.obvetro.pianolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.SoundPool;

import com.obvetro.pianolib.core.PianoRecorder;
import com.obvetro.pianolib.model.PianoKey;
import com.obvetro.pianolib.view.PianoThumbnailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/** The keyboard's keys and their sounds, and the recorder's WAV arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class PianoRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eightyEightKeysAscendChromaticallyFromA0ToC8() {
        String[] chromatic = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
        // The keyboard starts at A0, so octave 0 holds three keys. Seven full octaves add 84, and
        // C8 ends it: 3 + 84 + 1 = 88.
        List<String> expected = new ArrayList<>(List.of("A0", "A#0", "B0"));
        for (int octave = 1; octave <= 7; octave++) {
            for (String note : chromatic) {
                expected.add(note + octave);
            }
        }
        expected.add("C8");

        Piano piano = new Piano.Builder(context).build();
        List<String> names = new ArrayList<>();
        int white = 0;
        int black = 0;
        for (PianoKey key : piano.getPianoKeys()) {
            names.add(key.getFullNoteName());
            assertEquals(key.getNote().contains("#"), key.isBlackKey());
            // White and black keys are numbered separately. The post-increment takes the count so
            // far for the key's colour as its expected index, then advances that count.
            assertEquals(key.isBlackKey() ? black++ : white++, key.getIndex());
        }
        assertEquals(expected, names);
        // 52 white keys and 36 black keys make up the 88.
        assertEquals(52, piano.getWhiteKeys().size());
        assertEquals(36, piano.getBlackKeys().size());

        // The thumbnail draws a black key after the same white keys, 10 px each here.
        List<Integer> sharpened = new ArrayList<>();
        List<PianoKey> keys = piano.getPianoKeys();
        for (int i = 1; i < keys.size(); i++) {
            // A black key is never first and never follows another black key, so the key before it
            // is white. The list records that white key's index.
            if (keys.get(i).isBlackKey()) sharpened.add(keys.get(i - 1).getIndex());
        }
        List<Integer> drawn = new ArrayList<>();
        PianoThumbnailView thumbnail = new PianoThumbnailView(context);
        // 520 px across 52 white keys gives 10 px per white key, so dividing a rect's left edge by
        // 10 gives the white-key slot. A#0 must start in [0, 10), right after A0 at index 0.
        thumbnail.layout(0, 0, 520, 40);
        thumbnail.onDraw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                // Only rects painted exactly Color.BLACK are counted. The int cast truncates, so
                // any left edge inside the slot maps to it.
                if (paint.getColor() == Color.BLACK) drawn.add((int) (rect.left / 10));
            }
        });
        assertEquals(sharpened, drawn);
    }

    @Test
    public void everyKeyPlaysTheRawSoundNamedAfterItsNote() {
        Piano piano = new Piano.Builder(context).build();
        // soundPool is a private field, so the test reads it by reflection to reach its
        // Robolectric shadow.
        SoundPool pool = ReflectionHelpers.getField(piano.getSoundManager(), "soundPool");
        ShadowSoundPool sounds = shadowOf(pool);
        for (PianoKey key : piano.getPianoKeys()) {
            // Reports each key's raw resource as loaded successfully, which is what makes
            // isSoundReady() true below.
            sounds.notifyResourceLoaded(context.getResources().getIdentifier(key.getResourceName(), "raw",
                    context.getPackageName()), true);
        }
        assertTrue(piano.isSoundReady());
        // Resource names lower-case the note and spell "#" as "sharp": C# in octave 4 becomes
        // csharp4.
        assertEquals("csharp4", new PianoKey("C#", 4, true, 0).getResourceName());
        assertEquals(R.raw.csharp4, context.getResources().getIdentifier("csharp4", "raw", context.getPackageName()));

        for (PianoKey key : piano.getPianoKeys()) {
            int resId = context.getResources().getIdentifier(key.getResourceName(), "raw", context.getPackageName());
            assertTrue(key.getFullNoteName(), resId != 0);
            // Clearing first means wasResourcePlayed sees only this key's play.
            sounds.clearPlayed();
            assertTrue(piano.playKey(key) > 0);
            assertTrue(key.getFullNoteName(), sounds.wasResourcePlayed(resId));
        }
        // "H4" names no key, so playNote returns -1.
        assertEquals(-1, piano.playNote("H4"));
    }

    @Test
    public void wavDurationIsDataBytesOverTheStereoSixteenBitRate() throws Exception {
        File wav = File.createTempFile("take", ".wav");
        try (RandomAccessFile f = new RandomAccessFile(wav, "rw")) {
            // The 44-byte header plus 264600 data bytes. At 176400 bytes per second (44100 Hz × 2
            // channels × 2 bytes), 264600 / 176400 = 1.5 s, which is 1500 ms.
            f.setLength(44 + 176400 + 88200);
        }
        assertEquals(1500, PianoRecorder.calculateWavDuration(wav));
        // A file that does not exist gives a duration of 0.
        assertEquals(0, PianoRecorder.calculateWavDuration(new File(wav.getPath() + ".gone")));
        assertEquals("02:35", PianoRecorder.formatDuration(155_000));
        // 3725 s is 62 min 5 s. Minutes are not folded into hours.
        assertEquals("62:05", PianoRecorder.formatDuration(3_725_000));
        // 999 ms truncates to 0 s.
        assertEquals("00:00", PianoRecorder.formatDuration(999));
    }
}
