/*
 * Loads one SoundPool sample per piano key from raw resources named after note and octave, and
 * plays them by note keys such as "C4" or "A#0". The constructor builds the pool, registers the
 * load listener and then queues all 88 loads. Loads finish asynchronously; the listener counts
 * successes, posts percentage progress and, once the count reaches totalSounds, sets isLoaded and
 * posts onSoundReady to the main thread. soundMap maps each note key to its SoundPool sample ID,
 * or to -1 when the resource is missing or its load threw, and playSound checks that map before
 * touching the pool.
 */
package com.obvetro.pianolib.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obvetro.pianolib.callback.PianoPlayCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 钢琴音频管理类
 * 负责加载和播放钢琴单音音频，支持88个键的真实钢琴音色
 */
public class PianoSoundManager {
    private static final String TAG = "PianoSoundManager";

    // 钢琴共有88个键（A0到C8）
    public static final int TOTAL_KEYS = 88;

    // 最大同时播放音频数
    private static final int MAX_STREAMS = 10;

    // 播放器
    private SoundPool soundPool;
    // SoundPool ID映射（音符名称 -> SoundPool ID）
    private Map<String, Integer> soundMap;
    // 上下文
    private Context context;
    // 是否已初始化
    private volatile boolean isLoaded = false;
    // 加载进度
    private AtomicInteger loadedCount;
    /**
     * Equals soundMap.size() and is set only after every load has been queued; it includes keys
     * mapped to -1.
     */
    private int totalSounds;
    // 音量
    private float volume = 1.0f;

    // 回调
    private PianoPlayCallback playCallback;
    /**
     * Bound to the main looper because the load listener is not guaranteed to run on the main
     * thread.
     */
    private Handler mainHandler;

    /**
     * 初始化SoundPool
     */
    private void initSoundPool() {
        // 创建音频属性
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // 创建SoundPool
        soundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(audioAttributes)
                .build();

        // 设置加载完成监听
        soundPool.setOnLoadCompleteListener((loadedSoundPool, soundId, status) -> {
            // A status of 0 means the sample loaded; any other status is logged but not counted
            // toward loadedCount.
            if (status == 0) {
                int loaded = loadedCount.incrementAndGet();
                Log.d(TAG, "Sound loaded: " + loaded + "/" + totalSounds);

                // 更新进度回调
                if (playCallback != null) {
                    // Example: with 88 sounds and 44 loaded, the progress is (44 × 100) / 88 = 50;
                    // integer division rounds down.
                    final int progress = (loaded * 100) / totalSounds;
                    mainHandler.post(() -> playCallback.onSoundLoadProgress(progress));
                }

                // 检查是否全部加载完成
                if (loaded >= totalSounds) {
                    isLoaded = true;
                    Log.i(TAG, "All piano sounds loaded!");

                    if (playCallback != null) {
                        mainHandler.post(() -> playCallback.onSoundReady());
                    }
                }
            } else {
                Log.e(TAG, "Failed to load sound ID: " + soundId);
            }
        });

        // 加载所有钢琴单音
        loadAllSounds();
    }

    /**
     * 加载所有钢琴单音（A0到C8）
     */
    private void loadAllSounds() {
        Log.i(TAG, "开始加载88键钢琴音频...");

        // 从 A0 加载到 C8 (最高C音)
        // 注意：钢琴键盘从 A0 开始，到 C8 结束

        // 第0八度 (A0, A#0, B0)
        loadPianoNote("A", 0);
        // 3 keys here, plus 7 octaves of 12 keys, plus C8, gives 3 + 84 + 1 = 88 calls, which
        // matches TOTAL_KEYS.
        loadPianoNote("A#", 0);
        loadPianoNote("B", 0);

        // 第1到第7八度（完整12个半音）
        for (int octave = 1; octave <= 7; octave++) {
            loadPianoNote("C", octave);
            loadPianoNote("C#", octave);
            loadPianoNote("D", octave);
            loadPianoNote("D#", octave);
            loadPianoNote("E", octave);
            loadPianoNote("F", octave);
            loadPianoNote("F#", octave);
            loadPianoNote("G", octave);
            loadPianoNote("G#", octave);
            loadPianoNote("A", octave);
            loadPianoNote("A#", octave);
            loadPianoNote("B", octave);
        }

        // 第8八度 (只有C) - 最高的C音
        loadPianoNote("C", 8);

        // Each note key is distinct, so this counts all 88 keys, including those mapped to -1.
        totalSounds = soundMap.size();
        Log.i(TAG, "总共需要加载 " + totalSounds + " 个音频文件");
    }

    /**
     * 加载单个钢琴音符
     * @param note 音符名称（C, C#, D, ...）
     * @param octave 八度（0-8）
     */
    private void loadPianoNote(String note, int octave) {
        // noteKey, such as "C#4", is the exact string callers must pass to playSound; the resource
        // name for that key would be "csharp4".
        String noteKey = note + octave;
        String resourceName = noteToResourceName(note, octave);

        // 查找资源ID
        int resId = context.getResources().getIdentifier(
                resourceName,
                "raw",
                context.getPackageName()
        );

        // getIdentifier returns 0 when no raw resource has that name.
        if (resId != 0) {
            try {
                int soundId = soundPool.load(context, resId, 1);
                // load returns a sample ID at once, before decoding finishes; the listener reports
                // when that sample can actually be played.
                soundMap.put(noteKey, soundId);
                Log.d(TAG, "加载音频: " + noteKey + " -> " + resourceName);
            } catch (Exception e) {
                Log.e(TAG, "加载音频失败: " + noteKey, e);
                soundMap.put(noteKey, -1);
            }
        } else {
            Log.w(TAG, "音频文件不存在: " + resourceName);
            soundMap.put(noteKey, -1);
        }
    }

