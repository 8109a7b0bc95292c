/*
 * Wraps a PianoSoundManager for playback and a PianoRecorder for recording behind one object built
 * by Builder, and models a standard 88-key keyboard as a list of PianoKey objects. Builder.build
 * creates both helpers and hands itself to the private constructor, which registers any supplied
 * callbacks on them and fills the key list. Play, record and volume calls forward to the helpers
 * by note name. After release both helpers are null, and each method that uses them then returns a
 * default such as -1, false, null, 0 or 1.0, or does nothing.
 */
package com.obvetro.pianolib;

import android.content.Context;

import com.obvetro.pianolib.callback.PianoPlayCallback;
import com.obvetro.pianolib.callback.PianoRecordCallback;
import com.obvetro.pianolib.core.PianoRecorder;
import com.obvetro.pianolib.core.PianoSoundManager;
import com.obvetro.pianolib.model.PianoKey;
import com.obvetro.pianolib.model.PianoNote;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Piano类 - 提供钢琴功能的主要接口
 * 使用Builder模式，方便自定义配置
 */
public class Piano {
    
    private PianoSoundManager soundManager;
    private PianoRecorder recorder;
    
    private PianoPlayCallback playCallback;
    private PianoRecordCallback recordCallback;
    
    /**
     * Filled once in the constructor in ascending pitch order, A0 first and C8 last; findKeyByNote
     * and the white and black filters all scan it.
     */
    private List<PianoKey> pianoKeys;
    
    /**
     * 私有构造函数，通过Builder创建
     */
    private Piano(Builder builder) {
        this.soundManager = builder.soundManager;
        this.recorder = builder.recorder;
        this.playCallback = builder.playCallback;
        this.recordCallback = builder.recordCallback;
        
        // 设置回调
        if (soundManager != null && playCallback != null) {
            // When either callback is null the corresponding setter is simply not called.
            soundManager.setPlayCallback(playCallback);
        }
        
        if (recorder != null && recordCallback != null) {
            recorder.setRecordCallback(recordCallback);
        }
        
        // 初始化钢琴键列表
        initPianoKeys();
    }
    
    /**
     * 初始化钢琴键
     */
    private void initPianoKeys() {
        // Builds 3 keys for octave 0, 12 for each of octaves 1 to 7, and C8, giving 3 + 84 + 1 =
        // 88; white and black keys each get their own running position.
        pianoKeys = new ArrayList<>();
        
        // 标准88键钢琴 (A0-C8)
        String[] whiteKeys = {"C", "D", "E", "F", "G", "A", "B"};
        
        // 从A0开始到C8；白键和黑键分别编号
        int position = 0;
        // Black keys are numbered separately: A#0 is 0 and the 35 sharps of octaves 1 to 7 take 1
        // to 35, 36 in all.
        int blackPosition = 0;
        
        // A0, A#0, B0
        pianoKeys.add(new PianoKey("A", 0, false, position++));
        pianoKeys.add(new PianoKey("A#", 0, true, blackPosition++));
        pianoKeys.add(new PianoKey("B", 0, false, position++));
        
        // 第1-7组
        for (int octave = 1; octave <= 7; octave++) {
            for (int i = 0; i < 7; i++) {
                String note = whiteKeys[i];
                // White positions continue from B0's 1, so octaves 1 to 7 use 2 to 50 and C8 then
                // takes 51 without incrementing, making 52 white keys.
                pianoKeys.add(new PianoKey(note, octave, false, position++));
                
                // 添加黑键（除了E和B后面）
                if (i == 0 || i == 1 || i == 3 || i == 4 || i == 5) {
                    // Indices 0, 1, 3, 4 and 5 are C, D, F, G and A, so E and B get no sharp.
                    String blackNote = note + "#";
                    pianoKeys.add(new PianoKey(blackNote, octave, true, blackPosition++));
                }
            }
        }
        
        // C8
        pianoKeys.add(new PianoKey("C", 8, false, position));
    }
    
