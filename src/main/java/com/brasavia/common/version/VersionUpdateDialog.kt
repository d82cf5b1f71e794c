/*
 * Shows an app-update prompt that back presses and outside taps cannot close. onCreate wires both
 * buttons to onClick, picks theme artwork and dismisses the dialog when ConnectListener calls
 * back. showUpdate then fills in the release notes and adjusts the buttons for mandatory updates
 * or already-downloaded packages. Tapping update dismisses the dialog and then runs the callback
 * from setUpdateListener. Every dismissal clears that callback, so it has to be set again before
 * each showing.
 */
package com.brasavia.common.version

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brasavia.common.databinding.DialogVersionUpdateBinding
import com.brasavia.common.version.model.AppCloudModel
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.setGone
import app.config.ThemeColors
import com.brasavia.pptAssistant.R.drawable as ButtonDrawableIds
import resource.Dimens
import app.resource.DrawableIds
import app.resource.ResourceIds
import com.brasavia.pptAssistant.R.style as StyleIds
import connect.ConnectListener
import ui.binding.DialogViewBinding

class VersionUpdateDialog(private val activity: AppCompatActivity) : Dialog(activity, StyleIds.BaseDialogTheme),
    View.OnClickListener {
    private val binding: DialogVersionUpdateBinding by DialogViewBinding(DialogVersionUpdateBinding::class.java, activity.lifecycle)

    private var mUpdateListener: (() -> Unit)? = null

    //格式化版本信息--删除符号##,每一个## 换一行
    private fun formatVersionInfo(versionInfo: String?): String {
        val build = StringBuilder()
        // Example: "##Fix A##Fix B" splits into "", "Fix A" and "Fix B", and the result is "Fix
        // A\nFix B\n" because empty pieces are skipped.
        val array = versionInfo!!.split("##").toTypedArray()
        for (singleVersionInfo in array) {
            if (singleVersionInfo.isNotEmpty()) {
                build.append(singleVersionInfo).append("\n")
            }
        }
        return build.toString()
    }

    private fun clearUpdateListener(dialog: VersionUpdateDialog, dialog1: DialogInterface) {
        dialog.mUpdateListener = null
    }

    fun showUpdate(appModel: AppCloudModel, isDownLoadPkg: Boolean) {
        // On the first showing, show() runs onCreate, so the click handlers and theme are in place
        // before the text below is set.
        show()
        binding.tvMessage.isEnabled = true
        binding.tvMessage.text = formatVersionInfo(appModel.msg)
        // Mandatory updates hide the close icon, leaving update as the only button that closes the
        // dialog.
        if (appModel.isMustUpdate) {
            binding.ivClose.setGone()
        }
        // A package that is already downloaded gets an install label; otherwise the layout's label
        // stays.
        if (isDownLoadPkg) {
            binding.tvUpdate.text = "安装"
        }
    }

    //设置升级监听
    fun setUpdateListener(updateListener: (() -> Unit)?) {
        mUpdateListener = updateListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            ResourceIds.tv_update -> {
                dismiss()
                // Android delivers the dismiss listener as a posted message, so the callback is
                // still set when it is read right after dismiss().
                if (mUpdateListener != null) {
                    mUpdateListener?.invoke()
                }
            }

            ResourceIds.iv_close -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvUpdate.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnDismissListener { clearUpdateListener(this, it) }
        ConnectListener.listen(activity) { dismiss() }
        // If neither check matches, the layout's default image and button background remain.
        if (ThemeColors.isTeaSystem()) {
            binding.ivTopImage.setImageResource(DrawableIds.icon_upgrade_green)
            binding.tvUpdate.setBackgroundResource(ButtonDrawableIds.update_btn_selector_green)
        } else if (ThemeColors.isNotTeaSystem()) {
            binding.ivTopImage.setImageResource(DrawableIds.icon_upgrade_blue)
            binding.tvUpdate.setBackgroundResource(ButtonDrawableIds.update_btn_selector_blue)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        // Applied on every start, once the window exists: the width is fixed to dp_250 in pixels
        // with no horizontal margin.
        lp?.width = ResourceExt.dimenPx(Dimens.dp_250)
        lp?.horizontalMargin = 0f
        dialogWindow?.attributes = lp
    }
}
