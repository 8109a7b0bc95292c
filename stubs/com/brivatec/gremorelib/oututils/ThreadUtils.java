// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.oututils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
