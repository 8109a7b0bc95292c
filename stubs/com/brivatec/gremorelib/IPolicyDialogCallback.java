// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib;

/** The choices of the privacy-consent dialog. */
public interface IPolicyDialogCallback {
    void onCancel();

    void onClickUserPolicy();

    void onClickPrivacyPolicy();

    default void onSure() {
    }
}