    /**
     * 播放指定钢琴键
     * @param key 钢琴键
     * @return 播放的流ID，失败返回-1
     */
    public int playKey(PianoKey key) {
        if (key != null) {
            // Goes through the name-based overload, so the play callback fires for it exactly as
            // for playNote(String).
            return playNote(key.getFullNoteName());
        }
        return -1;
    }
    
    /**
     * 播放指定音符
     * @param note 音符名称
     * @return 播放的流ID，失败返回-1
     */
    public int playNote(String note) {
        if (soundManager != null) {
            // The stream ID is returned whatever its value; only a positive one counts as a
            // successful play for the callback below.
            int streamId = soundManager.playSound(note);
            
            // 如果设置了回调，创建音符对象并通知
            if (playCallback != null && streamId > 0) {
                PianoNote pianoNote = new PianoNote(note, System.currentTimeMillis());
                // Linear search over the 88 keys; a note name that matches no key's full name
                // still plays but raises no callback.
                PianoKey key = findKeyByNote(note);
                if (key != null) {
                    playCallback.onKeyPressed(key, pianoNote);
                }
            }
            
            return streamId;
        }
        return -1;
    }
    
    /**
     * 播放指定音符（指定音量）
     * @param note 音符名称
     * @param volume 音量
     * @return 播放的流ID，失败返回-1
     */
    public int playNote(String note, float volume) {
        if (soundManager != null) {
            // The single volume is applied to both left and right channels, and this overload
            // never notifies the play callback.
            return soundManager.playSound(note, volume, volume);
        }
        return -1;
    }
    
    /**
     * 停止所有声音
     */
    public void stopAll() {
        if (soundManager != null) {
            soundManager.stopAllSounds();
        }
    }
    
    /**
     * 开始录制
     * @return 是否成功开始
     */
    public boolean startRecording() {
        if (recorder != null) {
            return recorder.startRecording();
        }
        return false;
    }
    
    /**
     * 停止录制
     * @return 录制文件，失败返回null
     */
    public File stopRecording() {
        if (recorder != null) {
            return recorder.stopRecording();
        }
        return null;
    }
    
    /**
     * 取消录制
     */
    public void cancelRecording() {
        if (recorder != null) {
            recorder.cancelRecording();
        }
    }
    
    /**
     * 判断是否正在录制
     * @return 正在录制返回true
     */
    public boolean isRecording() {
        // After release the recorder is null, so this reports false instead of throwing.
        return recorder != null && recorder.isRecording();
    }
    
    /**
     * 获取录制时长
     * @return 录制时长
     */
    public long getRecordingDuration() {
        if (recorder != null) {
            return recorder.getRecordingDuration();
        }
        return 0;
    }
    
    /**
     * 设置音量
     * @param volume 音量
     */
    public void setVolume(float volume) {
        if (soundManager != null) {
            soundManager.setVolume(volume);
        }
    }
    
    /**
     * 获取音量
     * @return 当前音量，未初始化时返回1.0
     */
    public float getVolume() {
        if (soundManager != null) {
            return soundManager.getVolume();
        }
        // 1.0 is reported when no sound manager exists, for example after release.
        return 1.0f;
    }
    
    /**
     * 获取加载进度
     * @return 加载进度
     */
    public int getLoadingProgress() {
        if (soundManager != null) {
            return soundManager.getLoadingProgress();
        }
        return 0;
    }
    
    /**
     * 判断是否加载完成
     * @return 加载完成返回true
     */
    public boolean isSoundReady() {
        return soundManager != null && soundManager.isLoaded();
    }
    
    /**
     * 获取所有钢琴键
     * @return 钢琴键列表
     */
    public List<PianoKey> getPianoKeys() {
        // Returns the internal list itself, so changes made through it also change what
        // findKeyByNote and the filters see.
        return pianoKeys;
    }
    
