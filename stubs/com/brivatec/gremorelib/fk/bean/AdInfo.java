// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.fk.bean;

/** Code ids that the remote config may put in place of the built-in ones. */
public class AdInfo {
    public String splashCodeId1;
    public String splashCodeId2;
    public String splashCodeIdR;
    public String intCodeId1;
    public String intCodeId2;
    public String intCodeIdR;
    public String nativeCodeId;
}
