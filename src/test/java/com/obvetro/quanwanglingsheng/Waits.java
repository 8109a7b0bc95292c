package com.obvetro.quanwanglingsheng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvetro.quanwanglingsheng.utils.RingtoneCache;

import java.util.function.BooleanSupplier;

/** Runs the main looper, where the catalogue's answers arrive, until a condition holds (10 s at most). */
public final class Waits {
    private Waits() {
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The load the app starts in App.onCreate, against the stand-in (26 ringtones, 5 types). */
    public static RingtoneCache catalogue() {
        RingtoneCache cache = RingtoneCache.getInstance();
        until(() -> cache.isLoaded() && cache.getAllRingtones().size() == 26 && cache.getAllTypes().size() == 5);
        return cache;
    }
}
