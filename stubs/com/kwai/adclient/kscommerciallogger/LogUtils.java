// Stand-in for the Kuaishou ad SDK (com.kwad / com.kwai / com.ksad), which no registry serves; compile-only.
package com.kwai.adclient.kscommerciallogger;

/** Formats a log value. */
public final class LogUtils {
    public static Object format(Object value) {
        return value;
    }
}
