/*
 * A single mutable flag, true until code sets it false.
 */
package startup

object StartupConfig {
    var enabled: Boolean = true
}
