/*
 * Binds each ResourceFile into a list row, picking a folder or file layout and deciding which
 * action buttons, select marker, progress bar and detail texts are shown. The output depends on
 * state held in the adapter: selectMode switches between multi-select and a single currentFile,
 * state says which page the list belongs to, and hideMore suppresses the more button. convert does
 * a full bind, while convertPayloads redraws only the download controls. state must be assigned
 * before the first row is bound.
 */
package com.brasavia.pptAssistant.courseware.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.model.State
import com.brasavia.pptAssistant.courseware.model.StateOnlyFile
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.utils.FileUtils2
import session2.UserInfo
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds

/**
 * 资源文件列表
 */
class ResourceFileAdapter : BaseQuickAdapter<ResourceFile, BaseViewHolder>(LayoutIds.item_resource_file) {

    /**
     * Changing the mode rebinds every row, because both branches of convert show or hide the
     * select marker and action buttons based on it.
     */
    var selectMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * 是否隐藏更多菜单
     */
    var hideMore = false

    // 当前页面状态
    lateinit var state: State

    // 非多选模式下的当前资源
    var currentFile: ResourceFile? = null

    // 根据资源状态，设置内容
    private fun setContentTexts(helper: BaseViewHolder, mData: ResourceFile) {
        // The three text slots are filled by position from contentList, and a slot with no entry
        // gets empty text. For example, the school branch gives two entries, so tv_content_3 is
        // cleared.
        val contents = listOf(
            helper.getView<TextView>(ViewIds.tv_content_1),
            helper.getView<TextView>(ViewIds.tv_content_2),
            helper.getView<TextView>(ViewIds.tv_content_3)
        )
        val contentList = if (state.isFromMine()) {
            // 我的资源
            if (!mData.isCanDownload || mData.whiteboardId.isNotEmpty()) {
                // On my-resources pages the second slot holds the size; it is hidden for files
                // that cannot be downloaded or that carry a whiteboardId.
                helper.getView<TextView>(ViewIds.tv_content_2).visibility = View.GONE
            } else {
                helper.getView<TextView>(ViewIds.tv_content_2).visibility = View.VISIBLE
            }
            listOf(mData.showTime, FileUtils2.formatFileSize(mData.fileSize))
        } else if (state.isFromResCenter()) {
            // 资源中心-文件
            helper.getView<TextView>(ViewIds.tv_content_2).visibility = View.VISIBLE
            // The resource center applies the same rule to the third slot, which holds the size
            // there.
            if (!mData.isCanDownload || mData.whiteboardId.isNotEmpty()) {
                helper.getView<TextView>(ViewIds.tv_content_3).visibility = View.GONE
            } else {
                helper.getView<TextView>(ViewIds.tv_content_3).visibility = View.VISIBLE
            }
            listOf(
                "下载量：${mData.downloads}", "预览量：${mData.previews}", FileUtils2.formatFileSize(mData.fileSize)
            )
        } else if (state.isFromSchool()) {
            // 资源中心-校本库-文件 文件夹top展示：xx老师分享
            listOf("预览量：${mData.previews}", "${mData.user_realname}老师分享")
        } else {
            emptyList()
        }
        contents.forEachIndexed { index, textView ->
            textView.text = contentList.getOrElse(index) { "" }
        }

    }

    /**
     * 是否是自己的校本资源
     * 适用于：我的资源-云校本，同步课堂-云校本
     */
    private fun isOwnedFile(mData: ResourceFile): Boolean {
        // On the school and sync pages this is the exact opposite of the second clause of
        // isRestricted.
        return (state.isFromSchool() || state.isFromSync()) && UserInfo.getUserId() == mData.userId
    }

    /**
     * 是否是资源分享中的资源
     * 适用于： 我的资源-云校本，我的资源-资源市场，同步课堂-云校本
     */
    private fun isRestricted(mData: ResourceFile): Boolean {
        // Also true on every my-resources page whose state is a StateOnlyFile, whoever owns the
        // file.
        return (state.isFromMine() && state is StateOnlyFile) || ((state.isFromSchool() || state.isFromSync()) && UserInfo.getUserId() != mData.userId)
    }

    /**
     * Only the first payload is checked. For "downloadRes", only the download, open and share
     * buttons and the progress bar are refreshed, using the same rules as convert; texts and icons
     * are left as they are.
     */
    override fun convertPayloads(helper: BaseViewHolder, mData: ResourceFile, payloads: MutableList<Any>) {
        super.convertPayloads(helper, mData, payloads)
        val flag = payloads.firstOrNull()
        if (flag == "downloadRes") {
            // 更新下载进度
            helper.setVisible(ViewIds.stv_download, !selectMode && mData.isDownloadInit && mData.isCanDownload)
                .setVisible(ViewIds.stv_open, !selectMode && mData.isDownloaded)
                .setProgress(ViewIds.mProgressBar, mData.progress)
                .setGone(ViewIds.stv_share, !selectMode && state.isFromMine() && mData.isCanDownload)
                .setGone(ViewIds.mProgressBar, mData.isDownloading)

        }
    }

    /**
     * 仅适用于 编辑状态下可以多选，非编辑状态下只能单选
     */
    val selectedOrCurrent
        get() = if (selectMode) data.firstOrNull { it.selected && !it.addBtn } else currentFile

