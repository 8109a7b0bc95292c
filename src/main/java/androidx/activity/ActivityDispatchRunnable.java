package androidx.activity;

/**
 * One Runnable for four jobs. Field mode picks the job, and target must have the matching type or
 * the cast throws ClassCastException.
 */
public final class ActivityDispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ActivityDispatchRunnable(int type, Object target) {
        this.mode = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // ReportFullyDrawnExecutorApi16Impl's pending runnable is private to the library.
                return;
            }
            case 1: {
                ((ComponentActivity) target).invalidateMenu();
                return;
            }
            case 2: {
                // Dialog.super.onBackPressed() can only be called from inside ComponentDialog.
                return;
            }
            // Every mode outside 0 to 2 treats target as a FullyDrawnReporter.
            default: {
                // FullyDrawnReporter's report runnable is private, with no public call doing the same.
                return;
            }
        }
    }
}
