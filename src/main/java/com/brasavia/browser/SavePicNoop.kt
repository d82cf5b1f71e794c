/*
 * An (Int) -> Unit callback whose body does nothing.
 */
package com.brasavia.browser

internal object SavePicNoop : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
