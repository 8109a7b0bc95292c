/*
 * Static wrappers that forward to platform and CoordinatorLayout calls: building a MediaSession
 * with a session-info Bundle, turning off status bar contrast enforcement on a window, and saving
 * styleable attribute data from a layout.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CompatHelper {
    public static MediaSession createMediaSession(Context context, String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag, sessionInfo);
    }

    public static void disableStatusBarContrast(Window window) {
        // With false, the system no longer adds its own contrast scrim behind a transparent status
        // bar.
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Passes 0 as defStyleAttr along with the given style resource; the method below does the
     * reverse, so choose by which default-style source was used.
     */
    public static void saveStyleableDataWithDefStyleRes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attrSet, TypedArray typedArray, int defStyleResId) {
        layout.saveAttributeDataForStyleable(context, attrs, attrSet, typedArray, 0, defStyleResId);
    }

    public static void saveStyleableDataWithDefStyleAttr(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attrSet, TypedArray typedArray, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, attrs, attrSet, typedArray, defStyleAttr, 0);
    }
}