    /**
     * 仅适用于 编辑状态下可以多选，非编辑状态下只能单选
     */
    val selectedFiles
        get() = currentFile.let { mData ->
            if (selectMode) {
                // Entries flagged addBtn are left out even if marked selected.
                data.filter { it.selected && !it.addBtn }
            } else if (mData != null) {
                mutableListOf(mData)
            } else {
                mutableListOf()
            }
        }

    // 获取选中的资源的下标和id
    val seletedIndexedIds
        get() = currentFile.let { mData ->
            if (selectMode) {
                // Pairs each selected entry's position in data with its id, e.g. selected entries
                // at 1 and 4 give (1, id) and (4, id).
                data.withIndex().filter { it.value.selected }.map { it.index to it.value.id }
            } else if (mData != null) {
                // Outside select mode the current file is reported with index 0, whatever its
                // position.
                mutableListOf(0 to mData.id)
            } else {
                mutableListOf()
            }
        }

    /**
     * setGone shows a view when its flag is true and removes it from layout when false, while
     * setVisible switches between visible and invisible. Folder rows relabel the shared action
     * buttons, so the file branch restores its own labels on every rebind of a recycled holder.
     */
    override fun convert(helper: BaseViewHolder, mData: ResourceFile) {
        if (mData.isFolder == 1) {
            // Folder rows always show rename, move to and delete on stv_join_book, stv_download
            // and stv_share, and hide the more, open, progress and cancel-share views. The bottom
            // line is hidden only where adapterPosition minus 1 equals the last data index, e.g.
            // at adapterPosition 5 with 5 items.
            helper.setText(ViewIds.tv_ResourceName, if (mData.title.isNotEmpty()) mData.title else "")
                .setImageResource(ViewIds.iv_ResourceIcon, DrawableIds.icon_res_folder)
                .setText(ViewIds.tv_content_1, mData.showTime)
                .setGone(ViewIds.tv_content_2, false)
                .setGone(ViewIds.tv_content_3, false)
                .setGone(ViewIds.iv_select, selectMode)
                .setGone(ViewIds.iv_more, false).setGone(ViewIds.stv_share, true)
                .setGone(ViewIds.stv_download, true)
                .setGone(ViewIds.stv_open, false).setGone(ViewIds.stv_join_book, true)
                .setGone(ViewIds.mProgressBar, false)
                .setGone(ViewIds.view_bottom_line, helper.adapterPosition - 1 != data.size - 1)
                .setGone(ViewIds.stv_cancel_share, false).setText(ViewIds.stv_join_book, ResourceStrings.resource_rename)
                .setText(ViewIds.stv_download, ResourceStrings.resource_move_to).setText(ViewIds.stv_share, ResourceStrings.common_delete)

                .addOnClickListener(ViewIds.stv_join_book, ViewIds.stv_download, ViewIds.stv_share)
            helper.getView<View>(ViewIds.iv_select).isSelected = mData.selected
        } else {
            helper.setText(ViewIds.stv_join_book, ResourceStrings.resource_join_lesson_preparation)
                .setText(ViewIds.stv_download, ResourceStrings.common_download)
                .setText(ViewIds.stv_share, ResourceStrings.common_share)

            // Example: title "Notes" with fileExt "pptx" shows "Notes.pptx". A blank extension
            // adds nothing, and an empty title shows no name at all.
            val suffix = if (mData.fileExt.isNotBlank()) ".${mData.fileExt}" else ""
            // More needs select mode off, hideMore false, and either a ppt while ConnectManager is
            // connected or a downloaded WPS-openable file with an OK state. Because && binds
            // tighter than ||, those two alternatives group as written.
            helper.setText(ViewIds.tv_ResourceName, if (mData.title.isNotEmpty()) "${mData.title}$suffix" else "")
                .setImageResource(ViewIds.iv_ResourceIcon, ResourceOpenHelper.getIconResourceForType(mData.docType))
                .setGone(ViewIds.iv_select, selectMode)
                .setVisible(ViewIds.stv_download, !selectMode && mData.isDownloadInit && mData.isCanDownload) // 根据下载状态判断是否显示下载按钮
                .setVisible(ViewIds.stv_open, !selectMode && mData.isDownloaded) // 根据下载状态判断是否显示打开按钮
                .setProgress(ViewIds.mProgressBar, mData.progress) // 设置进度
                .setGone(ViewIds.stv_share, !selectMode && state.isFromMine() && mData.isCanDownload)
                // 根据是否可以投屏或(根据文件打开方式和文件状态)判断是否显示更多按钮
                .setGone(
                    ViewIds.iv_more,
                    !selectMode && !hideMore && (mData.docType == DocType.ppt && ConnectManager.getInstance()
                        .isConnected || mData.isDownloaded && mData.isWpsOpenDoc && mData.isFileStateOk)
                )
                .setGone(ViewIds.mProgressBar, mData.isDownloading)
                .setGone(ViewIds.stv_join_book, !selectMode && isRestricted(mData) && mData.whiteboardId.isEmpty())
                .setGone(ViewIds.stv_cancel_share, !selectMode && isOwnedFile(mData))
                .setGone(ViewIds.view_bottom_line, helper.adapterPosition - 1 != data.size - 1)
                .addOnClickListener(
                    ViewIds.stv_share, ViewIds.stv_download, ViewIds.stv_open, ViewIds.stv_join_book, ViewIds.stv_cancel_share, ViewIds.iv_more
                )
            helper.getView<View>(ViewIds.iv_select).isSelected = mData.selected
            setContentTexts(helper, mData)
        }
    }

}
