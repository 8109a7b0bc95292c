package com.obvetro.quanwanglingsheng.activity;

public final class CategoryRunnable implements Runnable {
    /**
     * 0.CategoryActivity$3.handleLoaded(CategoryActivity$3)
     * 1.CategoryActivity$3.handleLoadFailed(CategoryActivity$3)
     */
    public final int kind;
    public final CategoryActivity$3 activity;

    public CategoryRunnable(CategoryActivity$3 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CategoryActivity$3 activity = this.activity;
        // Kind 0 reports a finished load. Every other value, not only 1, reports a failed load.
        switch (kind) {
            case 0:
                CategoryActivity$3.handleLoaded(activity);
                return;
            default:
                CategoryActivity$3.handleLoadFailed(activity);
        }
    }
}
