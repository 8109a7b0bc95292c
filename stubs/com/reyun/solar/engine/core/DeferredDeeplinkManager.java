// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.core;

/** Deferred deeplinks; none here. */
public class DeferredDeeplinkManager {
    public interface OnDeferredDeeplinkCallback {
    }

    public static void c(DeferredDeeplinkManager manager, DeferredDeeplinkRequest request, OnDeferredDeeplinkCallback callback, String name) {
    }
}
