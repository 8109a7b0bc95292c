/*
 * Reads every audio row in the external media store, newest added first, into a new list of
 * read-only AudioInfo records holding display name, file path, artist and duration.
 */
package com.guard.duoduoring.ringtone;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描本机媒体库中的音频文件
 */
public class LocalAudioScanner {

    public static class AudioInfo {
        private final String fileName;
        private final String filePath;
        private final String artist;
        private final int duration;

        AudioInfo(String fileName, String filePath, String artist, int duration) {
            this.fileName = fileName;
            this.filePath = filePath;
            this.artist = artist;
            this.duration = duration;
        }

        public String getFileName() { return fileName; }
        public String getFilePath() { return filePath; }
        public String getArtist() { return artist; }
        /** 时长（毫秒） */
        public int getDuration() { return duration; }
    }

    public static List<AudioInfo> scanLocalAudio(Context context) {
        List<AudioInfo> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION
        };
        // Try-with-resources closes the cursor when the loop ends or throws; if query returns null
        // the loop never runs and an empty list comes back.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Indexes 0 to 3 follow the projection array's order, so reordering that array
                // means changing these reads.
                list.add(new AudioInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3)));
            }
        }
        return list;
    }
}
