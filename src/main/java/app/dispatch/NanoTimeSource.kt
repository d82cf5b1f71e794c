/*
 * Supplies TimeSource readings from System.nanoTime, a monotonic clock not tied to wall time.
 */
package app.dispatch

internal object NanoTimeSource: TimeSource() {
    override fun nanoTime(): Long = System.nanoTime()
}
