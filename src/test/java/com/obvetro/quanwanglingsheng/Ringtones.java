package com.obvetro.quanwanglingsheng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneCache;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support for the player and favourites jobs: the catalogue, waiting, views by text, files. */
public final class Ringtones {
    private Ringtones() {
    }

    /** The ringtones the server stand-in serves, as the app's catalogue cache holds them. */
    public static List<RingInfo> catalogue() {
        TestServer.start();
        RingtoneCache cache = RingtoneCache.getInstance();
        // A load begun before the server was up ends "loaded" and empty; ask again.
        if (cache.getAllRingtones().isEmpty() || cache.getAllTypes().isEmpty()) cache.loadData();
        waitFor(() -> cache.isLoaded() && !cache.getAllRingtones().isEmpty() && !cache.getAllTypes().isEmpty());
        return cache.getAllRingtones();
    }

    /**
     * Runs the main looper until done holds, letting worker threads (downloads) finish meanwhile.
     * Each round moves the clock 20 ms, past a frame, so a paused Choreographer lets posts through.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!done.getAsBoolean()) {
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The shown TextView whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> message.equals(item.msg));
    }

    public static void allowWriteSettings(boolean allowed) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** A one-second mp3 made with ffmpeg in the app's files dir, as a local entry ("file://..."). */
    public static RingInfo localMp3(String title) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".mp3");
        java.lang.Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=1", file.getAbsolutePath()).inheritIO().start();
        assertTrue(ffmpeg.waitFor() == 0 && file.length() > 0);
        RingInfo local = new RingInfo();
        local.setTitle(title);
        local.setSource("file://" + file.getAbsolutePath());
        local.setCommentNum(1);
        return local;
    }

    public static byte[] bytes(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /** The audio file the server stand-in serves for a catalogue entry. */
    public static byte[] served(RingInfo ring) throws Exception {
        return bytes(new File("stubs/server/data" + ring.getImageUrl()));
    }

    public static byte[] bytes(File file) throws Exception {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }
}
