// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.utils.cache;

import android.content.SharedPreferences;

/** The SDK's key-value store; it tells nobody here. */
public class AbsFastKV {
    public static void c(AbsFastKV kv, SharedPreferences.OnSharedPreferenceChangeListener listener, String key) {
    }
}
