/*
 * Gives typed access to the views of the fragment_home layout: a FrameLayout root with a search
 * button, a header, a NestedScrollView, a loading indicator and its text, four ranking cards,
 * category and featured RecyclerViews, and greeting, title and info texts. inflate produces the
 * root and passes it to bind, which looks up fourteen children by id beneath it in a fixed order.
 * The first absent child ends the search with a NullPointerException naming it. Otherwise every
 * field is set once, non-null, through the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The FrameLayout root that getRoot returns. All fourteen other fields are views found beneath
   * it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnSearch;

  @NonNull
  public final LinearLayout homeHeader;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final LinearLayout loadingIndicator;

  /**
   * The four ranking cards are separate fields looked up by separate ids rather than a list, so
   * each one must exist in the layout on its own.
   */
  @NonNull
  public final FrameLayout rankingCard1;

  @NonNull
  public final FrameLayout rankingCard2;

  @NonNull
  public final FrameLayout rankingCard3;

  @NonNull
  public final FrameLayout rankingCard4;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvFeatured;

  @NonNull
  public final TextView tvDevInfo;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the references as passed. bind calls it only after every lookup has returned non-null.
   */
  public FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnSearch,
      @NonNull LinearLayout homeHeader, @NonNull NestedScrollView homeScrollView,
      @NonNull LinearLayout loadingIndicator, @NonNull FrameLayout rankingCard1,
      @NonNull FrameLayout rankingCard2, @NonNull FrameLayout rankingCard3,
      @NonNull FrameLayout rankingCard4, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvFeatured, @NonNull TextView tvDevInfo, @NonNull TextView tvGreeting,
      @NonNull TextView tvLoadingText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.homeHeader = homeHeader;
    this.homeScrollView = homeScrollView;
    this.loadingIndicator = loadingIndicator;
    this.rankingCard1 = rankingCard1;
    this.rankingCard2 = rankingCard2;
    this.rankingCard3 = rankingCard3;
    this.rankingCard4 = rankingCard4;
    this.rvCategories = rvCategories;
    this.rvFeatured = rvFeatured;
    this.tvDevInfo = tvDevInfo;
    this.tvGreeting = tvGreeting;
    this.tvLoadingText = tvLoadingText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself, which bind needs. Attaching,
    // if asked for, is done by addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With fourteen lookups, a layout missing both rankingCard3 and tvTitle reports rankingCard3,
    // because it is checked first.
    missingId: {
      id = R.id.btnSearch;
      FrameLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.homeHeader;
      LinearLayout homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.homeScrollView;
      NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LinearLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rankingCard1;
      FrameLayout rankingCard1 = ViewBindings.findChildViewById(rootView, id);
      if (rankingCard1 == null) {
        break missingId;
      }

      id = R.id.rankingCard2;
      FrameLayout rankingCard2 = ViewBindings.findChildViewById(rootView, id);
      if (rankingCard2 == null) {
        break missingId;
      }

      id = R.id.rankingCard3;
      FrameLayout rankingCard3 = ViewBindings.findChildViewById(rootView, id);
      if (rankingCard3 == null) {
        break missingId;
      }

      id = R.id.rankingCard4;
      FrameLayout rankingCard4 = ViewBindings.findChildViewById(rootView, id);
      if (rankingCard4 == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvFeatured;
      RecyclerView rvFeatured = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatured == null) {
        break missingId;
      }

      id = R.id.tvDevInfo;
      TextView tvDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDevInfo == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all fourteen lookups. A root that is not a
      // FrameLayout therefore surfaces as ClassCastException only when no child is missing.
      return new FragmentHomeBinding((FrameLayout) rootView, btnSearch, homeHeader, homeScrollView,
          loadingIndicator, rankingCard1, rankingCard2, rankingCard3, rankingCard4, rvCategories,
          rvFeatured, tvDevInfo, tvGreeting, tvLoadingText, tvTitle);
    }
    // id holds the id of the lookup that broke out, and getResourceName turns it into its
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
