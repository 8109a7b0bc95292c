// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.fk.bean;

/** The remote ad config. */
public class FkInfoConfig {
    public AdInfo adInfo;
}
