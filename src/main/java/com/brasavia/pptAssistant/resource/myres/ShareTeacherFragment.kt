/*
 * A screen for choosing teachers to share resources with, filtered by grade and subject. Loading
 * runs as a chain: lazyInit loads the grade list, whose success loads the subject list, whose
 * success reads the saved filter cache, and that cache call always ends by loading teachers. The
 * current filter lives in subjectAndPhase, which the grade and subject dialogs and pull-to-refresh
 * change before they reload teachers. Checked teachers are kept by id in selectedTeacherIds across
 * reloads. Sending posts the share, then saves the filter to the cache, then closes the activity.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.res3.LayoutIds
import app.res3.ViewIds
import app.widget.NameValuePair
import app.widget.ScoreSelectDialog
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentShareSelectTeacherBinding
import com.brasavia.pptAssistant.homework.commoncache.model.CommonCacheModel
import com.brasavia.pptAssistant.resource.adapter.SendSelectTeacherAdapter
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.model.PhaseInfoModel
import com.brasavia.pptAssistant.resource.model.SelectableTeacherEntity
import com.brasavia.pptAssistant.resource.model.SendTeacherModel
import com.brasavia.pptAssistant.resource.model.ShareModel
import com.brasavia.pptAssistant.resource.model.SubjectAndPhaseModel
import com.brasavia.pptAssistant.resource.model.SubjectModel
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectMainFragment
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.errorText
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding
import session2.UserInfo

/**
 * Implements both the click and refresh listener interfaces itself, so onClick and onRefresh below
 * handle every wired control.
 */
