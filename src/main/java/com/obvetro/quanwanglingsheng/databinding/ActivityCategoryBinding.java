/*
 * Holds direct references to the views of the activity_category layout, so callers avoid repeated
 * lookups. An instance comes from inflate, which inflates the layout and may attach it to a
 * parent, or from bind on a root that is already inflated; both paths end in bind, which resolves
 * six required child ids and builds the holder with final fields. getRoot returns the root
 * LinearLayout for use as the activity's content view.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout categoryTopBar;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final RecyclerView rvRingtones;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCount;

  public ActivityCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout categoryTopBar, @NonNull LinearLayout emptyState,
      @NonNull RecyclerView rvRingtones, @NonNull TextView tvCategoryName,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.categoryTopBar = categoryTopBar;
    this.emptyState = emptyState;
    this.rvRingtones = rvRingtones;
    this.tvCategoryName = tvCategoryName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and it is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps a single return path
    // through bind; if attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; the lookups run in a fixed order, so if both btnBack and tvCount are absent, the
    // error names btnBack.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.categoryTopBar;
      RelativeLayout categoryTopBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryTopBar == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.rvRingtones;
      RecyclerView rvRingtones = ViewBindings.findChildViewById(rootView, id);
      if (rvRingtones == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even after every child view was found.
      return new ActivityCategoryBinding((LinearLayout) rootView, btnBack, categoryTopBar,
          emptyState, rvRingtones, tvCategoryName, tvCount);
    }
    // Reached only through a break, this turns the numeric id into its readable resource name so
    // that the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
