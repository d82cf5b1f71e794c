/*
 * Bundles the "my resources" actions: it checks conversion codes before opening or sharing, maps
 * resource records to ResFileModel, saves picked or captured files locally, uploads them and
 * creates folders through the course API. Captured photos take this path: takePhotoUpload asks for
 * camera permission, startTakePhotos wraps each image in a ParseResult, and saveResources copies
 * it, stores a database row, posts a ResourceEvent and, when online, calls uploadResource, which
 * hands the file to GlobalUploadHelper in the background. The shared toastMessage LiveData gets
 * "move" after an offline save or a new folder, so observers can refresh.
 */
package com.brasavia.pptAssistant.resource.utils

import android.Manifest
import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.brasavia.camera.PickerHelper
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.ResFileModel
import com.brasavia.pptAssistant.resource.myres.BaseResFragment
import com.brasavia.pptAssistant.resourcelib.http.MicroAPI
import com.brasavia.pptAssistant.resourcelib.http.ResourceAPI
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger
import com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger.ParseResult
import com.brasavia.pptAssistant.resourcelib.upload.GlobalUploadHelper
import com.brasavia.pptAssistant.widget.RenameDialog
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import event.ResourceEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ConnectivityHelper
import session2.UserInfo
import java.io.File

/**
 * 我的资源辅助
 **/
object MyResHelper {

    /**
     * Written through postValue in postToast, so it can be set from background coroutines;
     * observers may see only the latest value if several are posted quickly.
     */
    val toastMessage = MutableLiveData<String>()

    /**
     * 保存资源到网盘
     *
     * @param [parentId] 需要上传的文件夹id
     */
    fun uploadResource(
        activityType: String,
        resourceModel: ResourceModel,
        requestPermission: Boolean,
        parentId: String? = "",
        appType: Int? = 0,
        tip: String = "资源上传成功",
        bookBean: ShareSchoolCacheBean? = null
    ) {
        // Only a model still in initial status starts an upload; any other status returns with no
        // toast.
        if (resourceModel.status != ResourceModel.UploadStatus.initial) {
            return
        }
        // Built from localUrl before the branch check, but only the FROM_TEACH branch reads it.
        val file = File(resourceModel.localUrl)
        LogUtils.log("ResourceUpload start", resourceModel.toJson())
        // activityType picks the object-key builder, the numeric kind passed to upload (2 here, 1
        // for FROM_MICRO) and the table cleaned up when the file is missing; any other value does
        // nothing.
        if (activityType == "FROM_TEACH") {
            if (file.exists()) {
                val objectKey = ResourceAPI.buildResourcePath(resourceModel)
                // The upload runs inside Coroutine.start, so the caller returns at once and
                // success is shown later with the given tip.
                Coroutine.start {
                    //后台进行上传
                    GlobalUploadHelper.upload(
                        objectKey,
                        2,
                        resourceModel,
                        activityType,
                        tip,
                        parentId,
                        appType,
                        bookBean
                    )
                }
            } else {
                // When the local file is gone, its row is deleted by path so the list stops
                // pointing at a missing file; this delete runs on the calling thread.
                DatabaseHolder.db.getPPTResourceDao().deleteByPath(resourceModel.localUrl.toString())
                ToastUtils.show("资源文件不存在")
            }
        } else if (activityType == "FROM_MICRO") {
            if (resourceModel.status != ResourceModel.UploadStatus.initial) {
                return
            }
            val localMicroFile = File(resourceModel.localUrl)
            if (localMicroFile.exists()) {
                val objectKey = MicroAPI.buildResourcePath(resourceModel)
                Coroutine.start {
                    //后台进行上传
                    GlobalUploadHelper.upload(
                        objectKey,
                        1,
                        resourceModel,
                        activityType,
                        "微课上传成功",
                        parentId,
                        appType,
                        bookBean
                    )
                }
            } else {
                // Unlike the teach branch, the micro record is deleted by microId inside a
                // coroutine, so the toast below can appear before the delete finishes.
                Coroutine.start {
                    DatabaseHolder.db.getClassRecordDao().deleteById(resourceModel.microId)
                }
                ToastUtils.show("微课文件不存在")
            }
        }
    }

