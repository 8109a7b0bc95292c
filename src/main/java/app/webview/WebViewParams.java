/*
 * Bundles a WebViewActivity with three strings, name, value and extra, all fixed at construction.
 */
package app.webview;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

public final class WebViewParams {
  public final WebViewActivity activity;
  public final String name, value, extra;

  public WebViewParams(WebViewActivity activity, String name, String value, String extra) {
    this.activity = activity;
    this.name  = name;
    this.value  = value;
    this.extra = extra;
  }
}
