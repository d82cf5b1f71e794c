package platform

/**
 * Adds a suppressed exception to its cause where the platform's Throwable has addSuppressed.
 */
open class SuppressionStrategy {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception)
    }
}
