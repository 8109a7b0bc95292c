// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.remoteconfig;

/** Told the remote config. */
public interface OnRemoteConfigReceivedData {
}
