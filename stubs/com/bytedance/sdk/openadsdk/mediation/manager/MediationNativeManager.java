// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves; no ad loads here.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The mediation side of a feed ad. */
public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}
