package com.obvetro.quanwanglingsheng.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetro.quanwanglingsheng.base.BaseActivity;

import java.io.File;

import ixmero.ProgressCallback;

/**
 * Progress of an audio tool's FFmpeg job, handed from FFmpeg's threads to the screen's UI thread.
 * When the job ends the run button comes back; a result is named in the status line and shows its view.
 */
abstract class AudioJobCallback implements ProgressCallback {
    private final BaseActivity activity;
    private final TextView runButton;
    final ProgressBar progressBar;
    final TextView tvStatus;
    private final View resultView;
    private final int successRes;

    AudioJobCallback(BaseActivity activity, TextView runButton, ProgressBar progressBar, TextView tvStatus,
                     View resultView, int successRes) {
        this.activity = activity;
        this.runButton = runButton;
        this.progressBar = progressBar;
        this.tvStatus = tvStatus;
        this.resultView = resultView;
        this.successRes = successRes;
    }

    /** Keeps the result file on the screen, for playing and saving. */
    abstract void setOutputFile(File file);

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
        progressBar.setProgress(progress);
        tvStatus.setText(message + " " + progress + "%");
    }

    void handleResult(String audioPath) {
        File outputFile = new File(audioPath);
        setOutputFile(outputFile);
        runButton.setEnabled(true);
        tvStatus.setText(activity.getString(successRes) + "：" + outputFile.getName());
        resultView.setVisibility(View.VISIBLE);
        Toast.makeText(activity, successRes, Toast.LENGTH_SHORT).show();
    }

    void handleError(String error) {
        runButton.setEnabled(true);
        tvStatus.setText(error);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
