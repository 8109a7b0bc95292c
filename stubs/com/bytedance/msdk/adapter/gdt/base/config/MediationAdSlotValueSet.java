// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves; compile-only, nothing here runs.
package com.bytedance.msdk.adapter.gdt.base.config;

import java.util.Map;

/** The options GroMore hands an adapter. */
public interface MediationAdSlotValueSet {
    Map<String, Object> getExtraObject();
}
