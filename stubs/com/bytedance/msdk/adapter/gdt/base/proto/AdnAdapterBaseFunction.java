// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves; compile-only, nothing here runs.
package com.bytedance.msdk.adapter.gdt.base.proto;

/** An adapter's entry point. */
public interface AdnAdapterBaseFunction {
}
