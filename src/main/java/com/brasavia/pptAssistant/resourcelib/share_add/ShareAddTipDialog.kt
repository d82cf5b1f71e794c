/*
 * A tip dialog using a floating style. It offers only a confirm button, which dismisses the
 * dialog, and shows an extra image for one company type.
 */
package com.brasavia.pptAssistant.resourcelib.share_add

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.res3.LayoutIds
import app.res3.StyleIds
import app.res3.ViewIds
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.config.AppConfig
import com.drabelia.mkbase.ext.setVisible

class ShareAddTipDialog(context: Context) : AlertDialog(context, StyleIds.FloatViewDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_share_add_tip)
        // If the layout has no confirm view, no click listener is set, and the dialog can then be
        // closed only by other means.
        val button = findViewById<View>(ViewIds.confirm)
        button?.setOnClickListener {
            dismiss()
        }
        // img3 is made visible only for the DrabeLia company type. Otherwise it keeps the visibility
        // set in the layout.
        if (AppConfig.companyType == AppCompanyType.DrabeLia) {
            kotlin.run {
                val view = findViewById<View>(ViewIds.img3)
                view?.setVisible()
            }
        }
    }
}
