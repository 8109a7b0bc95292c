// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.plugin.oaid;

/** Told the device's advertising id. */
public interface IGetter {
}
