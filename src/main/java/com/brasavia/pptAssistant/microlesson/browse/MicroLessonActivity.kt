/*
 * Shows micro lessons in one of four modes picked by the KEY_START_TYPE extra, which the companion
 * starters set. Net-disk mode pages a server list into MicroNetAdapter, with search and load-more.
 * Picking a converted item fills the passed HomeWorkLesson and opens a save dialog. Every other
 * mode fills MicroLessonAdapter once, from the local database or from JSON extras. Its more button
 * opens an edit/delete action list, and selectedPosition carries the chosen row from the click
 * into that dialog and into the delete.
 */
package com.brasavia.pptAssistant.microlesson.browse

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.view.ActionListDialog
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ActivityMicroLessonBinding
import com.brasavia.pptAssistant.microlesson.browse.adapter.MicroLessonAdapter
import com.brasavia.pptAssistant.microlesson.browse.adapter.MicroNetAdapter
import com.brasavia.pptAssistant.microlesson.browse.dialog.MicroLessonEditDialog
import com.brasavia.pptAssistant.microlesson.browse.dialog.MicroLessonSaveDialog
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.response.MicroCourseResponse
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.getResString
import com.drabelia.mkbase.ext.handleThrowable
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import api.ApiUrls
import session2.UserInfo
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.resetOrientation
import app.popup.showCommonPopup
import ui.binding.ActivityViewBinding

/**
 * 微课浏览，添加
 *
 */
class MicroLessonActivity : BaseActivity(R.layout.activity_micro_lesson) {

