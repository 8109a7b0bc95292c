/*
 * Builds a horizontally scrolling piano keyboard from the key list of a Piano library object,
 * plays a note for each key press once the library reports its sounds loaded, and records
 * performances into an app-specific directory. onCreate must build `piano` before
 * `setupPianoKeyboard`, which reads its keys. The callback fields are instance initializers, so
 * they already exist when onCreate passes them to the builder. `isSoundReady` gates both key
 * playback and recording. A record tap may first go through a microphone-permission round trip,
 * which `pendingRecordStart` resumes. A stopped recording's file becomes `lastRecordingFile`,
 * which the playback and save buttons use.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obvetro.pianolib.Piano;
import com.obvetro.pianolib.callback.PianoPlayCallback;
import com.obvetro.pianolib.callback.PianoRecordCallback;
import com.obvetro.pianolib.core.PianoRecorder;
import com.obvetro.pianolib.model.PianoKey;
import com.obvetro.pianolib.model.PianoNote;
import com.obvetro.pianolib.view.PianoKeyView;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.databinding.ActivityPianoBinding;
import com.obvetro.quanwanglingsheng.dialog.PermissionOverlayHelper;

import java.io.File;
import java.util.List;

/**
 * 钢琴弹奏与录音页面
 */
public class PianoActivity extends BaseActivity {

    private ActivityPianoBinding binding;

    private Piano piano;
    /**
     * Becomes true only in onSoundReady. Until then key presses play nothing, and the record
     * button only shows a loading toast.
     */
    private boolean isSoundReady = false;
    /**
     * Replaced only when stopRecording gets back a file that exists, so a failed recording keeps
     * the previous one playable.
     */
    private File lastRecordingFile = null;
    /**
     * Held so playLastRecording can release the previous player before making a new one, and
     * onDestroy can release the last one.
     */
    private MediaPlayer mediaPlayer;

    /** 计时器相关 */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Reassigned on every startTimer call, so stopTimer removes only the most recently created
     * runnable.
     */
    private Runnable timerRunnable;

    /** 白键宽度 (dp) */
    private static final int WHITE_KEY_WIDTH_DP = 60;
    /** 黑键宽度 (dp) */
    private static final int BLACK_KEY_WIDTH_DP = 40;

    /** 动态权限请求 requestCode */
    private static final int REQUEST_RECORD_AUDIO = 200;

    /** 标记是否曾拒绝过录音权限 */
    private boolean recordPermissionDenied = false;
    /** 权限遮罩引用（用于 dismiss） */
    private View permissionOverlay = null;
    /** 标记权限申请完成后是否需要继续原操作 */
    private boolean pendingRecordStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPianoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyTopWindowInsets(binding.topBar);

        binding.btnBack.setOnClickListener(this::closeScreen);

        // 录音文件保存目录（应用私有目录，无需存储权限）
        File recordDir = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Piano");
        // App-specific external storage under the music directory, created on first use and reused
        // afterwards; its absolute path becomes the library's recording output directory.
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        // 初始化 Piano — 使用 Builder 注册回调
        piano = new Piano.Builder(this)
                .setPlayCallback(playCallback)
                .setRecordCallback(recordCallback)
                .setRecordOutputDir(recordDir.getAbsolutePath())
                .build();

        // 设置琴键
        setupPianoKeyboard();

        // 滚动监听（更新缩略图）
        setupScrollListener();

