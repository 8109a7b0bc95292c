/*
 * Runs the start sequence under Robolectric. SplashActivity shows a consent dialog. Its two links
 * open WebViewActivity without closing the dialog. Agreeing lets the splash progress run on the
 * virtual clock and start MainActivity exactly once before finishing. Disagreeing finishes with
 * nothing started. Closing the splash part-way through loading starts nothing either.
 * consentDialog idles the main looper before reading the latest dialog, so whatever setup queued
 * has already run.
 */
package com.obvetro.quanwanglingsheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvetro.quanwanglingsheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The start: MyApp, then SplashActivity with its consent, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static AlertDialog consentDialog(SplashActivity splash) {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingRunsTheSplashToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = consentDialog(splash);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        TextView message = dialog.findViewById(android.R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        // The first span in the message is the user agreement and the second is the privacy
        // policy. Each click starts one activity with title and url extras.
        links[0].onClick(message);
        Intent user = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("用户协议", user.getStringExtra("title"));
        assertTrue(user.getStringExtra("url").contains("/policy/user_"));
        links[1].onClick(message);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").contains("/policy/privacy_"));
        // Opening either document leaves the consent dialog up.
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the virtual clock 11 seconds with no real waiting. That is enough for the
        // splash to finish loading and move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Only one activity was started, so the home screen is not opened twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        // Builds MainActivity from the exact intent the splash sent. It opens on page 0 with the
        // home label coloured orange.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.viewpager2.widget.ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(main.getColor(R.color.orange_500),
                ((TextView) main.findViewById(R.id.navHomeText)).getCurrentTextColor());
    }

    @Test
    public void disagreeingFinishesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        consentDialog(splash).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aSplashClosedWhileLoadingOpensNoHome() {
        // Frames run only as the clock moves, so the loading bar is still under way below.
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        consentDialog(splash).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One virtual second after agreeing, with frames held back, the bar is still below 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((ProgressBar) splash.findViewById(R.id.splashProgress)).getProgress() < 100);
        splash.finish();
        // Takes the activity through to destroy. The idle afterwards runs any work still queued,
        // and none of it may start the home screen.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
