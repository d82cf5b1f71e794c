/*
 * A centered popup for sending an evaluation to the chosen students or groups of a class. Callers
 * chain the setters (class, students or groups, listener, optionally refreshTitle) before showing
 * it. Just before it shows, the category list is fetched; that load then fetches the first
 * category's items and splits them into praise and criticism lists, which a four-column grid
 * displays. A radio switch picks which list the grid shows. Tapping an item posts it to the
 * student or group endpoint, while the trailing add entry hands control back through the listener.
 */
package com.brasavia.pptAssistant.evaluation.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import session2.UserInfo as TeacherUserInfo
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.CustomRadioGroup
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.R
import api.ApiUrls as WebPath
import com.brasavia.pptAssistant.evaluation.api.EvaluationAPI
import com.brasavia.pptAssistant.evaluation.bean.EvaluationClassify
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.drabelia.mkbase.ext.coroutineScope
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.invisibleOrGone
import com.drabelia.mkbase.ext.isActive
import com.drabelia.mkbase.ext.launchCatching
import com.drabelia.mkbase.ext.toGone
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.toVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NetworkUtils
import com.drabelia.mkbase.utils.RxSchedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Job

import razerdp.basepopup.BasePopupWindow

class EvaluationDialog(context: Context) : BasePopupWindow(context), View.OnClickListener {

    /**
     * Index into classifyList of the category in use; every category load resets it to 0, the
     * "全部分类" entry that the load always inserts first.
     */
    private var selectedTypeIndex = 0
    /**
     * Passed to onAddEvaluation; true when the current category's targetType is 1. Only
     * showTypePopup sets it, so it stays false until that popup has been opened.
     */
    private var targetTypeFlag = false
    /**
     * Handles of the latest submit requests; a new submit is ignored while the matching one is
     * still active, so repeated taps don't post twice.
     */
    private var reviewStudentDisposable: Disposable? = null
    private var reviewGroupDisposable: Disposable? = null
    /**
     * The category load is skipped while its job runs, but the item load is cancelled and
     * restarted by each new call.
     */
    private var userClassifyJob: Job? = null
    private var typeListJob: Job? = null

    /**
     * Callbacks the host implements to act on the dialog; every one of them is invoked only after
     * the dialog has been dismissed.
     */
    interface OnEvaluationSubmitListener {
        /**
         * 添加评价回调 type:1为表扬，-1为批评 typeId:类别id
         */
        fun onAddEvaluation(type: Int, typeId: String, targetType: Boolean)

        /**
         * 学生打分成功回调
         */
        fun onStudentReviewed(students: String, es: EvaluationBean)

        /**
         * 查看评价报告回调
         */
        fun onViewReport(isGroup: Boolean, id: String, title: String, logo: String, pm: String)

        /**
         * 小组打分成功回调
         */
        fun onGroupReviewed(groups: List<Map<String, String>>, es: EvaluationBean)
    }

    /**
     * Sent with every submit and passed to onViewReport, where null becomes an empty string.
     */
    private var classId: String? = null
    private var className: String? = null
    /**
     * True after setGroups, false after setStudents; whichever setter ran last decides the submit
     * endpoint, the report target and the title.
     */
    private var isGroupMode: Boolean = false
    private var listener: OnEvaluationSubmitListener? = null
    private var typePopup: TopMiddlePopup<EvaluationClassify>? = null
    /**
     * The two lists the grid switches between; after each item load, each list ends with one add
     * entry.
     */
    private val positiveEvaluations = mutableListOf<EvaluationBean>()
    private val negativeEvaluations = mutableListOf<EvaluationBean>()
    /**
     * Filled by copying in setStudents and setGroups, so later changes to the caller's list don't
     * reach the dialog.
     */
    private var selectedStudents = ArrayList<StudentEntity>()
    private var selectedGroups = ArrayList<GroupEntity>()
    private var classifyList = mutableListOf<EvaluationClassify>()
    /**
     * Collects the submit subscriptions; dismiss clears it rather than disposing it, so the same
     * dialog can be shown again and keep adding to it.
     */
    private var compositeDisposable = CompositeDisposable()
    private lateinit var adapter: EvaluationDialogNewAdapter
    /**
     * The base class builds the content view from this layout, so contentView can already be used
     * in init.
     */
    override fun onCreateContentView(): View = createPopupById(R.layout.fragment_evaluation_dialog)

