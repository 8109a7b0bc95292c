/*
 * Tests that the ad callbacks cope with SDK objects that hand back nothing. The ad objects are
 * built by sdk() as proxies that answer each method from a map by name and return null for every
 * other method. The listener records each onAdShow value in shown and each onForceEnd value in
 * ended, so the tests can check what reached it. Some callbacks read their ad from the static
 * slots on AudioConcatenator, so a test fills a slot before building such a callback. clearSlots
 * empties both slots after each test so no later test sees an earlier ad.
 */
package app.ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.FrameLayout;

import com.brivatec.gremorelib.AdListener;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.AdEventHandler;
import app.ads2.AudioConcatenator;
import rsa.RsaCipher;

/** The ad callbacks when an SDK hands back an ad without its show record, manager or view. */
@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {
    private final List<String> shown = new ArrayList<>();
    private final List<Boolean> ended = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdShow(String ecpm) {
            shown.add(ecpm);
        }

        @Override
        public void onForceEnd(boolean hasSkip) {
            ended.add(hasSkip);
        }
    };
    private final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

    /** An SDK object whose methods answer from the map by name, and null otherwise. */
    @SuppressWarnings("unchecked")
    private static <T> T sdk(Class<T> type, Map<String, Object> answers) {
        // Any call on the proxy looks up the method's name in answers. A missing name yields null,
        // which works for object return types. For a method returning a primitive, a null answer
        // makes the proxy throw NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answers.get(method.getName()));
    }

    @After
    public void clearSlots() {
        AudioConcatenator.rewardAd = null;
        AudioConcatenator.normalSplashAd = null;
    }

    @Test
    public void aShowWithoutAnEcpmRecordStillReachesTheListener() {
        // The manager proxy answers nothing, so every lookup made through getMediationManager()
        // comes back null.
        Map<String, Object> noRecord = Map.of("getMediationManager", sdk(MediationNativeManager.class, Map.of()));
        new NativeAdRenderCallback(container, sdk(TTFeedAd.class, noRecord), listener, 0).onAdShow();
        AudioConcatenator.rewardAd = sdk(TTRewardVideoAd.class, noRecord);
        new AdShowCallback(listener, 4).onAdShow();
        AudioConcatenator.normalSplashAd = sdk(CSJSplashAd.class, noRecord);
        new SplashAdCallback(container, listener, 2).onSplashAdShow(null);
        // All three callbacks must still call onAdShow, each passing the empty string rather than
        // skipping the call or passing null.
        assertEquals(List.of("", "", ""), shown);
    }

    @Test
    public void aRenderWithoutAnAdViewLeavesTheContainerEmpty() {
        // The container starts in a stale state, with an old child and GONE. A render with a null
        // view must still remove that child and make the container visible.
        container.addView(new View(RuntimeEnvironment.getApplication()));
        container.setVisibility(View.GONE);
        new NativeAdRenderCallback(container, sdk(TTFeedAd.class, Map.of()), listener, 0)
                .onRenderSuccess(null, 0, 0, true);
        assertEquals(0, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void closingASplashWithoutAManagerClearsItsSlot() {
        AudioConcatenator.normalSplashAd = sdk(CSJSplashAd.class, Map.of());
        // An empty answers map means getMediationManager() returns null here. Closing must still
        // clear the slot, hide the container and call onForceEnd(true) once.
        new SplashAdCallback(container, listener, 2).onSplashAdClose(null, 0);
        assertNull(AudioConcatenator.normalSplashAd);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(List.of(true), ended);
    }

    @Test
    public void anOverlongRsaBlockIsRefusedAndTheNextCallStartsEmpty() {
        RsaCipher rsa = new RsaCipher();
        // The cipher's fields are set directly: mode 1, a 4-byte block buffer and a fresh engine.
        rsa.mode = 1;
        rsa.buffer = new byte[4];
        rsa.engine = new RsaCipher.Engine();
        AdEventHandler cipher = new AdEventHandler(0, rsa);
        try {
            cipher.transform(new byte[5]);
            // fail() throws AssertionError, an Error and not an Exception, so the catch below
            // cannot swallow it.
            fail("5 bytes fit a 4-byte block");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("longer than 4 bytes"));
        }
        cipher.transform(new byte[2]);
        // An offset of 0 after a 2-byte call shows that neither the refused 5 bytes nor the 2 new
        // ones stay in the buffer.
        assertEquals(0, rsa.bufferOffset);
    }
}
