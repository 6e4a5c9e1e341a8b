/*
 * Keeps one BackendServer per JVM serving the files under stubs/data on BackendServer.PORT. get()
 * starts it lazily and retries while the port is busy, stop() shuts it down and reset() returns it
 * to its seed state. The server is also stored in the system properties, so a copy of this class
 * loaded in another Robolectric sandbox can find it and close it before starting its own.
 */
package com.jaltatec.appyrestaurants;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;

import backend.BackendServer;

/**
 * Runs the backend stand-in (stubs/java/backend) for the tests, once per JVM, on the loopback
 * address of R.string.root_url. While another process (a concurrent test run) holds the port, it
 * waits, up to five minutes.
 */
public final class StubBackend {

    /**
     * System properties are shared by every class loader in the JVM, unlike the static field
     * below.
     */
    private static final String RUNNING = "backend.stub.server";
    private static BackendServer server;

    private StubBackend() {
    }

    /** The running stand-in, started on first use; its accessors give the server's state. */
    public static synchronized BackendServer get() {
        // Starts the server only once; later calls return it while it is running.
        if (server == null) {
            // Robolectric may load this class again in another sandbox: that copy's server goes first.
            Object other = System.getProperties().get(RUNNING);
            // Closing the other copy's server frees the port this copy is about to bind; a failing
            // close is ignored and the bind loop retries.
            if (other instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) other).close();
                } catch (Exception ignored) {
                }
            }
            // The five-minute deadline: 5 × 60 × 1000 ms from the first try.
            long giveUp = System.currentTimeMillis() + 5 * 60 * 1000;
            while (server == null) {
                try {
                    server = BackendServer.start(new File("stubs/data"), BackendServer.PORT);
                } catch (BindException e) {
                    if (System.currentTimeMillis() > giveUp) {
                        throw new IllegalStateException("Port " + BackendServer.PORT + " stays in use", e);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interrupted) {
                        throw new IllegalStateException(interrupted);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            // Stored so a later copy of this class can close this server.
            System.getProperties().put(RUNNING, server);
        }
        return server;
    }

    /** Stops the stand-in, so that the app's requests fail; the next get() starts it in its seed state. */
    public static synchronized void stop() {
        server.close();
        server = null;
        // Removed so no other copy tries to close a server that is already stopped.
        System.getProperties().remove(RUNNING);
    }

    /** Starts the stand-in if needed and brings back the seed state: call it before each test. */
    public static BackendServer reset() {
        BackendServer backend = get();
        // get() is synchronized, but reset() itself is not.
        backend.reset();
        return backend;
    }
}
