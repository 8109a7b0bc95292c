// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.remoteconfig.api;

import com.reyun.solar.engine.remoteconfig.OnRemoteConfigReceivedData;

/** Remote config; none is fetched here. */
public class GetRemoteConfigService {
    public static void c(GetRemoteConfigService service, OnRemoteConfigReceivedData listener, String data) {
    }
}
