/*
 * Shows one topic's chapter tree and a paged list of its resources, filtered by the chosen chapter
 * and a search keyword, and lets the user open, preview, download, share, add to a book or stop
 * sharing each resource. initTopic sets the topic, clears the filters and loads the catalogue.
 * When the catalogue arrives the list refreshes, and every refresh or page load runs
 * queryThematicResourceList with the current rank ids, keyword and the list view's page. Chapter
 * clicks and keyword changes rewrite those filters and refresh again. The join, preview and cancel
 * requests each keep a Disposable, so a second request of the same kind is dropped while one is
 * running.
 */
package com.brasavia.pptAssistant.courseware.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.launcher.classRecord.ClassRecordHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.adapter.DiffResFileCallBack
import com.brasavia.pptAssistant.courseware.adapter.ResourceFileAdapter
import com.brasavia.pptAssistant.courseware.adapter.TopicChapterAdapter
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.model.State
import com.brasavia.pptAssistant.courseware.model.StateWithFolder
import com.brasavia.pptAssistant.courseware.model.TopicBean.Catalogue
import com.brasavia.pptAssistant.courseware.service.ResourceService
import com.brasavia.pptAssistant.courseware.share.ResourceShareFragment
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.databinding.ViewTopicResourceBinding
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.getResDrawable
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchCatching
import com.drabelia.mkbase.ext.toCoroutineScope
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.MimeTypes
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import com.weikaiyun.fragmentation.SupportActivity

import model.book.BookCategory

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus

import session2.UserInfo

/**
 * Row clicks are handled in onResourceItemClick and onResourceChildClick; this class's onClick
 * only handles the header views.
 */
