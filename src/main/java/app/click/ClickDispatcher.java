/*
 * Routes a view click by actionType: 0 and 1 pass target to Failures.fail, and any other value
 * gives target a UiThreadRunnable wrapping this listener through runOnUiThread.
 */
package app.click;

import android.view.KeyEvent;
import android.view.View;

import app.ads.UiThreadRunnable;
import app.checks.Failures;

public final class ClickDispatcher implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final KeyEvent.Callback viewCallback;

    public ClickDispatcher(Object target, KeyEvent.Callback viewCallback, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.viewCallback = viewCallback;
    }

    @Override
    public final void onClick(View source) {
        switch (actionType) {
            case 0: {
                // fail never returns normally
                Failures.fail(target);
                // throw null ends the branch for the compiler, so control cannot fall into case 1.
                throw null;
            }
            case 1: {
                Failures.fail(target);
                throw null;
            }
            default: {
                ((com.baidu.oauth.sdkbqt.view.a_2) target).runOnUiThread(new UiThreadRunnable(1, this));
                return;
            }
        }
    }
}
