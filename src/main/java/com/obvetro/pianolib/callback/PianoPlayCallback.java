package com.obvetro.pianolib.callback;

import com.obvetro.pianolib.model.PianoKey;
import com.obvetro.pianolib.model.PianoNote;

/**
 * 钢琴回调接口
 */
public interface PianoPlayCallback {
    /**
     * 琴键被按下
     * @param key 键盘键
     * @param hittedNote 弹奏的音符
     */
    void onKeyPressed(final PianoKey key, final PianoNote hittedNote);

    /**
     * 琴键被释放
     * @param key 键盘键
     */
    void onKeyReleased(final PianoKey key);

    /**
     * Posted on the main thread once the count of successfully loaded sounds reaches the number of
     * mapped notes.
     */
    void onSoundReady();

    /**
     * 音频加载进度
     *
     * @param progress 进度
     */
    void onSoundLoadProgress(final int progress);

    /**
     * 音频加载失败
     *
     * @param error 错误信息
     */
    void onSoundError(final String error);
}
