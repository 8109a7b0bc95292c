// Stand-in for the Bytedance live plugin SDK, which no registry serves; it starts nothing.
package com.bytedance.android.live.base.api;

/** Told when the live plugin is ready. */
public interface ILiveInitCallback {
}
