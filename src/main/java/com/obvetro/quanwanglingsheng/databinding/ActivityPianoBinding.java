/*
 * Holds typed references to the views of the activity_piano layout: the piano key container and
 * its horizontal scroller, a PianoThumbnailView, recording controls, a sound-loading progress bar
 * and status and timer texts. inflate always passes through bind, which looks up sixteen ids in a
 * fixed order and stops at the first one missing with a NullPointerException. controlsPanel is
 * among those required ids but is not given a field, so the holder exposes fifteen child views
 * plus the root LinearLayout.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvetro.pianolib.view.PianoThumbnailView;
import com.obvetro.quanwanglingsheng.R;

public final class ActivityPianoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnPlayRecording;

  @NonNull
  public final FrameLayout btnRecord;

  @NonNull
  public final ImageView btnSaveRecording;

  @NonNull
  public final LinearLayout pianoKeysContainer;

  @NonNull
  public final HorizontalScrollView pianoScrollView;

  /**
   * A view type from the piano library rather than the framework, so its API comes from
   * com.obvetro.pianolib.
   */
  @NonNull
  public final PianoThumbnailView pianoThumbnail;

  /**
   * Both record views are plain View, so only the base View API is available on them.
   */
  @NonNull
  public final View recordButtonInner;

  @NonNull
  public final View recordIndicator;

  @NonNull
  public final ProgressBar soundLoadProgress;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvLoadingSound;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimer;

  /**
   * Takes fifteen child views plus the root; controlsPanel is absent here even though bind
   * requires it.
   */
  public ActivityPianoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnPlayRecording, @NonNull FrameLayout btnRecord,
      @NonNull ImageView btnSaveRecording, @NonNull LinearLayout pianoKeysContainer,
      @NonNull HorizontalScrollView pianoScrollView, @NonNull PianoThumbnailView pianoThumbnail,
      @NonNull View recordButtonInner, @NonNull View recordIndicator,
      @NonNull ProgressBar soundLoadProgress, @NonNull LinearLayout topBar,
      @NonNull TextView tvLoadingSound, @NonNull TextView tvRecordTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlayRecording = btnPlayRecording;
    this.btnRecord = btnRecord;
    this.btnSaveRecording = btnSaveRecording;
    this.pianoKeysContainer = pianoKeysContainer;
    this.pianoScrollView = pianoScrollView;
    this.pianoThumbnail = pianoThumbnail;
    this.recordButtonInner = recordButtonInner;
    this.recordIndicator = recordIndicator;
    this.soundLoadProgress = soundLoadProgress;
    this.topBar = topBar;
    this.tvLoadingSound = tvLoadingSound;
    this.tvRecordTime = tvRecordTime;
    this.tvStatus = tvStatus;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView then attaches only on request, and a null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_piano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPianoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so when a break jumps out, id identifies the first missing view;
    // if btnRecord and tvTimer are both missing, the error names btnRecord.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPlayRecording;
      ImageView btnPlayRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayRecording == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      FrameLayout btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnSaveRecording;
      ImageView btnSaveRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRecording == null) {
        break missingId;
      }

      // controlsPanel must be present for binding to succeed, but it is dropped after this check
      // and not passed to the constructor.
      id = R.id.controlsPanel;
      LinearLayout controlsPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlsPanel == null) {
        break missingId;
      }

      id = R.id.pianoKeysContainer;
      LinearLayout pianoKeysContainer = ViewBindings.findChildViewById(rootView, id);
      if (pianoKeysContainer == null) {
        break missingId;
      }

      id = R.id.pianoScrollView;
      HorizontalScrollView pianoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pianoScrollView == null) {
        break missingId;
      }

      id = R.id.pianoThumbnail;
      // findChildViewById returns the type asked for, so a view with this id that is not a
      // PianoThumbnailView fails with a ClassCastException instead of the missing-view error.
      PianoThumbnailView pianoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (pianoThumbnail == null) {
        break missingId;
      }

      id = R.id.recordButtonInner;
      View recordButtonInner = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonInner == null) {
        break missingId;
      }

      id = R.id.recordIndicator;
      View recordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordIndicator == null) {
        break missingId;
      }

      id = R.id.soundLoadProgress;
      ProgressBar soundLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (soundLoadProgress == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLoadingSound;
      TextView tvLoadingSound = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingSound == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException here, after all sixteen lookups have succeeded.
      return new ActivityPianoBinding((LinearLayout) rootView, btnBack, btnPlayRecording, btnRecord,
          btnSaveRecording, pianoKeysContainer, pianoScrollView, pianoThumbnail, recordButtonInner,
          recordIndicator, soundLoadProgress, topBar, tvLoadingSound, tvRecordTime, tvStatus,
          tvTimer);
    }
    // Runs only after a break; getResourceName supplies the readable name of the missing id for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
