/*
 * Runs a full-screen ringtone player that takes a starting ringtone and a list from the launching
 * intent, plays them with MediaPlayer, and lets the user favorite, download or set the current
 * track as a system ringtone. Every track change goes through playCurrentSong, which reads the
 * shared currentIndex and refreshes currentRingtone. These changes come from the buttons, from
 * completion and from taps in the playlist sheet. When a track has no audio path, or the player
 * fails, a simulated timeline on the main-thread handler takes over, so progress, completion and
 * play modes still behave. Downloads and ringtone setting run on plain background threads and
 * report back through runOnUiThread toasts. Setting a ringtone first needs the write-settings
 * permission, which is requested through an in-window overlay and the system settings page.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.guard.duoduoring.ringtone.RingtoneHelper;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.databinding.ActivityPlayerBinding;
import com.obvetro.quanwanglingsheng.databinding.ItemRingtoneBinding;
import com.obvetro.quanwanglingsheng.dialog.RingtoneSetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneCache;
import com.obvetro.quanwanglingsheng.utils.SPUtils;
import com.obvetro.quanwanglingsheng.utils.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns one MediaPlayer at a time, and all playback state, as plain fields touched on the main
 * thread. The exception is currentRingtone, which the download and ringtone worker threads also
 * read.
 */
public class PlayerActivity extends BaseActivity {

    private static final String TAG = "PlayerActivity";
    /**
     * Request code that onActivityResult matches to resume a ringtone setting that was waiting on
     * the write-settings page.
     */
    private static final int REQUEST_WRITE_SETTINGS = 1001;

    // ---- 绑定 ----
    private ActivityPlayerBinding binding;

    // ---- 播放器 ----
    private MediaPlayer mediaPlayer;
    /**
     * Set in onCreate before playCurrentSong runs, because requestAudioFocus and abandonAudioFocus
     * dereference it.
     */
    private AudioManager audioManager;
    /**
     * Kept so abandonAudioFocus can release the same request object on API 26+. It stays null
     * until the first requestAudioFocus.
     */
    private AudioFocusRequest audioFocusRequest;
    /**
     * Runs on the main looper, so progress and simulated runnables can touch views directly. The
     * real progressRunnable and the anonymous simulated runnables share this handler, and
     * removeCallbacksAndMessages(null) clears both kinds.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Also true during simulated playback. The simulated runnables stop rescheduling as soon as it
     * turns false.
     */
    private boolean isPlaying = false;
    /**
     * Becomes true only in onSongPrepared. Seeking, toggling the real player and single-track
     * looping all require it, so they do nothing in simulated mode.
     */
    private boolean isPrepared = false;
    /**
     * Set while the user drags the seek bar, so progressRunnable does not overwrite the thumb
     * under the finger.
     */
    private boolean isSeekBarTracking = false;

    // ---- 播放列表 ----
    private ArrayList<RingInfo> playlist = new ArrayList<>();
    /**
     * Index into playlist. It is clamped in playCurrentSong and also read by the adapter to
     * highlight the playing row.
     */
    private int currentIndex = 0;
    /**
     * When true, the download button is hidden in setupUI.
     */
    private boolean isLocalWork = false;

    // ---- 播放模式: 0=顺序 1=单曲 2=随机 ----
    private int playMode = 0;

    // ---- 当前铃声 ----
    private RingInfo currentRingtone;

    // ---- 待处理铃声类型 ----
    private int pendingRingtoneType = -1;

    // ---- 播放列表底部弹窗状态 ----
    private boolean isPlaylistSheetVisible = false;
    /**
     * Created in setupPlaylistSheet. showPlaylistSheet and row clicks call notifyDataSetChanged on
     * it.
     */
    private PlaylistAdapter playlistAdapter;

    // ---- 模拟播放标志（无音频URL或播放失败时的占位模式）----
    private boolean isSimulatedPlayback = false;

    // ---- Intent entry ----
    public static void start(Activity context, RingInfo ringInfo, ArrayList<RingInfo> allSongs, boolean isLocal) {
        // Both the chosen ringtone and the list travel as Serializable extras, under the keys that
        // parseIntent reads back.
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("extra_ringtone", ringInfo);
        intent.putExtra("extra_ringtone_list", allSongs);
        intent.putExtra("extra_is_local_work", isLocal);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Pads the top bar for the status bar. The bottom areas get their own inset listeners
        // later.
        applyTopWindowInsets(binding.playerTopBar);

        // Must be obtained before playCurrentSong, which requests audio focus.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Order matters: parseIntent fills playlist and currentIndex before setupUI shows the song
        // and setupPlaylistSheet hands the list to the adapter. Playback starts last, once all
        // views are wired.
        parseIntent();
        setupUI();
        setupControls();
        setupSeekBar();
        setupPlaylistSheet();

        playCurrentSong();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every queued callback, including simulated timelines that are not held by
        // reference, so none fires against a destroyed activity.
        progressHandler.removeCallbacksAndMessages(null);
        abandonAudioFocus();
        // Release comes after abandoning focus, so the focus listener has no live player left to
        // restart.
        releaseMediaPlayer();
    }

    // ============================================================
    // 初始化
    // ============================================================

    private void parseIntent() {
        Intent intent = getIntent();
        // Without an intent, the playlist stays empty and playCurrentSong returns at once.
        if (intent == null) return;
        // The unchecked casts rely on the extras having been written by start with RingInfo
        // objects.
        currentRingtone = (RingInfo) intent.getSerializableExtra("extra_ringtone");
        ArrayList<RingInfo> list = (ArrayList<RingInfo>) intent.getSerializableExtra("extra_ringtone_list");
        isLocalWork = intent.getBooleanExtra("extra_is_local_work", false);

        // A missing or empty list keeps the playlist empty. The screen then shows only the
        // intent's ringtone and never plays it.
        if (list != null && !list.isEmpty()) {
            playlist.clear();
            playlist.addAll(list);
        }

        // Find index of current ringtone in playlist
        if (currentRingtone != null && !playlist.isEmpty()) {
            // Each item is checked by articleId first and then by source before moving on, so an
            // earlier item matching only by source beats a later one matching by id. For example,
            // with [A(source s1), B(id 7)] and a current ringtone with id 7 and source s1, the
            // result is index 0. With no match at all, currentIndex stays 0.
            for (int i = 0; i < playlist.size(); i++) {
                RingInfo item = playlist.get(i);
                // Match by articleId or source
                if (item.getArticleId() != null && currentRingtone.getArticleId() != null) {
                    if (item.getArticleId().equals(currentRingtone.getArticleId())) {
                        currentIndex = i;
                        return;
                    }
                }
                // Fallback: match by source
                if (item.getSource() != null && currentRingtone.getSource() != null) {
                    if (item.getSource().equals(currentRingtone.getSource())) {
                        currentIndex = i;
                        return;
                    }
                }
            }
        }
    }

