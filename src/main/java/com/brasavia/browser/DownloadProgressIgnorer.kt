/*
 * Progress listener for nullable values that discards every value it receives.
 */
package com.brasavia.browser

object DownloadProgressIgnorer : (Int?) -> Unit {
    override fun invoke(progress: Int?) {
    }
}