    /**
     * 检查转换状态
     *
     * @param [convert] -2 转换失败  -1转换中  0待转换
     */
    fun checkConvertState(convert: Int): Boolean {
        // Only -2, -1 and 0 are rejected, each with its own toast; any other code, such as 1 or
        // -3, returns true with no toast.
        when (convert) {
            -2 -> {
                ToastUtils.show("资源转换失败")
                return false
            }
            -1 -> {
                ToastUtils.show("资源转换中")
                return false
            }
            0 -> {
                ToastUtils.show("资源待转换")
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * 检查文件转换状态
     *
     * @param [item] 文件
     */
    fun checkFileConvertState(item: ResourceFile): Boolean {
        // Same mapping as checkConvertState, but it reads convertState from a ResourceFile and
        // uses shorter messages.
        when (item.convertState) {
            -2 -> {
                ToastUtils.show("转换失败")
                return false
            }
            -1 -> {
                ToastUtils.show("转换中")
                return false
            }
            0 -> {
                ToastUtils.show("待转换")
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * 资源文件转换为[ResFileModel]
     */
    fun toResFileModel(file: ResourceFile): ResFileModel {
        // Copies only these six fields; fields such as type and thumbnail keep the defaults of
        // ResFileModel.
        val model = ResFileModel()
        model.title = file.title
        model.url = file.fileUrl
        model.ext = file.fileExt
        model.size = file.fileSize
        model.md5 = file.fileMd5
        model.originId = file.resourceId
        return model
    }

    /**
     * 来自资源转化为[ResFileModel]
     */
    fun resourceToResFileModel(model: ResourceModel): ResFileModel {
        val resFileModel = ResFileModel()
        // The title comes from content and the url from localUrl, so the model points at the local
        // copy, not a remote address.
        resFileModel.title = model.content
        resFileModel.url = model.localUrl
        resFileModel.ext = model.fileExt
        resFileModel.size = model.size
        resFileModel.md5 = model.md5
        resFileModel.type = model.fileType
        resFileModel.bkType = model.bk_type
        resFileModel.thumbnail = model.thumbnail
        // origin is stored as its string form.
        resFileModel.origin = model.origin.toString()
        resFileModel.originId = model.originId
        resFileModel.thirdPartyLink = model.thirdPartyLink
        resFileModel.thirdPartyType = model.thirdPartyType
        return resFileModel
    }

    fun postToast(msg: String) {
        toastMessage.postValue(msg)
    }

    /**
     * 打开资源
     *
     * @param [item] 资源
     * @param [context] context
     */
    fun openResource(item: ResourceModel, context: Context) {
        // Any rejected conversion state stops the open; checkConvertState has already shown the
        // reason.
        if (!checkConvertState(item.convertStatus)) {
            return
        }
        // Branch order decides the viewer: ggb extension first, then a non-empty bk_type, then
        // image lists, then generic files; for example, a ggb item with bk_type set still opens as
        // ggb.
        if ("ggb" == item.fileExt) {
            ResourceOpenHelper.openOtherGGBResource(context, item.realPath, item.title)
        } else if (item.bk_type.isNotEmpty()) {
            ResourceOpenHelper.openClassMaterialResource(context, item.qid, item.title, item.fileExt)
        } else if (item.imgUrls.size > 0) {
            ResourceOpenHelper.showImages(context, item.title, item.imgUrls)
        } else {
            val dao = DatabaseHolder.db.getPPTResourceDao()
            // A local copy is looked up by qid, with md5 used only when the qid gives no rows.
            var pptResources = dao.getByQid(item.qid)
            if (pptResources.isEmpty()) {
                pptResources = dao.getByMd5(item.md5)
            }
            // Audio extensions are rejected only after the database lookups, and only on this
            // generic-file path.
            if ("wma" == item.fileExt || "aac" == item.fileExt || "wav" == item.fileExt) {
                ToastUtils.show("此文件暂不支持在线预览")
                return
            }
            // The first local match opens from its path with true; with no match, remoteUrl opens
            // with false.
            if (pptResources.isNotEmpty()) {
                ResourceOpenHelper.openFile(context, pptResources[0].path, item.title, true)
            } else {
                ResourceOpenHelper.openFile(context, item.remoteUrl, item.title, false)
            }
        }
    }

    /**
     * 保存资源
     *
     * @param [results] 结果
     * @param [parentId] 需要上传的文件夹id
     * @param [parentPath] 父路径
     */
    fun saveResources(
        vararg results: ParseResult?,
        parentId: String = "",
        parentPath: String = "",
        appType: Int = 0,
        bookBean: ShareSchoolCacheBean? = null //信息来源为共享校本
    ) {
        // All results are handled one after another in one coroutine, so a single loading view
        // tagged "resource" covers the whole batch.
        Coroutine.start {
            for (result in results) {
                var databaseModel: PPTResource? = null
                // A null result or a failed copy leaves databaseModel null, which shows the
                // failure toast; the loop still goes on to the next result.
                if (result != null && ResourceAddManger.copyFile(result)) {
                    databaseModel = ResourceAddManger.saveResourceToDb(
                        result.targetPath, result.fileName2, parentId, parentPath,
                        bookBean?.toJson() ?: "", appType
                    )
                }
                if (databaseModel == null) {
                    ToastUtils.show("添加资源失败")
                } else {
                    // The event and the upload start are switched to Main, and uploadResource then
                    // starts its own background coroutine.
                    launch(Dispatchers.Main) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(ResourceEvent("FROM_TEACH"))
                        if (ConnectivityHelper.isConnected()) {
                            // The saved row is turned into a ResourceModel for the current user,
                            // so it arrives in initial status if fromPptResource sets it that way,
                            // and the status check in uploadResource decides whether it uploads.
                            uploadResource(
                                "FROM_TEACH",
                                BaseResFragment.fromPptResource(databaseModel, UserInfo.current()),
                                true,
                                parentId,
                                appType,
                                bookBean = bookBean
                            )
                        } else {
                            // Offline, the file stays local only; "move" is posted so listeners
                            // can refresh.
                            ToastUtils.show("添加资源成功")
                            postToast("move")
                        }
                    }
                }
            }
        }.onStart {
            // The tag lets onFinally dismiss exactly this loading view, even if the block fails.
            CommonLoadView.show("正在保存资源")?.apply {
                tag = "resource"
            }
        }.onFinally {
            CommonLoadView.dismissByTag("resource")
        }.onError {
            // Exceptions thrown in the block arrive here and are logged and shown with their
            // message.
            LogUtils.log("MyNetDiscFragment", "添加资源失败 ${it.localizedMessage}")
            ToastUtils.show("添加资源失败 ${it.localizedMessage}")
        }
    }

    /**
     * 保存视频
     *
     * @param [uriParseResult] 来源
     * @param [parentId] 需要上传的文件夹id
     * @param [parentPath] 父路径
     */
    fun saveVideo(
        uriParseResult: ParseResult?,
        parentId: String = "",
        parentPath: String = "",
        appType: Int = 0,
        bookBean: ShareSchoolCacheBean? = null //信息来源为共享校本
    ) {
        // Single-item version of saveResources for video: it writes a ClassRecord, uses the
        // "video" tag and posts no "move" when offline.
        Coroutine.start {
            var databaseModel: ClassRecord? = null
            if (uriParseResult != null && ResourceAddManger.copyFile(uriParseResult)) {
                databaseModel = ResourceAddManger.saveVideoToDb(
                    uriParseResult.targetPath,
                    uriParseResult.fileName2,
                    parentId,
                    parentPath,
                    bookBean?.toJson() ?: "",
                    appType
                )
            }
            if (databaseModel == null) {
                ToastUtils.show("添加微课失败")
            } else {
                launch(Dispatchers.Main) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(ResourceEvent("FROM_MICRO"))
                    if (ConnectivityHelper.isConnected()) {
                        uploadResource(
                            "FROM_MICRO",
                            BaseResFragment.fromClassRecord(
                                databaseModel,
                                UserInfo.current()
                            ), true, parentId, appType, bookBean = bookBean
                        )
                    } else {
                        ToastUtils.show("添加微课成功")
                    }
                }
            }
        }.onStart {
            CommonLoadView.show("正在保存视频")?.apply {
                tag = "video"
            }
        }.onFinally {
            CommonLoadView.dismissByTag("video")
        }.onError {
            LogUtils.log("MyNetDiscFragment", "添加微课失败 ${it.localizedMessage}")
            ToastUtils.show("添加微课失败 ${it.localizedMessage}")
        }
    }

    /**
     * 检查共享状态
     *
     * @param [convert] -2 转换失败  -1转换中  0待转换
     */
    fun checkShareState(convert: Int): Boolean {
        // Same codes as checkConvertState, with messages saying that sharing is not yet possible.
        when (convert) {
            -2 -> {
                ToastUtils.show("资源转换失败,暂不支持分享")
                return false
            }
            -1 -> {
                ToastUtils.show("资源转换中,暂不支持分享")
                return false
            }
            0 -> {
                ToastUtils.show("资源待转换,暂不支持分享")
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * 展示Dialog,新建文件夹
     */
    fun showNewFolderDialog(context: Context, parentId: String) {
        // The dialog is shown first, then set up with a filter that blocks emoji and a length
        // limit of 100.
        val dialog = RenameDialog(context)
        dialog.show()
        dialog.setFilters(arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(100)))
        dialog.setTitle("新建文件夹")
        dialog.setText2("")
        dialog.setListener(object : RenameDialog.RenameDialogListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                // Input is trimmed, so whitespace-only names count as empty and the dialog stays
                // open.
                val newInput = dialog.getText().toString().trim()
                if (TextUtils.isEmpty(newInput)) {
                    ToastUtils.show("名称不能为空")
                } else {
                    // The request runs in the lifecycle scope of the context, and the dialog
                    // closes right after launch without waiting for the result.
                    context.lifecycleScopeOf().launchWithCatch({
                        val params = HashMap<String, String>()
                        params["title"] = newInput
                        // The body is a one-element list holding a map with only the title,
                        // serialized to JSON and sent under parentId.
                        ResCourseAPI.batchInsertResources(parentId, listOf(params).toJson())
                        ToastUtils.show("文件夹新建成功")
                        // "move" is posted only after the insert call returns; failures go to
                        // showError instead.
                        postToast("move")
                    }, {
                        showError(it)
                    })
                    dialog.dismiss()
                }
            }
        })
    }


    /**
     * 拍摄照片上传
     *
     * @param [fragment] 用于申请相机权限
     * @param [parentId] 需要上传的文件夹id
     * @param [parentPath] 父路径
     */
    fun takePhotoUpload(
        fragment: Fragment,
        parentId: String = "",
        parentPath: String = "",
        appType: Int = 0,
        bookBean: ShareSchoolCacheBean? = null
    ) {
        // The camera permission is asked through the fragment's activity, and photo capture starts
        // only in onGranted.
        PermissionUtils.requestWithRationale(activity = fragment.activity, showRationale = true, onGranted = {
            startTakePhotos(parentId, parentPath, appType, bookBean)
        }, permissions = *arrayOf(Manifest.permission.CAMERA))
    }

    private fun startTakePhotos(parentId: String, parentPath: String, appType: Int, bookBean: ShareSchoolCacheBean?) {
        // Each captured item becomes a ParseResult with Uri.EMPTY and false, and the whole list is
        // saved as one batch under the same parent and app type.
        PickerHelper.takePhoto { list ->
            saveResources(*list.map {
                ParseResult(
                    Uri.EMPTY,
                    it,
                    false
                )
            }.toTypedArray(), parentId = parentId, parentPath = parentPath, appType = appType, bookBean = bookBean)
        }
    }
}