    /**
     * 获取白键列表
     * @return 白键列表
     */
    public List<PianoKey> getWhiteKeys() {
        // Each call builds a new list; with the full keyboard it holds the 52 white keys in pitch
        // order.
        List<PianoKey> whiteKeys = new ArrayList<>();
        for (PianoKey key : pianoKeys) {
            if (!key.isBlackKey()) {
                whiteKeys.add(key);
            }
        }
        return whiteKeys;
    }
    
    /**
     * 获取黑键列表
     * @return 黑键列表
     */
    public List<PianoKey> getBlackKeys() {
        // Likewise a fresh list on each call, holding the 36 sharps.
        List<PianoKey> blackKeys = new ArrayList<>();
        for (PianoKey key : pianoKeys) {
            if (key.isBlackKey()) {
                blackKeys.add(key);
            }
        }
        return blackKeys;
    }
    
    /**
     * 获取录制器
     * @return PianoRecorder实例
     */
    public PianoRecorder getRecorder() {
        return recorder;
    }
    
    /**
     * 获取声音管理器
     * @return PianoSoundManager实例
     */
    public PianoSoundManager getSoundManager() {
        return soundManager;
    }
    
    /**
     * 释放资源
     */
    public void release() {
        if (soundManager != null) {
            soundManager.release();
            // Nulling the helpers makes a second release a no-op and routes later calls to their
            // default returns.
            soundManager = null;
        }
        
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
    
    /**
     * 根据音符名称查找钢琴键
     * @param noteName 音符名称
     * @return 钢琴键对象，未找到返回null
     */
    private PianoKey findKeyByNote(String noteName) {
        for (PianoKey key : pianoKeys) {
            if (key.getFullNoteName().equals(noteName)) {
                return key;
            }
        }
        return null;
    }
    
    /**
     * Piano构建器类
     */
    public static class Builder {
        private Context context;
        private PianoSoundManager soundManager;
        private PianoRecorder recorder;
        
        private PianoPlayCallback playCallback;
        private PianoRecordCallback recordCallback;
        
        private String recordOutputDir;
        /**
         * Used unless setRecordFilePrefix replaces it; build always passes the current value to
         * the recorder.
         */
        private String recordFilePrefix = "Piano";
        
        /**
         * 构造函数
         * @param context 上下文
         */
        public Builder(Context context) {
            // Only the application context is kept, so an Activity passed in is not held by the
            // builder; a null context fails here.
            this.context = context.getApplicationContext();
        }
        
        /**
         * 设置播放回调
         * @param callback 播放回调
         * @return Builder实例
         */
        public Builder setPlayCallback(PianoPlayCallback callback) {
            this.playCallback = callback;
            return this;
        }
        
        /**
         * 设置录制回调
         * @param callback 录制回调
         * @return Builder实例
         */
        public Builder setRecordCallback(PianoRecordCallback callback) {
            this.recordCallback = callback;
            return this;
        }
        
        /**
         * 设置录制输出目录
         * @param dir 目录路径
         * @return Builder实例
         */
        public Builder setRecordOutputDir(String dir) {
            this.recordOutputDir = dir;
            return this;
        }
        
        /**
         * 设置录制文件前缀
         * @param prefix 文件前缀
         * @return Builder实例
         */
        public Builder setRecordFilePrefix(String prefix) {
            this.recordFilePrefix = prefix;
            return this;
        }
        
        /**
         * 构建Piano实例
         * @return Piano实例
         */
        public Piano build() {
            // 创建声音管理器
            soundManager = new PianoSoundManager(context);
            
            // 创建录制器
            recorder = new PianoRecorder(context);
            // Each build call creates fresh sound and recorder helpers, so two Pianos from one
            // builder never share them; setOutputDir is called only when a directory was set.
            if (recordOutputDir != null) {
                recorder.setOutputDir(recordOutputDir);
            }
            recorder.setFilePrefix(recordFilePrefix);
            
            // 创建Piano实例
            return new Piano(this);
        }
    }
}
