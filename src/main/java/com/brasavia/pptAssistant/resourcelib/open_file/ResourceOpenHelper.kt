/*
 * Decides how to display a resource from its file extension. resolveDocType turns the path into a
 * DocType, and the icon lookup, preview building, file checks and openFile all branch on that
 * value. In openFile, local or remote path and pad mode pick the handler: the system opener, the
 * X5 reader, the video player or the image browser. Classroom and GeoGebra resources become player
 * page URLs on the CDN or iclass host, opened in MKWebViewActivity in landscape.
 * preferExternalPlayer is the only mutable state, and it only affects local audio and video.
 */
package com.brasavia.pptAssistant.resourcelib.open_file

import android.content.Context
import android.text.TextUtils
import android.util.Log
import api.ApiUrls
import app.res3.DrawableIds
import host.HostConfig
import com.brasavia.common.utils.PathUtils
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.resourcelib.classmaterial.response.ClassMaterialResponse
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.x5.X5FileReaderActivity
import com.brasavia.video.SimpleVideoPlayActivity
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.FileOpenUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.MimeTypes
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkwebview.MKWebViewActivity
import com.tencent.smtt.sdk.QbSdk
import java.io.File
import java.util.Locale

/**
 * 资源打开辅助类，根据不同类型文件处理打开操作
 */
object ResourceOpenHelper {

    // 本地音视频是否交给外部应用打开
    private var preferExternalPlayer = false

    /**
     * The icon comes from the item's own docType field, not from its path.
     */
    fun getIconResource(item: ResourceModel): Int {
        return getIconResourceForType(item.docType)
    }

    /**
     * A null type, as well as zip and other, gets the generic icon.
     */
    fun getIconResourceForType(type: DocType?): Int {
        return when (type) {
            DocType.doc -> DrawableIds.document_icon_word
            DocType.ppt -> DrawableIds.document_icon_ppt
            DocType.excel -> DrawableIds.document_icon_excel
            DocType.image -> DrawableIds.document_icon_pic
            DocType.audio -> DrawableIds.document_icon_music
            DocType.video -> DrawableIds.document_icon_movie
            DocType.pdf -> DrawableIds.document_icon_pdf
            DocType.txt -> DrawableIds.ebookframe
            else -> DrawableIds.document_icon_other
        }
    }

    /**
     * Returns an empty list when neither branch applies, for example a video or a non-image file
     * without rendered pages.
     */
    fun buildPreviewImages(file: OpenFileInfo): List<MultiplexImage> {
        val previewImages = ArrayList<MultiplexImage>()
        // The type is judged from file_url, even when img_url is the URL actually shown.
        val docType = resolveDocType(file.file_url)
        // Rendered pages are used only when fileType is 1, pageDir is non-empty, pageCount is at
        // least 1 and the file is not a video.
        if (file.fileType == 1
            && !TextUtils.isEmpty(file.pageDir)
            && file.pageCount > 0
            && docType !== DocType.video
        ) {
            if (docType === DocType.image) {
                // 图片
                val url: String = ApiUrls.addAliYunUrlIfNeed(file.img_url)
                previewImages.add(MultiplexImage(url))
            } else {
                // Pages are numbered from 1 through pageCount inclusive; pageCount 3 gives pageDir
                // + "/0.0.1.png", "/0.0.2.png" and "/0.0.3.png".
                for (i in 1..file.pageCount) {
                    val url: String = ApiUrls.addAliYunUrlIfNeed(file.pageDir) + "/0.0." + i + ".png"
                    previewImages.add(MultiplexImage(url))
                }
            }
        } else if (docType === DocType.image) {
            //图片
            val url: String = ApiUrls.addAliYunUrlIfNeed(file.file_url)
            previewImages.add(MultiplexImage(url))
        }
        return previewImages
    }

