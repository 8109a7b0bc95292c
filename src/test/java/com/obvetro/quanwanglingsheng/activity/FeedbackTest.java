/*
 * Checks FeedbackActivity's counter, its refusal of empty or blank text, and a submission that
 * disables the button, toasts after a short delay, finishes later and keeps one line in
 * feedback.txt under the app's files directory. Each test starts from a fresh activity built in
 * open.
 */
package com.obvetro.quanwanglingsheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetro.quanwanglingsheng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Feedback: the counter, the refusal of empty text, and a submission kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private FeedbackActivity activity;
    /**
     * The second test relies on this file being absent when nothing was submitted.
     */
    private final File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "feedback.txt");

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void submittingKeepsTextAndContactShowsSubmittedAndCloses() throws Exception {
        // Leading and trailing spaces and an inner newline: the kept text is expected trimmed,
        // with the newline turned into a space, so one submission stays on one line.
        type(R.id.etFeedback, "  铃声太少了\n再多一点  ");
        type(R.id.etContact, "user@example.org");
        TextView submit = activity.findViewById(R.id.btnSubmit);
        submit.performClick();
        // The button stays disabled while the submission is pending.
        assertFalse(submit.isEnabled());

        // The toast is due within 800 ms of main-looper time, but the finish is not; after 2300 ms
        // in all the screen has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("反馈已提交，感谢您的建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());

        // The file is written away from the main looper, so this polls real time for up to 50 ×
        // 100 ms until it has content.
        for (int i = 0; i < 50 && kept.length() == 0; i++) Thread.sleep(100);
        String line = new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8);
        // Only the end of the line is fixed: a tab, the contact, a tab, the cleaned text and a
        // newline; whatever comes before it is not checked.
        assertTrue(line, line.endsWith("\tuser@example.org\t铃声太少了 再多一点\n"));
    }

    @Test
    public void emptyOrWhitespaceOnlyFeedbackIsRefused() throws Exception {
        // Both the empty string and whitespace-only text must be refused, leaving the button
        // enabled.
        for (String text : new String[] {"", " \n\t "}) {
            type(R.id.etFeedback, text);
            activity.findViewById(R.id.btnSubmit).performClick();
            assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.findViewById(R.id.btnSubmit).isEnabled());
        }
        // Three seconds of looper time with no finish shows that no delayed close was scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.isFinishing());
        // A short real wait gives any background write time to appear before the file is checked
        // as absent.
        Thread.sleep(200);
        assertFalse(kept.exists());
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void counterTurnsRedFrom480Characters() {
        TextView counter = activity.findViewById(R.id.tvCharCount);
        // 479 characters keep the counter gray, and 480 turn it red; the limit shown is 500.
        type(R.id.etFeedback, "a".repeat(479));
        assertEquals("479/500", counter.getText().toString());
        assertEquals(activity.getColor(R.color.gray_400), counter.getCurrentTextColor());
        type(R.id.etFeedback, "a".repeat(480));
        assertEquals("480/500", counter.getText().toString());
        assertEquals(activity.getColor(R.color.red_500), counter.getCurrentTextColor());
    }
}
