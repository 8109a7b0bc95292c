/*
 * Gives typed access to the views of the fragment_local layout: a LinearLayout root with
 * grant-permission and rescan buttons, a search field, an info banner, loading, empty and
 * permission-denied state views, a file RecyclerView, eight format tabs and three texts. inflate
 * produces the root and passes it to bind, which looks up twenty children by id beneath it in a
 * fixed order and throws naming the first one absent. Nineteen of those lookups become final
 * fields; bind also requires a categoryTabs view, which gets no field.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class FragmentLocalBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns. The nineteen other fields are views found beneath
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnGrantPermission;

  @NonNull
  public final TextView btnRescan;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final EditText etSearchLocal;

  @NonNull
  public final LinearLayout infoBanner;

  /**
   * emptyState, loadingState and permissionDeniedState are three separate LinearLayouts. The
   * binding holds all of them at once and does not decide which one is shown.
   */
  @NonNull
  public final LinearLayout loadingState;

  @NonNull
  public final LinearLayout permissionDeniedState;

  @NonNull
  public final RecyclerView rvLocalFiles;

  /**
   * The eight tab fields, one per format plus tabAll, are independent TextViews. The binding keeps
   * no grouping or selection among them.
   */
  @NonNull
  public final TextView tabAac;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabAmr;

  @NonNull
  public final TextView tabFlac;

  @NonNull
  public final TextView tabM4a;

  @NonNull
  public final TextView tabMp3;

  @NonNull
  public final TextView tabOgg;

  @NonNull
  public final TextView tabWav;

  @NonNull
  public final TextView tvBannerDesc;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvLocalTitle;

  /**
   * Stores each reference as given. bind reaches it only after all twenty lookups have returned
   * non-null.
   */
  public FragmentLocalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGrantPermission, @NonNull TextView btnRescan,
      @NonNull LinearLayout emptyState, @NonNull EditText etSearchLocal,
      @NonNull LinearLayout infoBanner, @NonNull LinearLayout loadingState,
      @NonNull LinearLayout permissionDeniedState, @NonNull RecyclerView rvLocalFiles,
      @NonNull TextView tabAac, @NonNull TextView tabAll, @NonNull TextView tabAmr,
      @NonNull TextView tabFlac, @NonNull TextView tabM4a, @NonNull TextView tabMp3,
      @NonNull TextView tabOgg, @NonNull TextView tabWav, @NonNull TextView tvBannerDesc,
      @NonNull TextView tvFileCount, @NonNull TextView tvLocalTitle) {
    this.rootView = rootView;
    this.btnGrantPermission = btnGrantPermission;
    this.btnRescan = btnRescan;
    this.emptyState = emptyState;
    this.etSearchLocal = etSearchLocal;
    this.infoBanner = infoBanner;
    this.loadingState = loadingState;
    this.permissionDeniedState = permissionDeniedState;
    this.rvLocalFiles = rvLocalFiles;
    this.tabAac = tabAac;
    this.tabAll = tabAll;
    this.tabAmr = tabAmr;
    this.tabFlac = tabFlac;
    this.tabM4a = tabM4a;
    this.tabMp3 = tabMp3;
    this.tabOgg = tabOgg;
    this.tabWav = tabWav;
    this.tvBannerDesc = tvBannerDesc;
    this.tvFileCount = tvFileCount;
    this.tvLocalTitle = tvLocalTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself for bind. Attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.fragment_local, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If both categoryTabs and tvLocalTitle are absent, the exception names categoryTabs, because
    // it is looked up third.
    missingId: {
      id = R.id.btnGrantPermission;
      TextView btnGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermission == null) {
        break missingId;
      }

      id = R.id.btnRescan;
      TextView btnRescan = ViewBindings.findChildViewById(rootView, id);
      if (btnRescan == null) {
        break missingId;
      }

      // categoryTabs must be present for bind to succeed even though the binding has no field for
      // it. A layout without it makes bind throw with its name.
      id = R.id.categoryTabs;
      LinearLayout categoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabs == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.etSearchLocal;
      EditText etSearchLocal = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLocal == null) {
        break missingId;
      }

      id = R.id.infoBanner;
      LinearLayout infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = R.id.loadingState;
      LinearLayout loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      // The cast follows seven lookups. A root that is not a LinearLayout raises
      // ClassCastException only if btnGrantPermission through loadingState were all found;
      // otherwise the missing-view exception comes first.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.permissionDeniedState;
      LinearLayout permissionDeniedState = ViewBindings.findChildViewById(rootView, id);
      if (permissionDeniedState == null) {
        break missingId;
      }

      id = R.id.rvLocalFiles;
      RecyclerView rvLocalFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalFiles == null) {
        break missingId;
      }

      id = R.id.tabAac;
      TextView tabAac = ViewBindings.findChildViewById(rootView, id);
      if (tabAac == null) {
        break missingId;
      }

      id = R.id.tabAll;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabAmr;
      TextView tabAmr = ViewBindings.findChildViewById(rootView, id);
      if (tabAmr == null) {
        break missingId;
      }

      id = R.id.tabFlac;
      TextView tabFlac = ViewBindings.findChildViewById(rootView, id);
      if (tabFlac == null) {
        break missingId;
      }

      id = R.id.tabM4a;
      TextView tabM4a = ViewBindings.findChildViewById(rootView, id);
      if (tabM4a == null) {
        break missingId;
      }

      id = R.id.tabMp3;
      TextView tabMp3 = ViewBindings.findChildViewById(rootView, id);
      if (tabMp3 == null) {
        break missingId;
      }

      // Each format tab is checked separately, so dropping any one of them, such as tabOgg, from
      // the layout makes bind fail even if every other view exists.
      id = R.id.tabOgg;
      TextView tabOgg = ViewBindings.findChildViewById(rootView, id);
      if (tabOgg == null) {
        break missingId;
      }

      id = R.id.tabWav;
      TextView tabWav = ViewBindings.findChildViewById(rootView, id);
      if (tabWav == null) {
        break missingId;
      }

      id = R.id.tvBannerDesc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tvFileCount;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tvLocalTitle;
      TextView tvLocalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTitle == null) {
        break missingId;
      }

      return new FragmentLocalBinding(rootView1, btnGrantPermission, btnRescan, emptyState,
          etSearchLocal, infoBanner, loadingState, permissionDeniedState, rvLocalFiles, tabAac,
          tabAll, tabAmr, tabFlac, tabM4a, tabMp3, tabOgg, tabWav, tvBannerDesc, tvFileCount,
          tvLocalTitle);
    }
    // id still holds the id of the failed lookup, and getResourceName gives its package:id/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
