/*
 * A callback that takes an Int and does nothing with it.
 */
package com.brasavia.browser

internal object RegisterHandler5Noop : (Int) -> Unit {
    override fun invoke(it: Int) {
    }
}