    /**
     * 打开课堂活动资源
     */
    fun openClassMaterialResource(context: Context?, resId: String?, title: String?, fileExt: String) {
        // Fetches the material record for resId; the success block runs on the main thread through
        // ioToMain, and failures go to handleError.
        MkHttp.url(ApiUrls.getClassMaterialUrl())
            .checkParam("resId", resId)
            .asResponse2(ClassMaterialResponse.DataBean::class.java)
            .compose(RxSchedulers.ioToMain())
            .subscribe({ info ->
                val url = if ("ggb" == fileExt) {
                    //ggb处理
                    val prefix = info.fileUrl!!.substring(0, info.fileUrl!!.lastIndexOf('/'))
                    val fileUrl = "$prefix/f.ggb"
                    // The t parameter is the current time, so each call produces a different URL.
                    String.format(
                        "%s/znbk/resources/static_resource/geogebra_project_play/embed.html?t=%s&filename=%s",
                        HostConfig.getIclassHost(),
                        System.currentTimeMillis(),
                        fileUrl
                    )
                } else {
                    // In the test environment "/dev" follows "znbk", giving
                    // "<cdn>/znbk/dev/resources/oldresources/<resType>/<resVersion>/main.html?isplay=1&datapath=<resultUrl>".
                    String.format(
                        "%s/znbk%s/resources/oldresources/%s/%s/main.html?isplay=1&datapath=%s",
                        ApiUrls.getCdnUrl(), if (ApiUrls.isTestEnv()) "/dev" else "",
                        info.resType, info.resVersion, info.resultUrl
                    )
                }
                LogUtils.logTag("ResourceOpenHelper", "打开课堂活动资源$url")
                // When title is null, the web view keeps its default title.
                MKWebViewActivity.launch(context, url) { config ->
                    config.showNav = true
                    if (title != null) {
                        config.title = title
                    }
                    config.landscape = true
                }
            }, { throwable -> handleError(throwable) })
            .isDisposed
    }

    /**
     * 打开课堂资源
     */
    fun openClassResource(context: Context?, resType: String?, fileUrl: String, title: String?) {
        val split = fileUrl.split("/")
        // resVersion is the second-to-last path segment: "a/b/v3/data.json" splits into 4 parts
        // and gives "v3". With fewer than 3 segments it is empty.
        val resVersion = if (split.size > 2) split[split.size - 2] else ""
        val url = String.format(
            "%s/znbk%s/resources/oldresources/%s/%s/main.html?isplay=1&datapath=%s",
            ApiUrls.getCdnUrl(), if (ApiUrls.isTestEnv()) "/dev" else "",
            resType, resVersion, fileUrl
        )
        LogUtils.logTag("ResourceOpenHelper", "打开课堂活动资源$url")
        MKWebViewActivity.launch(context, url) { config ->
            config.showNav = true
            if (title != null) {
                config.title = title
            }
            config.landscape = true
        }
    }

    /**
     * 预览图片
     */
    fun browseImages(context: Context?, title: String?, position: Int, images: List<MultiplexImage>?) {
        // Nothing is shown if either context or images is null.
        if (context == null) {
            return
        }
        if (images == null) {
            return
        }
        // Every image gets the same title, with null turned into "". The caller's objects are
        // changed in place.
        for (image in images) {
            image.title = title ?: ""
        }
        ImageBrowseActivity.launch(context, MangoConfigModel(images, position))
    }

    /**
     * 打开ggb资源
     */
    fun openOtherGGBResource(context: Context?, fileUrl: String, element: String?) {
        // Same f.ggb derivation as in openClassMaterialResource, so fileUrl must contain '/'.
        val prefix = fileUrl.substring(0, fileUrl.lastIndexOf('/'))
        val fUrl = "$prefix/f.ggb"
        val url = String.format(
            "%s/znbk/resources/static_resource/geogebra_project_play/embed.html?t=%s&filename=%s",
            HostConfig.getIclassHost(),
            System.currentTimeMillis(),
            fUrl
        )
        var showTitle = ""
        if (element != null) {
            // Only the last extension is stripped: "circle.ggb" becomes "circle", a name with no
            // dot is kept whole, and a null element gives an empty title.
            val index = element.lastIndexOf(".")
            showTitle = if (index > -1) element.substring(0, index) else element
        }
        LogUtils.logTag("ResourceOpenHelper", "打开GGB资源$url")
        MKWebViewActivity.launch(context, url) { config ->
            config.showNav = true
            config.title = showTitle
            // The page's own title is hidden, so only showTitle is displayed.
            config.showWebTitle = false
            config.landscape = true
        }
    }

    /**
     * 根据文件后缀名获取对应的文件打开类型
     */
    @JvmStatic
    fun resolveDocType(filePath: String?): DocType {
        // Whatever extension getFileExtension returns is lowercased and cut at the first '?', so
        // "PDF?token=1" becomes "pdf".
        val extension = FileUtils2.getFileExtension(filePath)
            .lowercase(Locale.ROOT)
            .split("?")[0]
        return when (extension) {
            "ppt", "pptx" -> DocType.ppt
            "doc", "docx" -> DocType.doc
            "xls", "xlsx" -> DocType.excel
            "txt" -> DocType.txt
            "pdf" -> DocType.pdf
            "zip" -> DocType.zip
            else -> if (MimeTypes.getAudioMimeTypes().keys.contains(extension)) DocType.audio
            else if (MimeTypes.getVideoMimeTypes().keys.contains(extension)) DocType.video
            else if (MimeTypes.getImageMimeTypes().keys.contains(extension)) DocType.image
            else DocType.other
        }
    }

