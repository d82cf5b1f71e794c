/*
 * When invoked, logs imgUrl and then saves the image at that URL through BitmapUtils.
 */
package com.brasavia.browser

import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.LogUtils

/**
 * 保存图片
 *
 * @param imgUrl 图片地址
 */
internal class SavePicSave(
    private val imgUrl: String?,
    private val fragment: MKBrowserFragment
) :
    () -> Unit {
    override fun invoke() {
        LogUtils.debug("MKBrowserFragment", "保存图片 $imgUrl")
        // Nothing is saved when the fragment has no context.
        fragment.context?.let { BitmapUtils.saveImage(it, imgUrl!!, true) }
    }
}
