// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.brivatec.gremorelib.IPolicyDialogCallback;

/**
 * The privacy-consent dialog. It can't be dismissed without a choice; the two links open the
 * documents while it stays up.
 */
public final class PolicyDialogHelper {
    private static final String USER_POLICY = "《用户协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";

    private PolicyDialogHelper() {
    }

    public static void showPolicyDialog(Activity activity, IPolicyDialogCallback callback) {
        String text = "欢迎使用！请您仔细阅读" + USER_POLICY + "和" + PRIVACY_POLICY
                + "，了解我们如何收集和使用您的信息。点击“同意”即表示您已阅读并同意上述条款。";
        SpannableString message = new SpannableString(text);
        link(message, text, USER_POLICY, callback::onClickUserPolicy);
        link(message, text, PRIVACY_POLICY, callback::onClickPrivacyPolicy);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("个人信息保护提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> callback.onSure())
                .setNegativeButton("不同意", (d, which) -> callback.onCancel())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(SpannableString message, String text, String label, Runnable action) {
        int start = text.indexOf(label);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }
        }, start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
