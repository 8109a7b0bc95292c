/*
 * Screen that collects audio files in pick order, joins them into one m4a with a background job,
 * then lets the result be previewed and published to the phone's music. Picked Uris are copied
 * into the cache on a worker thread, and their paths are appended to inputPaths on the UI thread;
 * the list view is redrawn after each change. A concat click snapshots that list into a MergeTask
 * and runs it on a new thread. AudioConcatJobCallback carries progress and the result back and
 * sets outputFile. Play and save both act on outputFile, which is cleared when each run starts.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brimelio.MergeTask;

/**
 * 音频拼接：按选择顺序把 2 到 50 段音频拼成一段 m4a，保存到 Music/Concat
 */
public class AudioConcatActivity extends BaseActivity {

    /**
     * Lets onActivityResult tell this screen's audio pick apart from other results.
     */
    static final int REQUEST_PICK_AUDIO = 1002;

    private TextView tvCount;
    private LinearLayout fileList;
    private CheckBox cbNormalize;
    /**
     * These views are package-private because AudioConcatJobCallback hands them to its base class.
     */
    TextView btnConcat;
    ProgressBar progressBar;
    TextView tvStatus;
    LinearLayout resultBar;
    ImageView btnPlay;
    /**
     * The picked files in the order they are joined, each copied into the cache.
     */
    private final List<String> inputPaths = new ArrayList<>();
    /**
     * Set by AudioConcatJobCallback on success; null from the start of a run until it succeeds.
     */
    File outputFile;
    private final PreviewPlayer previewPlayer = new PreviewPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildScreen sets the content view itself and returns the scrolling column that every
        // later view is added to.
        LinearLayout content = AudioExtractActivity.buildScreen(this, R.string.audio_concat_title, this::onBackClick);

        LinearLayout card = AudioExtractActivity.addCard(content, R.drawable.ic_layers, getString(R.string.audio_concat_desc));
        tvCount = AudioExtractActivity.addText(card, "", 13, R.color.gray_500);
        fileList = new LinearLayout(this);
        fileList.setOrientation(LinearLayout.VERTICAL);
        card.addView(fileList);
        LinearLayout buttons = new LinearLayout(this);
        AudioExtractActivity.addButton(buttons, "添加音频", false).setOnClickListener(this::onAddFilesClick);
        AudioExtractActivity.addButton(buttons, getString(R.string.clear), false).setOnClickListener(this::onClearClick);
        card.addView(buttons);
        cbNormalize = new CheckBox(this);
        cbNormalize.setText("音量均衡");
        cbNormalize.setTextColor(getColor(R.color.gray_700));
        card.addView(cbNormalize);

        btnConcat = AudioExtractActivity.addButton(content, getString(R.string.audio_concat), true);
        btnConcat.setOnClickListener(this::onConcatClick);
        progressBar = AudioExtractActivity.addProgress(content);
        tvStatus = AudioExtractActivity.addText(content, "", 13, R.color.gray_500);

        resultBar = new LinearLayout(this);
        resultBar.setGravity(Gravity.CENTER_VERTICAL);
        // Stays hidden until a run succeeds, when the job callback makes it visible.
        resultBar.setVisibility(View.GONE);
        btnPlay = AudioExtractActivity.addPlayButton(resultBar, 44);
        btnPlay.setOnClickListener(this::onPlayClick);
        AudioExtractActivity.addButton(resultBar, "保存", false).setOnClickListener(this::onSaveClick);
        content.addView(resultBar);
        // With the list still empty, this shows the no-file text and an empty list.
        showFiles();
    }

    @Override
    protected void onDestroy() {
        // Stops any preview before the screen is torn down.
        previewPlayer.stop();
        super.onDestroy();
    }

    void onBackClick(View v) {
        finish();
    }

    void onAddFilesClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Asks the picker to allow several files; they then come back as ClipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_PICK_AUDIO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results that carry no data.
        if (requestCode != REQUEST_PICK_AUDIO || resultCode != RESULT_OK || data == null) return;
        // Several files come back as ClipData, a single one as the data Uri.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Copying can be slow for large files, so it runs off the UI thread; each pick adds to the
        // files already chosen.
        new Thread(() -> copyPickedFiles(uris)).start();
    }

    /**
     * A batch is all or nothing: if, say, the second of three copies throws, none of the three is
     * added and the error is shown.
     */
    private void copyPickedFiles(List<Uri> uris) {
        try {
            List<String> paths = new ArrayList<>();
            for (Uri uri : uris) paths.add(AudioExtractActivity.copyToCache(this, uri).getAbsolutePath());
            // The paths go back to the UI thread because inputPaths and the views are only touched
            // there.
            runOnUiThread(() -> onFilesPicked(paths));
        } catch (Exception e) {
            runOnUiThread(() -> showError(e));
        }
    }

    private void onFilesPicked(List<String> paths) {
        // Appends after earlier picks, so the join order is pick order. The same file picked twice
        // becomes two entries, since each copy gets its own cache folder.
        inputPaths.addAll(paths);
        showFiles();
    }

    void onClearClick(View v) {
        // Empties only the list; the cached copies stay on disk.
        inputPaths.clear();
        showFiles();
    }

    private void showFiles() {
        // With three files this formats file_count with 3.
        tvCount.setText(inputPaths.isEmpty() ? getString(R.string.no_file_selected)
                : String.format(getString(R.string.file_count), inputPaths.size()));
        // Rebuilds the whole list on every change, numbered from 1, e.g. "1. a.mp3", "2. b.m4a".
        fileList.removeAllViews();
        for (int i = 0; i < inputPaths.size(); i++) {
            AudioExtractActivity.addText(fileList, (i + 1) + ". " + new File(inputPaths.get(i)).getName(),
                    14, R.color.gray_700);
        }
    }

    void onConcatClick(View v) {
        previewPlayer.stop();
        MergeTask task = new MergeTask();
        // Uses a copy, so adds or clears during a run do not change the list the job reads.
        task.inputs = new ArrayList<>(inputPaths);
        task.outputPath = AudioExtractActivity.newOutputFile(this, "Concat").getAbsolutePath();
        task.normalize = cbNormalize.isChecked();
        // Clears the old result and hides its bar. The button stays disabled until the callback
        // re-enables it on success or error.
        outputFile = null;
        btnConcat.setEnabled(false);
        resultBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        tvStatus.setText("");
        // DispatchRunnable case 4 checks the count (2 to 50), each file and the total size before joining.
        new Thread(new DispatchRunnable(4, task, new AudioConcatJobCallback(this))).start();
    }

    void onPlayClick(View v) {
        try {
            // Toggles preview of the latest result; any exception is shown like other errors.
            previewPlayer.toggle(outputFile.getAbsolutePath(), btnPlay);
        } catch (Exception e) {
            showError(e);
        }
    }

    void onSaveClick(View v) {
        // Captures the current result before the thread starts, so a new run clearing the field
        // does not change which file is saved.
        File file = outputFile;
        new Thread(() -> {
            try {
                // Each call inserts a new MediaStore entry, so saving twice publishes two copies.
                AudioExtractActivity.saveToMusic(this, file);
                runOnUiThread(() -> Toast.makeText(this, "\"" + file.getName() + "\" 已保存到本地音乐",
                        Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                runOnUiThread(() -> showError(e));
            }
        }).start();
    }

    /**
     * Runs on the UI thread; the message goes to both the status line and a toast.
     */
    void showError(Exception e) {
        tvStatus.setText(e.getMessage());
        Toast.makeText(this, "操作失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
