// Stand-in for the LastCrash SDK (not served by the registry): only the members this app calls.
package io.lastcrash.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Crash-reporting SDK entry point that does nothing: no endpoint or key is configured, so the
 * getters answer null and the app's upload code returns early.
 */
public final class LastCrash {
    private static final LastCrash INSTANCE = new LastCrash();
    private static volatile boolean paused;

    private LastCrash() {}

    public static void pause() {
        paused = true;
    }

    public static void unpause() {
        paused = false;
    }

    /** The SDK instance. */
    public static LastCrash t0() {
        return INSTANCE;
    }

    /** Crash upload URL: none configured. */
    public String b0() {
        return null;
    }

    /** Events upload URL: none configured. */
    public String c0() {
        return null;
    }

    /** API key: none configured. */
    public String Y() {
        return null;
    }

    /** Device id: none configured. */
    public String d0() {
        return null;
    }

    /** Reads the whole stream as UTF-8 text ("" if reading fails). */
    public static String p0(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } catch (IOException e) {
            return "";
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Records a named event: ignored. */
    public static void event(String name, String value) {}
}
