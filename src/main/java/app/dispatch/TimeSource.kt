/*
 * Abstract nanosecond clock, so callers can swap System.nanoTime for another source.
 */
package app.dispatch

internal abstract class TimeSource {
    abstract fun nanoTime(): Long
}
