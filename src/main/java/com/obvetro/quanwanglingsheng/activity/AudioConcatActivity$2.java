package com.obvetro.quanwanglingsheng.activity;

import android.view.View;
import android.widget.Toast;

import com.obvetro.quanwanglingsheng.R;

import java.io.File;

import ixmero.ProgressCallback;

/**
 * Progress of a concat job, handed from FFmpeg's threads to the screen's UI thread.
 */
class AudioConcatActivity$2 implements ProgressCallback {
    final AudioConcatActivity activity;

    AudioConcatActivity$2(AudioConcatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress, String message) {
        activity.runOnUiThread(() -> showProgress(progress, message));
    }

    @Override
    public void onSuccess(String audioPath, long duration) {
        activity.runOnUiThread(() -> handleResult(audioPath));
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(() -> handleError(error));
    }

    void showProgress(int progress, String message) {
        activity.progressBar.setProgress(progress);
        activity.tvStatus.setText(message + " " + progress + "%");
    }

    void handleResult(String audioPath) {
        activity.outputFile = new File(audioPath);
        activity.btnConcat.setEnabled(true);
        activity.tvStatus.setText(activity.getString(R.string.concat_success) + "：" + activity.outputFile.getName());
        activity.resultBar.setVisibility(View.VISIBLE);
        Toast.makeText(activity, R.string.concat_success, Toast.LENGTH_SHORT).show();
    }

    void handleError(String error) {
        activity.btnConcat.setEnabled(true);
        activity.tvStatus.setText(error);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
