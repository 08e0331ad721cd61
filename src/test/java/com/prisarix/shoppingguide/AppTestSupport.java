/*
 * Keeps one stub server for all tests in the process and switches ApiClient between it and a dead
 * address through a system property. waitFor drives Robolectric's paused main looper in 20 ms
 * steps between checks, so network answers posted to the main thread get delivered while the test
 * waits.
 */
package com.prisarix.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.prisarix.shoppingguide.network.ApiClient;

import org.robolectric.shadows.ShadowChoreographer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

/**
 * Test helpers: the stub API server on this machine, with ApiClient pointed at it, and a wait that
 * runs the main looper until a condition holds.
 */
public final class AppTestSupport {
    private static ApiServer server;

    private AppTestSupport() {
    }

    /** Starts the stub server once and points ApiClient at it. */
    public static ApiServer startServer() throws Exception {
        // Created only once; later calls reuse the running server.
        if (server == null) {
            server = new ApiServer(0, Paths.get("stubs/data/shop.json"));
        }
        // Set on every call, so a test can return from useDeadServer to the live server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** The manager's fragment of the given type (Glide adds fragments of its own beside the pages). */
    public static <T> T find(FragmentManager manager, Class<T> type) {
        // Returns the first match, so with two fragments of the type the order of getFragments
        // decides.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Points ApiClient at an address where nothing answers, for the error paths. */
    public static void useDeadServer() {
        // No stub runs there, so requests fail and the pages show their error views.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
    }

    /**
     * Runs the main looper, its clock 20 ms on at each turn so that frames draw and timers tick,
     * until the condition holds; fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Frames come only as the clock moves: else each count-down tick's layout would move the
        // clock a frame on inside the tick, and the timers would run to their end at once.
        ShadowChoreographer.setPaused(true);
        // A wall-clock deadline, apart from the looper's clock, so a condition never met still
        // ends the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The real sleep gives background threads time to finish requests before the looper
            // runs what they posted.
            Thread.sleep(20);
            // Moves the paused looper's clock on 20 ms and runs what falls due, frames and
            // count-down ticks included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
