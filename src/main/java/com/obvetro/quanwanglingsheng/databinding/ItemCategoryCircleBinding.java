/*
 * Binds the item_category_circle layout, a LinearLayout root holding a circle background view, an
 * emoji text and a label. inflate builds the tree and passes its root to bind. bind checks four
 * ids in a fixed order and builds the holder only if all four are found. categoryCircleContainer
 * is one of the required ids but is not kept as a field, so it has to be reached through the view
 * tree.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class ItemCategoryCircleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View categoryCircleBg;

  @NonNull
  public final TextView categoryEmoji;

  @NonNull
  public final TextView categoryLabel;

  /**
   * Takes the views as given; only bind verifies that they exist.
   */
  public ItemCategoryCircleBinding(@NonNull LinearLayout rootView, @NonNull View categoryCircleBg,
      @NonNull TextView categoryEmoji, @NonNull TextView categoryLabel) {
    this.rootView = rootView;
    this.categoryCircleBg = categoryCircleBg;
    this.categoryEmoji = categoryEmoji;
    this.categoryLabel = categoryLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item is not attached and its layout params come from the
    // XML alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the item itself, which bind expects.
    // Attaching happens below only when asked for.
    View root = inflater.inflate(R.layout.item_category_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryCircleBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.categoryCircleBg;
      View categoryCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (categoryCircleBg == null) {
        break missingId;
      }

      // This lookup only makes sure the container exists; the reference is dropped after the
      // check.
      id = R.id.categoryCircleContainer;
      FrameLayout categoryCircleContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryCircleContainer == null) {
        break missingId;
      }

      id = R.id.categoryEmoji;
      TextView categoryEmoji = ViewBindings.findChildViewById(rootView, id);
      if (categoryEmoji == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCategoryCircleBinding((LinearLayout) rootView, categoryCircleBg, categoryEmoji,
          categoryLabel);
    }
    // id holds whichever lookup failed first. For example, a layout that has categoryCircleBg and
    // categoryCircleContainer but lacks categoryEmoji reports categoryEmoji, even if categoryLabel
    // is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