    /**
     * Each starter packs its mode and flags into extras. initView2 reads the mode, and the dialogs
     * and adapters read KEY_CAN_EDIT and KEY_MODIFY_SCOPE later.
     */
    companion object {

        /**
         * 其他入口
         */
        fun startReview(context: Context, user: String, common: String) {
            // The lessons arrive as JSON strings and are parsed in the fallback branch of
            // initView2. Editing and scope changes are both turned off.
            val bundle = bundleOf("KEY_START_TYPE" to "KEY_TYPE_REVIEW",
                "KEY_USER_LESSON" to user,
                "KEY_COMMON_LESSON" to common,
                "KEY_MODIFY_SCOPE" to false,
                "KEY_CAN_EDIT" to false)
            context.startActivity(Intent(context, MicroLessonActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        /**
         * 共享目录入口
         */
        fun startCommonLesson(context: Context, quesId: String, isExpire: Int) {
            // KEY_CAN_EDIT is true here, but a non-zero isExpire still turns editing off when the
            // adapter is built.
            val bundle = bundleOf("KEY_START_TYPE" to "KEY_TYPE_COMMON",
                "KEY_QUES_ID" to quesId,
                "KEY_MODIFY_SCOPE" to false,
                "KEY_CAN_EDIT" to true,
                "KEY_ISEXPIRE" to isExpire)
            context.startActivity(Intent(context, MicroLessonActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        /**
         * 指定学生微课入口
         *
         * @param modifyScope 是否可以修改范围
         * @param canEdit 是否可以编辑
         */
        fun startStudentLesson(
            context: Context,
            stuId: String,
            quesId: String,
            modifyScope: Boolean = true,
            canEdit: Boolean = true
        ) {
            val bundle = bundleOf("KEY_START_TYPE" to "KEY_TYPE_STUDENT",
                "KEY_STU_ID" to stuId,
                "KEY_QUES_ID" to quesId,
                "KEY_MODIFY_SCOPE" to modifyScope,
                "KEY_CAN_EDIT" to canEdit)
            context.startActivity(Intent(context, MicroLessonActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        /**
         * 网盘微课入口
         *
         * @param modifyScope 是否可以修改范围
         */
        fun startNetDiskLesson(context: Context, homeWorkLesson: HomeWorkLesson, modifyScope: Boolean) {
            // The lesson passed here is read back through homeWorkLesson and filled in when a net
            // item is picked.
            val bundle = bundleOf("KEY_START_TYPE" to "KEY_TYPE_NET_DISK",
                "KEY_MODIFY_SCOPE" to modifyScope,
                "KEY_HOMEWORK_LESSON" to homeWorkLesson)
            context.startActivity(Intent(context, MicroLessonActivity::class.java).apply {
                putExtras(bundle)
            })
        }
    }

    private val binding by ActivityViewBinding(ActivityMicroLessonBinding::class.java, this)

    private val homeWorkLesson by lazy {
        // This is null when the extra is absent or of another type, and onNetItemClick then
        // returns without doing anything.
        intent?.extras?.get("KEY_HOMEWORK_LESSON") as? HomeWorkLesson
    }

    private val stuId by lazy {
        // An empty string is used when the extra is absent, and that value still goes into the
        // database query.
        intent?.extras?.get("KEY_STU_ID") as? String ?: ""
    }

    private val quesId by lazy {
        intent?.extras?.get("KEY_QUES_ID") as? String ?: ""
    }

    private val isExpire by lazy {
        // 0 is the only value that allows editing.
        intent?.extras?.get("KEY_ISEXPIRE") as? Int ?: 0
    }

    /**
     * showEmptyView creates this on first use and then reuses it for both adapters.
     */
    private var emptyView: CommonEmptyView? = null

    /**
     * This is initialised only in the non-net-disk modes; netAdapter is initialised only in
     * net-disk mode.
     */
    private lateinit var lessonAdapter: MicroLessonAdapter

    private lateinit var netAdapter: MicroNetAdapter

    @SuppressLint("CheckResult")
    override fun initView2() {
        resetOrientation()
        binding.rlTitle.findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        binding.rlTitle.setTitle(
            if (getStartTypeIsNetDisk()) {
                "网盘微课"
            } else {
                R.string.micro_lesson_title.getResString()
            }
        )

        // The start type decides both which adapter is attached and whether the search box is
        // shown. Both search callbacks reload from page 1.
        binding.recyclerView.adapter = if (getStartTypeIsNetDisk()) {
            binding.resourceSearch.setInputHint(R.string.micro_course_search.getResString())
            binding.resourceSearch.setCallBack(
                { getNetDiskLesson(true) },
                { getNetDiskLesson(true) })
            MicroNetAdapter().also {
                netAdapter = it
                it.setOnItemClickListener { adapter, view, position ->
                    onNetItemClick(adapter, view, position)
                }
                // Load-more requests the next page, with getNetDiskLesson using false.
                it.setOnLoadMoreListener({ onLoadMore() }, binding.recyclerView)
            }
        } else {
            binding.resourceSearch.setGone()
            lessonAdapter = MicroLessonAdapter(
                isExpire == 0 && (intent?.extras?.getBoolean("KEY_CAN_EDIT") ?: false)
            )
            lessonAdapter.setEmptyView(showEmptyView(null))
            lessonAdapter.setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
            lessonAdapter.setOnItemClickListener { adapter, view, position ->
                onLessonItemClick(adapter, view, position)
            }
            lessonAdapter
        }
        // A missing or unknown start type falls through to the JSON branch, which is the review
        // entry.
        when (intent.getStringExtra("KEY_START_TYPE")) {
            "KEY_TYPE_NET_DISK" -> {
                getNetDiskLesson(true)
            }

            "KEY_TYPE_STUDENT" -> {
                lifecycleScope.launchWithCatch({
                    val list = DatabaseHolder.db
                        .getMicroLessonDao()
                        .queryByStudent(stuId, quesId)
                    // The query runs in the launched coroutine, and its result replaces any rows
                    // already in the adapter.
                    lessonAdapter.replaceData(list)
                })
            }

            "KEY_TYPE_COMMON" -> {
                lifecycleScope.launchWithCatch({
                    val list = DatabaseHolder.db
                        .getMicroLessonDao()
                        .queryByQuestion(quesId)
                    lessonAdapter.replaceData(list)
                })
            }

            else -> {
                // User lessons get targetType 2, which the delete request later sends to the
                // server. The common lessons keep their parsed value and are listed after the user
                // lessons.
                val userLessons = GsonUtil.jsonToList(intent.getStringExtra("KEY_USER_LESSON"), MicroLesson::class.java)
                userLessons.forEach {
                    it.targetType = 2
                }
                val commonLessons = GsonUtil.jsonToList(intent.getStringExtra("KEY_COMMON_LESSON"), MicroLesson::class.java)
                lessonAdapter.replaceData(userLessons + commonLessons)
            }
        }
    }

    private fun getStartTypeIsNetDisk(): Boolean {
        return intent.getStringExtra("KEY_START_TYPE") == "KEY_TYPE_NET_DISK"
    }

    private fun onNetItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = netAdapter.getItem(position) ?: return
        // convertStatus is copied from the server row's status, and only 1 lets the item be
        // chosen.
        if (item.convertStatus != 1) {
            ToastUtils.showShort("转换中，请稍后再试")
            return
        }
        val homeWorkLesson1 = homeWorkLesson ?: return
        homeWorkLesson1.title = item.title
        // The stored URL is the one returned by ApiUrls.stripBaseUrls, not the full remoteUrl.
        homeWorkLesson1.microCourseUrl = ApiUrls.stripBaseUrls(item.remoteUrl)
        // The duration is stored as a string of milliseconds. For example, "00:03:25" gives 205
        // seconds, which is stored as "205000".
        homeWorkLesson1.duration = parseDurationMillis(item.timeLong).toString()
        homeWorkLesson1.fileSize = item.size
        homeWorkLesson1.modifyScope = intent.getBooleanExtra("KEY_MODIFY_SCOPE", false)
        // The activity finishes only when the dialog calls back.
        MicroLessonSaveDialog(this@MicroLessonActivity, homeWorkLesson1) { finish() }.showAndFocus()
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_more) {
            // The row is remembered here because the lazily built dialog and deleteMicroLesson
            // both read it later.
            selectedPosition = position
            bottomSelectDialog.show()
        }
    }

    /**
     * This holds the last row whose more button was tapped. It is not updated when rows are
     * removed.
     */
    private var selectedPosition = 0

    private fun onLoadMore() = getNetDiskLesson(false)

    private fun onLessonItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = lessonAdapter.getItem(position) ?: return
        // A copy that is present on the device is opened first. Otherwise the remote URL is
        // opened, after ApiUrls.addAliYunUrlIfNeed has been applied.
        if (FileUtils2.isFileExists(item.path)) {
            ResourceOpenHelper.openFileByPath(this, item.path, true)
        } else {
            val url = ApiUrls.addAliYunUrlIfNeed(item.url)
            ResourceOpenHelper.openFileByPath(this, url, false)
        }
    }

    /**
     * The dialog is built once. pos 0 and 1 match the order of the edit and delete ActionItems
     * below.
     */
    private val bottomSelectDialog by lazy {
        ActionListDialog(
            this,
            { pos, action ->
                if (pos == 0) {
                    val microLesson = lessonAdapter.getItem(selectedPosition) ?: return@ActionListDialog
                    // Lessons still marked local are refused, because the toast reports that they
                    // are uploading.
                    if (microLesson.isLocal) {
                        ToastUtils.showShort("上传中,暂时无法编辑")
                        return@ActionListDialog
                    }
                    MicroLessonEditDialog(
                        this@MicroLessonActivity,
                        microLesson,
                        intent?.extras?.getBoolean("KEY_MODIFY_SCOPE")
                            ?: false
                    ) {
                        // 使用 lessonAdapter 进行更新
                        lessonAdapter.setData(selectedPosition, it) // position 是选中项索引
                    }.showAndFocus()
                } else if (pos == 1) {
                    // Deletion only starts after the user confirms the popup.
                    showCommonPopup(content = "微课删除后将无法恢复，且学生无法查看，确定删除吗？", confirmText = "删除") {
                        deleteMicroLesson()
                    }
                }
            },
            listOf(
                ActionListDialog.ActionItem(R.string.common_edit),
                ActionListDialog.ActionItem(R.string.common_delete),
            )
        )
    }

    private fun deleteMicroLesson() {
        val microLesson = lessonAdapter.getItem(selectedPosition) ?: return
        // A local lesson only has its file deleted, while a remote one needs a server request. In
        // both cases the database row is deleted afterwards. If the request throws, the row stays
        // and the error goes to onError.
        Coroutine.async {
            if (microLesson.isLocal) {
                FileUtils2.deleteFile(microLesson.path)
            } else {
                MkHttp.get(ApiUrls.deleteQuesMicroCourse())
                    .add("id", microLesson.id)
                    .add("targetType", microLesson.targetType)
                    .await<Any>()
            }
            DatabaseHolder.db.getMicroLessonDao().deleteById(microLesson.id)
        }.onSuccess {
            // Removes the deleted lesson at wherever it sits when the delete finishes.
            val index = lessonAdapter.data.indexOfFirst { it === microLesson }
            // The lookup is by identity, so if an edit replaced the object in the meantime, the
            // index is -1 and no row is removed.
            if (index >= 0) lessonAdapter.remove(index)
        }.onError {
            it.handleThrowable()
        }
    }

    /**
     * This holds the in-flight page request and is used to refuse overlapping loads.
     */
    private var disposable: Disposable? = null

    private var page = 1
    private fun getNetDiskLesson(isRefresh: Boolean) {
        // While a request is running, any other call is dropped, including a search refresh that
        // comes during load-more.
        if (disposable.isNotDisposed()) {
            return
        }
        if (isRefresh) {
            // A refresh restarts at page 1. Load-more keeps the page number that the last success
            // advanced.
            page = 1
        }
        val keyword = binding.resourceSearch.getInputText()
        disposable = MkHttp.get(ApiUrls.getLearningWallUrl())
            .add("userid", UserInfo.getUserId())
            .add("wd", keyword)
            .add("page", page)
            .add("limit", 10)
            .asPageList(MicroCourseResponse.DataBean.RowsBean::class.java)
            .map { data ->
                data.rows.map {
                    // Each server row becomes a completed video resource. The title gets ".mp4"
                    // appended, and the URL is the row's path plus "/video.mp4".
                    ResourceModel().apply {
                        title = "${it.title}.mp4"
                        size = it.file_size.toLong()
                        remoteUrl = "${it.path}/video.mp4"
                        docType = DocType.video
                        // created_at is parsed with a fixed "yyyy-MM-dd HH:mm:ss" pattern in the
                        // China locale.
                        createTime = TimeUtils.parseDate(it.created_at, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA))
                        timeLong = it.time_long
                        status = ResourceModel.UploadStatus.complete
                        convertStatus = it.status
                    }
                }
            }
            .compose(RxSchedulers.ioToMain())
            .doFinally {
                // This runs after both success and error, so the empty view always matches the
                // keyword that was searched.
                netAdapter.setEmptyView(showEmptyView(keyword))
            }
            .life(this)
            .subscribe({
                // The page only advances on success, so a failed load-more retries the same page.
                page++
                if (isRefresh) {
                    netAdapter.setNewData(it)
                } else {
                    netAdapter.addData(it)
                }
                // A page shorter than the limit of 10 ends paging. A full page of exactly 10
                // allows one more request, even if that request comes back empty.
                if (it.size < 10) {
                    netAdapter.loadMoreEnd()
                } else {
                    netAdapter.loadMoreComplete()
                }
            }, {
                if (isRefresh) {
                    // A failed refresh clears the list, while a failed load-more keeps the rows
                    // already shown.
                    netAdapter.setNewData(null)
                } else {
                    netAdapter.loadMoreFail()
                }
                it.handleThrowable()
            })
    }

    /**
     * Reads HH:MM:SS from the last eight characters, for example "01:02:03" gives 3723 seconds,
     * which is returned as 3723000. Strings shorter than 8 give 0, and any field that is not a
     * number counts as 0.
     */
    private fun parseDurationMillis(s: String): Long {
        if (s.length < 8) return 0L
        val sec = s.substring(s.length - 2, s.length).toIntOrNull() ?: 0
        val min = s.substring(s.length - 5, s.length - 3).toIntOrNull() ?: 0
        val hour = s.substring(s.length - 8, s.length - 6).toIntOrNull() ?: 0
        return (sec + min * 60 + hour * 60 * 60) * 1000L
    }

    /**
     * The same view is reused. An empty keyword shows the plain "no lessons" text, and a search
     * keyword shows the no-result text and image.
     */
    private fun showEmptyView(keyword: String?): CommonEmptyView {
        if (emptyView == null) {
            emptyView = CommonEmptyView(this)
        }
        emptyView?.let {
            if (keyword.isNullOrEmpty()) {
                it.setTipText("暂无微课")
            } else {
                it.setTextAndImage("未搜索到相关微课", R.drawable.default_search_nohomework)
            }
        }
        // This cannot be null here, because it was assigned above if it was missing.
        return emptyView!!
    }
}
