/*
 * Gives typed access to the views of the fragment_favorites layout: a LinearLayout root, an ad
 * container, a discover button, an empty-state view, a favorites RecyclerView and a count text.
 * inflate produces the root and hands it to bind. bind finds the five children by id beneath it,
 * then either builds the binding or throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns, with all five other views somewhere beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnGoDiscover;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final TextView tvFavCount;

  public FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView btnGoDiscover,
      @NonNull LinearLayout emptyState, @NonNull RecyclerView rvFavorites,
      @NonNull TextView tvFavCount) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnGoDiscover = btnGoDiscover;
    this.emptyState = emptyState;
    this.rvFavorites = rvFavorites;
    this.tvFavCount = tvFavCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params derived from the
    // parent, while inflate still returns the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The order matters only for the error: if adContainer and tvFavCount are both absent, the
    // exception names adContainer.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnGoDiscover;
      TextView btnGoDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnGoDiscover == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // The cast follows three lookups. A root that is not a LinearLayout raises
      // ClassCastException only if adContainer, btnGoDiscover and emptyState were all found.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.rvFavorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.tvFavCount;
      TextView tvFavCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavCount == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding(rootView1, adContainer, btnGoDiscover, emptyState,
          rvFavorites, tvFavCount);
    }
    // id holds whichever lookup broke out, so the resource name reported is that of the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
