package jutils;

/** Logs the exceptions no code catches, on any thread, the event thread included. */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static void install() {
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
    }

    public void uncaughtException(Thread t, Throwable e) {
        AdjustmentSettings.logError("Uncaught exception in thread " + t.getName(), e);
    }
}
