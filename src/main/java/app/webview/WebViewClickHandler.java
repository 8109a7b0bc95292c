/*
 * A click listener that, for action 0, calls i() on the host's c field, and for any other action
 * starts the system settings screen from the host.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.baidu.oauth.sdkbqt.view.a_2;

public final class WebViewClickHandler implements View.OnClickListener {
  public final a_2 host;
  public int action = 0;

  public WebViewClickHandler(a_2 activity, int action) {
    this.action = action;
    this.host = activity;
  }

  /**
   * This compiles because WebViewActivity is an a_2, so the activity becomes the host with action
   * 0.
   */
  public WebViewClickHandler(WebViewActivity activity) {
    this(activity, 0);
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      default: {
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.setFlags(270532608);
        this.host.startActivity(intent);
        break;
      }
      case 0: {
        this.host.c.i();
      }
    }
  }
}
