/*
 * Deletes one resource or micro-lesson item when invoked, choosing the path from the fragment's
 * fragmentType (1 local, 2 cloud) and activityType (FROM_MICRO or FROM_TEACH). Local deletes do
 * database and file work inside Coroutine.async and report the outcome by toast. Cloud deletes
 * call ResourceAPI or MicroAPI, and on success remove the adapter row, clear the stored qid
 * through the matching proxy and post an ActivityTypeInfo event. The position given at
 * construction must still index this item in fragment.adapter when invoke runs.
 */
package com.brasavia.pptAssistant.resourcelib.base

import app.config.AppPaths
import app.resource.model.ActivityTypeInfo
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.resourcelib.http.MicroAPI
import com.brasavia.pptAssistant.resourcelib.http.ResourceAPI
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.utils.ClassRecordProxy
import com.brasavia.pptAssistant.resourcelib.utils.PPTResourceProxy
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

private const val TAG = "BaseResourceFragment"

/**
 * Implements () -> Unit, so an instance can be passed wherever a no-argument callback is expected.
 */
class DeleteDialogAction(private val resourceModel: ResourceModel,
                         private val fragment: BaseResourceFragment,
                         private val position: Int) : () -> Unit {

    override fun invoke() {
        LogUtils.dTag(TAG, "删除微课/资源 $resourceModel")
        // A fragmentType other than 1 or 2, or an unmatched activityType, makes invoke do nothing.
        if (fragment.fragmentType == 1) {
            // 本地删除
            when {
                fragment.activityType == "FROM_MICRO" -> {
                    Coroutine.async {
                        DatabaseHolder.db.getClassRecordDao().deleteById(resourceModel.microId)
                        // The file is deleted only when its directory equals the resource-add
                        // directory plus a trailing separator. Files anywhere else stay on disk,
                        // and only the class record row is removed.
                        if (FileUtils2.getDirName(resourceModel.localUrl) == AppPaths.getResourceAddDir() + File.separator) {
                            FileUtils2.delete(resourceModel.localUrl)
                        }
                    }.onSuccess {
                        LogUtils.iTag(TAG, "微课删除成功 model=$resourceModel")
                        ToastUtils.showShort("微课删除成功")
                    }.onError {
                        LogUtils.iTag(TAG, "微课删除失败 model=$resourceModel msg=${it.localizedMessage}")
                        ToastUtils.showShort("微课删除失败")
                    }
                }
                fragment.activityType == "FROM_TEACH" -> {
                    Coroutine.async {
                        val resource = DatabaseHolder.db.getPPTResourceDao().getByPath(resourceModel.localUrl).firstOrNull()
                        // For files in the resource-add directory, both the file and its row are
                        // removed. For any other path, the file stays and the row is kept with
                        // hasDelete set to true.
                        if (FileUtils2.getDirName(resourceModel.localUrl) == AppPaths.getResourceAddDir() + File.separator) {
                            FileUtils2.delete(resourceModel.localUrl)
                            DatabaseHolder.db.getPPTResourceDao().deleteByPath(resourceModel.localUrl)
                        } else {
                            resource!!.hasDelete = true
                            DatabaseHolder.db.getPPTResourceDao().update(resource)
                        }
                    }.onSuccess {
                        LogUtils.iTag(TAG, "资源删除成功 model=$resourceModel")
                        ToastUtils.showShort("资源删除成功")
                    }.onError {
                        LogUtils.iTag(TAG, "资源删除失败  model=$resourceModel msg=${it.localizedMessage}")
                        ToastUtils.showShort("资源删除失败")
                    }

                }
            }
            // Runs right after the async job is started, not in onSuccess, so the row leaves the
            // list before the database work finishes.
            fragment.adapter.remove(position)
        } else if (fragment.fragmentType == 2) {
            //网盘删除
            when {
                fragment.activityType == "FROM_TEACH" -> {
                    val onError: (Throwable) -> Unit = {
                        ToastUtils.showShort("网盘资源删除失败，请检查网络后重试")
                        LogUtils.iTag(TAG, it.message)
                    }
                    // Here the row is removed only in the success callback. After that, the qid is
                    // cleared locally and an event with type 1 and "FROM_TEACH" is posted.
                    ResourceAPI.deleteResource(resourceModel.qid).subscribe({
                        ToastUtils.showShort("网盘资源删除成功")
                        fragment.adapter.remove(position)
                        PPTResourceProxy.clearQid(resourceModel.qid)
                        EventBus.getDefault().post(ActivityTypeInfo(1, "FROM_TEACH"))
                    }, onError).isDisposed
                }
                fragment.activityType == "FROM_MICRO" -> {
                    val onError: (Throwable) -> Unit = {
                        ToastUtils.showShort("网盘微课删除失败，请检查网络后重试")
                        LogUtils.iTag(TAG, it.message)
                    }
                    // Follows the same steps as the resource branch, using MicroAPI,
                    // ClassRecordProxy and "FROM_MICRO".
                    MicroAPI.deleteMicro(resourceModel.qid).subscribe({
                        ToastUtils.showShort("网盘微课删除成功")
                        fragment.adapter.remove(position)
                        ClassRecordProxy.clearQid(resourceModel.qid)
                        EventBus.getDefault().post(ActivityTypeInfo(1, "FROM_MICRO"))
                    }, onError).isDisposed
                }
            }
        }
    }
}
