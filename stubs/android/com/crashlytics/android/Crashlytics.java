// Stand-in for Fabric Crashlytics (not served here): logged exceptions are printed to
// System.err and kept in memory, in order, for tests to read.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

public final class Crashlytics {
    /**
     * Crashlytics keeps no such readable list; this one is never cleared.
     */
    private static final List<Throwable> exceptions = new ArrayList<>();

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        System.err.println("Crashlytics.logException:");
        throwable.printStackTrace();
        synchronized (exceptions) {
            exceptions.add(throwable);
        }
    }

    /** A copy of the exceptions logged so far, oldest first (for tests). */
    public static List<Throwable> getLoggedExceptions() {
        synchronized (exceptions) {
            return new ArrayList<>(exceptions);
        }
    }
}
