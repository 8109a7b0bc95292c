// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.infos;

/** An analytics event. */
public class SEAppCostCoinsModel {
}
