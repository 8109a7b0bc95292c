package com.obvetro.pianolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import com.obvetro.pianolib.core.PianoRecorder;
import com.obvetro.pianolib.model.PianoKey;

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
            assertEquals(key.isBlackKey() ? black++ : white++, key.getIndex());
        }
        assertEquals(expected, names);
        assertEquals(52, piano.getWhiteKeys().size());
        assertEquals(36, piano.getBlackKeys().size());
    }

    @Test
    public void everyKeyPlaysTheRawSoundNamedAfterItsNote() {
        Piano piano = new Piano.Builder(context).build();
        SoundPool pool = ReflectionHelpers.getField(piano.getSoundManager(), "soundPool");
        ShadowSoundPool sounds = shadowOf(pool);
        for (PianoKey key : piano.getPianoKeys()) {
            sounds.notifyResourceLoaded(context.getResources().getIdentifier(key.getResourceName(), "raw",
                    context.getPackageName()), true);
        }
        assertTrue(piano.isSoundReady());
        assertEquals("csharp4", new PianoKey("C#", 4, true, 0).getResourceName());
        assertEquals(R.raw.csharp4, context.getResources().getIdentifier("csharp4", "raw", context.getPackageName()));

        for (PianoKey key : piano.getPianoKeys()) {
            int resId = context.getResources().getIdentifier(key.getResourceName(), "raw", context.getPackageName());
            assertTrue(key.getFullNoteName(), resId != 0);
            sounds.clearPlayed();
            assertTrue(piano.playKey(key) > 0);
            assertTrue(key.getFullNoteName(), sounds.wasResourcePlayed(resId));
        }
        assertEquals(-1, piano.playNote("H4"));
    }

    @Test
    public void wavDurationIsDataBytesOverTheStereoSixteenBitRate() throws Exception {
        File wav = File.createTempFile("take", ".wav");
        try (RandomAccessFile f = new RandomAccessFile(wav, "rw")) {
            f.setLength(44 + 176400 + 88200);
        }
        assertEquals(1500, PianoRecorder.calculateWavDuration(wav));
        assertEquals(0, PianoRecorder.calculateWavDuration(new File(wav.getPath() + ".gone")));
        assertEquals("02:35", PianoRecorder.formatDuration(155_000));
        assertEquals("62:05", PianoRecorder.formatDuration(3_725_000));
        assertEquals("00:00", PianoRecorder.formatDuration(999));
    }
}
