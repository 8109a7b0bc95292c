/*
 * Binds the player screen layout to typed fields, so callers reach its views without repeated
 * lookups. The two inflate methods build the view tree from R.layout.activity_player and pass its
 * root to bind. bind finds each required child by id, throws if any is absent, and otherwise
 * passes the found views to the constructor. The resulting object holds those views for its
 * lifetime and exposes the root through getRoot. The root must be a FrameLayout, because bind
 * casts it to one for both rootView and main.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.quanwanglingsheng.R;

/**
 * Instances are normally made through bind or inflate. The public constructor only stores the
 * views it is given and checks none of them, so every argument must already match the layout.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind fills it with the view it
   * received, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final FrameLayout albumArt;

  @NonNull
  public final ImageView albumDisc;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClosePlaylist;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayMode;

  /**
   * A FrameLayout rather than an ImageView; the play/pause image has its own field, ivPlayPause.
   */
  @NonNull
  public final FrameLayout btnPlayPause;

  @NonNull
  public final ImageView btnPlaylist;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final TextView btnSetRingtone;

  @NonNull
  public final ImageView ivPlayPause;

  /**
   * bind passes the root view itself here, so after bind this is the same object as rootView.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RelativeLayout playerTopBar;

  @NonNull
  public final LinearLayout playingIndicator;

  @NonNull
  public final LinearLayout playlistSheet;

  /**
   * Only the overlay is kept. The ringtoneDialog view and the alarm, call, notification and cancel
   * views are checked by bind but get no field.
   */
  @NonNull
  public final FrameLayout ringtoneDialogOverlay;

  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvEmotion;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTotalTime;

  public ActivityPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull FrameLayout albumArt,
      @NonNull ImageView albumDisc,
      @NonNull ImageView btnBack,
      @NonNull ImageView btnClosePlaylist, @NonNull TextView btnDownload,
      @NonNull ImageView btnFavorite, @NonNull ImageView btnNext, @NonNull ImageView btnPlayMode,
      @NonNull FrameLayout btnPlayPause, @NonNull ImageView btnPlaylist,
      @NonNull ImageView btnPrevious,
      @NonNull TextView btnSetRingtone, @NonNull ImageView ivPlayPause, @NonNull FrameLayout main,
      @NonNull RelativeLayout playerTopBar, @NonNull LinearLayout playingIndicator,
      @NonNull LinearLayout playlistSheet, @NonNull FrameLayout ringtoneDialogOverlay,
      @NonNull RecyclerView rvPlaylist,
      @NonNull SeekBar seekBar, @NonNull TextView tvCurrentTime, @NonNull TextView tvEmotion,
      @NonNull TextView tvSongName, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.albumArt = albumArt;
    this.albumDisc = albumDisc;
    this.btnBack = btnBack;
    this.btnClosePlaylist = btnClosePlaylist;
    this.btnDownload = btnDownload;
    this.btnFavorite = btnFavorite;
    this.btnNext = btnNext;
    this.btnPlayMode = btnPlayMode;
    this.btnPlayPause = btnPlayPause;
    this.btnPlaylist = btnPlaylist;
    this.btnPrevious = btnPrevious;
    this.btnSetRingtone = btnSetRingtone;
    this.ivPlayPause = ivPlayPause;
    this.main = main;
    this.playerTopBar = playerTopBar;
    this.playingIndicator = playingIndicator;
    this.playlistSheet = playlistSheet;
    this.ringtoneDialogOverlay = ringtoneDialogOverlay;
    this.rvPlaylist = rvPlaylist;
    this.seekBar = seekBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvEmotion = tvEmotion;
    this.tvSongName = tvSongName;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Meets the ViewBinding contract by returning the FrameLayout root widened to View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false lets the inflater build layout parameters
   * for that parent, while attachment is left to the explicit addView. When attachToParent is
   * true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // Attaching happens before bind, so if bind then fails, the new root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout whose descendants include every id looked up below. Each
   * lookup assigns to a declared local type, so a view with the wrong class fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Every required child is looked up; the first missing one breaks out and its id is reported.
    int id;
    // The labeled block replaces nested ifs. Each failed lookup leaves id set to that view's id
    // and jumps past the return to the throw. For example, if only tvSongName is missing, every
    // earlier lookup succeeds, id becomes R.id.tvSongName, and the exception names that entry.
    missingId: {
      id = R.id.actionButtons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.albumArt;
      FrameLayout albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.albumDisc;
      ImageView albumDisc = ViewBindings.findChildViewById(rootView, id);
      if (albumDisc == null) {
        break missingId;
      }

      // The five bar views must exist for binding to succeed, but none of them is kept in a field.
      id = R.id.bar1;
      View bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      View bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar4;
      View bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar5;
      View bar5 = ViewBindings.findChildViewById(rootView, id);
      if (bar5 == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelRingtone;
      TextView btnCancelRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRingtone == null) {
        break missingId;
      }

      id = R.id.btnClosePlaylist;
      ImageView btnClosePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePlaylist == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayMode;
      ImageView btnPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMode == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      FrameLayout btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPlaylist;
      ImageView btnPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylist == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSetAlarm;
      LinearLayout btnSetAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAlarm == null) {
        break missingId;
      }

      id = R.id.btnSetCallRingtone;
      LinearLayout btnSetCallRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCallRingtone == null) {
        break missingId;
      }

      id = R.id.btnSetNotification;
      LinearLayout btnSetNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnSetNotification == null) {
        break missingId;
      }

      id = R.id.btnSetRingtone;
      TextView btnSetRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetRingtone == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      // The root is cast here, after the ivPlayPause lookup. A root that is not a FrameLayout
      // fails with ClassCastException only if every earlier view was found, because a missing
      // earlier view throws first.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.playerTopBar;
      RelativeLayout playerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (playerTopBar == null) {
        break missingId;
      }

      id = R.id.playingIndicator;
      LinearLayout playingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playingIndicator == null) {
        break missingId;
      }

      id = R.id.playlistSheet;
      LinearLayout playlistSheet = ViewBindings.findChildViewById(rootView, id);
      if (playlistSheet == null) {
        break missingId;
      }

      id = R.id.ringtoneDialog;
      LinearLayout ringtoneDialog = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneDialog == null) {
        break missingId;
      }

      id = R.id.ringtoneDialogOverlay;
      FrameLayout ringtoneDialogOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneDialogOverlay == null) {
        break missingId;
      }

      id = R.id.rvPlaylist;
      RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvEmotion;
      TextView tvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Only views that have fields are passed. The order must follow the constructor's parameter
      // list: many parameters share a type, so a swap would compile and bind fields to the wrong
      // views.
      return new ActivityPlayerBinding((FrameLayout) rootView, actionButtons, albumArt, albumDisc,
          btnBack, btnClosePlaylist, btnDownload,
          btnFavorite, btnNext, btnPlayMode, btnPlayPause, btnPlaylist, btnPrevious,
          btnSetRingtone, ivPlayPause, main, playerTopBar,
          playingIndicator, playlistSheet, ringtoneDialogOverlay, rvPlaylist,
          seekBar, tvCurrentTime, tvEmotion, tvSongName, tvTotalTime);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into a
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id
    // matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, an absent seekBar gives "Missing required view with ID: " followed by the
    // package name and ":id/seekBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
