/*
 * Records stereo 16-bit PCM at 44100 Hz from the microphone into a WAV file in a chosen directory
 * or an app-specific music folder. startRecording creates the file, opens an AudioRecord and
 * starts a RecordRunnable thread that writes a blank 44-byte header and then streams raw samples
 * after it. stopRecording stops capture, joins the thread, releases the recorder, closes the
 * stream and rewrites the header with the real lengths before posting completion. cancelRecording
 * runs the same teardown but deletes the file. The volatile isRecording flag is the only signal
 * between the caller and the worker thread, and each callback is posted through mainHandler.
 */
package com.obvetro.pianolib.core;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obvetro.pianolib.callback.PianoRecordCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 钢琴录音管理类
 * 负责录制钢琴演奏并导出为 WAV 格式
 */
public class PianoRecorder {
    private static final String TAG = "PianoRecorder";

    // 录音参数
    private static final int SAMPLE_RATE = 44100;
    /**
     * writeWavHeader and calculateWavDuration hard-code 2 channels and 16 bits, so changing these
     * constants also means changing both of them.
     */
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    // 上下文
    private Context context;

    // 录音相关
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile so the worker loop sees the false written by stopRecording or cancelRecording on
     * another thread and leaves its loop.
     */
    private volatile boolean isRecording = false;
    /**
     * Minimum size AudioRecord reports for the fixed format; it is both the recorder's buffer size
     * and the chunk size of each read, so each onRecording post follows at most this many bytes.
     */
    private int bufferSize;

    // 输出文件
    private String outputDir;
    private String filePrefix = "Piano";
    /**
     * Set by startRecording, then read by the worker thread and by stop and cancel.
     */
    private File outputFile;
    /**
     * Opened on the worker thread, but closed by stopRecording or cancelRecording only after they
     * have joined that thread.
     */
    private FileOutputStream fileOutputStream;

    // 回调
    private PianoRecordCallback recordCallback;
    /**
     * Bound to the main looper so every callback reaches the main thread, whether it is raised by
     * the caller or by the recording thread.
     */
    private Handler mainHandler;

    // 录音统计
    private long recordStartTime;


    /**
     * 录音线程
     */
    public class RecordRunnable implements Runnable {
        private RecordRunnable() {}

