/*
 * Screen that mixes two audio inputs, a background and a foreground track, each with its own
 * volume, into one m4a with a background job. Each pick is copied into the cache on a worker
 * thread and stored in firstPath or secondPath by request code. Either input can be previewed
 * through the shared previewPlayer. A merge click requires both paths, turns the two sliders into
 * factors in AudioParams, and runs the job on a new thread with an AudioMergeJobCallback built on
 * this screen. The result can only be saved; its button is hidden at the start of each run.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.base.BaseActivity;

import java.io.File;

import brimelio.AudioParams;

/**
 * 音频混音：背景音乐与前景音频各选一段、各调音量，混成一段 m4a，保存到 Music/Merge
 */
public class AudioMergeActivity extends BaseActivity {

    /**
     * The two request codes tell onActivityResult which slot a picked file fills.
     */
    static final int REQUEST_PICK_FIRST = 1003;
    static final int REQUEST_PICK_SECOND = 1004;

    private TextView tvFirst;
    private TextView tvSecond;
    private ImageView btnPlayFirst;
    private ImageView btnPlaySecond;
    /**
     * Volumes in percent, 0 to 200; the mix gets them as factors (100 = 1.00).
     */
    private SeekBar sbFirstVolume;
    private SeekBar sbSecondVolume;
    TextView btnMerge;
    ProgressBar progressBar;
    TextView tvStatus;
    TextView btnSave;
    /**
     * Both paths stay null until their pick has been copied; merge and preview check for that.
     */
    private String firstPath;
    private String secondPath;
    File outputFile;
    private final PreviewPlayer previewPlayer = new PreviewPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = AudioExtractActivity.buildScreen(this, R.string.audio_merge_title, this::onBackClick);

        LinearLayout first = AudioExtractActivity.addCard(content, R.drawable.ic_music, "背景音乐");
        tvFirst = AudioExtractActivity.addText(first, getString(R.string.no_file_selected), 14, R.color.gray_700);
        btnPlayFirst = addInputButtons(first, this::onSelectFirstClick, this::onPlayFirstClick);
        // Background starts at 50, a factor of 0.50, and foreground at 100, a factor of 1.00.
        sbFirstVolume = addVolume(first, 50);

        LinearLayout second = AudioExtractActivity.addCard(content, R.drawable.ic_music, "前景音频");
        tvSecond = AudioExtractActivity.addText(second, getString(R.string.no_file_selected), 14, R.color.gray_700);
        btnPlaySecond = addInputButtons(second, this::onSelectSecondClick, this::onPlaySecondClick);
        sbSecondVolume = addVolume(second, 100);

