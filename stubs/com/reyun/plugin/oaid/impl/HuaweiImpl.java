// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.plugin.oaid.impl;

import com.reyun.plugin.oaid.IGetter;

/** Huawei advertising-id lookup; none here. */
public class HuaweiImpl {
    public static void a(HuaweiImpl impl, IGetter getter) {
    }
}
