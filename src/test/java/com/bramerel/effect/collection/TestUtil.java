package com.bramerel.effect.collection;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Shared test helpers: the API stand-in and waiting for AsyncTasks. */
public class TestUtil {

    /** Starts the API stand-in on its default data and points the JVM's proxy at it. */
    public static ApiServer startApi() throws Exception {
        return new ApiServer(ApiServer.DEFAULT_DATA, 0).start().useAsProxy();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not reached in 10 s");
            Thread.sleep(20);
        }
    }
}
