// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.plugin.oaid.impl;

import com.reyun.plugin.oaid.IGetter;

/** Honor advertising-id lookup; none here. */
public class HonorImpl {
    public static void c(HonorImpl impl, IGetter getter) {
    }
}
