/*
 * Checks RingtoneHelper.setRingtone for each type code from 1 to 3. For each type the test writes
 * a 3-byte file whose first byte is the type and sets it as that default. It then reads the system
 * default for the matching RingtoneManager type, comparing its bytes, its media-store folder and
 * its three IS_ flags. The defaults of types not yet set must still be unset. Finally a path with
 * no file must make setRingtone return false.
 */
package com.guard.duoduoring.ringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The type mapping: 1 call ringtone, 2 notification, 3 alarm; the file's bytes become that default. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneHelperTest {

    @Test
    public void eachTypeBecomesItsOwnDefaultSoundInItsOwnCollection() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // All three arrays are indexed by type - 1: type 1 maps to TYPE_RINGTONE, "Ringtones" and
        // IS_RINGTONE.
        int[] managerTypes = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] folders = {"Ringtones", "Notifications", "Alarms"};
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM};
        for (int type = 1; type <= 3; type++) {
            File file = new File(app.getCacheDir(), "t" + type + ".mp3");
            // The first byte differs per type, so a default left pointing at another type's file
            // fails the byte comparison.
            Files.write(file.toPath(), new byte[]{(byte) type, 9, 9});
            assertTrue(RingtoneHelper.setRingtone(app, file.getAbsolutePath(), type));
            Uri sound = RingtoneManager.getActualDefaultRingtoneUri(app, managerTypes[type - 1]);
            try (InputStream in = app.getContentResolver().openInputStream(sound)) {
                assertArrayEquals(new byte[]{(byte) type, 9, 9}, in.readAllBytes());
            }
            try (Cursor row = app.getContentResolver().query(sound, new String[]{MediaStore.Audio.Media.RELATIVE_PATH,
                    flags[0], flags[1], flags[2]}, null, null, null)) {
                assertTrue(row.moveToFirst());
                // RELATIVE_PATH may end in "/", so the trailing slash is stripped before comparing
                // folder names.
                assertEquals(folders[type - 1], row.getString(0).replaceAll("/$", ""));
                // Column 0 is the path, so flag f sits in column f + 1. For type 2 the expected
                // flags are 0, 1, 0.
                for (int f = 0; f < 3; f++) assertEquals(f == type - 1 ? 1 : 0, row.getInt(f + 1));
            }
            // Indexes type to 2 are the types not yet set. After type 1, for example, the
            // notification and alarm defaults must still be null.
            for (int other = type; other < 3; other++) {
                assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, managerTypes[other]));
            }
        }
        assertFalse(RingtoneHelper.setRingtone(app, new File(app.getCacheDir(), "none.mp3").getAbsolutePath(), 1));
    }
}
