package androidx.activity;

/**
 * One Runnable for four jobs. Field a picks the job, and b must have the matching type or the cast
 * throws ClassCastException.
 */
public final class d_2 implements Runnable {
    public final int a;
    public final Object b;

    public d_2(int type, Object target) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        int mode = this.a;
        Object target = this.b;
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
            // Every a outside 0 to 2 treats b as a FullyDrawnReporter.
            default: {
                // FullyDrawnReporter's report runnable is private, with no public call doing the same.
                return;
            }
        }
    }
}
