// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package logging;

import android.util.Log;

/** The GDT adapter's and OAuth's log. */
public final class LogUtils {
    public static boolean enablePrint;

    public static void log(String message) {
        if (enablePrint) {
            Log.d("GdtAdapter", message);
        }
    }

    public static void logError(Throwable error) {
        Log.e("OAuth", "error", error);
    }
}
