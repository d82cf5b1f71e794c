package log;

public final class AppLog {

    private AppLog() {
    }

    public static void i(String tag, String msg) {
        AndroidLogger.INSTANCE.log(LogLevel.INFO, Thread.currentThread(), System.currentTimeMillis(), tag, msg, null);
    }
}
