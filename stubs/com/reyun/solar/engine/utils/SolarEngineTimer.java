// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.utils;

/** The SDK's timers. */
public class SolarEngineTimer {
    public interface TimerListener {
        void onTimer(String name);
    }
}
