/*
 * Stand-in for the desugar runtime for local runs and tests: printStackTrace prints the
 * throwable's stack trace to standard error, as Throwable.printStackTrace does. It sends nothing.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
