/*
 * Lists the audio files written by the creation tools, newest first. The files are gathered from
 * four subfolders of the app's external Music directory. onCreate builds the screen with
 * AudioExtractActivity helpers and calls loadWorks, which fills the row container, the count line
 * and the empty-state text. Each row shows the file name without its extension and the tool label
 * for its folder. Tapping a row hands its play icon to one shared PreviewPlayer, which onDestroy
 * stops.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的作品列表
 */
public class WorksListActivity extends BaseActivity {

    // 成果音频所在子目录，与创作页相同；标签是各工具的名字
    private static final String[] WORKS_DIRS = {"Piano", "Extract", "Concat", "Merge"};
    /**
     * WORKS_LABELS is indexed by a folder's position in WORKS_DIRS, so both arrays must keep the
     * same order and length.
     */
    private static final int[] WORKS_LABELS = {R.string.piano_play, R.string.audio_extract,
            R.string.audio_concat, R.string.audio_merge};

    private LinearLayout listContainer;
    private TextView tvCount;
    private TextView emptyState;
    /**
     * Only one work plays at a time; its row icon shows the pause sign.
     */
    private final PreviewPlayer previewPlayer = new PreviewPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = AudioExtractActivity.buildScreen(this, R.string.my_works_title, this::onBackClick);
        tvCount = AudioExtractActivity.addText(content, "", 13, R.color.gray_500);
        // emptyState is added before listContainer, so it sits above the rows; loadWorks switches
        // its visibility.
        emptyState = AudioExtractActivity.addText(content, getString(R.string.no_works), 14, R.color.gray_500);
        emptyState.setGravity(Gravity.CENTER);
        emptyState.setPadding(0, dp(80), 0, 0);
        listContainer = new LinearLayout(this);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setPadding(0, dp(8), 0, 0);
        content.addView(listContainer);
        loadWorks();
    }

    @Override
    protected void onDestroy() {
        previewPlayer.stop();
        super.onDestroy();
    }

    void onBackClick(View v) {
        finish();
    }

    /**
     * Reads the four work folders and lists every audio file, newest first.
     */
    private void loadWorks() {
        List<File> works = new ArrayList<>();
        File musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // getExternalFilesDir returns null when shared storage is unavailable; then no folder is
        // read and the empty state shows.
        if (musicDir != null) {
            for (String dirName : WORKS_DIRS) {
                // listFiles returns null for a folder that does not exist yet, for example before
                // a tool has saved anything, and the null check skips it.
                File[] files = new File(musicDir, dirName).listFiles(WorksListActivity::isAudioFile);
                if (files != null) works.addAll(Arrays.asList(files));
            }
        }
        // Sorting by lastModified in descending order puts the most recently written file first,
        // across all four folders together.
        works.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        // Old rows are cleared first, so a repeated call does not duplicate entries.
        listContainer.removeAllViews();
        for (File f : works) {
            listContainer.addView(createWorkRow(f));
        }
        tvCount.setText(String.format(getString(R.string.file_count), works.size()));
        emptyState.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean isAudioFile(File dir, String name) {
        // Matching uses only the lowercased extension, so "Song.MP3" counts; the dir argument is
        // not consulted.
        String lower = name.toLowerCase();
        return lower.endsWith(".mp3") || lower.endsWith(".wav")
                || lower.endsWith(".aac") || lower.endsWith(".m4a")
                || lower.endsWith(".flac") || lower.endsWith(".ogg");
    }

    private View createWorkRow(File file) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundResource(R.drawable.bg_work_item);
        row.setPadding(dp(14), dp(12), dp(14), dp(12));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = dp(8);
        row.setLayoutParams(rowParams);

        ImageView ivPlay = AudioExtractActivity.addPlayButton(row, 36);
        ((LinearLayout.LayoutParams) ivPlay.getLayoutParams()).rightMargin = dp(12);

        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView tvName = new TextView(this);
        String title = file.getName();
        int dotIdx = title.lastIndexOf('.');
        // The dotIdx > 0 check keeps a name like ".mp3" whole instead of leaving an empty title,
        // while "tone.v2.wav" becomes "tone.v2".
        if (dotIdx > 0) title = title.substring(0, dotIdx);
        tvName.setText(title);
        tvName.setTextSize(15);
        tvName.setTextColor(getColor(R.color.gray_800));
        texts.addView(tvName);
        TextView tvLabel = new TextView(this);
        // The label comes from the parent folder's name, and every listed file comes from one of
        // WORKS_DIRS, so indexOf finds a valid index.
        tvLabel.setText(WORKS_LABELS[Arrays.asList(WORKS_DIRS).indexOf(file.getParentFile().getName())]);
        tvLabel.setTextSize(12);
        tvLabel.setTextColor(getColor(R.color.gray_500));
        texts.addView(tvLabel);
        row.addView(texts);

        row.setOnClickListener(v -> onWorkItemClick(file, ivPlay, v));
        return row;
    }

    /**
     * Tapping a row plays its file; tapping the playing row again stops it.
     */
    void onWorkItemClick(File file, ImageView icon, View v) {
        try {
            previewPlayer.toggle(file.getAbsolutePath(), icon);
        } catch (Exception e) {
            // Any failure from PreviewPlayer, such as an unplayable file, is shown as a short
            // toast with the exception message.
            Toast.makeText(this, "播放失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts dp to pixels through the shared AudioExtractActivity helper.
     */
    private int dp(int dp) {
        return AudioExtractActivity.dp(this, dp);
    }
}