class ShareTeacherFragment : BaseFragment(layout = LayoutIds.fragment_share_select_teacher), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Arguments are an empty Bundle; the resources to share come from the parent fragment
         * instead.
         */
        fun newInstance(): ShareTeacherFragment {
            return ShareTeacherFragment().apply {
                val args = Bundle()
                arguments = args
            }
        }
    }

    private var adapter: SendSelectTeacherAdapter? = null

    /**
     * Each loader keeps its Job so that a call arriving while the previous one is still running
     * can be ignored or cancelled.
     */
    private var subjectJob: Job? = null
    private var gradeJob: Job? = null
    private var teacherJob: Job? = null
    private var retryJob: Job? = null

    /**
     * Both disposables guard against sending a second request while one is in flight, for example
     * from a double tap on send.
     */
    private var saveCatchDisposable: Disposable? = null
    private var shareDisposable: Disposable? = null

    /**
     * Each of these is replaced by the server list with an "all" entry inserted at index 0, so the
     * dialogs' first option means no filter.
     */
    private var subjects = ArrayList<SubjectModel>()
    private var phases = ArrayList<PhaseInfoModel>()
    private val binding by FragmentViewBinding(FragmentShareSelectTeacherBinding::class.java, this)
    private var gradeDialog: ScoreSelectDialog? = null
    private var subjectDialog: ScoreSelectDialog? = null

    private var emptyView: CommonEmptyView? = null

    /**
     * This is the list the adapter was built with; onClick searches it to turn selected ids back
     * into teacher names.
     */
    private val teachers = ArrayList<SelectableTeacherEntity>()

    /**
     * Ids survive filter changes and reloads, so a teacher checked under one grade is still
     * checked if they appear again under another.
     */
    private val selectedTeacherIds = mutableSetOf<String>()

    private var commonCatchDisposable: Disposable? = null

    /**
     * Starts as an empty list, so it stays empty and sends nothing unless the parent provides
     * share data.
     */
    private var shareModels: List<ShareModel>? = ArrayList()

    private val viewModel: CourseWareVM by activityViewModels()

    /**
     * Stays null until loadCommonCatch finishes, which is why the dialog clicks check for null
     * first.
     */
    private var subjectAndPhase: SubjectAndPhaseModel? = null

    override fun initView() {
        // Share data is read only when the parent is a ShareSelectMainFragment and parsed from its
        // JSON.
        parentFragment.run {
            if (this is ShareSelectMainFragment) {
                shareModels = GsonUtil.fromJsonList(this.getShareModel(), ShareModel::class.java)
            }
        }
        binding.clGrade.setOnClickListener(this)
        binding.clSendSelectSubject.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.tvSend.setOnClickListener(this)
        adapter = SendSelectTeacherAdapter(teachers)
        // Only rows with item type 1 toggle; any other row type ignores taps. The id set is
        // updated together with the row flag so that reloads keep the choice.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) ?: return@setOnItemClickListener
            if (item.itemType == 1) {
                item.isSelected = !item.isSelected
                val entity = item as SelectableTeacherEntity
                if (entity.isSelected) {
                    selectedTeacherIds.add(entity.id)
                } else {
                    selectedTeacherIds.remove(entity.id)
                }
                adapter?.notifyItemChanged(position)
            }
        }

        // The retry action is used as the "loaded" hook: performRetry after a successful load sets
        // the no-teachers tip shown when the list is empty. The error action offers a retry that
        // reloads using the current filter.
        emptyView = CommonEmptyView(requireContext()).apply {
            // A blank tip keeps the empty view visually quiet until a load finishes.
            setTipText(" ", false)
            setRetryAction {
                setTipText("暂无可分享老师")
            }
            setErrorAction { _, it ->
                setErrorText(it.errorText()) {
                    if (retryJob.isJobActive()) {
                        retryJob?.cancel()
                    }
                    loadTeachers(
                        subjectAndPhase!!.year,
                        subjectAndPhase!!.subjectId,
                        subjectAndPhase!!.phase
                    )
                }
            }
        }

        adapter?.setEmptyView(emptyView)

        binding.rvTeacherList.layoutManager = GridLayoutManager(context, 2)
        binding.rvTeacherList.adapter = adapter
    }

    /**
     * Starts the chain only when the fragment is first shown; the empty phase asks for subjects
     * across all phases.
     */
    override fun lazyInit() {
        super.lazyInit()
        loadGradeList("")
    }

    /**
     * Restores the last saved filter. Its ids are matched against subjects and phases to recover
     * display names, year and phase, so it has to run after both lists are loaded.
     */
    private fun loadCommonCatch() {
        if (commonCatchDisposable.isNotDisposed()) return

        commonCatchDisposable = MkHttp.get(ApiUrls.getCommonCatchList())
            .checkParam("uId", UserInfo.getUserId())
            .checkParam("appType", "405")
            .asResponse2(CommonCacheModel::class.java)
            .compose(RxSchedulers.switchSchedulers())
            .life(this).subscribe({
                // A missing or empty cache gives a blank filter, which the fallbacks below then
                // fill in.
                if (it == null || TextUtils.isEmpty(it.catch_list)) {
                    subjectAndPhase = SubjectAndPhaseModel()
                } else {
                    subjectAndPhase =
                        GsonUtil.fromJson<SubjectAndPhaseModel>(it.catch_list, SubjectAndPhaseModel::class.java)!!
                    for (subject in subjects) {
                        if (subjectAndPhase?.subjectId == subject.id) {
                            binding.tvSelectSubject.text = subject.subject_name
                            subjectAndPhase?.subjectName = subject.subject_name
                        }
                    }
                    for (phase in phases) {
                        // The cache stores the grade as text, so a phase with gradeNum 7 matches a
                        // saved gradeId of "7" and supplies its year and phase.
                        if (subjectAndPhase?.gradeId == phase.gradeNum.toString()) {
                            binding.tvSelectGrade.text = phase.gradeName
                            subjectAndPhase?.gradeName = phase.gradeName
                            subjectAndPhase?.year = phase.year
                            subjectAndPhase?.phase = phase.phase

                        }
                    }
                }
                // With no saved subject, the user's own subject and phase become the default
                // filter.
                if (TextUtils.isEmpty(subjectAndPhase?.subjectId)) {
                    binding.tvSelectSubject.text = UserInfo.getSubjectName()
                    subjectAndPhase?.subjectId = UserInfo.getSubjectId()
                    subjectAndPhase?.subjectName = UserInfo.getSubjectName()
                    subjectAndPhase?.phase = UserInfo.getPhase()
                }
                // With no saved grade only the label changes; year keeps whatever the model holds.
                if (TextUtils.isEmpty(subjectAndPhase?.gradeId)) {
                    binding.tvSelectGrade.text = "全部年级"
                }

                loadTeachers(
                    subjectAndPhase!!.year,
                    subjectAndPhase!!.subjectId,
                    subjectAndPhase!!.phase
                )


            }, {
                // If the cache request fails, the screen still loads teachers using the user's own
                // subject and phase and all grades.
                handleError(it)
                subjectAndPhase = SubjectAndPhaseModel().apply {
                    subjectId = UserInfo.getSubjectId()
                    subjectName = UserInfo.getSubjectName()
                    phase = UserInfo.getPhase()
                }
                binding.tvSelectSubject.text = UserInfo.getSubjectName()
                binding.tvSelectGrade.text = "全部年级"
                loadTeachers(
                    subjectAndPhase!!.year,
                    subjectAndPhase!!.subjectId,
                    subjectAndPhase!!.phase
                )
            })
    }

    /**
     * A call made while the grade request is active is dropped. The phase argument is only passed
     * on to loadSubjects.
     */
    private fun loadGradeList(phase: String) {
        if (gradeJob.isJobActive()) return
        gradeJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                phases = MyResourceAPI.getGradeListBySchoolId2() as ArrayList<PhaseInfoModel>
                val allGrade = PhaseInfoModel().apply {
                    gradeName = "全部年级"
                    this.phase = ""
                }
                phases.add(0, allGrade)
                loadSubjects(phase)
            },
            catchBlock = {
                handleError(it)
            }
        )
    }

    /**
     * Runs only after grades are loaded, then hands over to the cache lookup.
     */
    private fun loadSubjects(phase: String) {
        if (subjectJob.isJobActive()) return
        subjectJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                subjects = MyResourceAPI.getSchoolTextbookAllSubjectList2(phase) as ArrayList<SubjectModel>
                val allSubject = SubjectModel().apply {
                    subject_name = "全部学科"
                    subject_code = ""
                }
                subjects.add(0, allSubject)
                loadCommonCatch()
            },
            catchBlock = {
                handleError(it)
            }
        )

    }

    /**
     * Clears the visible list before each request, so a failed load leaves the list empty with an
     * error view rather than showing stale teachers.
     */
    private fun loadTeachers(year: String, subjectId: String, phase: String) {
        // A new call cancels any teacher request still active, so the latest filter is loaded.
        if (teacherJob.isJobActive()) teacherJob?.cancel()
        // The spinner is turned off in finallyBlock, whether the request succeeds, fails or is
        // cancelled.
        binding.swipeRefreshLayout.isRefreshing = true
        teachers.clear()
        adapter!!.replaceData(teachers)
        // Resets the tip so the previous "no teachers" text does not flash while the new request
        // runs.
        emptyView?.setTipText(" ", false)
        teacherJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                val data = MyResourceAPI.getTeacherListSupportSubjectAndGrade(
                    year,
                    subjectId,
                    phase
                )
                val selectables = ArrayList<SelectableTeacherEntity>()
                if (data.size > 0) {
                    // The signed-in user is left out of their own share list; every other teacher
                    // becomes a selectable row.
                    for (it in data) {
                        // skip the current user
                        if (UserInfo.getUserId() != it.id) {
                            SelectableTeacherEntity().apply {
                                realName = it.realName
                                rowNum = it.rowNum
                                this.phase = it.phase
                                id = it.id
                                // Checks rows whose ids were chosen before, under this or an
                                // earlier filter.
                                isSelected = selectedTeacherIds.contains(it.id)
                                selectables.add(this)
                            }
                        }
                    }
                }
                adapter!!.replaceData(selectables)
                adapter!!.expandAll()
                emptyView?.performRetry()
            },
            catchBlock = {
                handleError(it)
                emptyView?.performError(it)
            },
            finallyBlock = {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        )
    }

    /**
     * Stores only gradeId and subjectId. Names, year and phase are rebuilt from the server lists
     * on the next load. Success and failure both finish the screen, because the share itself has
     * already gone through.
     */
    private fun saveCommonCatch() {
        if (saveCatchDisposable.isNotDisposed()) return
        val param = SubjectAndPhaseModel().apply {
            gradeId = subjectAndPhase!!.gradeId
            subjectId = subjectAndPhase!!.subjectId
        }

        MkHttp.get(ApiUrls.insertCommonCatch())
            .checkParam("uId", UserInfo.getUserId())
            .checkParam("appType", "405")
            .checkParam("catchList", param.toJson())
            .asResponse2(Any::class.java)
            .subscribe({
                onSaveSucceeded()
            }, {
                LogUtils.logError("保存筛选失败" + it.message)
                onSaveSucceeded()
            }).let {
                saveCatchDisposable = it
            }
    }

    /**
     * Shows the success toast, posts a "move" message through MyResHelper, and closes the hosting
     * activity.
     */
    private fun onSaveSucceeded() {
        ToastUtils.show("分享成功")
        MyResHelper.postToast("move")
        _mActivity.finish()
    }

    /**
     * ids is a JSON list of id and realname pairs, and objects is a JSON list of resource id and
     * type pairs. Only a successful share goes on to save the filter; a failure keeps the screen
     * open so the user can try again.
     */
    private fun shareToTeacher2(ids: String, objects: String) {
        if (shareDisposable.isNotDisposed()) return

        shareDisposable = MkHttp.post(ApiUrls.shareToUser())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("realname", UserInfo.getRealName())
            .checkParam("toUsers", ids)
            .checkParam("objects", objects)
            .asResponse2(Any::class.java)
            .life(this)
            .subscribe({
                saveCommonCatch()
            }, {
                handleError(it)
                LogUtils.logError("分享失败" + it.message)
            })
    }

    /**
     * Option values are gradeNum as text, which onGradeSelected matches back to a phase. Any
     * dialog still showing is dismissed before a new one is built.
     */
    private fun showGradeDialog() {
        val pairs = ArrayList<NameValuePair>()
        for (i in 0 until phases.size) {
            val item = phases[i]
            NameValuePair(item.gradeName, item.gradeNum.toString()).let {
                pairs.add(it)
            }
        }
        if (gradeDialog != null && gradeDialog!!.isShowing) {
            gradeDialog!!.dismiss()
        }
        gradeDialog = ScoreSelectDialog.Builder(this.requireContext()).setItems(pairs)
            .setListener { name, value ->
                onGradeSelected(name, value)
            }.build()
        gradeDialog?.show()
        // Highlights the current choice by name, not by value.
        gradeDialog?.selectItem(subjectAndPhase!!.gradeName)
    }

    /**
     * A grade pick updates phase and year along with the grade, because the teacher query filters
     * on year and phase rather than grade id.
     */
    private fun onGradeSelected(name: String, value: String) {
        binding.tvSelectGrade.text = name
        for (item in phases) {
            if (value == item.gradeNum.toString()) {
                subjectAndPhase!!.gradeId = item.gradeNum.toString()
                subjectAndPhase!!.gradeName = item.gradeName
                subjectAndPhase!!.phase = item.phase
                subjectAndPhase!!.year= item.year

            }
        }

        loadTeachers(
            subjectAndPhase!!.year,
            subjectAndPhase!!.subjectId,
            subjectAndPhase!!.phase
        )
    }

    /**
     * Option values are subject ids, which onSubjectSelected stores directly.
     */
    private fun showSubjectDialog() {
        val pairs = ArrayList<NameValuePair>()
        for (i in 0 until subjects.size) {
            val item = subjects[i]
            NameValuePair(item.subject_name, item.id).let {
                pairs.add(it)
            }
        }
        if (subjectDialog != null && subjectDialog!!.isShowing) {
            subjectDialog!!.dismiss()
        }
        subjectDialog = ScoreSelectDialog.Builder(this.requireContext()).setItems(pairs)
            .setListener { name, value ->
                onSubjectSelected(name, value)
            }.build()
        subjectDialog?.show()
        subjectDialog?.selectItem(subjectAndPhase!!.subjectName)
    }

    /**
     * A subject pick changes only the subject; year and phase stay as the current grade set them.
     */
    private fun onSubjectSelected(name: String, value: String) {
        binding.tvSelectSubject.text = name
        subjectAndPhase!!.subjectName = name
        subjectAndPhase!!.subjectId = value

        loadTeachers(
            subjectAndPhase!!.year,
            subjectAndPhase!!.subjectId,
            subjectAndPhase!!.phase
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.cl_grade -> {
                // Before the cache step finishes there is no filter to edit, so taps on the grade
                // and subject controls are ignored.
                if (subjectAndPhase != null) showGradeDialog()
            }

            ViewIds.cl_send_select_subject -> {
                if (subjectAndPhase != null) showSubjectDialog()
            }

            ViewIds.tv_send -> {
                val teacherIds = ArrayList<SendTeacherModel>()
                // Sending needs at least one checked id and a non-empty teacher list; otherwise
                // the user is asked to pick a teacher.
                if (selectedTeacherIds.isNotEmpty() && teachers.isNotEmpty()) {
                    // Only ids present in the current teacher list are sent. If teacher A was
                    // checked under grade 7 and the filter now shows grade 8 without A, A's id
                    // stays selected but is not shared.
                    for (id in selectedTeacherIds) {
                        for (teacher in teachers) {
                            if (id == teacher.id) {
                                val model = SendTeacherModel()
                                model.id = teacher.id
                                model.realname = teacher.realName
                                teacherIds.add(model)
                            }
                        }
                    }

                    // Each shared resource becomes a TeachModel carrying its resource id and its
                    // type as text.
                    val shareVM: ArrayList<SendTeacherModel.TeachModel> = ArrayList()

                    for (data in shareModels!!) {
                        val teachModel = SendTeacherModel.TeachModel()
                        teachModel.id = data.resourceId
                        teachModel.type = data.resourceType.toString()
                        shareVM?.add(teachModel)
                    }

                    shareToTeacher2(teacherIds.toJson(), shareVM.toJson())

                    // One analytics event is saved for each resource, tagged with its resource
                    // type.
                    for (item in shareModels!!) {
                        PointNormal.save(
                            "0013"
                        ) {
                            operation_type = "resource"
                            dy_data = mapOf("from" to "teacher", "resourceType" to item.resourceType.toString())
                        }
                    }
                } else {
                    ToastUtils.show("请选择老师")
                }

            }
        }
    }

    /**
     * The swipe spinner is cleared first, and loadTeachers turns it back on while the reload with
     * the current filter runs.
     */
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
        loadTeachers(subjectAndPhase!!.year, subjectAndPhase!!.subjectId, subjectAndPhase!!.phase)
    }
}
