// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.outmanager.listener;

/** Told when the reward step is over; the rewarded action runs then. */
public interface IOutRewardCallback {
    void onRewardEnd();
}
