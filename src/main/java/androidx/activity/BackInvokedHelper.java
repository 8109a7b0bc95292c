/*
 * Static helpers for the platform back-invoked dispatcher: one casts an Object to
 * OnBackInvokedCallback, and the other registers a callback at overlay priority.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokedHelper {
    /**
     * Throws ClassCastException if callback is not an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback toOnBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static void registerOverlayCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // At overlay priority this callback receives back events before default-priority ones.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
