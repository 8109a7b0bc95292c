/*
 * Builds the creation tab: a gradient-painted title, four tool cards that each open another
 * activity by class name, and a list of recent output audio files. onViewCreated wires the title,
 * the cards and the list in that order, then calls loadWorks. onResume calls loadWorks again, so
 * files saved by the tool screens appear when the user comes back. loadWorks scans four subfolders
 * of the app's external music directory, sorts the files newest first and turns each one into a
 * RingInfo held in worksList, which CreationItemClickListener also reads.
 */
package com.obvetro.quanwanglingsheng.fragment;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.activity.WorksListActivity;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.databinding.FragmentCreationBinding;
import com.obvetro.quanwanglingsheng.model.RingInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创作 Fragment
 * 包含：音频提取、音频拼接、钢琴演奏、音频合并功能卡片 + 最近成果列表
 */
public class CreationFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only usable while the view
     * exists.
     */
    private FragmentCreationBinding binding;
    RingtoneAdapter worksAdapter;
    /**
     * Package-private so CreationItemClickListener can pass a copy of it to the player; loadWorks
     * clears and refills this same instance.
     */
    List<RingInfo> worksList = new ArrayList<>();

    // 成果音频所在子目录
    private static final String[] WORKS_DIRS = {"Piano", "Extract", "Concat", "Merge"};



    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        binding = FragmentCreationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applyGradientTitle();
        setupToolCards();
        setupWorksSection();

        // Must come after setupWorksSection, because loadWorks hands its results to worksAdapter,
        // which is created there.
        loadWorks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次切回此页刷新成果列表
        loadWorks();
    }

    // ── 金色渐变标题 ───────────────────────────────────────────

    private void applyGradientTitle() {
        TextView tvTitle = binding.tvCreationTitle;
        if (tvTitle != null) {
            // The gradient spans the measured text width plus 50 px; with CLAMP, any glyphs past
            // that width keep the end colour instead of repeating the gradient.
            float w = tvTitle.getPaint().measureText(tvTitle.getText().toString()) + 50f;
            LinearGradient lg = new LinearGradient(
                    0, 0, w, 0,
                    new int[]{0xFFF59E0B, 0xFFFF6B35, 0xFFF59E0B},
                    null, Shader.TileMode.CLAMP
            );
            tvTitle.getPaint().setShader(lg);
        }
    }

    // ── 工具卡片点击 ──────────────────────────────────────────

    private void setupToolCards() {
        // 音频提取
        binding.cardAudioExtract.setOnClickListener(v -> onExtractCardClick(v));

        // 音频拼接
        binding.cardAudioConcat.setOnClickListener(v -> onConcatCardClick(v));

        // 钢琴演奏
        binding.cardPianoPlay.setOnClickListener(v -> onPianoCardClick(v));

        // 音频合并
        binding.cardAudioMerge.setOnClickListener(v -> onMergeCardClick(v));
    }

    // ── 最近成果列表 ──────────────────────────────────────────

    private void setupWorksSection() {
        binding.btnViewAllWorks.setOnClickListener(v -> onWorksCardClick(v));

        worksAdapter = new RingtoneAdapter();
        // The favourite icon is hidden because CreationItemClickListener ignores favourite clicks.
        worksAdapter.setShowFavoriteIcon(false);
        worksAdapter.setOnItemClickListener(new CreationItemClickListener(this));

        binding.rvWorks.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvWorks.setAdapter(worksAdapter);
        binding.rvWorks.setNestedScrollingEnabled(false);
    }

    private void loadWorks() {
        // Cleared first because this runs on view creation and again on every resume; without it,
        // each return to the tab would append duplicates.
        worksList.clear();
        // Null when shared storage is unavailable; then nothing is scanned and the empty state is
        // shown.
        File musicDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (musicDir != null) {
            List<File> allFiles = new ArrayList<>();
            for (String dirName : WORKS_DIRS) {
                File subDir = new File(musicDir, dirName);
                if (subDir.exists() && subDir.isDirectory()) {
                    // listFiles returns null if the folder cannot be read, and that case is
                    // skipped below.
                    File[] files = subDir.listFiles(CreationFragment::isAudioFile);
                    if (files != null) {
                        for (File f : files) {
                            allFiles.add(f);
                        }
                    }
                }
            }

            // 按修改时间倒序排列
            if (!allFiles.isEmpty()) {
                // Newest first: for a modified at 100 and b at 200, compareByLastModified returns
                // Long.compare(200, 100) = 1, so a sorts after b.
                allFiles.sort(CreationFragment::compareByLastModified);
                for (File f : allFiles) {
                    RingInfo info = new RingInfo();
                    // 去掉扩展名作为标题
                    String title = f.getName();
                    int dotIdx = title.lastIndexOf('.');
                    // Only a dot after the first character counts: "ring.mp3" becomes "ring",
                    // while ".mp3" keeps its full name because its dot is at index 0.
                    if (dotIdx > 0) title = title.substring(0, dotIdx);
                    info.setTitle(title);
                    info.setAuthor(getString(R.string.my_works));
                    String fileUri = "file://" + f.getAbsolutePath();
                    info.setSource(fileUri);
                    // The same file URI is used as both the playable source and the image URL.
                    info.setImageUrl(fileUri);
                    info.setContentType(0);
                    worksList.add(info);
                }
            }
        }

        // Called even when the list is empty, so rows from a previous scan are cleared.
        worksAdapter.setData(worksList);

        if (worksList.isEmpty()) {
            binding.emptyWorksState.setVisibility(View.VISIBLE);
            binding.rvWorks.setVisibility(View.GONE);
        } else {
            binding.emptyWorksState.setVisibility(View.GONE);
            binding.rvWorks.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches by extension only and ignores case, so "A.MP3" passes; dir is unused but is needed
     * to fit the FilenameFilter shape.
     */
    static boolean isAudioFile(File dir, String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".mp3") || lower.endsWith(".wav")
                || lower.endsWith(".aac") || lower.endsWith(".m4a")
                || lower.endsWith(".flac") || lower.endsWith(".ogg");
    }

    private static int compareByLastModified(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }



    /**
     * Each card handler targets its activity by a class-name string within this app's package. Any
     * exception from building or starting the intent is caught, and the tap then does nothing.
     */
    void onExtractCardClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setClassName(requireContext().getPackageName(),
                    "com.obvetro.quanwanglingsheng.activity.AudioExtractActivity");
            startActivity(intent);
        } catch (Exception e) { /* noop */ }
    }

    void onConcatCardClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setClassName(requireContext().getPackageName(),
                    "com.obvetro.quanwanglingsheng.activity.AudioConcatActivity");
            startActivity(intent);
        } catch (Exception e) { /* noop */ }
    }

    void onPianoCardClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setClassName(requireContext().getPackageName(),
                    "com.obvetro.quanwanglingsheng.activity.PianoActivity");
            startActivity(intent);
        } catch (Exception e) { /* noop */ }
    }

    void onMergeCardClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setClassName(requireContext().getPackageName(),
                    "com.obvetro.quanwanglingsheng.activity.AudioMergeActivity");
            startActivity(intent);
        } catch (Exception e) { /* noop */ }
    }

    /**
     * Unlike the card handlers, this opens WorksListActivity by class reference and does not catch
     * exceptions.
     */
    void onWorksCardClick(View v) {
        Intent intent = new Intent(requireContext(), WorksListActivity.class);
        startActivity(intent);
    }
}
