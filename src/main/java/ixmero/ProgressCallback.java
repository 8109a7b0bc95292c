package ixmero;

/**
 * 进度回调接口
 */
public interface ProgressCallback {

    /**
     * 进度更新
     *
     * @param progress 进度 0-100
     * @param message  当前步骤描述
     */
    void onProgress(int progress, String message);

    /**
     * 处理成功
     *
     * @param audioPath 输出音频文件路径
     * @param duration  音频时长
     */
    void onSuccess(String audioPath, long duration);

    /**
     * 处理失败
     *
     * @param error 错误信息
     */
    void onError(String error);
}
