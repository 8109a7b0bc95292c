/*
 * Wraps the layout_mini_player tree after checking that it contains the close, emotion, expand,
 * play/pause, progress and title views. Both inflate overloads go through bind, so any instance
 * they return comes from a tree that passed those checks. The constructor itself checks nothing,
 * so a holder built directly skips them.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

/**
 * Only the CardView root is kept, also as rootLayout. The six mini-player children are required by
 * bind but not stored, so callers look them up by id.
 */
public final class LayoutMiniPlayerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * The same object as rootView, set from it in the constructor, so either name reaches the card.
   */
  @NonNull
  public final CardView rootLayout;

  /**
   * Takes only the card; no child references are passed in or kept.
   */
  public LayoutMiniPlayerBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the card itself and not a parent.
    View root = inflater.inflate(R.layout.layout_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // Lookups run from miniClose to miniTitle; the first missing one ends the block with id set to
    // it.
    missingId: {
      id = R.id.miniClose;
      ImageView miniClose = ViewBindings.findChildViewById(rootView, id);
      if (miniClose == null) {
        break missingId;
      }

      id = R.id.miniEmotion;
      TextView miniEmotion = ViewBindings.findChildViewById(rootView, id);
      if (miniEmotion == null) {
        break missingId;
      }

      id = R.id.miniExpand;
      ImageView miniExpand = ViewBindings.findChildViewById(rootView, id);
      if (miniExpand == null) {
        break missingId;
      }

      id = R.id.miniPlayPause;
      ImageView miniPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayPause == null) {
        break missingId;
      }

      id = R.id.miniProgress;
      ProgressBar miniProgress = ViewBindings.findChildViewById(rootView, id);
      if (miniProgress == null) {
        break missingId;
      }

      id = R.id.miniTitle;
      TextView miniTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniTitle == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new LayoutMiniPlayerBinding((CardView) rootView);
    }
    // Turns the failed id into its resource name, so a missing miniProgress reports a name of the
    // form package:id/miniProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
