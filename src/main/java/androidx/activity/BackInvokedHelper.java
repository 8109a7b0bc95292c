package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokedHelper {
    public static OnBackInvokedCallback e(Object callback) {
        // Unchecked cast. Any object that is not an OnBackInvokedCallback throws
        // ClassCastException.
        return (OnBackInvokedCallback) callback;
    }

    public static void t(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // 1000000 equals OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback receives back
        // events before default-priority ones.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
