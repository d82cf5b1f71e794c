/*
 * Routes the option picked in MoreFuncPopup to the matching dialog or action on ResourceFileView,
 * reading the view's chapter state and adapter selection at the moment the option arrives.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.dialog.MoreFuncPopup
import com.drabelia.mkbase.utils.ToastUtils

internal class MoreFuncPopupOptionListener(private val view: ResourceFileView) : (MoreFuncPopup.Option) -> Unit {
    override fun invoke(option: MoreFuncPopup.Option) {
        when (option) {
            MoreFuncPopup.Option.MOVE -> {
                // Chapter state decides which picker moves the files: the chapter dialog shown
                // with the files, or else the directory dialog.
                if (view.isChapterState) {
                    view.chapterSelectDialog.showWithFiles()
                } else {
                    view.dirSelectDialog.show()
                }
            }
            MoreFuncPopup.Option.RENAME -> {
                // With no current file, rename returns quietly and shows nothing.
                val currentFile = view.fileAdapter.currentFile ?: return
                view.renameDialog.showWithText(currentFile.title)
            }
            MoreFuncPopup.Option.REMOVE -> {
                // The remove prompt's tips depend on whether the view is in chapter state.
                view.removePromptDialog.updateTips(view.isChapterState)
            }
            MoreFuncPopup.Option.SHARE -> {
                // An empty folder blocks sharing with a toast before any ids are built.
                if (view.isEmptyFolderPresent()) {
                    ToastUtils.show("暂不支持文件夹分享")
                    return
                }
                val resIds = view.fileAdapter.selectedFiles.joinToString(",") { it.id }
                val resourceFileList = view.fileAdapter.selectedFiles
                // Falls back to share type 2 when nothing is selected
                val shareType = if (resourceFileList.isNotEmpty()) {
                    // The first selected file alone decides the share type for the whole
                    // selection.
                    view.getWhiteboardType(resourceFileList[0])
                } else {
                    2
                }
                view.openShareFragment(resIds, shareType)
            }
            else -> Unit
        }
    }
}
