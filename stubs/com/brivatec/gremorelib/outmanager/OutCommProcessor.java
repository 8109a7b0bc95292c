// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.outmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivatec.gremorelib.oututils.Utils;

import java.util.UUID;

/** The id line shown on the splash and home screens: an install id made on this device. */
public final class OutCommProcessor {
    private OutCommProcessor() {
    }

    public static String getSsid() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences("gremore_steps", Context.MODE_PRIVATE);
        String ssid = prefs.getString("ssid", null);
        if (ssid == null) {
            ssid = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            prefs.edit().putString("ssid", ssid).apply();
        }
        return "ID: " + ssid;
    }
}
