/*
 * Deletes one resource asynchronously, picking the deletion routine by the fragment's activity
 * type, reports the outcome by toast, and removes the row at the given position from the adapter.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.utils.LogUtils

class DeleteResourceAction(
    private val resourceModel: ResourceModel, private val fragment: BaseLocalResFragment,private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        LogUtils.info("BaseLocalResFragment", "删除微课/资源 $resourceModel")
        // Micro-lesson entries use deleteLocalResource, and both branches share the same success
        // and error handlers.
        if (fragment.activityType == "FROM_MICRO") {
            Coroutine.async { deleteLocalResource(resourceModel) }.onSuccess {
                onTeachDeleteSuccess(resourceModel)
            }.onError {
                onTeachDeleteError(resourceModel, it)
            }
        } else if (fragment.activityType == "FROM_TEACH") {
            Coroutine.async {
                deleteTeachResource(resourceModel)
            }.onSuccess {
                onTeachDeleteSuccess(resourceModel)
            }.onError {
                onTeachDeleteError(resourceModel, it)
            }
        }
        // Runs without waiting for the async deletion to finish, and also runs for any other
        // activity type.
        fragment.mAdapter.remove(position)
    }
}
