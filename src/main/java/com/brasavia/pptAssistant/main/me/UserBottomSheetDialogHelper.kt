/*
 * Singleton that shows the profile page's bottom popups: one to choose camera or album for a
 * cropped image, and one to pick a subject. It keeps a reference to the latest popup of each kind,
 * so a new call first dismisses an open previous one. dismissDialogs closes both popups and clears
 * the references. Results go back only through the callbacks, and only the first picked image path
 * is used.
 */
package com.brasavia.pptAssistant.main.me

import android.content.Context
import com.brasavia.camera.PickerHelper
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.fenlelio.model.FenleLioListModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import app.res3.ResourceStrings
import app.fenlelio.ui.SubjectSelectDialog
import com.lxj.xpopup.core.BasePopupView

object UserBottomSheetDialogHelper {

    private var imageSelectDialog: BasePopupView? = null
    private var subjectDialog: SubjectSelectDialog? = null

    /***
     * 关闭所有可能弹出的弹窗
     */
    fun dismissDialogs() {
        imageSelectDialog?.dismiss()
        imageSelectDialog = null
        subjectDialog?.dismiss()
        subjectDialog = null
    }

    /***
     * 弹出选择图片方式
     */
    fun showImageSelectDialog(context: Context, callback: (String) -> Unit) {
        // Any earlier image popup is dismissed before the new one replaces the reference, so only
        // one is held.
        imageSelectDialog?.dismiss()
        imageSelectDialog = context.showBottomSelect(
            resIds = listOf(
                ResourceStrings.dialog_image_select_from_photo,
                ResourceStrings.dialog_image_select_from_album
            )
        ) { i, _ ->
            when (i) {
                // Indexes follow the order of resIds above: 0 is the first entry (photo), 1 the
                // album.
                0 -> {
                    PickerHelper.photoCrop("是否允许访问设备相机或相册权限，用来获取照片更换头像？") {
                        // Only the first returned path is passed on; if the list is empty,
                        // callback is never called.
                        it.firstOrNull()?.let { path ->
                            callback(path)
                        }
                    }
                }
                1 -> {
                    PickerHelper.albumCrop(
                        permissionTip = "是否允许访问设备相册权限，用来获取照片更换头像？"
                    ) {
                        it.firstOrNull()?.let { path ->
                            callback(path)
                        }
                    }
                }
            }
        }
    }

    /***
     * 弹出选择学科
     */
    fun showSubjectDialog(
        context: Context,
        data: FenleLioListModel,
        select: FenleLioModel,
        callback: (FenleLioModel) -> Unit
    ) {
        // Unlike the image popup, a previous subject dialog is dismissed only while it is still
        // showing.
        if (subjectDialog?.isShowing == true) {
            subjectDialog?.dismiss()
        }
        // A new dialog is built on every call with the full data list; the caller's callback
        // receives the chosen model.
        subjectDialog = SubjectSelectDialog(context, {
            callback(it)
        }, data)
        subjectDialog?.show()
        // The current selection's subjectIdAndYear is handed to the dialog after show, so it opens
        // with that entry marked.
        subjectDialog?.setSelectedId(select.subjectIdAndYear)
    }
}
