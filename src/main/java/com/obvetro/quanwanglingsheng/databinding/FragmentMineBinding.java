/*
 * Holds direct references to the views of the fragment_mine layout so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id and throws if one is absent. bind can also be
 * called on a tree that was inflated elsewhere. Every field is final and is set once by the
 * constructor.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by id among the descendants of the root, so it does not have to be a direct child.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout itemCollectedInfo;

  @NonNull
  public final LinearLayout itemFeedback;

  @NonNull
  public final LinearLayout itemPrivacyPolicy;

  @NonNull
  public final LinearLayout itemSharedInfo;

  @NonNull
  public final LinearLayout itemUserAgreement;

  /**
   * Stores the views exactly as given, with no lookup or check; bind is the path that makes sure
   * each one exists.
   */
  public FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout itemCollectedInfo, @NonNull LinearLayout itemFeedback,
      @NonNull LinearLayout itemPrivacyPolicy, @NonNull LinearLayout itemSharedInfo,
      @NonNull LinearLayout itemUserAgreement) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.itemCollectedInfo = itemCollectedInfo;
    this.itemFeedback = itemFeedback;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemSharedInfo = itemSharedInfo;
    this.itemUserAgreement = itemUserAgreement;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the XML, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachment is
    // done separately below. This way bind always receives the layout's own root and not the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and lands on the
    // throw while id still holds the id that was not found.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.itemCollectedInfo;
      LinearLayout itemCollectedInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectedInfo == null) {
        break missingId;
      }

      id = R.id.itemFeedback;
      LinearLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.itemPrivacyPolicy;
      LinearLayout itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.itemSharedInfo;
      LinearLayout itemSharedInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemSharedInfo == null) {
        break missingId;
      }

      id = R.id.itemUserAgreement;
      LinearLayout itemUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAgreement == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentMineBinding((FrameLayout) rootView, adContainer, itemCollectedInfo,
          itemFeedback, itemPrivacyPolicy, itemSharedInfo, itemUserAgreement);
    }
    // Turns the numeric id into a readable name, so a missing itemFeedback gives a message ending
    // in something of the form package:id/itemFeedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
