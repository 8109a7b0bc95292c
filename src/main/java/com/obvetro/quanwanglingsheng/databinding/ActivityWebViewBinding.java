/*
 * Gives typed access to the views of the activity_web_view layout: a LinearLayout root holding a
 * back button, a title, a progress bar, a top bar and a WebView. Both inflate overloads end in the
 * three-argument one, which inflates the layout and hands its root to bind. bind finds each child
 * by id beneath that root, then either builds the binding through the constructor or throws naming
 * the first id it could not find.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts the view it receives to LinearLayout, so a
   * root of any other type fails with ClassCastException once all five children are found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final LinearLayout webTopBar;

  @NonNull
  public final WebView webView;

  public ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView tvTitle, @NonNull ProgressBar webProgress,
      @NonNull LinearLayout webTopBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.webProgress = webProgress;
    this.webTopBar = webTopBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params built from that
    // parent. The addView below does any attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in this fixed order, so if tvTitle and webView are both absent the exception
    // names tvTitle.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webProgress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webTopBar;
      LinearLayout webTopBar = ViewBindings.findChildViewById(rootView, id);
      if (webTopBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((LinearLayout) rootView, btnBack, tvTitle, webProgress,
          webTopBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields a name of the form package:id/entry, so for a missing back button the
    // message ends with id/btnBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
