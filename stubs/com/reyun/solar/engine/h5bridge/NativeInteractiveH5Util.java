// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine.h5bridge;

import java.lang.reflect.Method;

/** The H5 bridge; it calls nothing here. */
public class NativeInteractiveH5Util {
    public static void b(Method method, Object target, String args) {
    }
}