        @Override
        public void run() {
            try {
                // The stream is opened here on the worker thread rather than in startRecording, so
                // a failure to open it arrives as onRecordError instead of a false return.
                fileOutputStream = new FileOutputStream(outputFile);

                // 写入WAV头（先写占位数据，后面更新）
                byte[] header = new byte[44];
                // These 44 zero bytes only reserve room; writeWavHeader later overwrites them in
                // place, and both it and calculateWavDuration subtract 44 from the file length to
                // find the audio size.
                fileOutputStream.write(header);

                // 录音数据缓冲区
                byte[] audioData = new byte[bufferSize];

                while (isRecording) {
                    // The read blocks until samples arrive or the recorder is stopped; zero and
                    // negative results (error codes) are skipped, and the loop ends only when
                    // isRecording turns false.
                    int readSize = audioRecord.read(audioData, 0, bufferSize);
                    if (readSize > 0) {
                        fileOutputStream.write(audioData, 0, readSize);

                        // 回调已录制时长
                        if (recordCallback != null) {
                            // The duration is read here so the posted lambda captures a fixed
                            // value; once isRecording is false it reads 0.
                            long duration = getRecordingDuration();
                            mainHandler.post(() -> recordCallback.onRecording(duration));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop; the open stream is left for stopRecording or
                // cancelRecording to close.
                Log.e(TAG, "录音线程异常", e);
                notifyError("录音异常: " + e.getMessage());
            }
        }
    }

    /**
     * 在主线程回调录音完成
     */
    public static void notifyRecordComplete(PianoRecorder recorder, File file, long duration) {
        // Runs on the main thread from a kind-0 CallbackRunnable, which stopRecording posts only
        // while a callback is set.
        recorder.recordCallback.onRecordComplete(file, duration);
    }

    /**
     * WAV文件头写入
     * 在录音结束后，更新WAV文件头中的数据长度信息
     */
    private void writeWavHeader(File wavFile) {
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(wavFile, "rw");
            // Example: a 176,444-byte file gives totalAudioLen 176,400 (one second of audio) and a
            // RIFF ChunkSize of 176,436.
            long totalAudioLen = randomAccessFile.length() - 44; // 减去WAV头长度
            long totalDataLen = totalAudioLen + 36; // WAV文件总长度 - 8
            long channels = 2; // 立体声
            long sampleRate = SAMPLE_RATE;
            // 44100 samples × 2 channels × 2 bytes = 176,400 bytes per second.
            long byteRate = sampleRate * channels * 16 / 8;

            // 写入WAV文件头的各个字段
            // 1. ChunkID (RIFF)
            randomAccessFile.seek(0);
            randomAccessFile.write("RIFF".getBytes());

            // 2. ChunkSize
            randomAccessFile.write(intToByteArray((int)totalDataLen), 0, 4);

            // 3. Format
            randomAccessFile.write("WAVE".getBytes());

            // 4. Subchunk1ID (fmt)
            randomAccessFile.write("fmt ".getBytes());

            // 5. Subchunk1Size (16 for PCM)
            randomAccessFile.write(intToByteArray(16), 0, 4);

            // 6. AudioFormat (1 for PCM)
            randomAccessFile.write(shortToByteArray((short)1), 0, 2);

            // 7. NumChannels (1 for mono, 2 for stereo)
            randomAccessFile.write(shortToByteArray((short)channels), 0, 2);

            // 8. SampleRate
            randomAccessFile.write(intToByteArray((int)sampleRate), 0, 4);

            // 9. ByteRate
            randomAccessFile.write(intToByteArray((int)byteRate), 0, 4);

            // 10. BlockAlign
            randomAccessFile.write(shortToByteArray((short)(channels * 16 / 8)), 0, 2);

            // 11. BitsPerSample
            randomAccessFile.write(shortToByteArray((short)16), 0, 2);

            // 12. Subchunk2ID (data)
            randomAccessFile.write("data".getBytes());

            // 13. Subchunk2Size
            randomAccessFile.write(intToByteArray((int)totalAudioLen), 0, 4);

            randomAccessFile.close();

            Log.i(TAG, "WAV头写入完成");
        } catch (IOException e) {
            Log.e(TAG, "写入WAV头失败", e);
        }
    }

    /**
     * 将int转换为byte数组
     */
    private byte[] intToByteArray(int value) {
        // WAV fields are little-endian, while ByteBuffer starts big-endian, so the order has to be
        // set before putInt.
        return ByteBuffer.allocate(4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(value)
                .array();
    }

    /**
     * 将short转换为byte数组
     */
    private byte[] shortToByteArray(short value) {
        return ByteBuffer.allocate(2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort(value)
                .array();
    }

    /**
     * 创建输出文件
     */
    private File createOutputFile() {
        try {
            // 创建目录
            File dir;
            // A non-empty outputDir wins; null or an empty string falls back to the app folder.
            if (outputDir != null && !outputDir.isEmpty()) {
                dir = new File(outputDir);
            } else {
                // 默认使用应用专属目录
                File musicDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                // getExternalFilesDir returns null when shared storage is unavailable, so internal
                // storage is used instead.
                if (musicDir == null) {
                    musicDir = new File(context.getFilesDir(), "Music");
                }
                dir = new File(musicDir, "Piano");
            }

            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 生成文件名
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String timestamp = sdf.format(new Date());
            // The name is the prefix, an underscore, a timestamp with one-second resolution, and
            // ".wav".
            String fileName = filePrefix + "_" + timestamp + ".wav";

            File file = new File(dir, fileName);
            // A false return, meaning the file already exists, is ignored and the file is still
            // returned.
            file.createNewFile();

            return file;
        } catch (IOException e) {
            Log.e(TAG, "创建输出文件失败", e);
            return null;
        }
    }

    /**
     * 通知错误
     */
    public void notifyError(String error) {
        // Posting keeps error delivery on the main thread even when the recording thread raises
        // the error.
        if (recordCallback != null) {
            mainHandler.post(() -> recordCallback.onRecordError(error));
        }
    }

    // 构造函数
    public PianoRecorder(Context context) {
        this.context = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
    }

    /**
     * 开始录音
     * @return true: 录音开始成功
     */
    public boolean startRecording() {
        // A second call while recording leaves the current session untouched and returns false.
        if (isRecording) {
            Log.w(TAG, "已在录音中");
            return false;
        }

        try {
            // 创建输出文件
            outputFile = createOutputFile();
            if (outputFile == null) {
                Log.e(TAG, "无法创建输出文件");
                notifyError("无法创建输出文件");
                return false;
            }

            // 初始化AudioRecord
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE,
                    CHANNEL_CONFIG,
                    AUDIO_FORMAT,
                    bufferSize
            );

            // The constructor can return an uninitialized recorder instead of throwing, so it is
            // released and the empty file removed.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "AudioRecord初始化失败");
                audioRecord.release();
                audioRecord = null;
                if (outputFile != null && outputFile.exists()) {
                    outputFile.delete();
                }
                notifyError("AudioRecord初始化失败");
                return false;
            }

            // 启动录音
            audioRecord.startRecording();
            // The flag must be true before the thread starts, or the worker's while loop would
            // exit at once.
            isRecording = true;
            // Durations are wall-clock time from this point, not counts of captured samples.
            recordStartTime = System.currentTimeMillis();

            // 启动录音线程
            recordThread = new Thread(new RecordRunnable());
            recordThread.start();

            Log.i(TAG, "开始录音: " + outputFile.getAbsolutePath());

            // 回调
            if (recordCallback != null) {
                mainHandler.post(() -> recordCallback.onRecordStart());
            }

            return true;

        } catch (SecurityException e) {
            // 权限被拒绝
            Log.e(TAG, "录音权限被拒绝", e);
            // 录音权限被拒绝时，清理已创建的空文件
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
            notifyError("录音权限被拒绝");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "开始录音失败", e);
            // 清理已创建的空文件
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
            notifyError("开始录音失败: " + e.getMessage());
            return false;
        }
    }

