/*
 * Runs one of two CategoryActivity callbacks, kind 0 for loaded data and any other value for a
 * failed load, so a loader can hand back either outcome as a Runnable.
 */
package com.obvetro.quanwanglingsheng.activity;

public final class CategoryRunnable implements Runnable {
    /**
     * 0.CategoryActivity.onDataLoaded()
     * 1.CategoryActivity.handleLoadFailed()
     */
    public final int kind;
    public final CategoryActivity activity;

    public CategoryRunnable(CategoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.onDataLoaded();
                return;
            default:
                activity.handleLoadFailed();
        }
    }
}
