/*
 * A scan screen built on CaptureActivity from the zxing library. It uses its own layout and styles
 * the status bar through ImmersionBar after the base onCreate has run. A back button closes the
 * screen.
 */
package com.brasavia.common.sacn

import android.os.Bundle
import android.view.View
import com.brasavia.pptAssistant.R.bool as BoolIds
import app.res3.ColorRes2 as ColorIds
import app.resource.LayoutIds
import app.resource.ResourceIds
import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.CaptureActivity
import com.drabelia.mkbase.ext.getResBoolean

class ScanActivity : CaptureActivity() {
    companion object {
    }

    override fun getLayoutId(): Int = LayoutIds.activity_scan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(getResBoolean(BoolIds.myStatusBarDarkFont))
            .fitsSystemWindows(true)
            .statusBarColor(ColorIds.myStatusBarColor)
            .keyboardEnable(true)
            .init()
        // The layout must contain iv_back: if findViewById returns null, this call throws.
        findViewById<View>(ResourceIds.iv_back).setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
