/*
 * Mapping step that compresses the path with Luban when it resolves to an image, writing output
 * into the homework directory and returning the resulting path; other paths pass through unchanged
 * and only get logged.
 */
package com.brasavia.pptAssistant.homework.create.custom

import android.text.TextUtils
import app.config.AppPaths
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.utils.LogUtils
import top.zibin.luban.Luban

class CompressLocalImage(
    private val fragment: HomeWorkCustomPreviewFragment,
    private val docBean: DocBean
) : Function1<String?, String?> {
    override fun invoke(path: String?): String? {
        var s = path
        //图片进行压缩
        if (ResourceOpenHelper.resolveDocType(s) === DocType.image) {
            val targetDir = AppPaths.getHomeworkDir()
            // get() compresses synchronously on the calling thread and the first result is taken;
            // ignoreBy(400) sets the size threshold in KB below which Luban skips compression.
            s = Luban.with(fragment.requireContext()).load(s).ignoreBy(400)
                .setTargetDir(targetDir).get()[0].absolutePath
            if (!TextUtils.isEmpty(s)) {
                //如果压缩后的路径是正确的，则覆盖上传的路径
                if (s.startsWith(targetDir)) {
                    docBean.cachePath = s
                }
            }
            LogUtils.info("检查本地资源 图片 压缩路径：$s")
        } else {
            LogUtils.info("检查本地资源 非图片 路径：" + docBean.localPath)
        }
        return s
    }

}
