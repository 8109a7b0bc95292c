package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.utils.RingtoneCache;

class HomeFragment$3 implements RingtoneCache.OnDataLoadedListener {
    final HomeFragment this$0;

    public HomeFragment$3(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    public void onDataLoaded() {
        // Skipped once the fragment is detached or its view is gone, because requireActivity or
        // the views would throw.
        if (this.this$0.isAdded() && this.this$0.getView() != null) {
            // Runs the UI work on the main thread, whichever thread invokes this.
            this.this$0.requireActivity().runOnUiThread(() -> this.this$0.onDataLoaded());
        }
    }

    public void onDataFailed(String error) {
    }
}
