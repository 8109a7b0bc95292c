/*
 * Adapts the shared audio-job callback to the merge screen by handing it the merge button,
 * progress bar, status text and save button, and storing the finished file on the activity.
 */
package com.obvetro.quanwanglingsheng.activity;

import com.obvetro.quanwanglingsheng.R;

import java.io.File;

/**
 * Progress of a mix job.
 */
class AudioMergeJobCallback extends AudioJobCallback {
    final AudioMergeActivity activity;

    AudioMergeJobCallback(AudioMergeActivity activity) {
        super(activity, activity.btnMerge, activity.progressBar, activity.tvStatus, activity.btnSave,
                R.string.merge_success);
        this.activity = activity;
    }

    @Override
    void setOutputFile(File file) {
        activity.outputFile = file;
    }
}
