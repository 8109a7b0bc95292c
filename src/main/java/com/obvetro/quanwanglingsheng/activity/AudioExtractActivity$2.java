package com.obvetro.quanwanglingsheng.activity;

import android.view.View;
import android.widget.Toast;

import com.obvetro.quanwanglingsheng.R;

import java.io.File;

import ixmero.ProgressCallback;

/**
 * Progress of an extract job. FFmpeg reports on its own threads, so each report is handed to the
 * screen's UI thread; the percentage is shown, the step message is not.
 */
class AudioExtractActivity$2 implements ProgressCallback {
    final AudioExtractActivity activity;

    AudioExtractActivity$2(AudioExtractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress, String message) {
        activity.runOnUiThread(() -> showProgress(progress));
    }

    @Override
    public void onSuccess(String audioPath, long duration) {
        activity.runOnUiThread(() -> handleResult(audioPath));
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(() -> handleError(error));
    }

    void showProgress(int progress) {
        activity.progressBar.setProgress(progress);
        activity.tvStatus.setText(activity.getString(R.string.extracting) + " " + progress + "%");
    }

    void handleResult(String audioPath) {
        activity.outputFile = new File(audioPath);
        activity.btnExtract.setEnabled(true);
        activity.tvStatus.setText(activity.getString(R.string.extract_success) + "：" + activity.outputFile.getName());
        activity.resultBar.setVisibility(View.VISIBLE);
        Toast.makeText(activity, R.string.extract_success, Toast.LENGTH_SHORT).show();
    }

    void handleError(String error) {
        activity.btnExtract.setEnabled(true);
        activity.tvStatus.setText(error);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