    private void setupUI() {
        updateSongInfo();
        updateFavoriteButton();
        updatePlayModeButton();

        // Local works: hide download button
        if (isLocalWork) {
            // Local works are already on the device, so the download action is hidden.
            binding.btnDownload.setVisibility(View.GONE);
        }

        // Handle bottom insets for action buttons
        ViewCompat.setOnApplyWindowInsetsListener(binding.actionButtons, this::onBottomInsetsApplied);
    }

    private void setupControls() {
        // Each button forwards to a package-visible handler that calls the real private logic.
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnPlayPause.setOnClickListener(this::onPlayPauseClicked);
        binding.btnPrevious.setOnClickListener(this::onPreviousClicked);
        binding.btnNext.setOnClickListener(this::onNextClicked);
        binding.btnPlayMode.setOnClickListener(this::onPlayModeClicked);
        binding.btnFavorite.setOnClickListener(this::onFavoriteClicked);
        binding.btnSetRingtone.setOnClickListener(this::onSetRingtoneClicked);
        binding.btnDownload.setOnClickListener(this::onDownloadClicked);
        binding.btnPlaylist.setOnClickListener(this::onPlaylistToggleClicked);
    }

    void onBackClicked(View v) {
        finish();
    }

    void onPlayPauseClicked(View v) {
        togglePlayPause();
    }

    void onPreviousClicked(View v) {
        playPrevious();
    }

    void onNextClicked(View v) {
        playNext();
    }

    void onPlayModeClicked(View v) {
        // Cycles 0 (order) → 1 (single loop) → 2 (random) → 0. From mode 2, (2+1)%3 gives 0.
        playMode = (playMode + 1) % 3;
        updatePlayModeButton();
        String[] modeNames = {
                getString(R.string.play_mode_order),
                getString(R.string.play_mode_loop),
                getString(R.string.play_mode_random)
        };
        // modeNames must stay in the same 0..2 order as playMode for the toast to name the right
        // mode.
        Toast.makeText(this, String.format(getString(R.string.switched_to_mode), modeNames[playMode]),
                Toast.LENGTH_SHORT).show();
    }

    void onFavoriteClicked(View v) {
        if (currentRingtone == null) return;
        // Local files are toggled through a store that takes the whole ringtone, while online ones
        // are keyed by their id string.
        if (currentRingtone.isLocalFile()) {
            SPUtils.toggleLocalFavorite(currentRingtone);
        } else {
            SPUtils.toggleFavorite(currentRingtone.getIdStr());
        }
        updateFavoriteButton();
        // The toast text is read back from isFavorite after the toggle, so it reports the new
        // state.
        Toast.makeText(this, getString(SPUtils.isFavorite(currentRingtone.getIdStr())
                ? R.string.added_to_favorites : R.string.removed_from_favorites), Toast.LENGTH_SHORT).show();
    }

    void onSetRingtoneClicked(View v) {
        showSetRingtoneDialog();
    }

    void onDownloadClicked(View v) {
        downloadCurrentRingtone();
    }

    void onPlaylistToggleClicked(View v) {
        togglePlaylistSheet();
    }

    void onPlaylistSheetHideClicked(View v) {
        hidePlaylistSheet();
    }

