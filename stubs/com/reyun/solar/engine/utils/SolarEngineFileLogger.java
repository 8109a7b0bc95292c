// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.utils;

import java.io.File;

/** The SDK's log files; there are none here. */
public class SolarEngineFileLogger {
    public static boolean c(File dir, String name) {
        return false;
    }

    public static boolean d(File dir, String name) {
        return false;
    }
}
