/*
 * Binds the item_ringtone layout, a LinearLayout row with favourite and "more" image buttons, an
 * icon inside a container, and text views for name, tag and duration. inflate builds the row and
 * hands its root to bind. bind checks seven ids in a fixed order and stops at the first one that
 * is missing. ringtoneIcon must exist for bind to succeed, but it is not one of the stored fields;
 * code that needs it looks it up from ringtoneIconContainer or from the root.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class ItemRingtoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnRingtoneFavorite;

  @NonNull
  public final ImageView btnRingtoneMore;

  @NonNull
  public final FrameLayout ringtoneIconContainer;

  @NonNull
  public final TextView tvRingtoneDuration;

  @NonNull
  public final TextView tvRingtoneName;

  @NonNull
  public final TextView tvRingtoneTag;

  /**
   * Stores the six child views and the root as given; unlike bind, it does not check that they
   * exist.
   */
  public ItemRingtoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRingtoneFavorite, @NonNull ImageView btnRingtoneMore,
      @NonNull FrameLayout ringtoneIconContainer, @NonNull TextView tvRingtoneDuration,
      @NonNull TextView tvRingtoneName, @NonNull TextView tvRingtoneTag) {
    this.rootView = rootView;
    this.btnRingtoneFavorite = btnRingtoneFavorite;
    this.btnRingtoneMore = btnRingtoneMore;
    this.ringtoneIconContainer = ringtoneIconContainer;
    this.tvRingtoneDuration = tvRingtoneDuration;
    this.tvRingtoneName = tvRingtoneName;
    this.tvRingtoneTag = tvRingtoneTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the row is not attached and its layout params come only from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the row itself, which is the root bind
    // expects.
    View root = inflater.inflate(R.layout.item_ringtone, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a caller asking for attachment must supply a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingtoneBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // Each lookup that returns null breaks out of this labelled block. Control then skips the
    // return and reaches the throw with id set to the view that was not found.
    missingId: {
      id = R.id.btnRingtoneFavorite;
      ImageView btnRingtoneFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnRingtoneFavorite == null) {
        break missingId;
      }

      id = R.id.btnRingtoneMore;
      ImageView btnRingtoneMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRingtoneMore == null) {
        break missingId;
      }

      // The icon only has to be present; after this null check its reference is not kept.
      id = R.id.ringtoneIcon;
      ImageView ringtoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneIcon == null) {
        break missingId;
      }

      // Checked after the icon, so a layout missing both reports ringtoneIcon.
      id = R.id.ringtoneIconContainer;
      FrameLayout ringtoneIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneIconContainer == null) {
        break missingId;
      }

      id = R.id.tvRingtoneDuration;
      TextView tvRingtoneDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtoneDuration == null) {
        break missingId;
      }

      id = R.id.tvRingtoneName;
      TextView tvRingtoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtoneName == null) {
        break missingId;
      }

      id = R.id.tvRingtoneTag;
      TextView tvRingtoneTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtoneTag == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemRingtoneBinding((LinearLayout) rootView, btnRingtoneFavorite, btnRingtoneMore,
          ringtoneIconContainer, tvRingtoneDuration, tvRingtoneName, tvRingtoneTag);
    }
    // Resolves the failing id to its resource name, so the message names the missing view and not
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
