// Stand-in for the desugaring runtime's ThrowableExtension
// (com.google.devtools.build.android.desugar.runtime), whose artifact no reachable registry
// serves: the public helper that prints a throwable's stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    /** Prints the throwable, its causes and suppressed throwables to System.err. */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