        // 录音按钮
        setupRecordControls();
    }

    /**
     * 设置钢琴键盘
     */
    private void setupPianoKeyboard() {
        // The black-key loop below depends on this list's order: each black key must come after
        // the white key to its left, because position is counted from white keys already passed.
        List<PianoKey> allKeys = piano.getPianoKeys();
        List<PianoKey> whiteKeys = piano.getWhiteKeys();
        piano.getBlackKeys();

        int whiteKeyWidth = dp(WHITE_KEY_WIDTH_DP);
        int blackKeyWidth = dp(BLACK_KEY_WIDTH_DP);
        // Only white keys add width, since black keys overlap white-key boundaries. For example,
        // 10 white keys at 120 px give a 1200 px keyboard.
        int totalWidth = whiteKeys.size() * whiteKeyWidth;

        // Cleared first so a repeated call replaces the keyboard instead of stacking a second one.
        binding.pianoKeysContainer.removeAllViews();

        // 创建键盘容器（FrameLayout，按 leftMargin 定位琴键）
        FrameLayout keyboardContainer = new FrameLayout(this);
        keyboardContainer.setLayoutParams(new ViewGroup.LayoutParams(totalWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.pianoKeysContainer.addView(keyboardContainer);

        // 添加白键 — 按顺序从左到右排列
        for (int i = 0; i < whiteKeys.size(); i++) {
            PianoKey key = whiteKeys.get(i);
            PianoKeyView keyView = new PianoKeyView(this);
            keyView.setPianoKey(key);
            keyView.setOnKeyPressListener(keyPressListener);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(whiteKeyWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            // White keys sit edge to edge, with key i starting at i times the white width.
            params.leftMargin = i * whiteKeyWidth;
            keyView.setLayoutParams(params);
            // White keys stay at elevation 0 so the black keys at 2f draw over them.
            keyView.setElevation(0);
            keyboardContainer.addView(keyView);
        }

        // 添加黑键 — 放在前一个白键的右侧边界上
        int whiteIndex = 0;
        for (PianoKey key : allKeys) {
            if (key.isBlackKey()) {
                // The key is centred on the right edge of the last white key passed. For example,
                // with 120 px white and 80 px black keys after 3 white keys: 3*120 - 40 = 320, so
                // the key spans 320 to 400 around the boundary at 360.
                int leftMargin = whiteIndex * whiteKeyWidth - blackKeyWidth / 2;

                PianoKeyView keyView = new PianoKeyView(this);
                keyView.setPianoKey(key);
                keyView.setOnKeyPressListener(keyPressListener);

                // Height starts at 0 because the container has no measured height yet; the posted
                // adjustment below sets the real value.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(blackKeyWidth, 0);
                params.leftMargin = leftMargin;
                params.gravity = Gravity.TOP;
                keyView.setLayoutParams(params);
                keyView.setElevation(2f);
                keyboardContainer.addView(keyView);

                // 设置黑键高度为容器高度的 60%
                keyView.post(() -> adjustKeyboardHeight(keyView, keyboardContainer));
            } else {
                whiteIndex++;
            }
        }

        // 滚动到中间位置
        binding.pianoScrollView.post(() -> scrollToMiddle(whiteKeyWidth));
    }

    void scrollToMiddle(int whiteKeyWidth) {
        int middleWhiteIndex = 23;
        // Puts the left edge of white key 23 at the viewport centre. A negative result is clamped
        // to 0 below, so the scroll never goes left of the first key.
        int centerPos = middleWhiteIndex * whiteKeyWidth - binding.pianoScrollView.getWidth() / 2;
        binding.pianoScrollView.scrollTo(Math.max(0, centerPos), 0);
    }

    private int dp(int dpValue) {
        // Converts dp to pixels, rounding to nearest. For example, 60 dp at density 2.75 gives
        // 165.0 + 0.5, which truncates to 165.
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 调整黑键高度为容器的 60%
     */
    static void adjustKeyboardHeight(PianoKeyView keyView, FrameLayout container) {
        ViewGroup.LayoutParams params = keyView.getLayoutParams();
        // Truncated to int, so a 333 px container gives 199 px.
        params.height = (int) (container.getHeight() * 0.6f);
        keyView.setLayoutParams(params);
    }

    /**
     * 设置滚动监听（更新缩略图）
     */
    private void setupScrollListener() {
        binding.pianoScrollView.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            HorizontalScrollView scrollView = (HorizontalScrollView) v;
            // The scroll range is the first child's width minus the viewport width; the thumbnail
            // gets the current offset against this range.
            int maxScroll = scrollView.getChildAt(0).getWidth() - scrollView.getWidth();
            binding.pianoThumbnail.updatePosition(scrollX, maxScroll);
        });
        binding.pianoThumbnail.setMarkerColor(Color.parseColor("#80FF6B35"));
    }

    /**
     * 设置录音控制
     */
    private void setupRecordControls() {
        // 录音按钮
        binding.btnRecord.setOnClickListener(this::onRecordClick);

        // 播放按钮
        binding.btnPlayRecording.setOnClickListener(v -> playLastRecording());

        // 保存按钮
        binding.btnSaveRecording.setOnClickListener(this::onSaveClick);
    }

    void onRecordClick(View v) {
        // Recording is refused until sounds are loaded, so the recording cannot start before the
        // keys can make sound.
        if (!isSoundReady) {
            Toast.makeText(this, "音效正在加载中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }

        // Toggles on the library's own recording state rather than a local flag, so the button
        // cannot drift out of sync with the recorder.
        if (piano.isRecording()) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    void onSaveClick(View v) {
        if (lastRecordingFile != null && lastRecordingFile.exists()) {
            Toast.makeText(this, "录音已保存: " + lastRecordingFile.getName(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // 检查录音权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // 如果用户已拒绝过，不再弹出系统对话框，直接提示前往设置页
            if (recordPermissionDenied) {
                // Once denied in this activity instance, the system dialog is not shown again; the
                // user only gets this toast until the activity is recreated.
                Toast.makeText(this, "您已拒绝「麦克风 / 录音」权限，无法开始录音。如需使用，请前往《设置–应用管理》手动开启。", Toast.LENGTH_LONG).show();
                return;
            }
            // Tells onRequestPermissionsResult to call startRecording again if the grant succeeds.
            pendingRecordStart = true;
            // The returned overlay view is kept so the permission result can dismiss it.
            permissionOverlay = PermissionOverlayHelper.show(this,
                    "麦克风 / 录音权限（RECORD_AUDIO）",
                    "铃库免费铃声的钉琴弹奏功能支持录制您的弹奏内容并保存为音频文件。" +
                    "麦克风权限仅用于实时捕获您的钉琴演奏音频，不会用于监听、识别或上传。");
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO
            );
            // Recording does not start here; it resumes from onRequestPermissionsResult.
            return;
        }

        // 开始录音
        boolean started = piano.startRecording();
        // Indicator, status text and button drawable switch only when the library reports a
        // successful start.
        if (started) {
            binding.recordIndicator.setVisibility(View.VISIBLE);
            binding.tvRecordTime.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("录音中...");
            binding.recordButtonInner.setBackgroundResource(R.drawable.bg_record_stop_inner);

            // 启动计时器
            startTimer();
        } else {
            Toast.makeText(this, "无法开始录音", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动计时器
     */
    private void startTimer() {
        // Reschedules itself every 200 ms while the library is recording. Once isRecording turns
        // false, it stops posting, so it also ends on its own.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (piano != null && piano.isRecording()) {
                    long duration = piano.getRecordingDuration();
                    String timeStr = PianoRecorder.formatDuration(duration);
                    binding.tvTimer.setText(timeStr);
                    binding.tvRecordTime.setText(timeStr);
                    timerHandler.postDelayed(this, 200);
                }
            }
        };
        // The first tick runs right away, so the timer text updates without a 200 ms delay.
        timerHandler.post(timerRunnable);
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // The recording UI is reset whatever the result. Only the file check below decides whether
        // the play and save buttons become enabled.
        File file = piano.stopRecording();
        stopTimer();

        binding.recordIndicator.setVisibility(View.GONE);
        binding.tvRecordTime.setVisibility(View.GONE);
        binding.recordButtonInner.setBackgroundResource(R.drawable.bg_record_inner);

        // On a null or missing file, only the status text changes, and the earlier
        // lastRecordingFile and button states stay as they were.
        if (file != null && file.exists()) {
            lastRecordingFile = file;
            // 启用播放和保存按钮
            binding.btnPlayRecording.setAlpha(1f);
            binding.btnPlayRecording.setEnabled(true);
            binding.btnSaveRecording.setAlpha(1f);
            binding.btnSaveRecording.setEnabled(true);
            binding.tvStatus.setText("录音已保存");
            Toast.makeText(this, "录音保存成功", Toast.LENGTH_SHORT).show();
        } else {
            binding.tvStatus.setText("录音失败");
        }
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        if (timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * 播放上次录音
     */
    void playLastRecording() {
        // Does nothing silently if there is no recording yet or its file has since been removed.
        if (lastRecordingFile == null || !lastRecordingFile.exists()) {
            return;
        }

        // Each play creates a fresh player, so the old one is released first rather than reused.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(lastRecordingFile.getAbsolutePath());
            // prepare() is the synchronous form, so start() can follow right away on the same
            // thread.
            mediaPlayer.prepare();
            mediaPlayer.start();

            binding.tvStatus.setText("播放录音中...");
            mediaPlayer.setOnCompletionListener(mp -> {
                binding.tvStatus.setText("播放完成");
            });
        } catch (Exception e) {
            Toast.makeText(this, "播放失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** 关闭页面 */
    void closeScreen(View view) {
        finish();
    }

    // ==================== 回调 ====================

    /** 弹奏回调 */
    private final PianoPlayCallback playCallback = new PianoPlayCallback() {
        @Override
        public void onKeyPressed(PianoKey key, PianoNote note) {
            // 可在此处添加弹奏动画效果
        }

        @Override
        public void onKeyReleased(PianoKey key) {
            // 可在此处添加释放动画效果
        }

        @Override
        public void onSoundLoadProgress(int percent) {
            // The same percent value drives both the progress bar and its label.
            binding.soundLoadProgress.setProgress(percent);
            binding.tvLoadingSound.setText("正在加载音效 " + percent + "%");
        }

        @Override
        public void onSoundReady() {
            // From here on, key presses play notes and the record button works; the loading views
            // are hidden for good.
            isSoundReady = true;
            binding.soundLoadProgress.setVisibility(View.GONE);
            binding.tvLoadingSound.setVisibility(View.GONE);
        }

        @Override
        public void onSoundError(String error) {
            Toast.makeText(PianoActivity.this, "音效加载失败: " + error, Toast.LENGTH_SHORT).show();
        }
    };

    /** 琴键按下监听 */
    private final PianoKeyView.OnKeyPressListener keyPressListener = new PianoKeyView.OnKeyPressListener() {
        @Override
        public void onKeyPressed(PianoKey key) {
            if (piano != null && isSoundReady) {
                // The library plays the note by its full note name.
                piano.playNote(key.getFullNoteName());
            }
        }

        @Override
        public void onKeyReleased(PianoKey key) {
            // 可在此处添加释放动画效果
        }
    };

    /** 录音回调 */
    private final PianoRecordCallback recordCallback = new PianoRecordCallback() {
        @Override
        public void onRecordStart() {
            // 录音开始
        }

        @Override
        public void onRecording(long durationMs) {
            // 录音进行中
        }

        @Override
        public void onRecordComplete(File file, long durationMs) {
            // 录音完成
        }

        @Override
        public void onRecordError(String error) {
            Toast.makeText(PianoActivity.this, "录音失败: " + error, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is removed before the Piano is released, so no pending tick calls into a
        // released object.
        stopTimer();
        if (piano != null) {
            piano.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores results for any other request code.
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // The explanatory overlay is dismissed whether the permission was granted or denied.
            PermissionOverlayHelper.dismiss(this, permissionOverlay);
            permissionOverlay = null;
            // An empty grantResults, as from an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recordPermissionDenied = false;
                // 权限已授予，如果之前有待处理的录音请求，继续开始录音
                if (pendingRecordStart) {
                    pendingRecordStart = false;
                    // Calling startRecording again re-runs the permission check, which now passes,
                    // and starts the library recorder.
                    startRecording();
                }
            } else {
                // 用户拒绝：标记已拒绝，其他操作照常，仅录音需要时给出提示
                recordPermissionDenied = true;
                // Cleared on denial as well, so a later grant outside this request does not
                // auto-start recording.
                pendingRecordStart = false;
                Toast.makeText(this,
                        "您已拒绝「麦克风 / 录音」权限，无法开始录音。如需使用，请前往《设置–应用管理》手动开启。",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
