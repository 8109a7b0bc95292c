// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib;

/** What an ad reports while it shows. */
public interface AdCallback {
    default void onAdShow(String ecpm) {
    }

    default void onAdLoadEnd(boolean loadSuccess) {
    }

    default void onAdReward() {
    }

    default void onForceEnd(boolean hasSkip) {
    }
}