    /**
     * 停止录音
     * @return 录音文件
     */
    public File stopRecording() {
        if (!isRecording) {
            Log.w(TAG, "未在录音中");
            return null;
        }

        // Taken before the flag is cleared, because getRecordingDuration returns 0 once
        // isRecording is false.
        long duration = getRecordingDuration();
        isRecording = false;

        try {
            // 停止录音
            if (audioRecord != null) {
                // Order matters: stop capture, wait for the thread, release the recorder it reads
                // from, close the stream, then rewrite the header so the file length covers every
                // written byte.
                audioRecord.stop();
            }

            // 等待录音线程结束
            if (recordThread != null) {
                // Waits at most one second; stop() above ends the blocking read, so the loop can
                // see the cleared flag.
                recordThread.join(1000);
                recordThread = null;
            }

            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }

            // 关闭文件流
            if (fileOutputStream != null) {
                fileOutputStream.close();
                fileOutputStream = null;
            }

            // 写入WAV头
            if (outputFile != null && outputFile.exists()) {
                // Runs after the stream is closed so that length() covers every byte written.
                writeWavHeader(outputFile);

                Log.i(TAG, "录音结束: " + outputFile.getAbsolutePath());

                // 回调
                File result = outputFile;
                if (recordCallback != null) {
                    // Kind 0 makes the CallbackRunnable call notifyRecordComplete with this
                    // recorder, the file and the captured duration on the main thread.
                    mainHandler.post(new CallbackRunnable(this,result,duration,0));
                }

                return result;
            }

        } catch (Exception e) {
            Log.e(TAG, "停止录音失败", e);
            notifyError("停止录音失败: " + e.getMessage());
        }

        // Reached when the file no longer exists or any teardown step threw.
        return null;
    }

    /**
     * 取消录音
     */
    public void cancelRecording() {
        if (!isRecording) {
            return;
        }

        // The teardown matches stopRecording, but no header is written, no completion is posted
        // and the file is deleted.
        isRecording = false;

        try {
            // 停止录音
            if (audioRecord != null) {
                audioRecord.stop();
            }

            // 等待录音线程结束
            if (recordThread != null) {
                recordThread.join(1000);
                recordThread = null;
            }

            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }

            // 关闭文件流
            if (fileOutputStream != null) {
                fileOutputStream.close();
                fileOutputStream = null;
            }

            // 删除录音文件
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }

            Log.i(TAG, "录音已取消");

        } catch (Exception e) {
            // Failures here are only logged; no onRecordError is posted.
            Log.e(TAG, "取消录音失败", e);
        }
    }

    /**
     * 获取已录制时长
     * @return 时长（毫秒）
     */
    public long getRecordingDuration() {
        // Returns 0 when not recording or when no start time has been set.
        if (!isRecording || recordStartTime <= 0) {
            return 0;
        }
        return System.currentTimeMillis() - recordStartTime;
    }

    /**
     * 是否正在录制
     */
    public boolean isRecording() {
        return isRecording;
    }

     /**
     * 设置输出目录
     */
    public void setOutputDir(String dir) {
        this.outputDir = dir;
    }

    /**
     * 设置文件名前缀
     */
    public void setFilePrefix(String prefix) {
        this.filePrefix = prefix;
    }

    /**
     * 设置录音回调
     */
    public void setRecordCallback(PianoRecordCallback callback) {
        this.recordCallback = callback;
    }

    /**
     * 格式化录制时长
     * @param duration 时长（毫秒）
     * @return 格式化后的时长字符串（如：02:35）
     */
    public static String formatDuration(long duration) {
        // Example: 155,000 ms gives 155 s, so 2 minutes and 35 seconds, shown as "02:35"; minutes
        // are not capped, so 3,600,000 ms shows as "60:00".
        long seconds = duration / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 计算WAV文件时长
     * @param wavFile WAV文件
     * @return 时长（毫秒）
     */
    public static long calculateWavDuration(File wavFile) {
        if (wavFile == null || !wavFile.exists()) {
            return 0;
        }

        // WAV文件 = 44字节头 + 音频数据
        // 音频数据大小 = 文件总大小 - 44
        long fileSize = wavFile.length();
        // Example: a 1,764,044-byte file gives 1,764,000 data bytes, and 1,764,000 × 1000 /
        // 176,400 = 10,000 ms; the integer division truncates partial milliseconds.
        long dataSize = fileSize - 44;

        // WAV参数: 44100Hz, 2声道, 16bit
        // 数据率 = 44100 * 2 * 16 / 8 = 176400 字节/秒
        long dataRate = SAMPLE_RATE * 2 * 16 / 8;

        // 时长(毫秒) = dataSize * 1000 / dataRate
        return (dataSize * 1000) / dataRate;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Only an active recording is affected, and it is discarded through cancelRecording rather
        // than saved.
        if (isRecording) {
            cancelRecording();
        }
    }
}
