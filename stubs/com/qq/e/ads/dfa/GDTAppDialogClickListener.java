// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves; compile-only, nothing here runs.
package com.qq.e.ads.dfa;

/** Told which button of a GDT download dialog was pressed. */
public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
