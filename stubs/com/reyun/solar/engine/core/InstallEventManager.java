// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.core;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The install event; none is sent here. */
public class InstallEventManager {
    public static void a(boolean[] result, CountDownLatch latch, List list) {
    }
}
