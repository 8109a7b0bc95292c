// Stand-in for the Baidu SDK internals (com.baidu.*), which no registry serves; compile-only, nothing here runs.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;

/** The Baidu OAuth SDK's base screen. */
public class a_2 extends Activity {
    public Page c = new Page();

    /** The screen's page. */
    public static class Page {
        public void i() {
        }
    }
}
