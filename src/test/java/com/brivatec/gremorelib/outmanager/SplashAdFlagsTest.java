package com.brivatec.gremorelib.outmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.activity.MainActivity;
import com.obvetro.quanwanglingsheng.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/**
 * A launch with consent stored goes straight to loading; the splash drives OutSplashAdProcessor: its
 * flags start fresh, it hears the splash, and with no ads the splash ends once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdFlagsTest {

    @Test
    public void withConsentStoredTheSplashLoadsAtOnceResetsTheAdFlagsAndEndsInHomeOnce() {
        StepProcessor.stepInAppCreate(RuntimeEnvironment.getApplication(), new HashMap<>());
        StepProcessor.stepAgreePolicy();
        OutSplashAdProcessor ads = OutSplashAdProcessor.getInstance();
        // Left over from an earlier splash.
        ads.normalSplashRequested = true;
        OutSplashAdProcessor.splashChecked = true;
        OutSplashAdProcessor.splash2Loading = true;
        OutSplashAdProcessor.intAd1Started = true;
        ads.splashListener = null;

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Consent stored: no dialog, straight to the loading bar.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.splashProgress)).getProgress());
        assertFalse(ads.normalSplashRequested);
        assertFalse(OutSplashAdProcessor.splashChecked);
        assertFalse(OutSplashAdProcessor.splash2Loading);
        assertFalse(OutSplashAdProcessor.intAd1Started);
        assertTrue(ads.isSplashLoadEnd());
        // The splash hands its listener to the ad sequence.
        assertTrue(ads.splashListener.getClass().getName().startsWith(SplashActivity.class.getName() + "$"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aCancelFromTheAdSequenceEndsTheSplashInHomeOnce() {
        StepProcessor.stepInAppCreate(RuntimeEnvironment.getApplication(), new HashMap<>());
        StepProcessor.stepAgreePolicy();
        // Frames run only as the clock moves, so the loading bar is still under way at the cancel.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((ProgressBar) splash.findViewById(R.id.splashProgress)).getProgress() < 100);
        OutSplashAdProcessor.getInstance().splashListener.cancelProgressLoading();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
