/*
 * Keeps a WebViewActivity as its a_2 host.
 */
package app.webview;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.baidu.oauth.sdkbqt.view.a_2;

public final class WebViewHolder { public final a_2 host;
  public WebViewHolder(WebViewActivity activity) { this.host = activity; }
}
