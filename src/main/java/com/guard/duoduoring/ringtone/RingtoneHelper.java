package com.guard.duoduoring.ringtone;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * 把音频文件设为系统默认铃声：1来电 2通知 3闹钟
 */
public class RingtoneHelper {

    private static final String TAG = "RingtoneHelper";

    public static boolean setRingtone(Context context, String path, int type) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        int managerType = type == 2 ? RingtoneManager.TYPE_NOTIFICATION
                : type == 3 ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_RINGTONE;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.Audio.Media.IS_RINGTONE, type == 1);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == 2);
            values.put(MediaStore.Audio.Media.IS_ALARM, type == 3);
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, managerType, uri);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "setRingtone failed", e);
            return false;
        }
    }
}
