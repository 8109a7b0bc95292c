package com.obvetro.quanwanglingsheng.activity;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
    private static final int[] WORKS_LABELS = {R.string.piano_play, R.string.audio_extract,
            R.string.audio_concat, R.string.audio_merge};

    private LinearLayout listContainer;
    private TextView tvCount;
    private TextView emptyState;
    /**
     * Only one work plays at a time; playingIcon is the row icon that shows the pause sign.
     */
    private MediaPlayer mediaPlayer;
    private File playingFile;
    private ImageView playingIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getColor(R.color.bg_cream));

        LinearLayout topBar = new LinearLayout(this);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(dp(8), dp(8), dp(16), dp(8));
        ImageView btnBack = new ImageView(this);
        btnBack.setImageResource(R.drawable.ic_chevron_left);
        btnBack.setPadding(dp(8), dp(8), dp(8), dp(8));
        btnBack.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
        btnBack.setOnClickListener(this::onBackClick);
        topBar.addView(btnBack);
        TextView tvTitle = new TextView(this);
        tvTitle.setText(R.string.my_works_title);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(getColor(R.color.gray_900));
        tvTitle.setTypeface(null, Typeface.BOLD);
        topBar.addView(tvTitle);
        root.addView(topBar);
        applyTopWindowInsets(topBar);

        tvCount = new TextView(this);
        tvCount.setTextSize(13);
        tvCount.setTextColor(getColor(R.color.gray_500));
        tvCount.setPadding(dp(20), 0, dp(20), dp(8));
        root.addView(tvCount);

        emptyState = new TextView(this);
        emptyState.setText(R.string.no_works);
        emptyState.setTextSize(14);
        emptyState.setTextColor(getColor(R.color.gray_500));
        emptyState.setGravity(Gravity.CENTER);
        emptyState.setPadding(0, dp(80), 0, 0);
        root.addView(emptyState);

        ScrollView scrollView = new ScrollView(this);
        listContainer = new LinearLayout(this);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setPadding(dp(16), 0, dp(16), dp(16));
        scrollView.addView(listContainer);
        root.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        loadWorks();
    }

    @Override
    protected void onDestroy() {
        stopPlaying();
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
        if (musicDir != null) {
            for (String dirName : WORKS_DIRS) {
                File[] files = new File(musicDir, dirName).listFiles(WorksListActivity::isAudioFile);
                if (files != null) works.addAll(Arrays.asList(files));
            }
        }
        works.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        listContainer.removeAllViews();
        for (File f : works) {
            listContainer.addView(createWorkRow(f));
        }
        tvCount.setText(String.format(getString(R.string.file_count), works.size()));
        emptyState.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean isAudioFile(File dir, String name) {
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

        ImageView ivPlay = new ImageView(this);
        ivPlay.setImageResource(R.drawable.ic_play);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(36), dp(36));
        iconParams.rightMargin = dp(12);
        ivPlay.setLayoutParams(iconParams);
        row.addView(ivPlay);

        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView tvName = new TextView(this);
        String title = file.getName();
        int dotIdx = title.lastIndexOf('.');
        if (dotIdx > 0) title = title.substring(0, dotIdx);
        tvName.setText(title);
        tvName.setTextSize(15);
        tvName.setTextColor(getColor(R.color.gray_800));
        texts.addView(tvName);
        TextView tvLabel = new TextView(this);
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
        boolean wasPlaying = file.equals(playingFile);
        stopPlaying();
        if (wasPlaying) return;
        try {
            mediaPlayer = AudioExtractActivity.play(file.getAbsolutePath(), this::stopPlaying);
            playingFile = file;
            playingIcon = icon;
            icon.setImageResource(R.drawable.ic_pause);
        } catch (Exception e) {
            stopPlaying();
            Toast.makeText(this, "播放失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingIcon != null) playingIcon.setImageResource(R.drawable.ic_play);
        playingFile = null;
        playingIcon = null;
    }

    private int dp(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
