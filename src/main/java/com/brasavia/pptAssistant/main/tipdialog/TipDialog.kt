/*
 * Shows a centered popup with a single image and a close button. v() inflates the binding, and
 * onCreate reads it afterwards to load picUrl and wire the clicks. Both a close and an image tap
 * dismiss the popup before running their callback. showPopup hands this view to showCustomPopup
 * through the given context.
 */
package com.brasavia.pptAssistant.main.tipdialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogMainTipBinding
import com.lxj.xpopup.core.CenterPopupView
import com.drabelia.mkbase.ext.load
import app.popup.showCustomPopup

@SuppressLint("ViewConstructor")
class TipDialog(
    val mContext: Context,
    var picUrl: String,
    var onClose: (() -> Unit)?,
    var onClick: () -> Unit
) : CenterPopupView(mContext) {
    /**
     * Assigned in v(); any access before inflation throws.
     */
    private lateinit var binding: DialogMainTipBinding

    //设置布局
    override fun v(inflater: LayoutInflater, parent: ViewGroup): View {

        binding = DialogMainTipBinding.inflate(inflater, parent, false)

        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()

        //图片加载
        binding.image.load(picUrl) {
            // Shown while picUrl is loading.
            placeholder(R.mipmap.tip_dialog_placeholder)
        }

        // The close callback is optional, and nothing beyond dismiss() runs when it is null.
        binding.close.setOnClickListener {
            // The popup is dismissed before each callback, so a callback that opens another screen
            // never runs with the popup still up.
            dismiss()
            onClose?.invoke()
        }
        binding.image.setOnClickListener {
            dismiss()
            onClick.invoke()
        }
    }

    fun showPopup() {
        mContext.showCustomPopup(this)
    }
}
