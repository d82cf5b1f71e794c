package com.brasavia.pptAssistant.paperpen.latticebook

import android.content.Context
import b6.e_2
import com.lxj.xpopup.core.BasePopupView

/**
 * Builds the share popup for a book page and returns its view.
 */
fun Context.showSharePopup(
    bookName: String,
    pageName: String,
    hwTitle: String,
): BasePopupView = e_2.a_2(this).f(true)
    .e(true)
    .b(ShareBookPopUp(this, bookName, pageName, hwTitle))
    .E()
