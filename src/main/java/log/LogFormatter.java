package log;

/**
 * Formatter a Logger carries for its messages.
 */
public interface LogFormatter {
    LogFormatter DEFAULT = new LogFormatter() {
    };
}
