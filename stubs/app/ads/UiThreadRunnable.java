// Stand-in for the Baidu OAuth SDK internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package app.ads;

import app.click.ClickDispatcher;

/** A Baidu OAuth screen's click, run on its UI thread. */
public final class UiThreadRunnable implements Runnable {
    public UiThreadRunnable(int mode, ClickDispatcher dispatcher) {
    }

    @Override
    public void run() {
    }
}
