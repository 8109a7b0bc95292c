/*
 * Binds the privacy list screen layout, whose root is a LinearLayout, to fields for its back
 * button and content container. The inflate methods build R.layout.activity_privacy_list and pass
 * the root to bind. bind looks up both children, throws naming the first one that is absent, and
 * otherwise constructs the binding, whose getRoot returns that root.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class ActivityPrivacyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout privacyContentContainer;

  public ActivityPrivacyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout privacyContentContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.privacyContentContainer = privacyContentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyListBinding bind(@NonNull View rootView) {
    // Every required child is looked up; the first missing one breaks out and its id is reported.
    int id;
    // btnBack is checked before privacyContentContainer, so if both are missing the message names
    // btnBack.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.privacyContentContainer;
      LinearLayout privacyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContentContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException, but
      // only after both lookups succeed.
      return new ActivityPrivacyListBinding((LinearLayout) rootView, btnBack,
          privacyContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