    /**
     * 是否是Office或PDF文件
     */
    @JvmStatic
    fun isOfficeFile(file: File): Boolean {
        val docType = resolveDocType(file.path)
        // Counts pdf as an Office file, but not txt.
        return docType === DocType.ppt || docType === DocType.doc || docType === DocType.excel || docType === DocType.pdf
    }

    /**
     * 是否是Office、PDF、图片、音频或压缩包文件
     */
    @JvmStatic
    fun isSupportedFile(file: File): Boolean {
        val docType = resolveDocType(file.path)
        // Video, txt and other are not counted as supported.
        return docType === DocType.ppt || docType === DocType.doc || docType === DocType.excel || docType === DocType.pdf
                || docType === DocType.image || docType === DocType.audio || docType === DocType.zip
    }

    /**
     * 预览文件
     * @param fileFormat 文件名称，可为null
     */
    @JvmStatic
    fun openFile(context: Context, path: String, fileFormat: String?, isLocal: Boolean) {
        LogUtils.logTag("ResourceOpenHelper", "尝试打开文件 path=${path} name=${fileFormat} isLocal=${isLocal}")
        when (resolveDocType(path)) {
            DocType.ppt, DocType.doc, DocType.excel -> {
                // In pad mode, Office files open only from local storage through the system
                // opener; remote ones just get a download prompt.
                if (ScreenConfig.isPadMode()) {
                    if (isLocal) {
                        FileOpenUtils.openFile(context, path)
                    } else {
                        ToastUtils.show("请先下载资源")
                    }
                } else {
                    // On phones, X5 reports asynchronously whether it can open the path. Remote
                    // files go to the X5 reader either way, while local files fall back to the
                    // system opener.
                    QbSdk.canOpenFile(context, path) { openResult ->
                        Log.e("x5", "path=" + path + " 打开结果=" + openResult);
                        if (openResult) {
                            X5FileReaderActivity.start(context, path, isLocal);
                        } else if (isLocal) {
                            FileOpenUtils.openFile(context, path);
                        } else {
                            X5FileReaderActivity.start(context, path, isLocal);
                        }
                    }
                }
            }

            DocType.audio, DocType.video -> {
                if (!isLocal) {
                    // A remote path is passed through PathUtils.getNameUrlEncodePath before
                    // playing. fileFormat is used as the player title, with null shown as "".
                    val url = PathUtils.getNameUrlEncodePath(path);
                    SimpleVideoPlayActivity.start(context, fileFormat ?: "", url)
                } else if (preferExternalPlayer) {
                    FileOpenUtils.openFile(context, path);
                } else {
                    SimpleVideoPlayActivity.start(context, fileFormat ?: "", path)
                }
            }

            // A single image is shown on its own, titled with its file name.
            DocType.image -> {
                val list = ArrayList<MultiplexImage>()
                list.add(MultiplexImage(path))
                showImages(context, FileUtils2.getFileName(path), list)
            }

            // pdf and txt are previewed only when local: pad mode uses the system opener, phones
            // try X5 first. Remote files get an unsupported toast.
            DocType.pdf, DocType.txt -> {
                if (isLocal) {
                    if (ScreenConfig.isPadMode()) {
                        FileOpenUtils.openFile(context, path)
                    } else {
                        QbSdk.canOpenFile(context, path) { openResult ->
                            Log.e("x5", "path=" + path + " 打开结果=" + openResult);
                            if (openResult) {
                                X5FileReaderActivity.start(context, path, true);
                            } else {
                                FileOpenUtils.openFile(context, path);
                            }
                        }
                    }
                } else {
                    ToastUtils.show("此文件暂不支持在线预览")
                }
            }

            else -> if (isLocal) {
                FileOpenUtils.openFile(context, path)
            } else {
                ToastUtils.show("此文件暂不支持在线预览")
            }
        }
    }

    /**
     * 打开文件，不传文件名称
     *
     * @param context：Context
     * @param path：文件路径
     * @param isLocal：path是否是本地路径
     */
    @JvmStatic
    fun openFileByPath(context: Context, path: String, isLocal: Boolean) {
        // The empty name makes the video player title blank.
        openFile(context, path, "", isLocal)
    }


    /**
     * Always starts browsing at the first image.
     */
    @JvmStatic
    fun showImages(
        context: Context?,
        title: String?,
        images: List<MultiplexImage>?
    ) {
        browseImages(
            context,
            title,
            0,
            images
        )
    }
}
