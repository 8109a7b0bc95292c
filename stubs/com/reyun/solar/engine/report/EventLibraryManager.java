// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.report;

import java.util.List;

/** The SDK's event store. */
public class EventLibraryManager {
    public interface EventLibraryDatabaseResultListener {
        void onDatabaseResult(List list);
    }
}
