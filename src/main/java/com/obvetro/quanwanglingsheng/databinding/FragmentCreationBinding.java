/*
 * Gives typed access to the views of the fragment_creation layout: a ScrollView root, a
 * view-all-works button, four feature cards, an empty-works view, a works RecyclerView and a
 * title. The three-argument inflate inflates the layout and passes its root to bind, and the
 * one-argument form calls it with no parent. bind looks each child up by id beneath the root and
 * stops at the first absent one, throwing with its name. Otherwise it returns a binding whose
 * final fields are all non-null.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class FragmentCreationBinding implements ViewBinding {
  /**
   * The ScrollView root that getRoot returns. Every other field is a view found somewhere beneath
   * it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout btnViewAllWorks;

  @NonNull
  public final FrameLayout cardAudioConcat;

  @NonNull
  public final FrameLayout cardAudioExtract;

  @NonNull
  public final FrameLayout cardAudioMerge;

  @NonNull
  public final FrameLayout cardPianoPlay;

  @NonNull
  public final LinearLayout emptyWorksState;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final TextView tvCreationTitle;

  /**
   * Stores the references as given. bind passes it only views it has already checked for null.
   */
  public FragmentCreationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnViewAllWorks, @NonNull FrameLayout cardAudioConcat,
      @NonNull FrameLayout cardAudioExtract, @NonNull FrameLayout cardAudioMerge,
      @NonNull FrameLayout cardPianoPlay, @NonNull LinearLayout emptyWorksState,
      @NonNull RecyclerView rvWorks, @NonNull TextView tvCreationTitle) {
    this.rootView = rootView;
    this.btnViewAllWorks = btnViewAllWorks;
    this.cardAudioConcat = cardAudioConcat;
    this.cardAudioExtract = cardAudioExtract;
    this.cardAudioMerge = cardAudioMerge;
    this.cardPianoPlay = cardPianoPlay;
    this.emptyWorksState = emptyWorksState;
    this.rvWorks = rvWorks;
    this.tvCreationTitle = tvCreationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, so inflate returns the inflated root
    // rather than the parent, and bind needs that root. Any attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_creation, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnViewAllWorks;
      LinearLayout btnViewAllWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllWorks == null) {
        break missingId;
      }

      id = R.id.cardAudioConcat;
      FrameLayout cardAudioConcat = ViewBindings.findChildViewById(rootView, id);
      if (cardAudioConcat == null) {
        break missingId;
      }

      id = R.id.cardAudioExtract;
      FrameLayout cardAudioExtract = ViewBindings.findChildViewById(rootView, id);
      if (cardAudioExtract == null) {
        break missingId;
      }

      id = R.id.cardAudioMerge;
      FrameLayout cardAudioMerge = ViewBindings.findChildViewById(rootView, id);
      if (cardAudioMerge == null) {
        break missingId;
      }

      id = R.id.cardPianoPlay;
      FrameLayout cardPianoPlay = ViewBindings.findChildViewById(rootView, id);
      if (cardPianoPlay == null) {
        break missingId;
      }

      // The cast comes after the first five lookups. A root that is not a ScrollView therefore
      // throws ClassCastException only once those five succeed; if any of them is missing, the
      // NullPointerException below is thrown instead.
      ScrollView rootView1 = (ScrollView) rootView;

      id = R.id.emptyWorksState;
      LinearLayout emptyWorksState = ViewBindings.findChildViewById(rootView, id);
      if (emptyWorksState == null) {
        break missingId;
      }

      id = R.id.rvWorks;
      RecyclerView rvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvWorks == null) {
        break missingId;
      }

      id = R.id.tvCreationTitle;
      TextView tvCreationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationTitle == null) {
        break missingId;
      }

      return new FragmentCreationBinding(rootView1, btnViewAllWorks, cardAudioConcat,
          cardAudioExtract, cardAudioMerge, cardPianoPlay, emptyWorksState, rvWorks,
          tvCreationTitle);
    }
    // Reaching here means a lookup failed. id still holds that lookup's id, and getResourceName
    // turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
