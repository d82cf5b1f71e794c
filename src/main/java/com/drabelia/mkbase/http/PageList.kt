package com.drabelia.mkbase.http

import androidx.annotation.Keep

/**
 * One page of a list: the rows and the total count over all pages.
 */
@Keep
class PageList<T> {
    var rows: MutableList<T> = ArrayList()
    var total_rows: Int = 0
}
