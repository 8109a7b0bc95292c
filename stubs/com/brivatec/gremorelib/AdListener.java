// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib;

/** Told when a splash or interstitial ad loads, shows and ends. */
public interface AdListener extends ForceEndCallback {
}
