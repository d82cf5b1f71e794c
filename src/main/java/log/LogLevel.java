package log;

/**
 * Log levels as single bits, so a logger's level can be a combination of them.
 */
public final class LogLevel {
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 4;
    public static final int WARN = 8;
    public static final int ERROR = 16;
    public static final int ASSERT = 32;
    public static final int DEFAULT = VERBOSE | DEBUG | INFO | WARN | ERROR | ASSERT;

    private LogLevel() {
    }
}