        btnMerge = AudioExtractActivity.addButton(content, getString(R.string.audio_merge), true);
        btnMerge.setOnClickListener(this::onMergeClick);
        progressBar = AudioExtractActivity.addProgress(content);
        tvStatus = AudioExtractActivity.addText(content, "", 13, R.color.gray_500);
        btnSave = AudioExtractActivity.addButton(content, "保存", false);
        btnSave.setVisibility(View.GONE);
        btnSave.setOnClickListener(this::onSaveClick);
    }

    /** A row with the pick button and the play button of one input; the play button is returned. */
    private ImageView addInputButtons(LinearLayout card, View.OnClickListener onSelect, View.OnClickListener onPlay) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        AudioExtractActivity.addButton(row, "选择音频", false).setOnClickListener(onSelect);
        // A 40dp play button, slightly smaller than the 44dp one on the result screens.
        ImageView play = AudioExtractActivity.addPlayButton(row, 40);
        play.setOnClickListener(onPlay);
        card.addView(row);
        return play;
    }

    private SeekBar addVolume(LinearLayout card, int percent) {
        AudioExtractActivity.addText(card, "音量", 13, R.color.gray_500);
        SeekBar seekBar = new SeekBar(this);
        // A max of 200 allows factors up to 2.00, so a track can be boosted as well as lowered.
        seekBar.setMax(200);
        seekBar.setProgress(percent);
        card.addView(seekBar);
        return seekBar;
    }

    @Override
    protected void onDestroy() {
        previewPlayer.stop();
        super.onDestroy();
    }

    void onBackClick(View v) {
        finish();
    }

    void onSelectFirstClick(View v) {
        pickAudio(REQUEST_PICK_FIRST);
    }

    void onSelectSecondClick(View v) {
        pickAudio(REQUEST_PICK_SECOND);
    }

    private void pickAudio(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two pick codes are accepted; cancelled or empty results are dropped.
        if ((requestCode != REQUEST_PICK_FIRST && requestCode != REQUEST_PICK_SECOND)
                || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The request code travels with the copy, so the result lands in the slot that asked for
        // it.
        new Thread(() -> copyPickedFile(requestCode, uri)).start();
    }

    private void copyPickedFile(int requestCode, Uri uri) {
        try {
            File file = AudioExtractActivity.copyToCache(this, uri);
            runOnUiThread(() -> onFilePicked(requestCode, file));
        } catch (Exception e) {
            runOnUiThread(() -> showError(e));
        }
    }

    private void onFilePicked(int requestCode, File file) {
        // Any preview stops when an input changes.
        previewPlayer.stop();
        // Anything other than the first code fills the second slot; onActivityResult only lets the
        // two pick codes through.
        if (requestCode == REQUEST_PICK_FIRST) {
            firstPath = file.getAbsolutePath();
            tvFirst.setText(file.getName());
        } else {
            secondPath = file.getAbsolutePath();
            tvSecond.setText(file.getName());
        }
    }

    void onPlayFirstClick(View v) {
        togglePlay(firstPath, btnPlayFirst);
    }

    void onPlaySecondClick(View v) {
        togglePlay(secondPath, btnPlaySecond);
    }

    /** Plays one input; tapping the playing input again stops it. */
    private void togglePlay(String path, ImageView button) {
        // With no file for this slot, any preview stops and a toast explains why.
        if (path == null) {
            previewPlayer.stop();
            Toast.makeText(this, R.string.no_file_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            previewPlayer.toggle(path, button);
        } catch (Exception e) {
            showError(e);
        }
    }

    void onMergeClick(View v) {
        // Both inputs are needed; otherwise no job starts.
        if (firstPath == null || secondPath == null) {
            Toast.makeText(this, R.string.no_file_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        previewPlayer.stop();
        AudioParams params = new AudioParams();
        params.inputPath = firstPath;
        params.secondInputPath = secondPath;
        params.outputFilePath = AudioExtractActivity.newOutputFile(this, "Merge").getAbsolutePath();
        // Slider 50 gives 0.5 and 150 gives 1.5. The first input's factor goes to volumeLeft and
        // the second's to volumeRight.
        params.volumeLeft = sbFirstVolume.getProgress() / 100f;
        params.volumeRight = sbSecondVolume.getProgress() / 100f;
        // Clears the previous result, disables merge and hides save until the job reports back.
        outputFile = null;
        btnMerge.setEnabled(false);
        btnSave.setVisibility(View.GONE);
        progressBar.setProgress(0);
        tvStatus.setText("");
        // DispatchRunnable case 5 checks both files and builds the amix command.
        new Thread(new DispatchRunnable(5, params, new AudioMergeJobCallback(this))).start();
    }

    void onSaveClick(View v) {
        // Captures the result before the thread starts, so a later run does not change which file
        // is saved.
        File file = outputFile;
        new Thread(() -> {
            try {
                // Each save inserts a new MediaStore entry.
                AudioExtractActivity.saveToMusic(this, file);
                runOnUiThread(() -> handleOutputFile(file));
            } catch (Exception e) {
                runOnUiThread(() -> showError(e));
            }
        }).start();
    }

    void handleOutputFile(File file) {
        Toast.makeText(this, "\"" + file.getName() + "\" 已保存到本地音乐", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the UI thread; the message goes to the status line and to a toast.
     */
    void showError(Exception e) {
        tvStatus.setText(e.getMessage());
        Toast.makeText(this, "操作失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
