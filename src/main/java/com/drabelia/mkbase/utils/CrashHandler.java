/*
 * Installs a single process-wide default handler for uncaught exceptions. It logs each crash to
 * the log file, then passes the crash to the handler it replaced or, if there was none, kills the
 * process.
 */
package com.drabelia.mkbase.utils;

/**
 * Writes uncaught exceptions to the log file, then hands them on to the previous handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init would otherwise store this handler as previous, and a crash would then
        // call uncaughtException on itself without end.
        if (current == this) return;
        previous = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.Config config = LogUtils.getConfig();
        boolean toFile = config.isLog2FileSwitch();
        // Writing to the file is forced on for this one record and flushed before the process can
        // die.
        config.setLog2FileSwitch(true);
        LogUtils.e("CrashHandler", "uncaught in " + thread.getName(), throwable);
        LogUtils.flush();
        // Puts back whatever file-logging setting was in force before the crash.
        config.setLog2FileSwitch(toFile);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