    /**
     * 弹窗的内容视图
     */
    val containerView: View?
        get() = contentView

    init {
        setPopupGravity(Gravity.CENTER)
        // Starts with an empty list; rows appear only after loadTypeListInClassify fills the two
        // lists.
        adapter = EvaluationDialogNewAdapter(ArrayList())
        contentView.findViewById<ImageView>(R.id.iv_close_1).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.iv_close_2).setOnClickListener(this)
        contentView.findViewById<LinearLayout>(R.id.ll_select_type).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_student_report).setOnClickListener(this)

        contentView.findViewById<RecyclerView>(R.id.rl_evaluation_list).layoutManager = GridLayoutManager(context, 4)
        contentView.findViewById<RecyclerView>(R.id.rl_evaluation_list).adapter = adapter

        // Add entries exist only after an item load, and that load runs only after classifyList
        // has been filled, so indexing classifyList here has a category to read.
        adapter.setOnItemClickListener { baseQuickAdapter, view, pos ->
            val entity = adapter.getItem(pos) ?: return@setOnItemClickListener
            if (entity.isAdd) {
                dismiss()
                val ec = classifyList[selectedTypeIndex]
                listener?.onAddEvaluation(
                    if (contentView.findViewById<CustomRadioGroup>(R.id.crg_switch).selectPos == 0) 1 else -1,
                    ec.id, targetTypeFlag
                )
            } else {
                if (isGroupMode) {
                    submitGroupReview(entity)
                } else {
                    submitStudentReview(entity)
                }
            }
        }

        // Switching tabs only swaps which stored list is shown; nothing is refetched.
        contentView.findViewById<CustomRadioGroup>(R.id.crg_switch).mListener = object : CustomRadioGroup.OnSelectListener {
            override fun onItemClick(position: Int, item: String) {
                if (position == 0) {
                    adapter.replaceData(positiveEvaluations)
                } else {
                    adapter.replaceData(negativeEvaluations)
                }
            }
        }

        // Clearing disposes pending submits, so their success handlers can't dismiss or call the
        // listener after the dialog has closed; the coroutine loads are not covered by this.
        onDismissListener = object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                compositeDisposable.clear()
            }
        }

        // Categories are reloaded on every show, which also resets the selection to the first
        // category; the callback then returns true.
        setOnBeforeShowCallback { _, _, _ ->
            loadUserClassifyList()
            true
        }
    }

    /**
     * Each setter returns this so calls can be chained before showing.
     */
    fun setClassId(r: String?): EvaluationDialog {
        classId = r
        return this
    }

    fun setClassName(sName: String?): EvaluationDialog {
        className = sName
        return this
    }

    /**
     * The report link names the first group, or a fallback when the list is empty. Its visibility
     * and the divider's depend on whether exactly one group is chosen, since the report only
     * covers the first one.
     */
    fun setGroups(data: List<GroupEntity>): EvaluationDialog {
        selectedGroups.clear()
        selectedGroups.addAll(data)
        isGroupMode = true
        contentView.findViewById<TextView>(R.id.tv_student_report)
            .setText("查看${selectedGroups.firstOrNull()?.title ?: "小组"}的评价报告")
        contentView.findViewById<View>(R.id.view_driver).invisibleOrGone(selectedGroups.size == 1)
        contentView.findViewById<TextView>(R.id.tv_student_report).invisibleOrGone(selectedGroups.size == 1)
        return this
    }

    fun setListener(y: OnEvaluationSubmitListener?): EvaluationDialog {
        listener = y
        return this
    }

    /**
     * Same as setGroups but for students: clears group mode, and the link uses the first student's
     * realname.
     */
    fun setStudents(data: List<StudentEntity>): EvaluationDialog {
        selectedStudents.clear()
        selectedStudents.addAll(data)
        isGroupMode = false
        contentView.findViewById<TextView>(R.id.tv_student_report)
            .setText("查看${selectedStudents.firstOrNull()?.realname ?: "学生"}的评价报告")
        contentView.findViewById<View>(R.id.view_driver).invisibleOrGone(selectedStudents.size == 1)
        contentView.findViewById<TextView>(R.id.tv_student_report).invisibleOrGone(selectedStudents.size == 1)
        return this
    }

    /**
     * 初始化标题
     */
    @SuppressLint("SetTextI18n")
    fun refreshTitle(): EvaluationDialog {
        val name = if (isGroupMode) {
            selectedGroups.firstOrNull()?.title ?: ""
        } else {
            if (selectedStudents.size == 1) {
                "${selectedStudents.last().realname}"
            } else {
                "${selectedStudents.firstOrNull()?.realname}等${selectedStudents.size}人"
            }
        }
        contentView.findViewById<View>(R.id.view_driver).toGone()
        contentView.findViewById<TextView>(R.id.tv_student_report).toGone()
        contentView.findViewById<View>(R.id.rl_title).toVisible()
        contentView.findViewById<TextView>(R.id.tv_title).text = "发送评价给" + name
        contentView.findViewById<View>(R.id.iv_close_2).toGone()
        return this
    }

    private fun loadUserClassifyList() {
        if (userClassifyJob.isActive()) return
        // Each fetch prepends a built "all" entry carrying the teacher's school and user id, shows
        // its title, and loads its items with praise 0. Failures only show a toast, leaving the
        // previous lists in place.
        val activity: Activity = context
        userClassifyJob = activity.coroutineScope().launchCatching({
            val list = EvaluationAPI.getUserClassifyList()
            classifyList.clear()
            val all = EvaluationClassify().apply {
                schoolId = TeacherUserInfo.getSchoolId()
                teacherId = TeacherUserInfo.getUserId()
                title = "全部分类"
            }
            classifyList.add(all)
            classifyList.addAll(list)
            selectedTypeIndex = 0
            contentView.findViewById<TextView>(R.id.tv_select_type).text =
                classifyList[selectedTypeIndex].title
            loadTypeListInClassify(classifyList[selectedTypeIndex].id, 0)
            LogUtils.iTag("getUserClassifyList", list.toJson())
        }, {
            ToastUtils.showError(it)
        })
    }

    /**
     * Items with praise 1 go to the positive list; any other value goes to the negative list.
     * Example: items with praise 1, -1, 1 give two positive items plus the add entry, and one
     * negative item plus the add entry. The grid is then refreshed for whichever tab is selected.
     */
    private fun loadTypeListInClassify(id: String, praise: Int) {
        // A call made while a load is active cancels that load, so the grid follows the latest
        // category.
        typeListJob?.cancel()
        val activity: Activity = context
        typeListJob = activity.coroutineScope().launchCatching({
            val list = EvaluationAPI.getTypeListInClassify(id, praise)
            LogUtils.iTag("getTypeListInClassify", list.toJson())
            positiveEvaluations.clear()
            negativeEvaluations.clear()
            list.forEach {
                if (it.praise == 1) {
                    positiveEvaluations.add(it)
                } else {
                    negativeEvaluations.add(it)
                }
            }
            // Appended last, so the add entry always sits at the end of the grid.
            positiveEvaluations.add(EvaluationBean(name = "编辑评价", isAdd = true))
            negativeEvaluations.add(EvaluationBean(name = "编辑评价", isAdd = true))
            if (contentView.findViewById<CustomRadioGroup>(R.id.crg_switch).selectPos == 0) {
                adapter.replaceData(positiveEvaluations)
            } else {
                adapter.replaceData(negativeEvaluations)
            }
        }, {
            ToastUtils.showError(it)
        })
    }

    /**
     * Both close icons just dismiss; the report link dismisses first and then reports on the first
     * selected group or student, and does nothing when the selection is empty.
     */
    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.iv_close_1 || viewId == R.id.iv_close_2) {
            dismiss()
        } else if (viewId == R.id.tv_student_report) {
            dismiss()
            if (isGroupMode) {
                selectedGroups.firstOrNull()?.apply {
                    listener?.onViewReport(
                        isGroupMode,
                        id, title, img, classId ?: ""
                    )
                }
            } else {
                selectedStudents.firstOrNull()?.apply {
                    listener?.onViewReport(
                        isGroupMode,
                        id, realname, avatar, classId ?: ""
                    )
                }
            }
        } else if (viewId == R.id.ll_select_type) {
            // The arrow stays flipped while the category popup is open; the popup's dismiss
            // listener sets it back to 0.
            contentView.findViewById<ImageView>(R.id.iv_select_type).rotation = 180f
            showTypePopup()
        }
    }

    /**
     * A new popup is built on each open. Picking the already selected position does nothing; any
     * other pick updates the label, restarts the item load and recomputes targetTypeFlag from the
     * picked category.
     */
    private fun showTypePopup() {
        var evaluationType = EvaluationClassify()
        // Opening the popup sets the flag from the current category. It is set again when a
        // different category is picked.
        targetTypeFlag = classifyList.getOrNull(selectedTypeIndex)?.targetType == 1
        typePopup = TopMiddlePopup<EvaluationClassify>(context, false) { position ->
            if (selectedTypeIndex == position) return@TopMiddlePopup
            selectedTypeIndex = position
            evaluationType = classifyList[position]
            contentView.findViewById<TextView>(R.id.tv_select_type).text = evaluationType.title
            loadTypeListInClassify(evaluationType.id, 0)
            targetTypeFlag = evaluationType.targetType == 1
        }
        typePopup!!.showPopupWindow(findViewById(R.id.ll_select_type))
        typePopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                this@EvaluationDialog.contentView.findViewById<ImageView>(R.id.iv_select_type).rotation = 0f
            }
        })
        classifyList.firstOrNull()?.createPopBean()
        // The current index is passed so the popup can mark the category in use.
        typePopup!!.setItems(classifyList, selectedTypeIndex)
    }

    /**
     * Posts one evaluation for all selected students as a JSON array of stuId and stuName entries,
     * together with the teacher, class, subject, item and device fields. On success the response
     * body is ignored, the dialog closes, and the listener gets the ids joined by commas, e.g.
     * "a,b".
     */
    private fun submitStudentReview(es: EvaluationBean) {
        if (reviewStudentDisposable.isActive()) return
        val students = selectedStudents.map {
            mapOf(
                "stuId" to it.id, "stuName" to it.realname
            )
        }
        reviewStudentDisposable = MkHttp.create(WebPath.insertEvaluate()).apply {
            add("students", GsonUtil.toJsonString(students))
            add("teaId", TeacherUserInfo.getUserId())
            add("teaName", TeacherUserInfo.getRealName())
            add("classId", classId)
            add("className", className)
            add("subjectId", FenleLioManger.getSubjectId3())
            add("subjectName", FenleLioManger.getSubjectName2())
            add("evaTypeId", es.typeId)
            add("evaTypeName", es.name)
            add("evaScore", es.score.toString())
            add("praise", es.praise.toString())
            // The origin is "pad" or "phone", depending on ScreenConfig.padMode.
            add("evaluateOrigin", if (ScreenConfig.padMode) "pad" else "phone")
            add("deviceMac", DeviceUtils.getMacAddress())
        }
            .asResponse(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .subscribe({
                dismiss()
                listener?.onStudentReviewed(selectedStudents.joinToString(",") { it.id }, es)
            }, {
                it.handleError()
            }).apply {
                compositeDisposable.add(this)
            }
    }

    /**
     * Like submitStudentReview, but it posts to the group endpoint with id and title entries. The
     * same mapped list is handed to onGroupReviewed on success, and it adds the ip and fixed
     * origin and stuAddScore values.
     */
    private fun submitGroupReview(es: EvaluationBean) {
        if (reviewGroupDisposable.isActive()) return
        val groups = selectedGroups.map {
            mapOf(
                "id" to it.id, "title" to it.title
            )
        }
        reviewGroupDisposable = MkHttp.create(WebPath.insertEvaGroup()).apply {
            add("groups", GsonUtil.toJsonString(groups))
            add("teaId", TeacherUserInfo.getUserId())
            add("teaName", TeacherUserInfo.getRealName())
            add("classId", classId)
            add("className", className)
            add("subjectId", FenleLioManger.getSubjectId3())
            add("subjectName", FenleLioManger.getSubjectName2())
            add("evaTypeId", es.typeId)
            add("evaTypeName", es.name)
            add("evaScore", es.score.toString())
            add("praise", es.praise.toString())
            add("origin", "2")
            add("mac", DeviceUtils.getMacAddress())
            add("ip", NetworkUtils.getIpAddress())
            add("stuAddScore", "1")
        }
            .asResponse(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .subscribe({
                dismiss()
                listener?.onGroupReviewed(groups, es)
            }, {
                // Failures go to handleError and leave the dialog open, so the user can tap again
                // once the request has finished.
                it.handleError()
            }).apply {
                compositeDisposable.add(this)
            }
    }
}