    private void setupSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check skips the updaters' own setProgress calls. A user drag only
                // changes the time label here; the actual seek waits for release.
                if (fromUser && mediaPlayer != null && isPrepared) {
                    // update current time display
                    int duration = mediaPlayer.getDuration();
                    // The seek bar runs on a 0..1000 scale. For example, progress 250 of a 200000
                    // ms track gives 50000 ms, shown as 50 seconds.
                    int seekTo = (int) ((progress / 1000f) * duration);
                    binding.tvCurrentTime.setText(TimeUtils.formatDuration(seekTo / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses progress writes until the finger lifts.
                isSeekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarTracking = false;
                // Seeks only a prepared real player. During simulated playback isPrepared is
                // false, so a drag moves the thumb without changing the timeline.
                if (mediaPlayer != null && isPrepared) {
                    int duration = mediaPlayer.getDuration();
                    int seekTo = (int) ((seekBar.getProgress() / 1000f) * duration);
                    mediaPlayer.seekTo(seekTo);
                }
            }
        });
    }

    private void setupPlaylistSheet() {
        // Init RecyclerView
        playlistAdapter = new PlaylistAdapter();
        binding.rvPlaylist.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPlaylist.setAdapter(playlistAdapter);
        // The adapter keeps a reference to this same playlist object, not a copy, so the sheet
        // always lists the live playlist.
        playlistAdapter.setData(playlist);

        // Close button -> hide sheet
        binding.btnClosePlaylist.setOnClickListener(this::onPlaylistSheetHideClicked);

        // Handle insets for playlist sheet (nav bar bottom)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rvPlaylist, this::onPlaylistInsetsApplied);

        // 初始时标记底部弹窗为隐藏
        isPlaylistSheetVisible = false;
    }

    // ============================================================
    // 播放逻辑
    // ============================================================

    private void playCurrentSong() {
        // With an empty playlist nothing is played and the current player, if any, is left alone.
        if (playlist.isEmpty()) return;
        // Clamps an out-of-range index into 0..size-1. For example, index 5 in a list of 3 becomes
        // 2.
        if (currentIndex < 0) currentIndex = 0;
        if (currentIndex >= playlist.size()) currentIndex = playlist.size() - 1;

        // currentRingtone is replaced here, and the favorite, download and ringtone actions then
        // act on this item.
        currentRingtone = playlist.get(currentIndex);
        updateSongInfo();
        updateFavoriteButton();

        String audioUrl = currentRingtone.getAudioPath();
        // A missing URL releases the old player and runs the simulated timeline instead.
        if (audioUrl == null || audioUrl.isEmpty()) {
            // 无音频URL，使用模拟播放
            releaseMediaPlayer();
            simulatePlayback();
            return;
        }
        // Leaving simulated mode makes togglePlayPause use the real-player branch again.
        isSimulatedPlayback = false;

        // Focus is requested before the new player exists. A focus callback before preparation
        // finds isPrepared false and does not start anything.
        requestAudioFocus();
        // Releasing stops the previous track's progress updates and disc animation as well as the
        // player.
        releaseMediaPlayer();

        // Reset UI
        binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
        // The flags stay false until onSongPrepared, so toggles and seeks made during preparation
        // are ignored.
        isPlaying = false;
        isPrepared = false;

        try {
            // A fresh player per track avoids reusing one that may be in an error state.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new android.media.AudioAttributes.Builder()
                    .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                    .build());
            // This can throw for an unusable path. The catch below then switches to simulated
            // playback.
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setOnPreparedListener(this::onSongPrepared);
            mediaPlayer.setOnCompletionListener(this::onSongCompleted);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and skip to the next track.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "MediaPlayer error: what=" + what + " extra=" + extra);
                isPlaying = false;
                isPrepared = false;
                binding.ivPlayPause.setImageResource(R.drawable.ic_play);
                pauseDiscRotation();
                // 播放失败，降级为模拟播放
                simulatePlayback();
                return true;
            });
            // Preparation runs asynchronously, so network sources do not block the UI thread.
            // Playback begins in onSongPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Error setting up MediaPlayer", e);
            // 播放器初始化失败，降级为模拟播放
            simulatePlayback();
        }
    }

    /**
     * 模拟播放模式：当没有音频URL或播放失败时，用动画模拟播放体验
     */
    private void simulatePlayback() {
        // Without a current ringtone there is no duration to simulate, so nothing changes.
        if (currentRingtone == null) return;
        // Marks the state that togglePlayPause and the focus listener use to tell the simulated
        // timeline from a real player.
        isSimulatedPlayback = true;
        isPlaying = true;
        // Keeping isPrepared false makes seeking, single-track looping and focus-gain restart skip
        // this mode.
        isPrepared = false;
        binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
        startDiscRotation();

        // 从铃声元数据中获取时长
        int durationSec = currentRingtone.getDurationSeconds();
        // A missing or zero duration falls back to 180 seconds, the same default togglePlayPause
        // uses when resuming.
        if (durationSec <= 0) durationSec = 180;
        // For example, 45 seconds gives 45000 ms for the timeline.
        int durationMs = durationSec * 1000;

        binding.tvTotalTime.setText(TimeUtils.formatDuration(durationSec));
        binding.seekBar.setProgress(0);
        binding.tvCurrentTime.setText("0:00");

        // Starting the timeline clears all other handler callbacks, including any leftover
        // progressRunnable.
        startSimulatedProgress(durationMs);
    }

    private void onSongPrepared(MediaPlayer mp) {
        isPrepared = true;
        isPlaying = true;
        // getDuration is in milliseconds, so it is divided by 1000 for the seconds-based
        // formatter. For example, 95000 ms is shown as 95 seconds.
        int duration = mp.getDuration();
        binding.tvTotalTime.setText(TimeUtils.formatDuration(duration / 1000));

        // Auto-start playback after prepared
        mp.start();
        // Playback starts automatically, so the pause icon and the spinning disc show as soon as
        // audio begins.
        binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
        startDiscRotation();
        // Starts the 200 ms polling that keeps the seek bar and current time in sync.
        startProgressUpdater();
    }

    private void onSongCompleted(MediaPlayer mp) {
        isPlaying = false;
        binding.ivPlayPause.setImageResource(R.drawable.ic_play);
        pauseDiscRotation();
        // Both real completion and the end of a simulated timeline go through onPlaybackCompleted,
        // so play modes behave the same in each.
        onPlaybackCompleted();
    }

    private void onPlaybackCompleted() {
        // This is the only place the three modes differ on natural completion. The previous and
        // next buttons have their own rules.
        switch (playMode) {
            case 0: // 顺序播放
                // Order mode advances only while a next item exists. For example, at index 4 of 5
                // it stops and shows the bar full.
                if (currentIndex < playlist.size() - 1) {
                    currentIndex++;
                    playCurrentSong();
                } else {
                    // End of playlist, show as finished
                    binding.seekBar.setProgress(1000);
                    binding.tvCurrentTime.setText(binding.tvTotalTime.getText());
                }
                break;
            case 1: // 单曲循环
                // Single loop only rewinds a prepared real player. A simulated track in this mode
                // simply stays stopped at the end.
                if (mediaPlayer != null && isPrepared) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    isPlaying = true;
                    binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
                    startDiscRotation();
                    startProgressUpdater();
                }
                break;
            case 2: // 随机播放
                // Math.random is in [0,1), so the index is always 0..size-1 and may repeat the
                // current track. For example, with a size of 4, 0.9 gives index 3.
                currentIndex = (int) (Math.random() * playlist.size());
                playCurrentSong();
                break;
        }
    }

    private void togglePlayPause() {
        // Simulated mode has no player to pause. Pausing stops the timeline, and resuming rebuilds
        // it from the seek bar position.
        if (isSimulatedPlayback) {
            // 模拟播放：用 isPlaying 标志和进度动画控制
            if (isPlaying) {
                isPlaying = false;
                binding.ivPlayPause.setImageResource(R.drawable.ic_play);
                pauseDiscRotation();
                stopProgressUpdater();
            } else {
                isPlaying = true;
                binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
                startDiscRotation();
                // 恢复模拟进度
                int currentProgress = binding.seekBar.getProgress();
                int durationMs = currentRingtone != null ? currentRingtone.getDurationSeconds() * 1000 : 180000;
                // Zero or negative durations use the same 180-second default that simulatePlayback
                // applied, so the resumed timeline matches the paused one.
                if (durationMs <= 0) durationMs = 180000;
                int currentMs = (int) ((currentProgress / 1000f) * durationMs);
                resumeSimulatedProgress(durationMs, currentMs);
            }
            return;
        }

        // Presses before preparation finishes, or after the player was released, are ignored.
        if (mediaPlayer == null || !isPrepared) return;

        if (isPlaying) {
            // Pausing keeps the player prepared, so a later start resumes from the same position.
            mediaPlayer.pause();
            isPlaying = false;
            binding.ivPlayPause.setImageResource(R.drawable.ic_play);
            pauseDiscRotation();
            stopProgressUpdater();
        } else {
            mediaPlayer.start();
            isPlaying = true;
            binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
            startDiscRotation();
            startProgressUpdater();
        }
    }

    private void playPrevious() {
        // An empty list leaves everything unchanged.
        if (playlist.isEmpty()) return;
        if (playMode == 2) {
            // In random mode, previous picks a random index just as next does.
            currentIndex = (int) (Math.random() * playlist.size());
        } else {
            currentIndex--;
            // Wraps to the last item. For example, from index 0 of 3 it goes to index 2.
            if (currentIndex < 0) currentIndex = playlist.size() - 1;
        }
        playCurrentSong();
    }

    private void playNext() {
        if (playlist.isEmpty()) return;
        if (playMode == 2) {
            currentIndex = (int) (Math.random() * playlist.size());
        } else {
            currentIndex++;
            // Wraps to the first item, unlike natural completion in order mode, which stops at the
            // end.
            if (currentIndex >= playlist.size()) currentIndex = 0;
        }
        playCurrentSong();
    }

    private void releaseMediaPlayer() {
        // Only progressRunnable is removed here. Clearing isPlaying below is what makes a running
        // simulated timeline stop at its next tick.
        stopProgressUpdater();
        pauseDiscRotation();
        if (mediaPlayer != null) {
            try {
                // stop is called only on a playing player. reset then release covers the other
                // states.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                // Release errors are logged and swallowed, so the reference and flags below are
                // still cleared.
                Log.e(TAG, "Error releasing MediaPlayer", e);
            }
            mediaPlayer = null;
        }
        isPrepared = false;
        isPlaying = false;
    }

    // ============================================================
    // 底部弹窗控制
    // ============================================================

    private void togglePlaylistSheet() {
        // The visibility flag, not the sheet's actual position, decides which way the sheet moves.
        if (isPlaylistSheetVisible) {
            hidePlaylistSheet();
        } else {
            showPlaylistSheet();
        }
    }

    private void showPlaylistSheet() {
        isPlaylistSheetVisible = true;
        // 刷新数据并标注当前播放项
        playlistAdapter.setData(playlist);
        playlistAdapter.notifyDataSetChanged();
        // A translation of 0 is the sheet's laid-out resting position, so it slides fully into
        // view.
        binding.playlistSheet.animate().translationY(0).setDuration(300).start();
    }

    private void hidePlaylistSheet() {
        isPlaylistSheetVisible = false;
        // Moves the sheet down by its own height, so it ends just off its bottom edge.
        float height = binding.playlistSheet.getHeight();
        if (height <= 0) {
            // Used before layout, when the height is still 0. For example, 400 dp at density 3 is
            // 1200 px.
            height = 400 * getResources().getDisplayMetrics().density; // fallback
        }
        binding.playlistSheet.animate().translationY(height).setDuration(300).start();
    }

    // ============================================================
    // UI 更新
    // ============================================================

    private void updatePlayModeButton() {
        // Order mode uses the repeat icon with a translucent white tint. The other two modes are
        // full white, so they read as active.
        switch (playMode) {
            case 0:
                binding.btnPlayMode.setImageResource(R.drawable.ic_repeat);
                binding.btnPlayMode.setColorFilter(0xB3FFFFFF);
                break;
            case 1:
                binding.btnPlayMode.setImageResource(R.drawable.ic_repeat_one);
                binding.btnPlayMode.setColorFilter(0xFFFFFFFF);
                break;
            case 2:
                binding.btnPlayMode.setImageResource(R.drawable.ic_shuffle);
                binding.btnPlayMode.setColorFilter(0xFFFFFFFF);
                break;
        }
    }

    private void updateSongInfo() {
        // Without a ringtone, the previous labels stay on screen.
        if (currentRingtone == null) return;

        binding.tvSongName.setText(currentRingtone.getTitle() != null ?
                currentRingtone.getTitle() : "");

        // A null type is looked up as 0.
        String typeName = RingtoneCache.getInstance().getTypeName(
                currentRingtone.getType() != null ? currentRingtone.getType() : 0);
        // An empty type name falls back to a generic label. That label also reaches
        // applyEmotionGradient and matches no case there.
        binding.tvEmotion.setText(typeName.isEmpty() ? "铃声" : typeName);

        // Duration
        binding.tvTotalTime.setText(currentRingtone.getDurationFormatted());
        // The time label and seek bar are reset here, since every track change passes through this
        // method.
        binding.tvCurrentTime.setText("0:00");

        // Reset seekbar
        binding.seekBar.setProgress(0);

        // Update gradient based on emotion
        applyEmotionGradient(typeName);

        // Report click
        if (currentRingtone.getTitle() != null) {
            // Runs on every call, which includes setupUI and every playCurrentSong.
            RingtoneCache.getInstance().reportClick(currentRingtone.getTitle());
        }
    }

    void updateFavoriteButton() {
        if (currentRingtone == null) return;
        // Both states use the same heart icon; only the tint changes, pink when favorited and
        // translucent white otherwise.
        if (SPUtils.isFavorite(currentRingtone.getIdStr())) {
            binding.btnFavorite.setImageResource(R.drawable.ic_heart);
            binding.btnFavorite.setColorFilter(ContextCompat.getColor(this, R.color.pink_500));
        } else {
            binding.btnFavorite.setImageResource(R.drawable.ic_heart);
            binding.btnFavorite.setColorFilter(0xB3FFFFFF);
        }
    }

    private void applyEmotionGradient(String emotionName) {
        int[] colors;
        // The switch key is the displayed type name. Any name not listed, including the fallback
        // label, gets the default colors.
        switch (emotionName) {
            case "轻快":
                colors = new int[]{0xFFF59E0B, 0xFFFB923C, 0xFFEAB308};
                break;
            case "快乐的":
                colors = new int[]{0xFFFF6B35, 0xFFF87171, 0xFFF472B6};
                break;
            case "鼓舞人心":
                colors = new int[]{0xFFEF4444, 0xFFF43F5E, 0xFFEC4899};
                break;
            case "愉快":
                colors = new int[]{0xFFFACC15, 0xFFFBBF24, 0xFFFB923C};
                break;
            case "背景音乐":
                colors = new int[]{0xFFFB923C, 0xFFFCD34D, 0xFFFACC15};
                break;
            case "积极的":
                colors = new int[]{0xFFEF4444, 0xFFFF6B35, 0xFFF59E0B};
                break;
            default:
                colors = new int[]{0xFFFF6B35, 0xFFEF4444, 0xFFEC4899};
                break;
        }

        // The three colors blend from top to bottom.
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // The gradient is the screen backdrop that lies behind the player content.
        binding.ringtoneDialogOverlay.setBackground(gradient);
    }

    // ============================================================
    // 设置铃声 (关键逻辑: 先下载，再设为铃声)
    // ============================================================

    private void showSetRingtoneDialog() {
        if (currentRingtone == null) return;
        // The dialog reports the chosen type through the listener and does not set anything
        // itself.
        new RingtoneSetDialog(this)
                .setOnTypeSelectedListener(type -> checkPermissionAndSetRingtone(type))
                .showDialog();
    }

    void checkPermissionAndSetRingtone(int type) {
        // Settings.System.canWrite gates setting a ringtone. Without it, the type is parked and
        // the user is sent to grant the permission.
        if (!Settings.System.canWrite(this)) {
            // The parked type is read back in onActivityResult once the settings page returns.
            pendingRingtoneType = type;
            showWriteSettingsOverlay();
            return;
        }
        downloadAndSetRingtone(type);
    }

    private void showWriteSettingsOverlay() {
        // Build overlay view
        LinearLayout overlay = new LinearLayout(this);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        // A black background with 0xCC alpha dims the player behind the prompt.
        overlay.setBackgroundColor(0xCC000000);
        overlay.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Being clickable makes the overlay consume taps, so controls underneath cannot be pressed
        // while it shows.
        overlay.setClickable(true);

        // Title
        TextView tvTitle = new TextView(this);
        tvTitle.setText("需要系统设置权限");
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(0xFFFFFFFF);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins go through dp so spacing scales with screen density.
        titleParams.bottomMargin = dp(12);
        tvTitle.setLayoutParams(titleParams);
        overlay.addView(tvTitle);

        // Description
        TextView tvDesc = new TextView(this);
        tvDesc.setText("设置铃声需要\"修改系统设置\"权限，\n请在接下来的页面中开启此权限。");
        tvDesc.setTextSize(14);
        tvDesc.setTextColor(0xCCFFFFFF);
        tvDesc.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.bottomMargin = dp(24);
        tvDesc.setLayoutParams(descParams);
        overlay.addView(tvDesc);

        // Go to settings button
        TextView btnGo = new TextView(this);
        btnGo.setText("去开启");
        btnGo.setTextSize(16);
        btnGo.setTextColor(0xFFFFFFFF);
        btnGo.setGravity(Gravity.CENTER);
        // The padding gives the text-only button a touch area larger than its label.
        btnGo.setPadding(dp(40), dp(12), dp(40), dp(12));
        btnGo.setBackgroundResource(R.drawable.bg_button_primary);
        overlay.addView(btnGo);

        // Cancel
        TextView btnCancel = new TextView(this);
        btnCancel.setText("取消");
        btnCancel.setTextSize(14);
        btnCancel.setTextColor(0x99FFFFFF);
        btnCancel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(16);
        btnCancel.setLayoutParams(cancelParams);
        overlay.addView(btnCancel);

        // Add overlay to the root view
        ViewGroup decor = (ViewGroup) getWindow().getDecorView().getRootView();
        // Added to the root of the decor view, so it covers the whole window, including the top
        // bar.
        decor.addView(overlay);

        // Both handlers get the same decor and overlay references, so they remove exactly this
        // overlay.
        btnGo.setOnClickListener(v -> onWriteSettingsConfirmClicked(decor, overlay, v));
        btnCancel.setOnClickListener(v -> onWriteSettingsCancelClicked(decor, overlay, v));
    }

    /**
     * Close the write-settings overlay and open system settings page.
     */
    void onWriteSettingsConfirmClicked(ViewGroup root, LinearLayout overlay, View clicked) {
        // Remove overlay
        root.removeView(overlay);
        // Opens the system page where the user grants this app permission to modify system
        // settings.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI points the settings page straight at this app's entry.
        intent.setData(Uri.parse("package:" + getPackageName()));
        // onActivityResult re-checks the permission when this page returns.
        startActivityForResult(intent, REQUEST_WRITE_SETTINGS);
    }

    /**
     * Close the overlay without opening settings.
     */
    void onWriteSettingsCancelClicked(ViewGroup root, LinearLayout overlay, View clicked) {
        // Cancelling drops the parked type, so a later return from settings does not set a
        // ringtone.
        root.removeView(overlay);
        pendingRingtoneType = -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted. The permission is re-read directly, because that settings
        // page returns no meaningful result.
        if (requestCode == REQUEST_WRITE_SETTINGS) {
            if (Settings.System.canWrite(this)) {
                // Permission granted, continue downloading and setting ringtone
                if (pendingRingtoneType > 0) {
                    // Only a positive parked type is resumed. -1 means nothing is pending.
                    downloadAndSetRingtone(pendingRingtoneType);
                    // Cleared after use, so the same request is not repeated on a later result.
                    pendingRingtoneType = -1;
                }
            } else {
                // Denial also clears the parked type.
                Toast.makeText(this, "未获取到权限，无法设置铃声", Toast.LENGTH_SHORT).show();
                pendingRingtoneType = -1;
            }
        }
    }

    /**
     * 标准流程：先下载音频到本地，然后设为系统铃声
     */
    private void downloadAndSetRingtone(int ringtoneType) {
        // With no current ringtone the request is dropped silently.
        if (currentRingtone == null) return;

        // 如果是 local file，直接设置
        if (currentRingtone.isLocalFile()) {
            String localPath = currentRingtone.getAudioPath();
            File srcFile = new File(localPath.substring("file://".length()));
            if (!srcFile.exists()) {
                Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "正在设置铃声...", Toast.LENGTH_SHORT).show();
            // Setting the ringtone does file and settings work, so it runs off the UI thread.
            new Thread(() -> applyRingtoneFile(srcFile, ringtoneType)).start();
            return;
        }

        String url = currentRingtone.getAudioPath();
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, "音频地址无效", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this, "正在设置铃声...", Toast.LENGTH_SHORT).show();
        // The download and the ringtone setting both run on this worker thread. Only the toasts go
        // back to the UI thread.
        new Thread(() -> downloadAndApplyRingtone(url, ringtoneType)).start();
    }

    void applyRingtoneFile(File srcFile, int ringtoneType) {
        // Runs on a worker thread. Only the resulting toast is posted to the UI thread.
        boolean success = RingtoneHelper.setRingtone(this, srcFile.getAbsolutePath(), ringtoneType);
        String typeName = getRingtoneTypeName(ringtoneType);
        String message = success
                ? String.format(getString(R.string.set_ringtone_success), currentRingtone.getTitle(), typeName)
                : "设置失败，请检查权限设置";
        // Toasts must be shown from the UI thread, hence runOnUiThread.
        runOnUiThread(() -> showMessageToast(message));
    }

    /**
     * 下载音频文件并设置为铃声
     */
    void downloadAndApplyRingtone(String url, int ringtoneType) {
        // Any exception here, including a null title in the success message, ends in the catch,
        // which shows the error text.
        try {
            // 1. Download to cache
            File cacheFile = downloadToCache(url, currentRingtone.getTitle() != null ?
                    currentRingtone.getTitle() : "ringtone");
            // A null return means downloadToCache failed and already logged the reason.
            if (cacheFile == null || !cacheFile.exists()) {
                runOnUiThread(() -> showDownloadFailedToast());
                return;
            }

            // 2. Apply to system ringtone
            boolean success = RingtoneHelper.setRingtone(this, cacheFile.getAbsolutePath(), ringtoneType);
            // The type name fills the success message, for example naming the call, notification
            // or alarm slot.
            String typeName = getRingtoneTypeName(ringtoneType);
            String message;
            if (success) {
                message = String.format(getString(R.string.set_ringtone_success), currentRingtone.getTitle(),
                        typeName);
                // Use is reported only after a successful set, and only when there is a title to
                // report.
                if (currentRingtone.getTitle() != null) {
                    RingtoneCache.getInstance().reportUse(currentRingtone.getTitle());
                }
            } else {
                message = "设置失败，请检查权限设置";
            }
            runOnUiThread(() -> showMessageToast(message));
        } catch (Exception e) {
            // The exception message is shown to the user in the toast below.
            Log.e(TAG, "Error setting ringtone", e);
            runOnUiThread(() -> showMessageToast("设置失败: " + e.getMessage()));
        }
    }

    // ============================================================
    // 下载
    // ============================================================

    private void downloadCurrentRingtone() {
        // Silently ignored when no ringtone is loaded.
        if (currentRingtone == null) return;
        String url = currentRingtone.getAudioPath();
        // Only the path's presence is checked here. downloadToCache decides whether it is a usable
        // HTTP URL.
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, "音频地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "正在下载...", Toast.LENGTH_SHORT).show();
        // Network and file copying run on a plain thread, and every outcome is reported through
        // runOnUiThread.
        new Thread(() -> {
            try {
                String songName = currentRingtone.getTitle() != null ?
                        currentRingtone.getTitle() : "ringtone";
                // The cache name is derived from the title, so downloading a track with the same
                // sanitized title overwrites the earlier cached file.
                File cacheFile = downloadToCache(url, songName);
                if (cacheFile == null || !cacheFile.exists()) {
                    runOnUiThread(() -> showDownloadFailedToast());
                    return;
                }
                // The cached copy is then copied into shared Music storage.
                if (!saveToPublicMusic(cacheFile, songName)) {
                    // The cached copy stays on disk even when publishing to shared storage fails.
                    runOnUiThread(() -> showMessageToast("保存失败"));
                    return;
                }
                // Success is announced only after the copy reached shared Music storage.
                runOnUiThread(() -> showDownloadSuccessToast(songName));
            } catch (Exception e) {
                Log.e(TAG, "Error downloading", e);
                runOnUiThread(() -> showMessageToast("下载失败: " + e.getMessage()));
            }
        }).start();
    }

    void showMessageToast(String message) {
        // Package-visible so worker threads can post it through runOnUiThread.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    void showDownloadFailedToast() {
        // Shared by both download paths when downloadToCache returns nothing.
        Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
    }

    void showDownloadSuccessToast(String songName) {
        Toast.makeText(this, String.format(getString(R.string.download_success), songName),
                Toast.LENGTH_SHORT).show();
        // Reports use on every successful download when the track has a title.
        if (currentRingtone.getTitle() != null) {
            RingtoneCache.getInstance().reportUse(currentRingtone.getTitle());
        }
    }

    // ============================================================
    // Audio Focus
    // ============================================================

    private void requestAudioFocus() {
        // API 26+ needs an AudioFocusRequest object, and it is stored so the same object can be
        // abandoned later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
            // The grant result is ignored, and playback is prepared regardless.
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            // Before API 26, focus is requested per stream with the listener itself.
            audioManager.requestAudioFocus(focusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Null when playback never requested focus, for example when only simulated tracks
            // were played.
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener =
            focusChange -> {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // Regaining focus restarts a prepared player that is not playing. Volume
                        // is restored either way, undoing a duck.
                        if (mediaPlayer != null && !isPlaying && isPrepared) {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                            mediaPlayer.start();
                            isPlaying = true;
                            binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
                            startProgressUpdater();
                        } else if (mediaPlayer != null) {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                        // Both permanent and transient loss pause a playing real player. Simulated
                        // playback has no player and continues.
                        if (mediaPlayer != null && isPlaying) {
                            mediaPlayer.pause();
                            isPlaying = false;
                            binding.ivPlayPause.setImageResource(R.drawable.ic_play);
                            stopProgressUpdater();
                        }
                        break;
                    }
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if (mediaPlayer != null) {
                            // Ducking lowers volume to 30 percent until focus is gained again.
                            mediaPlayer.setVolume(0.3f, 0.3f);
                        }
                        break;
                }
            };

    // ============================================================
    // 进度更新
    // ============================================================

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // When the guard fails, the runnable still reschedules below, so it keeps polling
            // every 200 ms until stopProgressUpdater removes it.
            if (mediaPlayer != null && isPrepared && isPlaying && !isSeekBarTracking) {
                try {
                    int current = mediaPlayer.getCurrentPosition();
                    int total = mediaPlayer.getDuration();
                    if (total > 0) {
                        // Maps the position to the 0..1000 scale. For example, 30000 ms of 120000
                        // ms gives 250.
                        int progress = (int) ((current / (float) total) * 1000);
                        binding.seekBar.setProgress(progress);
                        binding.tvCurrentTime.setText(TimeUtils.formatDuration(current / 1000));
                    }
                } catch (IllegalStateException e) {
                    // Player no longer usable: stop updating
                    return;
                }
            }
            // Rescheduling happens only after the body runs. The IllegalStateException branch
            // returns before this, which ends the loop.
            progressHandler.postDelayed(this, 200);
        }
    };

    private void startProgressUpdater() {
        // Removing first keeps at most one copy queued, so repeated starts do not speed up the
        // polling.
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
    }

    private void stopProgressUpdater() {
        // Leaves simulated runnables and any other callbacks queued.
        progressHandler.removeCallbacks(progressRunnable);
    }

    /**
     * 模拟进度条动画（用于模拟播放）
     */
    private void startSimulatedProgress(int totalDuration) {
        // Clears every queued callback, so any earlier simulated timeline and the real
        // progressRunnable both stop.
        progressHandler.removeCallbacksAndMessages(null);
        // Wall-clock time is used, so progress keeps pace with real time even if individual ticks
        // run late.
        final long startTime = System.currentTimeMillis();
        Runnable simulatedRunnable = new Runnable() {
            @Override
            public void run() {
                // Once paused, the runnable returns without rescheduling. Resuming builds a new
                // runnable in resumeSimulatedProgress.
                if (!isPlaying) return;
                // The clamp keeps elapsed at or below the duration, so the bar never passes 1000.
                int elapsed = (int) Math.min(System.currentTimeMillis() - startTime, totalDuration);
                // 更新进度
                int progress = (int) ((elapsed / (float) totalDuration) * 1000);
                binding.seekBar.setProgress(progress);
                binding.tvCurrentTime.setText(TimeUtils.formatDuration(elapsed / 1000));
                // At the end, the completion rules run. They may start the next track, which calls
                // this method again.
                if (elapsed >= totalDuration) {
                    // 播放完成
                    isPlaying = false;
                    binding.ivPlayPause.setImageResource(R.drawable.ic_play);
                    onPlaybackCompleted();
                    return;
                }
                progressHandler.postDelayed(this, 200);
            }
        };
        progressHandler.post(simulatedRunnable);
    }

    /**
     * 恢复模拟进度（从暂停状态恢复）
     */
    private void resumeSimulatedProgress(int totalDuration, int startFrom) {
        // Like startSimulatedProgress, but the timeline picks up from the paused position instead
        // of zero.
        progressHandler.removeCallbacksAndMessages(null);
        // Moving the start back by startFrom makes elapsed begin there. For example, startFrom
        // 15000 gives about 15000 on the first tick.
        final long startTime = System.currentTimeMillis() - startFrom;
        Runnable simulatedRunnable = new Runnable() {
            @Override
            public void run() {
                // Pausing again ends this timeline in the same way.
                if (!isPlaying) return;
                int elapsed = (int) Math.min(System.currentTimeMillis() - startTime, totalDuration);
                int progress = (int) ((elapsed / (float) totalDuration) * 1000);
                binding.seekBar.setProgress(progress);
                binding.tvCurrentTime.setText(TimeUtils.formatDuration(elapsed / 1000));
                if (elapsed >= totalDuration) {
                    isPlaying = false;
                    binding.ivPlayPause.setImageResource(R.drawable.ic_play);
                    onPlaybackCompleted();
                    return;
                }
                progressHandler.postDelayed(this, 200);
            }
        };
        progressHandler.post(simulatedRunnable);
    }

    // ============================================================
    // 唱片旋转动画
    // ============================================================

    void startDiscRotation() {
        // Cancelling first stops rotations from stacking when playback restarts while the disc is
        // already turning.
        binding.albumDisc.animate().cancel();
        // Each pass turns 360 degrees in 8 seconds at a constant speed. The end action starts the
        // next pass, so the disc turns until cancelled.
        binding.albumDisc.animate()
                .rotationBy(360)
                .setDuration(8000)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(() -> startDiscRotation())
                .start();
        // Show playing indicator / album scale up
        if (binding.playingIndicator != null) {
            // Shows the playing indicator for as long as the disc turns.
            binding.playingIndicator.setVisibility(View.VISIBLE);
        }
        // Returns the album art to full size, undoing the 95 percent shrink applied on pause.
        binding.albumArt.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
    }

    private void pauseDiscRotation() {
        // Cancelling leaves the disc at its current angle and skips the end action, which stops
        // the restart loop.
        binding.albumDisc.animate().cancel();
        if (binding.playingIndicator != null) {
            binding.playingIndicator.setVisibility(View.GONE);
        }
        binding.albumArt.animate().scaleX(0.95f).scaleY(0.95f).setDuration(200).start();
    }

    // ============================================================
    // 文件下载
    // ============================================================

    private File downloadToCache(String audioUrl, String songName) {
        // Called only from worker threads, since it does blocking network and file I/O.
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(audioUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Connecting and each read are limited to 15 seconds, so a stalled server ends in the
            // catch.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("GET");
            connection.connect();

            // Only HTTP 200 is accepted. Redirect, error and partial-content codes all return
            // null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Download failed, HTTP " + connection.getResponseCode());
                return null;
            }

            // Determine extension from URL
            String ext = ".mp3";
            // The extension comes from the URL's ending, case-insensitively. For example, a URL
            // ending in .M4A gives .m4a. Other endings fall back to .mp3.
            String lowerUrl = audioUrl.toLowerCase();
            if (lowerUrl.endsWith(".m4a")) ext = ".m4a";
            else if (lowerUrl.endsWith(".aac")) ext = ".aac";
            else if (lowerUrl.endsWith(".wav")) ext = ".wav";
            else if (lowerUrl.endsWith(".ogg")) ext = ".ogg";
            else if (lowerUrl.endsWith(".flac")) ext = ".flac";

            // Sanitize filename
            String safeName = songName.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5_\\-.]", "_");
            // Before this, every character except ASCII letters, digits, the common CJK range,
            // underscore, hyphen and dot becomes an underscore. For example, My Song! becomes
            // My_Song_.
            File cacheFile = new File(getCacheDir(), safeName + ext);
            is = connection.getInputStream();
            // Opening the stream creates or truncates the file in the app's cache directory.
            fos = new FileOutputStream(cacheFile);
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KB chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            return cacheFile;
        } catch (Exception e) {
            Log.e(TAG, "downloadToCache error", e);
            // Any failure returns null, and callers turn that into a failure toast.
            return null;
        } finally {
            // Both streams are closed on every path, and close errors are ignored.
            if (is != null) try {
                is.close();
            } catch (Exception ignored) {
            }
            if (fos != null) try {
                fos.close();
            } catch (Exception ignored) {
            }
        }
    }

    private boolean saveToPublicMusic(File sourceFile, String songName) {
        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            // The entry is always named and typed as MP3, whatever extension the cached file has.
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, songName + ".mp3");
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.TITLE, songName);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);

            // On API 29+, the file goes under Music/LingKu. IS_PENDING hides the entry from other
            // apps until the copy below finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Audio.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_MUSIC + "/LingKu");
                values.put(MediaStore.Audio.Media.IS_PENDING, 1);
            }

            Uri musicUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29+, the primary external volume is named explicitly. Older versions use
                // the legacy external audio URI.
                musicUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // The insert creates the MediaStore entry. A null result means nothing was created and
            // there is nothing to clean up.
            uri = getContentResolver().insert(musicUri, values);
            if (uri == null) {
                Log.e(TAG, "Failed to insert into MediaStore");
                return false;
            }
            OutputStream fos = getContentResolver().openOutputStream(uri);
            if (fos != null) {
                // Try-with-resources closes both the MediaStore stream and the source stream, even
                // when copying throws.
                try (fos; FileInputStream fis = new FileInputStream(sourceFile)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                }
            }
            // Clearing IS_PENDING publishes the finished file to other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues updateVal = new ContentValues();
                updateVal.put(MediaStore.Audio.Media.IS_PENDING, 0);
                getContentResolver().update(uri, updateVal, null, null);
            }
            Log.d(TAG, "Saved to public Music directory: " + uri);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveToPublicMusic error", e);
            // The half-written entry goes, rather than staying pending.
            if (uri != null) getContentResolver().delete(uri, null, null);
            // The catch has already deleted any inserted entry, so a failed copy leaves no
            // half-written item behind.
            return false;
        }
    }

    // ============================================================
    // 工具方法
    // ============================================================

    private String getRingtoneTypeName(int type) {
        // Maps the dialog's type constants to labels for the toast. Any other value gets a generic
        // label.
        switch (type) {
            case RingtoneSetDialog.TYPE_CALL: return "来电铃声";
            case RingtoneSetDialog.TYPE_NOTIFICATION: return "通知提示音";
            case RingtoneSetDialog.TYPE_ALARM: return "闹钟铃声";
            default: return "铃声";
        }
    }

    private int dp(int value) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 12 dp at density
        // 2.75 is 33.0 + 0.5 = 33.5, which gives 34.
        return (int) (value * density + 0.5f);
    }

    // ============================================================
    // Insets
    // ============================================================

    WindowInsetsCompat onBottomInsetsApplied(View v, WindowInsetsCompat insets) {
        // The padding is recomputed from the navigation bar on each inset pass instead of being
        // added on, so repeated passes do not stack.
        Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // For example, a 48 px navigation bar at density 3 gives 48 + 96 = 144 px of bottom
        // padding.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                nav.bottom + dp(32));
        return insets;
    }

    WindowInsetsCompat onPlaylistInsetsApplied(View v, WindowInsetsCompat insets) {
        // Same approach as the action buttons, with only an 8 dp gap above the navigation bar.
        Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                nav.bottom + dp(8));
        return insets;
    }

    // ============================================================
    // Playlist Adapter
    // ============================================================

    public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.VH> {

        /**
         * Holds the list given to setData, which the activity passes as its own playlist.
         */
        private List<RingInfo> items = new ArrayList<>();

        /**
         * Private, so only the enclosing activity creates the adapter.
         */
        private PlaylistAdapter() {
        }

        public void setData(List<RingInfo> data) {
            // A null list is swapped for an empty one, so getItemCount never dereferences null.
            this.items = data != null ? data : new ArrayList<>();
        }

        @Override
        @NonNull
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attach false lets the row use the parent's layout params without
            // being added twice.
            ItemRingtoneBinding itemBinding = ItemRingtoneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VH(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // The position is passed along for the highlight, the icon color and the click target.
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class VH extends RecyclerView.ViewHolder {
            private final ItemRingtoneBinding itemBinding;

            public VH(ItemRingtoneBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }

            /**
             * Called for each visible row. The highlight reads the activity's currentIndex at bind
             * time.
             */
            public void bind(RingInfo info, int position) {
                itemBinding.tvRingtoneName.setText(info.getTitle());
                itemBinding.tvRingtoneDuration.setText(info.getDurationFormatted());

                // Uses the same type-name lookup and fallback label as the player header.
                String typeName = RingtoneCache.getInstance().getTypeName(
                        info.getType() != null ? info.getType() : 0);
                itemBinding.tvRingtoneTag.setText(typeName.isEmpty() ? "铃声" : typeName);

                // Highlight current playing
                if (position == currentIndex) {
                    // Rows are re-colored only when rebound, which is why showPlaylistSheet and
                    // row clicks call notifyDataSetChanged.
                    itemBinding.tvRingtoneName.setTextColor(
                            ContextCompat.getColor(PlayerActivity.this, R.color.orange_500));
                } else {
                    itemBinding.tvRingtoneName.setTextColor(
                            ContextCompat.getColor(PlayerActivity.this, R.color.gray_900));
                }

                // Apply gradient background to icon container
                int[] gradients = {
                        R.drawable.bg_gradient_amber_orange,
                        R.drawable.bg_gradient_orange_red,
                        R.drawable.bg_gradient_red_pink,
                        R.drawable.bg_gradient_yellow_amber,
                        R.drawable.bg_gradient_orange_yellow,
                        R.drawable.bg_gradient_red_orange,
                };
                // Cycles through six backgrounds by position. For example, position 7 gives 7 % 6
                // = 1, the orange-red one.
                itemBinding.ringtoneIconContainer.setBackgroundResource(gradients[position % gradients.length]);

                // Click to play
                itemBinding.getRoot().setOnClickListener(v -> {
                    // The position is the one captured at bind time. It stays correct because the
                    // list is not edited while the sheet shows it.
                    currentIndex = position;
                    playCurrentSong();
                    // Rebinding every row moves the highlight to the tapped track.
                    playlistAdapter.notifyDataSetChanged();
                });

                // Hide the "more" button
                itemBinding.btnRingtoneMore.setVisibility(View.GONE);
            }
        }
    }
}
