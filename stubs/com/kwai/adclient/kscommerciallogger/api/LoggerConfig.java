// Stand-in for the Kuaishou ad SDK (com.kwad / com.kwai / com.ksad), which no registry serves; compile-only.
package com.kwai.adclient.kscommerciallogger.api;

/** The commercial logger's settings. */
public class LoggerConfig {
}
