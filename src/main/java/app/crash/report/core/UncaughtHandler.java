/*
 * Hook given an uncaught throwable and its thread, with an enabled flag.
 */
package app.crash.report.core;

public interface UncaughtHandler {
    boolean isEnabled();

    boolean handleUncaughtException(Throwable throwable, Thread thread);
}
