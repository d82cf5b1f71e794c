/*
 * Opens an XPopup bottom selection that closes on back press or on an outside tap. Labels come
 * from texts when given, otherwise from the resolved resIds, and the popup that is shown is
 * returned.
 */
package com.brasavia.common.view

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.ext.resString

fun Context.showBottomSelect(
    texts: List<CharSequence>? = null,
    resIds: List<Int>? = null,
    listener: ((Int, CharSequence) -> Unit)? = null
): BasePopupView {
    val items = texts ?: resIds?.map { resString(it) }
    return XPopup
        .Builder(this)
        .dismissOnBackPressed(true)
        .dismissOnTouchOutside(true)
        .asCustom(
            BottomSelectPopup(this, items, listener)
        ).show()
}
