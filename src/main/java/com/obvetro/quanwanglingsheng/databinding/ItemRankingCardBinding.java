/*
 * Binds the item_ranking_card layout but keeps only its CardView root as a field. bind still
 * requires eleven children to be present: three rank rows, their three number texts and three
 * title texts, an icon and a name. If any of them is missing, bind throws with that id's name. If
 * all are there, it returns a holder whose only field is the root, so callers reach the children
 * through the root by id.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class ItemRankingCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Only the card is stored; the children checked in bind are not passed in.
   */
  public ItemRankingCardBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the card unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the card itself and not the parent.
    View root = inflater.inflate(R.layout.item_ranking_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingCardBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // Lookups run in this order: the rows, then the numbers, then the titles, then the icon and
    // the name. A layout missing both rankNum2 and rankingName therefore reports rankNum2.
    missingId: {
      id = R.id.rankItem1;
      // Each result here is only tested for null and is not passed to the constructor.
      LinearLayout rankItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rankItem1 == null) {
        break missingId;
      }

      id = R.id.rankItem2;
      LinearLayout rankItem2 = ViewBindings.findChildViewById(rootView, id);
      if (rankItem2 == null) {
        break missingId;
      }

      id = R.id.rankItem3;
      LinearLayout rankItem3 = ViewBindings.findChildViewById(rootView, id);
      if (rankItem3 == null) {
        break missingId;
      }

      id = R.id.rankNum1;
      TextView rankNum1 = ViewBindings.findChildViewById(rootView, id);
      if (rankNum1 == null) {
        break missingId;
      }

      id = R.id.rankNum2;
      TextView rankNum2 = ViewBindings.findChildViewById(rootView, id);
      if (rankNum2 == null) {
        break missingId;
      }

      id = R.id.rankNum3;
      TextView rankNum3 = ViewBindings.findChildViewById(rootView, id);
      if (rankNum3 == null) {
        break missingId;
      }

      id = R.id.rankTitle1;
      TextView rankTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle1 == null) {
        break missingId;
      }

      id = R.id.rankTitle2;
      TextView rankTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle2 == null) {
        break missingId;
      }

      id = R.id.rankTitle3;
      TextView rankTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle3 == null) {
        break missingId;
      }

      id = R.id.rankingIcon;
      ImageView rankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankingIcon == null) {
        break missingId;
      }

      id = R.id.rankingName;
      TextView rankingName = ViewBindings.findChildViewById(rootView, id);
      if (rankingName == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; any other type throws
      // ClassCastException.
      return new ItemRankingCardBinding((CardView) rootView);
    }
    // id still holds the first id that failed, and the resource lookup turns it into a readable
    // name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
