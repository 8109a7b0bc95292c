/*
 * Binds the item_local_audio layout: a LinearLayout root holding a "more" image and five text
 * views for index, file name, artist, duration and format. inflate creates the tree and forwards
 * the root to bind. bind looks up all six ids in a fixed order. It either returns a holder with
 * every reference set or throws, naming the first id it could not find. bind works the same on a
 * root inflated by other code, as long as that root is a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

public final class ItemLocalAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvIndex;

  /**
   * Assigns the views with no checks, so a holder built here directly can carry whatever the
   * caller passes.
   */
  public ItemLocalAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
      @NonNull TextView tvArtist, @NonNull TextView tvDuration, @NonNull TextView tvFileName,
      @NonNull TextView tvFormat, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.tvArtist = tvArtist;
    this.tvDuration = tvDuration;
    this.tvFileName = tvFileName;
    this.tvFormat = tvFormat;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the row's layout params come only from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; passing true here would make the inflater return
    // the parent, not the row that bind needs.
    View root = inflater.inflate(R.layout.item_local_audio, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalAudioBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // Each null lookup breaks out of this block to the throw below, with id left on the view that
    // failed.
    missingId: {
      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemLocalAudioBinding((LinearLayout) rootView, btnMore, tvArtist, tvDuration,
          tvFileName, tvFormat, tvIndex);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
