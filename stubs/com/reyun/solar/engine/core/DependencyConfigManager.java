// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.core;

/** The SDK's dependency config; none here. */
public class DependencyConfigManager {
    public static void a(DependencyConfigManager manager, String key, String name) {
    }
}
