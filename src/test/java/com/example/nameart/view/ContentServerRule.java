package com.example.nameart.view;

import contentserver.ContentServer;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * The content server stand-in on a free loopback port, serving stubs/content, with the app's
 * settings pointing both of its hosts at it for the test.
 */
public class ContentServerRule extends ExternalResource {
    private ContentServer server;

    @Override
    protected void before() throws Exception {
        server = new ContentServer(Paths.get("stubs/content"), 0);
        System.setProperty("nameart.server", server.getBaseUrl());
        System.setProperty("nameart.assets", server.getBaseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("nameart.server");
        System.clearProperty("nameart.assets");
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
