/*
 * Runs the app's start end to end under Robolectric. The test starts the local test server,
 * launches SplashActivity with a launcher intent and accepts the consent dialog if one shows. It
 * then takes the intent the splash started and builds MainActivity from it, and clicks four tab
 * controls in turn. After each step show() prints the visible text of the window and saves it as a
 * PNG under target/screens/. idle() alternates simulated looper time with short real sleeps so
 * that network threads can make progress between screens.
 */
package com.obvetro.quanwanglingsheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.obvetro.quanwanglingsheng.activity.MainActivity;
import com.obvetro.quanwanglingsheng.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The program's start under Robolectric, its host (README): MyApp, the launcher SplashActivity, the
 * consent, then MainActivity and its five tabs. Prints each screen's visible text and writes a
 * screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The server is started before the splash so that requests made during launch can reach
        // it.
        TestServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle(1);
        Dialog consent = ShadowDialog.getLatestDialog();
        // A dialog shows only when consent is not yet stored, so the click is skipped on later
        // runs.
        if (consent != null && consent.isShowing()) {
            show("consent", consent.getWindow().getDecorView());
            ((android.app.AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle(2);
        show("splash", splash.getWindow().getDecorView());
        // Ten seconds lets the splash finish loading and start its next activity, which is read
        // below.
        idle(10);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(3);
        show("home", main.getWindow().getDecorView());
        // Four entries: the home screen, the fifth, was already captured above.
        int[] tabs = {R.id.navLocal, R.id.fabContainer, R.id.navFavorites, R.id.navMine};
        String[] names = {"local", "creation", "favorites", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle(2);
            show(names[i], main.getWindow().getDecorView());
        }
    }

    /** Lets the main looper and the network threads run for a while. */
    private static void idle(int seconds) throws InterruptedException {
        // Each second is ten 100 ms steps of the looper clock. idle(2), for example, advances 2 s
        // of looper time and sleeps about 400 ms of real time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The looper clock is simulated, so this real sleep is what gives background threads
            // wall time to run.
            Thread.sleep(20);
        }
    }

    private static void show(String name, View root) throws IOException {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + name + " ==" + text);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Bitmap.createBitmap throws if the width or height is 0, so the root must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // isShown() is false if this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
