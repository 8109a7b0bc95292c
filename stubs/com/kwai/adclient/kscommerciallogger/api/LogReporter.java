// Stand-in for the Kuaishou ad SDK (com.kwad / com.kwai / com.ksad), which no registry serves; compile-only.
package com.kwai.adclient.kscommerciallogger.api;

/** Sends a log line. */
public interface LogReporter {
    void report(String tag, String message);
}
