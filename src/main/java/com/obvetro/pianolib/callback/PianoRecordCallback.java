package com.obvetro.pianolib.callback;

import java.io.File;

/**
 * 录音回调接口
 */
public interface PianoRecordCallback {
    /**
     * 录音开始
     */
    void onRecordStart();

    /**
     * 录音进行中
     *
     * @param duration 已录制时长（毫秒）
     */
    void onRecording(final long duration);

    /**
     * 录音完成
     *
     * @param audioFile 录音文件
     * @param duration  录音时长（毫秒）
     */
    void onRecordComplete(final File audioFile, final long duration);

    /**
     * 录音失败
     *
     * @param error 错误信息
     */
    void onRecordError(final String error);
}
