/*
 * Wraps a ShareBookPopUp for the given book, page and title in an XPopup that is destroyed on
 * dismiss, shows it and returns the popup view.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

fun Context.showSharePopup(
    bookName: String,
    pageName: String,
    hwTitle: String,
): BasePopupView = XPopup.Builder(this).isDestroyOnDismiss(true)
    .e(true)
    .asCustom(ShareBookPopUp(this, bookName, pageName, hwTitle))
    .show()