class TopicResourceView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttr: Int = 0
) : LinearLayout(context, attr, defAttr), View.OnClickListener {
    /**
     * Inflates the layout with this view as its parent, so the bound children are added to this
     * LinearLayout.
     */
    private val binding = ViewTopicResourceBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created on first use. The dialog's callback passes the chosen cache bean and the files, in
     * that order, and joinBook takes them the other way round.
     */
    private val joinBookSelectDialog: SelectBookDialog by lazy {
        SelectBookDialog(context, "选择章节") { c, l -> joinBook(l, c) }
    }
    private fun joinBook(list: List<ResourceFile>, c: ShareSchoolCacheBean) {
        // A join that is still in flight makes later taps do nothing until it ends or fails.
        if (joinBookDisposable.isNotDisposed()) return
        val shareFiles = HttpProxy.joinResources(4, list, c)
        // The subscription is bound to this view through rxlife. On success a BookCategory with
        // the chosen book and catalogue codes is posted on the default EventBus; on error the
        // error goes to handleError.
        joinBookDisposable = shareFiles.life(this, true).subscribe({
            EventBus.getDefault().post(BookCategory(c.bookCode, c.cataCode))
            ToastUtils.showToast("加入课本成功")
        }, { it.handleError() })
    }

    /**
     * resourceAdapter is given this same State instance, and downloads later pass adapter.state to
     * ResourceService.
     */
    private var state: State = StateWithFolder(fm = "FROM_SCHOOL")

    private val resourceAdapter = ResourceFileAdapter().apply {
        state = this@TopicResourceView.state
        hideMore = true
        setOnItemClickListener { _, _, position -> onResourceItemClick(position) }
        setOnItemChildClickListener { adapter, view, i ->
            onResourceChildClick(adapter as ResourceFileAdapter, i, view)
        }
    }
    /**
     * A child click on a chapter row toggles that row between expanded and collapsed; a click on
     * the row itself selects it as the filter.
     */
    private val chapterAdapter = TopicChapterAdapter().apply {
        chapterFlag = false
        setOnItemClickListener { _, _, position ->
            onChapterClick(position)
        }
        setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as Catalogue? ?: return@setOnItemChildClickListener
            if (data.isExpanded) {
                collapse(position)
            } else {
                expand(position)
            }
        }
    }
    /**
     * Each Job or Disposable marks a request in flight. The catalogue job and the three
     * disposables block repeats, while resourceJob is cancelled and replaced.
     */
    private var thematicCatalogueJob: Job? = null
    private var resourceJob: Job? = null
    private var expanded = false
    private var joinBookDisposable: Disposable? = null
    private var previewDisposable: Disposable? = null
    private var cancelDisposable: Disposable? = null

    var backListener: OnBackListener? = null

    //主题ID
    private var topicId: String = ""

    //关键字
    private var keyword = ""
    /**
     * After initTopic all five are empty. After a chapter click at most one is non-empty, the one
     * matching that chapter's rank. The "全部" entry has an empty id, so picking it leaves every
     * rank id empty whatever its rank.
     */
    private var rank1Id = ""
    private var rank2Id = ""
    private var rank3Id = ""
    private var rank4Id = ""
    private var rank5Id = ""

    init {
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL
        binding.resourceSearchView.background = getResDrawable(R.drawable.bg_edt_resource)
        initData()
    }

    private fun initData() {
        binding.tvTopic.setOnClickListener(this)
        binding.ivResourceTopic.setOnClickListener(this)
        binding.ivExpand.setOnClickListener(this)
        binding.rvTopicCatalogue.adapter = chapterAdapter
        // The first callback sets the typed text as the keyword; the second clears it through the
        // default empty key.
        binding.resourceSearchView.setCallBack({ setKeyword(it) }, { setKeyword() })
        binding.mResourceRecyclerView.apply {
            setAdapter(resourceAdapter)
            setEmptyTip("暂无资源")
            // The list view calls this on every refresh and page load.
            setOnRefreshCallback {
                queryThematicResourceList()
            }
        }
    }

    private fun onChapterClick(position: Int) {
        val data = chapterAdapter.getItem(position) as Catalogue? ?: return
        // For example, a chapter with rank 3 and id "c7" gives rank3Id = "c7" and the other four
        // "". A rank outside 1 to 5 clears all five.
        rank1Id = if (data.rank == 1) data.id else ""
        rank2Id = if (data.rank == 2) data.id else ""
        rank3Id = if (data.rank == 3) data.id else ""
        rank4Id = if (data.rank == 4) data.id else ""
        rank5Id = if (data.rank == 5) data.id else ""
        // The list is refreshed after the ids are set, so the query reads the new chapter.
        chapterAdapter.selectedId = data.id
        //刷新列表
        binding.mResourceRecyclerView.refresh()
    }

    private fun onResourceItemClick(position: Int) {
        // Taps within 500 ms of the previous guarded tap are ignored.
        if (DeviceUtils.isWithinInterval(500L)) return
        val data = resourceAdapter.getItem(position) as ResourceFile? ?: return
        if (resourceAdapter.selectMode) {
            data.selected = !data.selected
            // Adapter positions sit one row after data indexes here, hence position + 1, as in
            // every notify call in this view.
            resourceAdapter.notifyItemChanged(position + 1)
        } else {
            // appType 1 opens through the class material path whatever the extension.
            if (data.appType == 1) {
                ResourceOpenHelper.openClassMaterialResource(context, data.id, data.title, data.fileExt)
            } else {
                if ("ggb" == data.fileExt) {
                    ResourceOpenHelper.openOtherGGBResource(context, data.fileUrl, data.title)
                } else if (data.isDownloaded) {
                    // A resource marked downloaded but with no download record or local path
                    // returns here without opening or recording a preview.
                    val downloadRes = data.downloadRes ?: return
                    val localPath = downloadRes.local_path ?: return
                    ResourceOpenHelper.openFileByPath(context, localPath, true)
                } else {
                    if (data.isFileStateOk) {
                        // If no preview images can be built from the resource, the remote file URL
                        // is opened instead.
                        val lstImgModel = ResourceOpenHelper.buildPreviewImages(data.createLoadImageModel())
                        if (lstImgModel.isEmpty()) {
                            ResourceOpenHelper.openFileByPath(context, data.fileUrl, false)
                        } else {
                            ResourceOpenHelper.showImages(context, data.title, lstImgModel)
                        }
                    } else {
                        // A non-empty URL on a resource whose file state is not OK gets the
                        // "converting" toast; an empty URL gets the "does not exist" toast.
                        if (data.fileUrl.isNotEmpty()) {
                            ToastUtils.showToast("文件正在转换，请稍后刷新页面查看")
                        } else {
                            ToastUtils.showToast("文件不存在，请联系管理员后重试")
                        }
                        return
                    }
                }
            }
            // Reached for app resources, ggb files, cached files and converted files; the
            // "converting" or "missing" toasts return before it, as nothing was previewed.
            addPreviews(data, position)
        }
    }

    private fun onResourceChildClick(adapter: ResourceFileAdapter, i: Int, view: View) {
        // In select mode the row buttons do nothing; taps only toggle selection.
        if (resourceAdapter.selectMode) return
        if (DeviceUtils.isWithinInterval(500L)) return

        val data = resourceAdapter.getItem(i) as ResourceFile? ?: return
        when (view.id) {
            R.id.stv_share -> {
                showShareFragment(data.id, getFileType(data))
            }
            R.id.stv_download -> {
                if (data.fileUrl.isEmpty()) {
                    ToastUtils.showToast("文件不存在，请联系管理员后重试")
                    return
                }
                // Queues a download for this one file with the adapter's State.
                ResourceService.enqueueDownload(context, listOf(data), adapter.state)
            }
            R.id.stv_open -> {
                if (data.appType == 1) {
                    ResourceOpenHelper.openClassMaterialResource(context, data.id, data.title, data.fileExt)
                    return
                }
                if ("ggb" == data.fileExt) ResourceOpenHelper.openOtherGGBResource(context, data.fileUrl, data.title)
                else {
                    val downloadRes = data.downloadRes
                    // The record alone is not enough; the file must still exist at local_path.
                    if (FileUtils2.isFileExists(downloadRes?.local_path)) {
                        ResourceOpenHelper.openFileByPath(
                            context,
                            downloadRes?.local_path ?: return,
                            true
                        )
                        //统计操作
                        Coroutine.launch {
                            DatabaseHolder.db.getResourceHistoryDao().findByIdAndUserId(data.id, UserInfo.getUserId())
                                ?.apply {
                                    lastOpenTime = System.currentTimeMillis()
                                    title = data.title
                                }?.let {
                                    DatabaseHolder.db.getResourceHistoryDao().updateHistories(it)
                                }
                        }
                        // Recorded only when a local file was opened.
                        ClassRecordHelper.addRecord("0030", "${data.title}.${data.fileExt}", data.id)
                    } else {
                        // If downloadRes is null the launch returns before either delete, so the
                        // history row is kept too. Otherwise the download record and this user's
                        // history row are removed.
                        Coroutine.launch {
                            DatabaseHolder.db.getDownloadResourceDao()
                                .delete(downloadRes ?: return@launch)
                            DatabaseHolder.db.getResourceHistoryDao().deleteByIdAndUserId(data.id, UserInfo.getUserId())
                        }
                        ToastUtils.showToast("文件不存在，请重新下载")
                        // Clears the stale record in memory and redraws the row so it no longer
                        // shows as downloaded.
                        data.downloadRes = null
                        resourceAdapter.notifyItemChanged(i + 1)
                    }
                }
            }
            R.id.stv_join_book -> {
                joinBookSelectDialog.showWithFiles(listOf(data))
            }
            R.id.stv_cancel_share -> {
                cancelShare(data, i)
            }
        }
    }

    // 分享类型：白板为3，MimeTypes 中的格式为1，其余为2
    private fun getFileType(it: ResourceFile) =
        if (it.whiteboardId.isNotEmpty()) 3 else if (MimeTypes.getVideoMimeTypes().keys.contains(it.fileExt)) 1 else 2

    private fun addPreviews(data: ResourceFile, position: Int) {
        // Only one preview report at a time; errors are ignored, and on success the row is
        // redrawn.
        if (previewDisposable.isNotDisposed()) return
        val addPreviews = HttpProxy.addDownloadOrPreview(data.id, false)
        previewDisposable = addPreviews.life(this, true).subscribe({
            resourceAdapter.notifyItemChanged(position + 1)
        }, {
        })
    }

    private fun cancelShare(it: ResourceFile, position: Int) {
        if (cancelDisposable.isNotDisposed()) return
        // On success the row is removed by data index, unlike the notify calls, which add one.
        val observable = HttpProxy.deleteThematicResource(it.id, it.thematicId)
        cancelDisposable = observable.life(this, true).subscribe({
            resourceAdapter.remove(position)
            ToastUtils.showToast("取消分享成功")
        }, { it.handleError() })
    }

    /**
     * Precondition: the view's context must be a SupportActivity for this cast.
     */
    private fun showShareFragment(id: String, type: Int) {
        (context as SupportActivity).start(
            ResourceShareFragment.newInstance(
                id,
                type
            )
        )
    }

    @SuppressLint("SetTextI18n")
    fun initTopic(id: String, name: String, listener: OnBackListener) {
        LogUtils.info("initTopic", id)
        // Resets all filters for the new topic. The catalogue load that follows refreshes the list
        // once it arrives.
        topicId = id
        binding.tvTopicName.text = " > $name"
        backListener = listener
        rank1Id = ""
        rank2Id = ""
        rank3Id = ""
        rank4Id = ""
        rank5Id = ""
        binding.resourceSearchView.clearInput()
        setExpanded(false)
        getThematicCatalogue()
    }

    private fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        binding.llTopicChapter.visibility = if (expanded) View.VISIBLE else View.GONE
        // The icon switches between the collapse and expand drawables with the panel.
        binding.ivExpand.setBackgroundResource(if (expanded) R.mipmap.icon_shouqi else R.mipmap.icon_zhankai)
    }

    private fun getThematicCatalogue() {
        // A call while a catalogue load is active is dropped, even for a different topic id.
        if (thematicCatalogueJob.isJobActive()) return
        chapterAdapter.resetSelection()
        thematicCatalogueJob = context.toCoroutineScope().launchCatching({
            // If this or the catalogue query throws, the error branch shows a toast and the
            // chapter list and resources are left as they were.
            HttpProxy.addThematicView(topicId)
            val data = HttpProxy.queryThematicCatalogues(topicId).toMutableList()
            //添加一个全部
            val shareSchool = Catalogue().apply {
                catalogueName = "全部"
                id = ""
            }
            // "全部" goes first with an empty id, so selecting it filters by topic alone.
            data.add(0, shareSchool)
            for (catalogue in data) {
                catalogue.isSelected = false
                // Builds the expandable sub-items for the whole tree and clears each node's
                // selection.
                addSubItems(catalogue)
            }
            LogUtils.debug("getThematicCatalogue", data.toJson())
            //设置适配器
            chapterAdapter.replaceData(data)
            // Resources are only loaded once the catalogue has loaded.
            binding.mResourceRecyclerView.refresh()
        }, {
            LogUtils.debug("error:", it.toJson())
            ToastUtils.showError(it)
        })
    }

    /**
     * Calling it with the same text does nothing; calling it with no argument clears the keyword
     * and refreshes if one was set.
     */
    fun setKeyword(key: String = "") {
        if (keyword != key) {
            keyword = key
            binding.mResourceRecyclerView.refresh()
        }
    }

    fun updateDownloadRes(map: Map<String, DownloadResource>) {
        // A JSON round trip copies the current items, so the diff compares fresh objects with the
        // shown ones. Items whose id is not in the map keep their old downloadRes; for example, a
        // map holding only "a" updates item "a" and leaves "b" as it was.
        GsonUtil.parseArray(resourceAdapter.data.toJson(), ResourceFile::class.java)
            .onEach {
                if (map.containsKey(it.id)) {
                    it.downloadRes = map[it.id]
                }
            }.apply {
                resourceAdapter.setNewDiffData(DiffResFileCallBack(this))
            }
    }

    /**
     * 添加子节点
     */
    private fun addSubItems(selected: Catalogue) {
        // Depth-first: each child is added to its parent's sub-items and then gets its own
        // children added, so every level can expand.
        if (selected.getChilds().isEmpty()) return
        for (catalogue in selected.getChilds()) {
            catalogue.isSelected = false
            selected.addSubItem(catalogue)
            addSubItems(catalogue)
        }
    }


    /**
     * Called when the topic title or its icon is tapped.
     */
    interface OnBackListener {
        fun onBack()
    }

    private fun queryThematicResourceList() {
        // A refresh or page load requested while one is running cancels it, so only the latest
        // chapter and keyword are fetched. Page and limit come from the list view at call time.
        resourceJob?.cancel()
        resourceJob = context.toCoroutineScope().launchCatching({
            val list = HttpProxy.queryScreenThematicResourceList(
                topicId,
                rank1Id,
                rank2Id,
                rank3Id,
                rank4Id,
                rank5Id,
                binding.mResourceRecyclerView.page,
                binding.mResourceRecyclerView.limit,
                keyword
            )
            // Each item gets its local download record, looked up by id, so rows can show download
            // state.
            for (resourceFile in list) {
                resourceFile.downloadRes =
                    DatabaseHolder.db.getDownloadResourceDao().findById(resourceFile.id)
            }
            // Hands the page to the list view, which uses its own page counter to append the page
            // or replace the list.
            binding.mResourceRecyclerView.loadData(list)
        }, {
            ToastUtils.showError(it)
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The topic title and its icon do the same thing.
            R.id.tv_topic, R.id.iv_resource_topic -> {
                backListener?.onBack()
            }
            R.id.iv_expand -> {
                setExpanded(!expanded)
            }
        }
    }
}
