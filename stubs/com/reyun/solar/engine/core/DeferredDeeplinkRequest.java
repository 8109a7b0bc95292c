// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.core;

/** A deferred-deeplink request. */
public class DeferredDeeplinkRequest {
}
