// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves; compile-only, nothing here runs.
package com.bytedance.msdk.adapter.baidu;

import android.util.SparseArray;

/** GroMore's adapter helpers. */
public final class a_2 {
    /** Puts the event code under codeKey and the value under valueKey. */
    public static void m(int code, SparseArray map, int codeKey, int valueKey, Object value) {
        map.put(codeKey, code);
        map.put(valueKey, value);
    }

    public static void u(String message, Object value) {
    }
}
