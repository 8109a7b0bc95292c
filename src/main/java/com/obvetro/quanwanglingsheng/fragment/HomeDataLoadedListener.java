package com.obvetro.quanwanglingsheng.fragment;

import com.obvetro.quanwanglingsheng.utils.RingtoneCache;

class HomeDataLoadedListener implements RingtoneCache.OnDataLoadedListener {
    final HomeFragment fragment;

    public HomeDataLoadedListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void onDataLoaded() {
        // Skipped once the fragment is detached or its view is gone, because requireActivity or
        // the views would throw.
        if (this.fragment.isAdded() && this.fragment.getView() != null) {
            // Runs the UI work on the main thread, whichever thread invokes this.
            this.fragment.requireActivity().runOnUiThread(() -> this.fragment.onDataLoaded());
        }
    }

    public void onDataFailed(String error) {
    }
}
