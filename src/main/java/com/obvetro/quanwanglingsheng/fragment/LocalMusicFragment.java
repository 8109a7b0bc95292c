/*
 * Scans device audio on a worker thread, turns each result into a RingInfo, and lists them
 * filtered by a file-type tab and a search box. onScanFinished stores two index-aligned lists on
 * the UI thread. applyFilters rebuilds a matching pair of displayed lists whenever the scan, tab
 * or query changes, and updateContentUI chooses among the loading, empty, list and
 * permission-denied views. Scanning needs the audio read permission: checkPermissionAndScan
 * requests it behind an explanation overlay, and a refusal is remembered until onResume finds it
 * granted.
 */
package com.obvetro.quanwanglingsheng.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.guard.duoduoring.ringtone.LocalAudioScanner;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.activity.PlayerActivity;
import com.obvetro.quanwanglingsheng.adapter.LocalAudioAdapter;
import com.obvetro.quanwanglingsheng.databinding.FragmentLocalBinding;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.dialog.PermissionOverlayHelper;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalMusicFragment extends Fragment {

    /**
     * Request code checked in onRequestPermissionsResult, so results for any other request are
     * ignored there.
     */
    private static final int REQUEST_STORAGE = 1001;

    private FragmentLocalBinding binding;
    private LocalAudioAdapter localAdapter;
    /**
     * Entry i here and entry i of allLocalRingInfos describe the same file; applyFilters reads
     * both by one index, so the two lists must always be replaced together.
     */
    private List<LocalAudioScanner.AudioInfo> allAudioFiles = new ArrayList<>();
    private List<RingInfo> allLocalRingInfos = new ArrayList<>();
    /**
     * Filtered subset of the two full lists, kept in the same pairwise step; adapter positions
     * index into these, not into the full lists.
     */
    private List<RingInfo> displayedList = new ArrayList<>();
    private List<LocalAudioScanner.AudioInfo> displayedAudioInfos = new ArrayList<>();
    /**
     * Tells "a scan found nothing" apart from "no scan has finished yet", so the empty-state view
     * only appears after a real scan.
     */
    private boolean scanCompleted = false;

    /**
     * Once set, checkPermissionAndScan shows the denied state without asking again; only a granted
     * result or a grant seen in onResume clears it.
     */
    private boolean permissionDenied = false;
    /**
     * Held from PermissionOverlayHelper.show so the permission result can dismiss the same
     * overlay.
     */
    private View permissionOverlay;

    // 当前类型筛选的文件扩展名（null=全部）
    private String currentFilter = null;
    // 当前搜索关键词
    private String currentQuery = "";

    // 类型Tab对应的文件扩展名
    private static final String[] TAB_FILTERS = {null, ".mp3", ".flac", ".wav", ".aac", ".m4a", ".ogg", ".amr"};
    // 类型Tab View引用
    private TextView[] tabViews;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentLocalBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 标题渐变色
        applyGradientTitle();

        // 初始化 Adapter
        localAdapter = new LocalAudioAdapter();
        localAdapter.setOnItemClickListener(this::onItemClick);
        localAdapter.setOnMoreClickListener(this::onMoreClick);

        binding.rvLocalFiles.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvLocalFiles.setAdapter(localAdapter);

        // 类型Tab筛选
        setupCategoryTabs();

        // 搜索
        setupSearch();

        // 说明提示点击
        binding.infoBanner.setOnClickListener(v -> checkPermissionAndScan());

        // 重新扫描
        binding.btnRescan.setOnClickListener(v -> checkPermissionAndScan());

        // 去授权按钮
        binding.btnGrantPermission.setOnClickListener(v -> openAppSettings());

        // 初始状态
        binding.loadingState.setVisibility(View.GONE);
        // No scan starts here; in the shown code one begins only from a banner or rescan click, or
        // from onResume after a refusal, so all four content views start hidden.
        binding.rvLocalFiles.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.GONE);
        binding.permissionDeniedState.setVisibility(View.GONE);
    }

    /**
     * The copy keeps the queue handed to the player unchanged if the tab or query later rebuilds
     * displayedList.
     */
    void onItemClick(RingInfo itemData, int position) {
        // 点击文件项 → 播放
        ArrayList<RingInfo> playList = new ArrayList<>(displayedList);
        PlayerActivity.start(requireActivity(), itemData, playList, true);
    }

    /**
     * Opens the action sheet without its download option; the favorite callback redraws only the
     * tapped row so its mark updates.
     */
    void onMoreClick(RingInfo itemData, int position) {
        // 点击"+"按钮 → 操作底部弹窗
        new ActionSheetDialog(requireContext())
                .setShowDownload(false)
                .setOnActionSelectedListener(RingtoneActionHelper.buildListener(
                        requireActivity(), favorited -> localAdapter.notifyItemChanged(position)))
                .show(itemData);
    }

    /**
     * 设置总标题渐变色
     */
    private void applyGradientTitle() {
        TextView tvTitle = binding.tvLocalTitle;
        if (tvTitle == null) return;
        // Posting defers the shader until the view's message queue runs, after onViewCreated has
        // returned.
        tvTitle.post(() -> applyGradientColor(tvTitle));
    }

    /**
     * Sizes the gradient to the text plus 50 px: text measuring 200 px gives a 0 to 250 px span,
     * null positions spread the three colors evenly at 0, 0.5 and 1, and CLAMP repeats the last
     * color past the end.
     */
    static void applyGradientColor(TextView tv) {
        float width = tv.getPaint().measureText(tv.getText().toString()) + 50f;
        LinearGradient shader = new LinearGradient(
                0, 0, width, 0,
                new int[]{0xFF14B8A6, 0xFF06B6D4, 0xFF3B82F6},
                null,
                Shader.TileMode.CLAMP
        );
        tv.getPaint().setShader(shader);
        tv.invalidate();
    }

    /**
     * 检查权限并扫描
     */
    void checkPermissionAndScan() {
        // After a refusal the system dialog is not shown again; the user must grant in settings
        // and return, which onResume checks.
        if (permissionDenied) {
            showPermissionDenied();
            return;
        }

        String permission;
        // Android 13 and later split audio access into READ_MEDIA_AUDIO; older versions need the
        // broad storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_AUDIO;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        if (ContextCompat.checkSelfPermission(requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED) {
            // 已有权限，直接扫描
            startScan();
        } else {
            // 展示权限说明覆盖层
            String permTitle;
            String permDesc;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permTitle = "读取媒体音频文件权限（READ_MEDIA_AUDIO）";
                permDesc = "铃库免费铃声需要扫描您手机内存中的 MP3、FLAC、WAV 等音频文件，"
                        + "并展示在本地音乐列表中供您选择播放或设为手机铃声。"
                        + "该权限仅用于读取音频文件，不会访问您的照片、联系人或其他个人数据。";
            } else {
                permTitle = "读取外部存储权限（READ_EXTERNAL_STORAGE）";
                permDesc = "铃库免费铃声需要扫描您手机 SD 卡及内存中的 MP3、FLAC、WAV 等音频文件，"
                        + "并展示在本地音乐列表中供您选择播放或设为手机铃声。"
                        + "该权限仅用于读取音频文件，不会上传或修改您的任何文件。";
            }
            // The overlay is shown before the system dialog so the explanation sits behind it, and
            // the result handler removes it.
            permissionOverlay = PermissionOverlayHelper.show(
                    requireActivity(), permTitle, permDesc);
            requestPermissions(new String[]{permission}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            // 关闭权限说明覆盖层
            PermissionOverlayHelper.dismiss(requireActivity(), permissionOverlay);
            permissionOverlay = null;

            // An empty grantResults array, from an interrupted request, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionDenied = false;
                startScan();
            } else {
                permissionDenied = true;
                showPermissionDenied();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a remembered refusal triggers a recheck, so returning from the settings page after
        // granting starts a scan without another tap.
        if (permissionDenied) {
            // 用户可能已在系统设置中授权
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_AUDIO
                    : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(requireContext(), permission)
                    == PackageManager.PERMISSION_GRANTED) {
                permissionDenied = false;
            }
            // With the flag cleared this scans; still refused, it redraws the denied state.
            checkPermissionAndScan();
        }
    }

    /**
     * 开始扫描，先显示 Loading
     */
    private void startScan() {
        // A late call after the view is destroyed would touch a null binding, so it returns early.
        if (!isAdded() || binding == null) return;
        scanCompleted = false;
        binding.loadingState.setVisibility(View.VISIBLE);
        binding.emptyState.setVisibility(View.GONE);
        binding.permissionDeniedState.setVisibility(View.GONE);
        binding.rvLocalFiles.setVisibility(View.GONE);
        // Shows a count of 0 while loading, replacing any count from a previous scan.
        binding.tvFileCount.setText(String.format(getString(R.string.file_count), 0));

        // 在后台线程扫描
        new Thread(LocalMusicFragment.this::scanInBackground).start();
    }

    /**
     * 后台扫描本地音频文件
     */
    void scanInBackground() {
        // Runs on the worker thread started by startScan; each startScan call starts a new thread.
        List<LocalAudioScanner.AudioInfo> audioList =
                LocalAudioScanner.scanLocalAudio(requireContext());

        // 转换为 RingInfo 列表
        List<RingInfo> ringInfos = new ArrayList<>();
        for (LocalAudioScanner.AudioInfo info : audioList) {
            ringInfos.add(convertToRingInfo(info));
        }

        // Skips posting if the view is already gone; onScanFinished checks again because the view
        // can go before the posted call runs.
        if (isAdded() && binding != null) {
            requireActivity().runOnUiThread(
                    () -> onScanFinished(audioList, ringInfos));
        }
    }

    /**
     * 将 AudioInfo 转换为 RingInfo
     */
    private RingInfo convertToRingInfo(LocalAudioScanner.AudioInfo info) {
        // Maps scan fields onto RingInfo: the artist becomes the author, and a 65432 ms duration
        // is stored as 65 in commentNum by integer division.
        RingInfo ring = new RingInfo();
        // 去掉文件扩展名作为标题
        String title = info.getFileName();
        if (title != null) {
            int dotIndex = title.lastIndexOf('.');
            // Requiring dotIndex > 0 strips "song.mp3" to "song" but keeps a leading-dot name like
            // ".hidden" whole.
            if (dotIndex > 0) {
                title = title.substring(0, dotIndex);
            }
        }
        ring.setTitle(title);
        ring.setAuthor(info.getArtist());
        // 时长（秒）存入 commentNum 字段
        ring.setCommentNum(info.getDuration() / 1000);
        // 存储本地文件路径到 source 字段
        String filePath = info.getFilePath();
        if (filePath != null && !filePath.startsWith("file://")) {
            filePath = "file://" + filePath;
        }
        // The same file URI goes into both source and image URL.
        ring.setSource(filePath);
        ring.setImageUrl(filePath);
        ring.setContentType(0); // 本地文件
        return ring;
    }

    /**
     * 收藏状态变化后刷新对应条目
     */
    public static void onFavoriteItemChanged(int position, LocalMusicFragment fragment, RingInfo info) {
        // Static so FavoriteChangedDispatcher can call it with the fragment; position is a row in
        // the displayed list.
        fragment.localAdapter.notifyItemChanged(position);
    }

    /**
     * 扫描完成回调（主线程）
     */
    void onScanFinished(List<LocalAudioScanner.AudioInfo> audioList,
                                List<RingInfo> ringInfos) {
        // The view may have gone between the worker's check and this posted call.
        if (!isAdded() || binding == null) return;
        // Both lists are replaced together to keep their alignment, and the tab and query chosen
        // before or during the scan still apply to the new results.
        this.allAudioFiles = audioList;
        this.allLocalRingInfos = ringInfos;
        this.scanCompleted = true;
        applyFilters();

        // 更新顶部提示文案
        binding.tvBannerDesc.setText(
                String.format(getString(R.string.file_count), allLocalRingInfos.size())
                        + " · 可设为铃声"
        );
    }

    // ——————— 类型Tab ———————

    /**
     * 点击类型Tab，筛选文件
     */
    private void selectTab(int index) {
        // Highlights only the chosen tab and resets all others, so exactly one tab looks selected.
        for (int i = 0; i < tabViews.length; i++) {
            if (i == index) {
                tabViews[i].setBackgroundResource(R.drawable.bg_tag_selected_teal);
                tabViews[i].setTextColor(ContextCompat.getColor(requireContext(), R.color.teal_500));
            } else {
                tabViews[i].setBackgroundResource(R.drawable.bg_tag_normal);
                tabViews[i].setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_500));
            }
        }
        // Tab order matches TAB_FILTERS: index 0 gives null (every file), index 2 gives ".flac".
        currentFilter = TAB_FILTERS[index];
        applyFilters();
    }

    // ——————— 筛选逻辑 ———————

    /**
     * 根据当前 Tab 和搜索关键词过滤列表
     */
    private void applyFilters() {
        // Builds fresh lists on each pass instead of clearing, so lists handed out earlier are not
        // modified.
        displayedList = new ArrayList<>();
        displayedAudioInfos = new ArrayList<>();
        for (int i = 0; i < allLocalRingInfos.size(); i++) {
            RingInfo ring = allLocalRingInfos.get(i);
            // Depends on the alignment rule: the RingInfo and AudioInfo at index i describe the
            // same file.
            LocalAudioScanner.AudioInfo info = allAudioFiles.get(i);

            // Tab筛选（按文件扩展名）
            if (currentFilter != null) {
                String fileName = info.getFileName();
                // The name is lowercased first, so "Song.MP3" passes the ".mp3" tab; a null file
                // name is dropped whenever a type tab is active.
                if (fileName == null || !fileName.toLowerCase(Locale.ROOT).endsWith(currentFilter)) {
                    continue;
                }
            }

            // 搜索筛选
            if (!currentQuery.isEmpty()) {
                // Matches the query as a lowercase substring of the title or the artist: "jay"
                // keeps a title "Jay Song" or an artist "JAY". The title has no extension, so
                // typing "mp3" does not match by file type.
                String title = ring.getTitle() != null ? ring.getTitle().toLowerCase(Locale.ROOT) : "";
                String artist = ring.getAuthor() != null ? ring.getAuthor().toLowerCase(Locale.ROOT) : "";
                String query = currentQuery.toLowerCase(Locale.ROOT);
                if (!title.contains(query) && !artist.contains(query)) {
                    continue;
                }
            }

            displayedList.add(ring);
            displayedAudioInfos.add(info);
        }

        // The adapter gets the pair of displayed lists, so its positions line up with
        // displayedList.
        localAdapter.setData(displayedList, displayedAudioInfos);
        updateContentUI();
    }

    /**
     * 初始化类型 Tab（引用XML中已内联的TextView）
     */
    private void setupCategoryTabs() {
        // Order must stay in step with TAB_FILTERS, because selectTab uses the same index for both
        // arrays.
        tabViews = new TextView[]{
                binding.tabAll,
                binding.tabMp3,
                binding.tabFlac,
                binding.tabWav,
                binding.tabAac,
                binding.tabM4a,
                binding.tabOgg,
                binding.tabAmr
        };
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            // Each listener captures its own copy of the index; the loop variable itself cannot be
            // captured.
            tabViews[i].setOnClickListener(v -> selectTab(index));
        }
    }

    /**
     * 设置搜索框
     */
    private void setupSearch() {
        binding.etSearchLocal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes "  jay " search for "jay", and a query of only spaces turns the
                // search off; each keystroke refilters the whole list.
                currentQuery = s.toString().trim();
                applyFilters();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // ——————— UI 状态管理 ———————

    /**
     * 根据筛选结果更新列表与空状态
     */
    private void updateContentUI() {
        // 更新计数
        int count = displayedList.size();
        // Counts only the filtered rows; onScanFinished writes the unfiltered total into the
        // banner.
        binding.tvFileCount.setText(
                String.format(getString(R.string.file_count), count));

        // 隐藏 Loading
        binding.loadingState.setVisibility(View.GONE);
        binding.permissionDeniedState.setVisibility(View.GONE);

        // Before a scan completes, an empty result shows the empty list instead of the empty-state
        // view.
        if (count == 0 && scanCompleted) {
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.rvLocalFiles.setVisibility(View.GONE);

            // 仅在无筛选条件时显示重新扫描按钮
            if (!currentQuery.isEmpty() || currentFilter != null) {
                // The rescan button shows only when no tab or query is active, since a new scan
                // would not change a filtered result.
                binding.btnRescan.setVisibility(View.GONE);
            } else {
                binding.btnRescan.setVisibility(View.VISIBLE);
            }
        } else {
            binding.emptyState.setVisibility(View.GONE);
            binding.rvLocalFiles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示权限被拒绝状态
     */
    private void showPermissionDenied() {
        // Can run from onResume or a permission result when the view is already gone, so the
        // binding is checked first.
        if (!isAdded() || binding == null) return;
        binding.loadingState.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.GONE);
        binding.rvLocalFiles.setVisibility(View.GONE);
        binding.permissionDeniedState.setVisibility(View.VISIBLE);
        binding.tvFileCount.setText(String.format(getString(R.string.file_count), 0));
    }

    /**
     * 跳转到应用详情设置页，让用户手动授权
     */
    void openAppSettings() {
        // Opens this app's own system details page; when the user returns, onResume rechecks the
        // permission.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so the worker thread and the posted onScanFinished can tell the view is gone.
        binding = null;
    }
}
