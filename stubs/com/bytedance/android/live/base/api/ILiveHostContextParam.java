// Stand-in for the Bytedance live plugin SDK, which no registry serves; it starts nothing.
package com.bytedance.android.live.base.api;

import java.util.Map;

/** What the host app tells the live plugin. */
public interface ILiveHostContextParam {
    class Builder {
        public Builder addHostInitExtra(Map<String, String> extra) {
            return this;
        }
    }
}
