// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.outmanager;

import android.util.Log;

import com.brivatec.gremorelib.oututils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Feedback: no endpoint can be had, so each entry is kept on the device, in files/feedback.txt. */
public final class OutApiProcessor {
    private OutApiProcessor() {
    }

    public static void feedback(String content, String contact) {
        File file = new File(Utils.getApp().getFilesDir(), "feedback.txt");
        new Thread(() -> {
            synchronized (OutApiProcessor.class) {
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(System.currentTimeMillis() + "\t" + contact + "\t" + content.replace('\n', ' ') + "\n");
                } catch (IOException e) {
                    Log.e("OutApiProcessor", "feedback not kept", e);
                }
            }
        }).start();
    }
}
