// Stand-in for the SolarEngine analytics SDK (com.reyun.solar.engine), which can't be had here; it reports nothing.
package com.reyun.solar.engine.network;

/** An analytics request; nothing is sent here. */
public class Request {
    public static void a(Request request, String body, long delay) {
    }
}
