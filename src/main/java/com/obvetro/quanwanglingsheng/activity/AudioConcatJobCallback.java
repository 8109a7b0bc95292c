/*
 * Ties a concat job to AudioConcatActivity's views through the shared base class and, on success,
 * stores the result file on the activity.
 */
package com.obvetro.quanwanglingsheng.activity;

import com.obvetro.quanwanglingsheng.R;

import java.io.File;

/**
 * Progress of a concat job.
 */
class AudioConcatJobCallback extends AudioJobCallback {
    final AudioConcatActivity activity;

    AudioConcatJobCallback(AudioConcatActivity activity) {
        super(activity, activity.btnConcat, activity.progressBar, activity.tvStatus, activity.resultBar,
                R.string.concat_success);
        this.activity = activity;
    }

    @Override
    void setOutputFile(File file) {
        activity.outputFile = file;
    }
}
