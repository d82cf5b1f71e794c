/*
 * Opens the image picker when invoked. The picker's request is built from the H5 photo directory
 * and configModel.maxCount.
 */
package com.brasavia.browser

import app.config.AppPaths
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.camera.ImageRequest
import com.drabelia.mkwebview.model.MKWebJsModel
import imagepicker.ImagePickerManager

/**
 * 打开图片选择器选择照片，选择结果交给回调处理
 */
internal class RegisterHandler5Pick(
    private val fragment: MKBrowserFragment,
    private val configModel: MKWebJsModel,
    private val function: CallBackFunction?
) :
    () -> Unit {
    override fun invoke() {
        // The third argument is passed as null. The last argument is an
        // MKBrowserFragmentRegisterHandler5Images built from the same model, fragment and
        // callback.
        ImagePickerManager.instance.imagePicker(
            fragment._mActivity,
            ImageRequest(AppPaths.getH5PhotoDir(), configModel.maxCount),
            null,
            MKBrowserFragmentRegisterHandler5Images(configModel, fragment, function)
        )
    }
}
