/*
 * Copies an existing audio file into the shared audio collection and makes the new entry the
 * system default sound of the chosen type. setRingtone is the only entry point. It returns false
 * without throwing if the file is missing, if the insert gives no Uri, or if any later step fails.
 */
package com.guard.duoduoring.ringtone;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把音频文件设为系统默认铃声：1来电 2通知 3闹钟
 * The file is copied into the shared audio collection (Ringtones, Notifications or Alarms; the
 * media provider refuses a _data path in app storage) and that entry becomes the default sound.
 */
public class RingtoneHelper {

    private static final String TAG = "RingtoneHelper";

    public static boolean setRingtone(Context context, String path, int type) {
        File file = new File(path);
        // A missing path returns before anything is inserted, so no MediaStore entry is created
        // for it.
        if (!file.exists()) {
            return false;
        }
        // Type 2 maps to notification and 3 to alarm; every other value, 1 included, maps to
        // ringtone.
        int managerType = type == 2 ? RingtoneManager.TYPE_NOTIFICATION
                : type == 3 ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_RINGTONE;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            // For types 1 to 3 exactly one of these three flags is true; for any other type all
            // three are false.
            values.put(MediaStore.Audio.Media.IS_RINGTONE, type == 1);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == 2);
            values.put(MediaStore.Audio.Media.IS_ALARM, type == 3);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH exists only from Android 10 (Q), so it is set only there, with the
                // same 2, 3 and other split as managerType.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, type == 2 ? Environment.DIRECTORY_NOTIFICATIONS
                        : type == 3 ? Environment.DIRECTORY_ALARMS : Environment.DIRECTORY_RINGTONES);
            }
            // A null Uri means the provider refused the row, and nothing has been written yet.
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            // Copies in 4096-byte chunks until read returns -1; try-with-resources closes both
            // streams even when a write fails.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // The default changes only after the copy has finished, so a failed copy returns false
            // before any default is touched.
            RingtoneManager.setActualDefaultRingtoneUri(context, managerType, uri);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "setRingtone failed", e);
            return false;
        }
    }
}
