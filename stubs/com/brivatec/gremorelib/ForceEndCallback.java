// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib;

/** Told when a full-screen ad ends. */
public interface ForceEndCallback extends AdCallback {
}
