package com.obvetro.quanwanglingsheng;

import com.obvetro.quanwanglingsheng.utils.Constants;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;

import catalogueserver.CatalogueServer;

/** Starts the catalogue server stand-in once, at the address the app's Constants.BASE_URL names. */
public final class TestServer {
    private static boolean started;

    private TestServer() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            CatalogueServer.start(URI.create(Constants.BASE_URL).getPort());
        } catch (BindException alreadyRunning) {
            // Another sandbox of this test run has it up already.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }
}