    /**
     * 将音符名称转换为资源名称
     * @param note 音符名称（C#, D# 等）
     * @param octave 八度（0-8）
     * @return 资源名称（csharp2 等）
     */
    private String noteToResourceName(String note, int octave) {
        // Example: "A#" with octave 0 becomes "a#", then "asharp", then "asharp0"; Android
        // resource names cannot contain '#'.
        String name = note.toLowerCase()
                .replace("#", "sharp")
                .replace(" ", "");
        return name + octave;
    }

    /**
     * 播放指定音符（指定左右声道音量）
     * @param key 琴键
     * @param leftVolume 左声道音量（0.0-1.0）
     * @param rightVolume 右声道音量（0.0-1.0）
     * @return 播放流ID，-1表示失败
     */
    public int playSound(String key, float leftVolume, float rightVolume) {

        if (key == null || key.isEmpty()) {
            Log.w(TAG, "无法播放: 音符为空");
            return -1;
        }

        // The lookup is exact and case-sensitive, so "c#4" is not found where "C#4" is.
        Integer soundId = soundMap.get(key);

        if (soundId == null) {
            Log.w(TAG, "音符未找到: " + key);
            return -1;
        }

        // -1 is the marker loadPianoNote stores for a missing resource or a failed load call.
        if (soundId == -1) {
            Log.w(TAG, "音符对应的音频文件缺失: " + key);
            return -1;
        }

        if (soundId == 0) {
            Log.w(TAG, "音频尚未加载: " + key);
            return -1;
        }

        try {
            // The call uses priority 1, no looping and normal speed; SoundPool returns 0 when it
            // cannot start a stream, and that 0 is passed back unchanged, so callers should treat
            // both 0 and -1 as failure.
            int streamId = soundPool.play(
                    soundId,
                    leftVolume,
                    rightVolume,
                    1,  // 优先级
                    0,  // 循环（0=不循环）
                    1.0f // 播放速率
            );

            if (streamId != 0) {
                Log.d(TAG, "播放音符: " + key + " (streamId: " + streamId + ")");
            }
            return streamId;
        } catch (Exception e) {
            Log.e(TAG, "播放音符时出错: " + key, e);
            return -1;
        }
    }

    /**
     * 播放指定音符
     * @param key 琴键
     * @return 播放流ID，-1表示失败
     */
    public int playSound(String key) {
        // The stored volume is applied to both channels.
        return playSound(key, volume, volume);
    }

    /**
     * 停止所有播放
     */
    public void stopAllSounds() {
        if (soundPool != null) {
            // autoPause pauses every active stream of this pool, and autoResume resumes them.
            soundPool.autoPause();
            Log.d(TAG, "停止所有声音");
        }
    }

    /**
     * 恢复所有播放
     */
    public void resumeAllSounds() {
        if (soundPool != null) {
            soundPool.autoResume();
            Log.d(TAG, "恢复所有声音");
        }
    }

    /**
     * 设置音量
     * @param volume 音量（0.0-1.0）
     */
    public void setVolume(float volume) {
        // Clamped into range: 1.5 becomes 1.0 and -0.2 becomes 0.0; only later calls to
        // playSound(String) use the new value.
        this.volume = Math.max(0.0f, Math.min(1.0f, volume));
        Log.d(TAG, "音量设置为: " + (int)(this.volume * 100) + "%");
    }

    /**
     * 获取音量
     * @return 当前音量（0.0-1.0）
     */
    public float getVolume() {
        return volume;
    }

    /**
     * 是否已加载完成
     * @return true: 所有音频已加载完成
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * 获取已加载数量
     * @return 已加载的音频数量
     */
    public int getLoadedCount() {
        return loadedCount.get();
    }

    /**
     * 获取总音频数量
     * @return 总音频数量
     */
    public int getTotalCount() {
        return totalSounds;
    }

    /**
     * 获取加载进度（0-100）
     * @return 加载进度百分比
     */
    public int getLoadingProgress() {
        if (totalSounds == 0) return 0;
        // Uses the same formula as the load listener, guarded against a total of zero.
        return (loadedCount.get() * 100) / totalSounds;
    }

    /**
     * 释放资源
     */
    public void release() {
        Log.i(TAG, "释放 PianoSoundManager 资源");

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        // With the map empty, later playSound calls return -1 as "not found" before they reach the
        // now-null pool.
        soundMap.clear();
        isLoaded = false;
        loadedCount.set(0);
    }

    // 构造函数
    public PianoSoundManager(Context context) {
        this.context = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.soundMap = new HashMap<>();
        this.loadedCount = new AtomicInteger(0);
        initSoundPool();
    }

    /**
     * 预热音频系统
     * 在初始化后播放一个静音声音，避免首次播放延迟
     */
    public void warmUp() {
        if (soundPool == null || soundMap.isEmpty()) {
            return;
        }

        // 获取第一个可用的音频ID进行预热
        Integer firstSoundId = soundMap.values().iterator().next();

        if (firstSoundId != null && firstSoundId > 0) {
            int streamId = soundPool.play(firstSoundId, 0, 0, 0, 0, 1.0f);
            soundPool.stop(streamId);
            Log.d(TAG, "音频系统预热完成");
        }
    }

    /**
     * 设置播放回调接口
     * @param callback 回调接口实例
     */
    public void setPlayCallback(final PianoPlayCallback callback) {
        // The SoundPool listener reads this field for its null checks, and it invokes the callback
        // only through mainHandler.
        this.playCallback = callback;
    }
}
