/*
 * Binds the search screen layout to typed fields: the query field, the local and online type
 * toggles, the history section and the result list. The inflate methods build
 * R.layout.activity_search and pass the root to bind. bind looks up each required child in a fixed
 * order, throws naming the first one that is absent, and otherwise passes the found views to the
 * constructor. The root must be a LinearLayout, because bind casts it. The binding only holds view
 * references; it adds no listeners and keeps no other state.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the one view
 * tree it was built from; a new tree needs a new inflate or bind.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnClearHistory;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout btnTypeLocal;

  @NonNull
  public final LinearLayout btnTypeOnline;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView iconTypeLocal;

  @NonNull
  public final ImageView iconTypeOnline;

  /**
   * History and search results are two separate RecyclerViews, and each needs its own adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final LinearLayout searchHistorySection;

  @NonNull
  public final LinearLayout searchTopBar;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvTypeLocal;

  @NonNull
  public final TextView tvTypeOnline;

  /**
   * Assigns arguments by position. Several parameters share a type, such as the two RecyclerViews,
   * the four ImageViews and the five TextViews, so swapped arguments would compile and bind fields
   * to the wrong views.
   */
  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClear, @NonNull TextView btnClearHistory, @NonNull TextView btnSearch,
      @NonNull LinearLayout btnTypeLocal, @NonNull LinearLayout btnTypeOnline, @NonNull View divider,
      @NonNull LinearLayout emptyState, @NonNull EditText etSearch,
      @NonNull ImageView iconTypeLocal, @NonNull ImageView iconTypeOnline,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvSearchResults,
      @NonNull LinearLayout searchHistorySection, @NonNull LinearLayout searchTopBar,
      @NonNull TextView tvResultCount, @NonNull TextView tvTypeLocal,
      @NonNull TextView tvTypeOnline) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnClearHistory = btnClearHistory;
    this.btnSearch = btnSearch;
    this.btnTypeLocal = btnTypeLocal;
    this.btnTypeOnline = btnTypeOnline;
    this.divider = divider;
    this.emptyState = emptyState;
    this.etSearch = etSearch;
    this.iconTypeLocal = iconTypeLocal;
    this.iconTypeOnline = iconTypeOnline;
    this.rvHistory = rvHistory;
    this.rvSearchResults = rvSearchResults;
    this.searchHistorySection = searchHistorySection;
    this.searchTopBar = searchTopBar;
    this.tvResultCount = tvResultCount;
    this.tvTypeLocal = tvTypeLocal;
    this.tvTypeOnline = tvTypeOnline;
  }

  /**
   * Returns the LinearLayout root as a View, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Parentless form: nothing is attached, and no container layout parameters are applied.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation; attachment is left to addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns to a declared local type, so a view whose XML class differs fails with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Every required child is looked up; the first missing one breaks out and its id is reported.
    int id;
    // Each failed lookup breaks out with id still set. For example, if etSearch is absent but
    // every view before it exists, id is R.id.etSearch at the break and the message names
    // etSearch.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnClearHistory;
      TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnTypeLocal;
      LinearLayout btnTypeLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeLocal == null) {
        break missingId;
      }

      id = R.id.btnTypeOnline;
      LinearLayout btnTypeOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeOnline == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iconTypeLocal;
      ImageView iconTypeLocal = ViewBindings.findChildViewById(rootView, id);
      if (iconTypeLocal == null) {
        break missingId;
      }

      id = R.id.iconTypeOnline;
      ImageView iconTypeOnline = ViewBindings.findChildViewById(rootView, id);
      if (iconTypeOnline == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.searchHistorySection;
      LinearLayout searchHistorySection = ViewBindings.findChildViewById(rootView, id);
      if (searchHistorySection == null) {
        break missingId;
      }

      // The root cast comes between the searchHistorySection and searchTopBar lookups. A root that
      // is not a LinearLayout throws ClassCastException, but only when every earlier lookup found
      // its view.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.searchTopBar;
      LinearLayout searchTopBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTopBar == null) {
        break missingId;
      }

      // searchTypeToggle must exist for binding to succeed, but it is not passed to the
      // constructor.
      id = R.id.searchTypeToggle;
      LinearLayout searchTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeToggle == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tvTypeLocal;
      TextView tvTypeLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLocal == null) {
        break missingId;
      }

      id = R.id.tvTypeOnline;
      TextView tvTypeOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOnline == null) {
        break missingId;
      }

      // rootLayout becomes rootView, so getRoot returns the same object bind received.
      return new ActivitySearchBinding(rootLayout, btnBack, btnClear, btnClearHistory, btnSearch,
          btnTypeLocal, btnTypeOnline, divider, emptyState, etSearch, iconTypeLocal, iconTypeOnline,
          rvHistory, rvSearchResults, searchHistorySection, searchTopBar, tvResultCount, tvTypeLocal,
          tvTypeOnline);
    }
    // id holds the failed lookup's value; getResourceName converts it to a package:type/entry
    // name, and throws Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
