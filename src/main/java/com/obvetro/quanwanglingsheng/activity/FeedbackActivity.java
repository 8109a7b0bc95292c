/*
 * Collects feedback text and an optional contact, shows a live character count, and sends both
 * through OutApiProcessor.feedback on submit. After sending, a main-looper handler shows a success
 * toast after 800 ms and closes the screen 1500 ms after that. The submit button is disabled once
 * sending starts, so a second tap cannot send again.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.databinding.ActivityFeedbackBinding;
import com.brivatec.gremorelib.outmanager.OutApiProcessor;

/**
 * 反馈界面
 */
public class FeedbackActivity extends BaseActivity {
    private ActivityFeedbackBinding binding;

    private void doSubmitFeedback(String feedbackText, String contact) {
        OutApiProcessor.feedback(feedbackText, contact);
        // 延迟后显示提交成功
        new Handler(Looper.getMainLooper()).postDelayed(this::onFeedbackSubmitted, 800);
    }

    void onFeedbackSubmitted() {
        Toast.makeText(this, R.string.feedback_submitted, Toast.LENGTH_SHORT).show();
        // Gives the toast 1500 ms to be seen before the activity finishes.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1500);
    }

    void onBackClick(View v) { finish(); }

    void onSubmitClick(View v) {
        // Both fields are trimmed, so whitespace-only feedback counts as empty and is rejected
        // below. The contact may stay empty.
        String feedbackText = binding.etFeedback.getText().toString().trim();
        String contact = binding.etContact.getText().toString().trim();

        if (feedbackText.isEmpty()) {
            Toast.makeText(this, R.string.please_input_feedback, Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled and dimmed before sending, and never re-enabled here because the screen
        // finishes afterwards.
        binding.btnSubmit.setEnabled(false);
        binding.btnSubmit.setAlpha(0.6f);

        // 调用反馈API上报数据
        doSubmitFeedback(feedbackText, contact);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnBack.setOnClickListener(this::onBackClick);

        binding.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
                // The counter only shows the length against 500; this watcher does not cut the
                // text.
                binding.tvCharCount.setText(len + "/500");
                // Example: 479 characters shows gray, 480 or more shows red as a warning near the
                // limit.
                if (len >= 480) binding.tvCharCount.setTextColor(getColor(R.color.red_500));
                else binding.tvCharCount.setTextColor(getColor(R.color.gray_400));
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }
}
