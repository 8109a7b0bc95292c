/*
 * Ties an extract job to AudioExtractActivity's views and stores the result file on success. It
 * replaces the base progress display so the status line shows the screen's extracting text with
 * the percent, not the job's step message.
 */
package com.obvetro.quanwanglingsheng.activity;

import com.obvetro.quanwanglingsheng.R;

import java.io.File;

/**
 * Progress of an extract job: the percentage is shown, the step message is not.
 */
class AudioExtractJobCallback extends AudioJobCallback {
    final AudioExtractActivity activity;

    AudioExtractJobCallback(AudioExtractActivity activity) {
        super(activity, activity.btnExtract, activity.progressBar, activity.tvStatus, activity.resultBar,
                R.string.extract_success);
        this.activity = activity;
    }

    @Override
    void setOutputFile(File file) {
        activity.outputFile = file;
    }

    @Override
    public void onProgress(int progress, String message) {
        activity.runOnUiThread(() -> showProgress(progress));
    }

    void showProgress(int progress) {
        progressBar.setProgress(progress);
        // For example, at 40 the status reads the extracting text followed by " 40%".
        tvStatus.setText(activity.getString(R.string.extracting) + " " + progress + "%");
    }
}
