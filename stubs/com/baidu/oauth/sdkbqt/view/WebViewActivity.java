// Stand-in for the Baidu SDK internals (com.baidu.*), which no registry serves; compile-only, nothing here runs.
package com.baidu.oauth.sdkbqt.view;

/** The Baidu OAuth login page. */
public class WebViewActivity extends a_2 {
}
