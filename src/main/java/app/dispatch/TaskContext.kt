/*
 * TaskTraits that report a fixed index given at construction and release nothing.
 */
package app.dispatch

internal class TaskContext(private val index: Int) : TaskTraits {
    override fun getIndex(): Int = index

    override fun release() {
        // nothing to release
    }
}
