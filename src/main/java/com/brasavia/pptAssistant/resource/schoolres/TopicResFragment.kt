/*
 * Shows a paged, searchable list of resource files for one topic, and lets the user narrow it by
 * up to five chapter levels. Every refresh of the list view calls queryThematicResourceList, which
 * reads the current chapter fields, search keyword, page and limit, so any change to those fields
 * must be followed by a refresh. The chapter picker returns its choice as one comma-separated
 * string that fills the chapter fields and the label. Tapping an item opens or previews it by file
 * type and then records a preview. The item menu offers cancelling the share to the owner, or
 * adding the file to lesson preparation to other users, using the textbook cache in the
 * activity-scoped view model.
 */
package com.brasavia.pptAssistant.resource.schoolres

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.ActionListDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentResTopicBinding
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.model.ResFileModel
import com.brasavia.pptAssistant.resource.model.SchoolResAdapter
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resource.utils.ResourceSearchView
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.lifeOnMain
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * Handles clicks for the header's back button and the topic-name row through onClick.
 */
class TopicResFragment: BaseFragment(R.layout.fragment_res_topic), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentResTopicBinding::class.java, this)
    private lateinit var mAdapter: SchoolResAdapter
    /**
     * Holds the list query in flight, so the next refresh can cancel it.
     */
    private var queryJob: Job? = null
    /**
     * Holds the preview-recording call; while it is active, new preview records are dropped.
     */
    private var previewJob: Job? = null
    private var shareDialog: ActionListDialog? = null
    /**
     * Holds the cancel-share and join requests; a subscription that is not yet disposed blocks a
     * second request of the same kind.
     */
    private var cancelShareDisposable: Disposable? = null
    private var joinBookDisposable: Disposable? = null
    /**
     * Sent with every list query; set by onSearch and reset to empty by onCancel.
     */
    private var searchKeyword = ""
    /**
     * The five chapter filters all start empty and change only when the chapter picker returns a
     * result.
     */
    private var chapter1 = ""
    private var chapter2 = ""
    private var chapter3 = ""
    private var chapter4 = ""
    private var chapter5 = ""
    private var topicName = ""
    private var topicId = ""
    /**
     * Shared with the host activity, so bookCache here is the same value other screens of that
     * activity see.
     */
    private val viewModel: CourseWareVM by activityViewModels()

    companion object {
        // The topic id is kept in arguments, so each instance keeps its own id.
        fun newInstance(id: String, name: String): TopicResFragment {
            val params = Bundle().apply {
                putString("KEY_TOPIC_ID", id)
                putString("KEY_TOPIC_NAME", name)
            }
            return TopicResFragment().apply { arguments = params }
        }
    }

    /**
     * Arguments are read before setTitle so the header shows the topic name passed to newInstance,
     * or nothing if it is missing.
     */
    override fun initView() {
        topicName = arguments?.getString("KEY_TOPIC_NAME") ?: ""
        topicId = arguments?.getString("KEY_TOPIC_ID") ?: ""
        binding.headerView.setListener(this)
        binding.headerView.setTitle(topicName)
        binding.clTopicName.setOnClickListener(this)
        binding.topicNameText.text = "全部"
        binding.searchView.canSearchEmpty = true
        binding.searchView.searchListener = object : ResourceSearchView.SearchListener {
            override fun onSearch(search: String) {
                hideSoftInput()
                searchKeyword = search
                binding.rvTopic.refresh()
            }

            override fun onCancel() {
                hideSoftInput()
                binding.searchView.edtInput.setText("")
                searchKeyword = ""
                binding.rvTopic.refresh()
            }
        }
        mAdapter = SchoolResAdapter().apply {
            setOnItemClickListener(this@TopicResFragment::onItemClick)
            setOnItemChildClickListener(this@TopicResFragment::onItemChildClick)
        }
        // The limit of 25 is set before the first refresh, so the first query already asks for 25
        // rows; onRefresh registers the query as the loader that each later refresh() calls.
        binding.rvTopic.run {
            setLimit(25)
            setAdapter(mAdapter)
                .setEmptyTip("暂无资源")
                .onRefresh { queryThematicResourceList() }
                .refresh()
        }
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.onBackPressedSupport()
            R.id.cl_topic_name -> {
                // Picks the deepest chapter that is set as the picker's starting choice; for
                // example, with chapter1 "A", chapter2 "B" and the rest empty, it passes "B".
                val defaultChapter = when {
                    chapter5.isNotEmpty() -> chapter5
                    chapter4.isNotEmpty() -> chapter4
                    chapter3.isNotEmpty() -> chapter3
                    chapter2.isNotEmpty() -> chapter2
                    chapter1.isNotEmpty() -> chapter1
                    else -> ""
                }
                // The request code 2845 is the one onFragmentResult checks, so the two must stay
                // equal.
                _mActivity.startForResult(
                    TopicChapterFragment.newInstance(topicId, defaultChapter, topicName),
                    2845
                )
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == 2845 && resultCode == Activity.RESULT_OK && data != null) {
            val selectChapter = data.getString("KEY_SELECT_CHAPTER", "")
            // The result must have exactly six comma-separated parts, five chapters and then the
            // label text; for example "a,b,,,,Math" sets chapter1 "a", chapter2 "b", clears
            // chapters 3 to 5 and shows "Math". A missing key gives "" and splits into one part,
            // so it is ignored, as is any other count, and the filters stay as they were.
            val chapters : List<String> = selectChapter.split(",")
            if (chapters.size != 6) return
            chapter1 = chapters[0]
            chapter2 = chapters[1]
            chapter3 = chapters[2]
            chapter4 = chapters[3]
            chapter5 = chapters[4]
            binding.topicNameText.text = chapters[5]
            binding.rvTopic.refresh()
        }
    }

    private fun queryThematicResourceList() {
        // A query that is still running is cancelled so the latest filter is loaded.
        if (queryJob.isJobActive()) {
            queryJob?.cancel()
        }
        // Runs in the view lifecycle scope, so the query ends with the view; on failure the error
        // is shown as a toast and loadData is not called.
        queryJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val data = HttpProxy.queryScreenThematicResourceList(
                topicId, chapter1, chapter2, chapter3, chapter4, chapter5,
                binding.rvTopic.page, binding.rvTopic.limit, searchKeyword
            )
            binding.rvTopic.loadData(data)
        }, { ToastUtils.showError(it) })
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (DeviceUtils.isWithinInterval(500L)) return
        val item = mAdapter.getItem(position) ?: return
        if (MyResHelper.checkFileConvertState(item).not()) return
        // Branches are checked in order: GeoGebra files first, then class material with a bkType,
        // then audio formats, which are refused, then ready files, which are shown as images or
        // opened by path when no image URLs can be built, then files that are still converting
        // versus files with no URL.
        if ("ggb" == item.fileExt) {
            ResourceOpenHelper.openOtherGGBResource(context, item.fileUrl, item.title)
        } else if (item.bkType.isNotEmpty()) {
            ResourceOpenHelper.openClassMaterialResource(context, item.id, item.title, item.fileExt)
        } else if ("wma" == item.fileExt || "aac" == item.fileExt || "wav" == item.fileExt) {
            ToastUtils.show("此文件暂不支持在线预览")
            return
        } else if (item.isFileStateOk) {
            val urls = ResourceOpenHelper.buildPreviewImages(item.createLoadImageModel())
            if (urls.isEmpty()) {
                ResourceOpenHelper.openFileByPath(requireContext(), item.fileUrl, false)
            } else {
                ResourceOpenHelper.showImages(context, item.title, urls)
            }
        } else if (item.fileUrl.isNotEmpty()) {
            ToastUtils.show("文件正在转换，请稍后刷新页面查看")
        } else {
            ToastUtils.show("文件不存在，请联系管理员后重试")
        }
        // Runs for every branch except the audio one, which returns early, so even the converting
        // and missing-file toasts record a preview.
        addPreviews(item.resourceId)
    }

    /**
     * If an earlier record is still running, this one is dropped rather than queued; after a
     * successful call the list is reloaded so it shows the new data.
     */
    private fun addPreviews(resId: String) {
        if (previewJob.isJobActive()) {
            return
        }
        previewJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MyResourceAPI.addResourcePreviews2(resId)
            binding.rvTopic.refresh()
        })
    }

    /**
     * Only the more button reacts; taps on other child views do nothing.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (DeviceUtils.isWithinInterval(500L)) return
        val item = mAdapter.getItem(position) ?: return
        when (view.id) {
            R.id.iv_more -> showItemMenu(position)
        }
    }

    private fun showItemMenu(position: Int) {
        val file = mAdapter.getItem(position) ?: return
        val items = ArrayList<ActionListDialog.ActionItem>()
        // The file's owner gets only the cancel-share action and every other user gets only the
        // join action, so the dialog always lists one item.
        if (UserInfo.getUserId() == file.userId) {
            items.add(ActionListDialog.ActionItem(R.string.resource_cancel_share))
        } else {
            items.add(ActionListDialog.ActionItem(R.string.resource_join_lesson_preparation))
        }
        shareDialog = ActionListDialog(requireContext(), { adapter, item ->
            run {
                // The chosen action is matched by its text against the same string resources used
                // to build the items, so both must use the same resource.
                if (item == getString(R.string.resource_cancel_share)) {
                    cancelShare(file, position)
                } else if (item == getString(R.string.resource_join_lesson_preparation)) {
                    if (MyResHelper.checkFileConvertState(file).not()) {
                        return@ActionListDialog
                    }
                    // The file joins the textbook in the shared cache; when that cache has an
                    // empty bookCode, the user is told to pick a textbook first and nothing is
                    // sent.
                    val resDir = viewModel.bookCache.value
                    val list = ArrayList<ResFileModel>()
                    list.add(MyResHelper.toResFileModel(file))
                    if (resDir!!.bookCode.isNotEmpty()) {
                        joinBook(list, resDir, file.resourceId)
                    } else {
                        ToastUtils.show("请先在我的备课中选择教材")
                    }
                }
            }
        }, items)
        shareDialog?.let { if (it.isShowing) it.dismiss() }
        shareDialog?.show()
    }

    private fun cancelShare(file: ResourceFile, index: Int) {
        if (cancelShareDisposable.isNotDisposed()) {//请求未执行完
            return
        }
        val disposable = HttpProxy.deleteThematicResource(file.id, file.thematicId)
        // lifeOnMain delivers the result on the main thread and binds the subscription to this
        // fragment, so the adapter is only touched from the UI thread.
        cancelShareDisposable = disposable.lifeOnMain(this).subscribe({
            // Removes the cancelled file wherever it now sits in the list.
            val pos = mAdapter.data.indexOfFirst { it.id == file.id }
            if (pos >= 0) mAdapter.remove(pos)
            ToastUtils.show("取消分享成功")
        }, { handleError(it) })
    }

    private fun joinBook(list: List<ResFileModel>, cache: ShareSchoolCacheBean, fileId: String) {
        if (joinBookDisposable.isNotDisposed()) {//请求未执行完
            return
        }
        val disposable =
            MyResourceAPI.batchJoinResource2(4, list, cache, fileId).compose(RxSchedulers.applySchedulers())
        joinBookDisposable = disposable.subscribe({ ToastUtils.show("加入备课成功!请在我的备课中查看!") }, { handleError(it) })
    }
}
