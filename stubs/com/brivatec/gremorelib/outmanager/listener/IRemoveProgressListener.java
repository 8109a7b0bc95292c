// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.outmanager.listener;

/** Stops the splash's progress updates. */
public interface IRemoveProgressListener {
    void remove();
}
