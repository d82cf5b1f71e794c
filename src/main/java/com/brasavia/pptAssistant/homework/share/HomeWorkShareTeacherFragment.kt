/*
 * A screen where a teacher picks other teachers and shares a homework with them. lazyInit loads
 * the grade list, puts an "all grades" entry at the front, then builds the subject/phase filter
 * and loads the teacher list. Each teacher load leaves out the current user, converts the rows
 * into ShareTeacherBean items, fills the adapter and rebuilds the letter index. Tapping a row
 * toggles its selection. The right button sends the selected ids in one request, and success
 * closes the screen. The grade picker changes the shared subjectAndPhase filter and reloads;
 * teacherListJob stops overlapping loads.
 */
package com.brasavia.pptAssistant.homework.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.res3.LayoutIds
import app.res3.ViewIds
import app.widget.NameValuePair
import app.widget.ScoreSelectDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.share.bean.ShareTeacherBean
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.model.PhaseInfoModel
import com.brasavia.pptAssistant.resource.model.SelectableTeacherEntity
import com.brasavia.pptAssistant.resource.model.SubjectAndPhaseModel
import com.brasavia.pptAssistant.resource.model.TeacherListResponse
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.register.adapter.LetterAdapter
import com.drabelia.tchlogin.register.model.CLetterEntity
import com.rxjava.rxlife.life
import kotlinx.coroutines.Job
import session2.UserInfo

class HomeWorkShareTeacherFragment : BaseFragment(LayoutIds.fragment_home_work_share_teacher),
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Lazy, so the argument is only read when initSubjectAndPhase first needs the subject id,
     * after the arguments are attached.
     */
    private val fenleLioIdLazy = lazy {
        val value = arguments?.get("HOMEWORK_MULTI_SUBJECT_ID") as? String
        // The first read of fenleLioId throws IllegalArgumentException when the argument is
        // missing or not a String.
        requireNotNull(value) { "HOMEWORK_MULTI_SUBJECT_ID" }
    }

    private val fenleLioId by fenleLioIdLazy

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: ShareTeacherListAdapter? = null
    private var letterAdapter: LetterAdapter? = null
    private var emptyView: CommonEmptyView? = null

    private var rightView: View? = null
    private var countText: TextView? = null
    private var gradeText: TextView? = null

    //作业ID
    private var workId: String? = null

    //作业状态
    private var draftState = 0

    //是否来自题库
    private var isTiku = false

    //题库版本
    private var tikuVersion = 0

    /**
     * Replaced whole on each grade load. Index 0 is always the inserted "全部年级" entry with an empty
     * phase, followed by the server's grades.
     */
    private var phaseList: ArrayList<PhaseInfoModel> = ArrayList()

    /**
     * Stays null until the grade list has loaded. onRefresh and showGradePicker use null to tell
     * that the first step has not finished.
     */
    private var subjectAndPhase: SubjectAndPhaseModel? = null

    /**
     * The running teacher load, if any. loadTeacherList checks it to refuse overlapping requests,
     * and onGradeSelected cancels it.
     */
    private var teacherListJob: Job? = null

    /**
     * Kept so that a dialog still showing can be dismissed before a new one is built.
     */
    private var gradeDialog: ScoreSelectDialog? = null

    /**
     * Reads the share parameters from the arguments set by newInstance, then wires the views. The
     * early returns skip the rest of the setup when tv_left or either RecyclerView is missing.
     */
    override fun initView() {
        workId = requireArguments().getString("HOME_WORK_WORK_ID")

        draftState = requireArguments().getInt("HOME_WORK_DRAFT_STATE")
        isTiku = requireArguments().getBoolean("HOME_WORK_IS_TIKU")
        tikuVersion = requireArguments().getInt("HOME_WORK_TIKU_VERSION")
        swipeRefreshLayout = findViewById(ViewIds.mSwipeRefreshLayout)

        swipeRefreshLayout!!.setOnRefreshListener(this)
        swipeRefreshLayout!!.setDistanceToTriggerSync(200)
        // The spinner shows from the start, because the first load only begins in lazyInit.
        swipeRefreshLayout!!.setRefreshing(true)


        findViewById<View?>(ViewIds.tv_left)?.apply {
            setOnClickListener(this@HomeWorkShareTeacherFragment)
        } ?: return
        rightView = findViewById(ViewIds.tv_right)

        rightView!!.visibility = View.GONE
        rightView!!.setOnClickListener(this)

        countText = findViewById(ViewIds.tv_count)
        gradeText = findViewById(ViewIds.tv_select_grade)
        findViewById<View?>(ViewIds.cl_grade)!!.apply {
            setOnClickListener(this@HomeWorkShareTeacherFragment)
        }

        val recyclerView: RecyclerView = findViewById(ViewIds.mRecyclerView) ?: return
        val linearLayoutManager =
            LinearLayoutManager(requireContext())
        recyclerView.layoutManager = linearLayoutManager
        adapter = ShareTeacherListAdapter(ArrayList())
        recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            this.onTeacherItemClick(
                adapter,
                view,
                position
            )
        }

        val rcvLetter: RecyclerView = findViewById(ViewIds.rv_letter) ?: return
        // Tapping a letter scrolls the teacher list to the first row whose pinyin equals that
        // letter. indexOfPinyin gives -1 when no row matches.
        letterAdapter =
            LetterAdapter { _, letter ->
                letterAdapter!!.scrollToLetter(
                    linearLayoutManager,
                    recyclerView,
                    indexOfPinyin(letter)
                )
            }
        rcvLetter.layoutManager = LinearLayoutManager(requireContext())
        rcvLetter.adapter = letterAdapter
        emptyView = CommonEmptyView(requireContext(), "暂无教师", true)
        // The count reads zero until the first teacher load reports the real selection.
        updateSelectedCount(0)
    }

    override fun lazyInit() {
        super.lazyInit()
        loadGradeList("")
    }

    /**
     * Linear scan that returns the first matching position. For example, rows with pinyin A, A, B
     * and the letter B give 2. TextUtils.equals treats two nulls as equal, so a null letter
     * matches a row with null pinyin.
     */
    private fun indexOfPinyin(pinyin: String?): Int {
        val count = adapter!!.itemCount
        for (i in 0 until count) {
            val entity: ShareTeacherBean? = adapter!!.getItem(i)
            if (entity != null && TextUtils.equals(entity.pinyin, pinyin)) {
                return i
            }
        }
        return -1
    }

    /**
     * Creates a new filter model on every call. The subject id comes from the argument and the
     * phase from the logged-in user, but only when the model starts with an empty subject id.
     */
    private fun initSubjectAndPhase() {
        subjectAndPhase = SubjectAndPhaseModel()
        if (TextUtils.isEmpty(subjectAndPhase!!.subjectId)) {
            subjectAndPhase!!.subjectId = fenleLioId
            subjectAndPhase!!.phase = UserInfo.getPhase()
        }
        if (TextUtils.isEmpty(subjectAndPhase!!.gradeId)) {
            gradeText!!.text = "全部年级"
        }
        loadTeacherList(subjectAndPhase!!.year, subjectAndPhase!!.subjectId, subjectAndPhase!!.phase)
    }

    /**
     * On failure the spinner stops and subjectAndPhase stays null, so the next pull-to-refresh
     * retries this grade load and not the teacher load.
     */
    private fun loadGradeList(content: String?) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            phaseList = MyResourceAPI.getGradeListBySchoolId2() as ArrayList<PhaseInfoModel>
            val p = PhaseInfoModel()
            p.gradeName = "全部年级"
            p.phase = ""
            // Inserted at index 0 so the picker lists "全部年级" first. Its empty phase asks the
            // teacher query for every phase.
            phaseList.add(0, p)
            initSubjectAndPhase()
        }, {
            swipeRefreshLayout!!.isRefreshing = false
            showError(it)
        })
    }

    /**
     * Fetches the teachers for the given year, subject and phase, and replaces the list with them.
     */
    private fun loadTeacherList(year: String, subjectId: String, phase: String) {
        // A call while a teacher load is still running returns here, so a refresh pulled during
        // loading does not start a second request.
        if (teacherListJob.isJobActive()) {
            return
        }
        swipeRefreshLayout!!.isRefreshing = true
        // A blank tip while loading keeps the empty view from saying "暂无教师" before the result
        // arrives.
        emptyView?.setTipText(" ", false)
        teacherListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val rowsBeans: List<TeacherListResponse.DataBean.RowsBean> =
                MyResourceAPI.getTeacherListSupportSubjectAndGrade(
                    year,
                    subjectId,
                    phase
                )
            val beans = ArrayList<SelectableTeacherEntity>()
            if (rowsBeans.isNotEmpty()) {
                for (rowsBean in rowsBeans) {
                    // Rows whose id equals the current user's id are dropped, so a teacher cannot
                    // share with themselves.
                    if (UserInfo.getUserId() != rowsBean.id) {
                        val scheduleEntity = SelectableTeacherEntity()
                        scheduleEntity.realName = rowsBean.realName
                        scheduleEntity.rowNum = rowsBean.rowNum
                        scheduleEntity.phase = rowsBean.phase
                        scheduleEntity.id = rowsBean.id
                        beans.add(scheduleEntity)
                    }
                }
            }
            // replaceData throws away the previous items, so any selection is lost on every
            // reload.
            adapter!!.replaceData(convertTeachers(beans))
            adapter!!.expandAll()
            emptyView!!.setTipText("暂无教师", true)
            buildLetterList()

        }, {
            // On error the empty view shows the failure. The finally block runs in both cases: it
            // stops the spinner, sets the empty view once, shows the share button only when rows
            // exist, and recounts the selection from the adapter.
            emptyView!!.setThrowable(it)
            adapter!!.loadMoreFail()
            showError(it)
        }, finallyBlock = {
            swipeRefreshLayout!!.isRefreshing = false
            adapter!!.setEnableLoadMore(true)
            if (adapter!!.emptyView == null) {
                adapter!!.setEmptyView(emptyView)
            }

            rightView!!.visibility = if (adapter!!.itemCount > 0) View.VISIBLE else View.GONE

            swipeRefreshLayout!!.isRefreshing = false
            val size: Int = adapter!!.getSelectedIds().size
            updateSelectedCount(size)
        })
    }

    /**
     * Flips the tapped item's flag and recounts from the adapter, not by adding or subtracting
     * one. A null item at the position is ignored.
     */
    private fun onTeacherItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = this.adapter!!.getItem(position) ?: return
        bean.isSelected = !bean.isSelected
        updateSelectedCount(this.adapter!!.getSelectedIds().size)
        this.adapter!!.notifyItemChanged(position)
    }

    private fun updateSelectedCount(selectedCount: Int) {
        // For example, 3 gives "已选：3人".
        countText!!.text = String.format("已选：%s人", selectedCount)
    }

    private fun shareToTeacher(teacherIds: Array<String>) {
        // Sends the share as a GET request. idList joins the ids with commas, e.g. ["a","b"]
        // becomes "a,b". hwType is "1" for question-bank homework. showLoading shows progress for
        // the call, and life(this) ties the subscription to this fragment's lifecycle.
        MkHttp.get(ApiUrls.shareTeaHomeWork())
            .add("userId", UserInfo.getUserId())
            .add("teaName", UserInfo.getTeacherName())
            .add("workId", workId)
            .add("idList", TextUtils.join(",", teacherIds))
            .add("state", draftState.toString())
            .add("workVersion", tikuVersion.toString())
            .add("hwType", if (isTiku) "1" else "0")
            .add("sendSource", "1")
            .asResponse(Any::class.java)
            .compose(RxSchedulers.showLoading())
            .life(this).subscribe({
                onShareSuccess(teacherIds, it)
            }, {
                showError(it)
            })
    }

    private fun onShareSuccess(teacherIds: Array<String>, it: Any) {
        // The number in the message is the count of ids sent, e.g. two ids give "...至2位老师的草稿箱".
        // pop then closes the screen.
        val s = String.format("作业已成功分享至%s位老师的草稿箱", teacherIds.size)
        ToastUtils.showToast(s)
        pop()
    }

    /**
     * Does nothing until the grade list has built subjectAndPhase. Each option's value is the
     * grade number as a string.
     */
    private fun showGradePicker() {
        if (subjectAndPhase == null) return
        val gradeList: MutableList<NameValuePair> = ArrayList()

        for (phaseInfoModel in phaseList) {
            gradeList.add(
                NameValuePair(
                    phaseInfoModel.gradeName,
                    phaseInfoModel.gradeNum.toString()
                )
            )
        }
        // Dismisses a dialog that is still showing, so two pickers never stack.
        if (gradeDialog?.isShowing == true) {
            gradeDialog!!.dismiss()
        }
        gradeDialog = ScoreSelectDialog.Builder(requireContext())
            .setItems(gradeList)
            .setListener { name: String, value: String ->
                onGradeSelected(name, value)
            }.build()
        gradeDialog?.show()
        // Pre-selects the grade chosen last, matched by name.
        gradeDialog?.selectItem(subjectAndPhase!!.gradeName)
    }

    /**
     * Finds the picked grade by comparing its number string against phaseList. If several entries
     * match, the last one's fields win. With no match, the filter keeps its previous values.
     */
    private fun onGradeSelected(name: String, value: String) {
        gradeText!!.text = name
        for (phaseInfoModel in phaseList) {
            if (value == phaseInfoModel.gradeNum.toString()) {
                subjectAndPhase!!.gradeId = phaseInfoModel.gradeNum.toString()
                subjectAndPhase!!.gradeName = phaseInfoModel.gradeName
                subjectAndPhase!!.phase = phaseInfoModel.phase
                subjectAndPhase!!.year = phaseInfoModel.year
            }
        }

        // Cancelling first stops the active-job guard in loadTeacherList from dropping this reload
        // under the new filter.
        teacherListJob?.cancel()
        loadTeacherList(subjectAndPhase!!.year, subjectAndPhase!!.subjectId, subjectAndPhase!!.phase)
    }

    private fun buildLetterList() {
        // LinkedHashSet keeps the letters in list order and drops repeats, as far as CLetterEntity
        // equality allows.
        val listEntities: MutableSet<CLetterEntity> = LinkedHashSet()
        for (item in adapter!!.data) {
            if (item != null) {
                listEntities.add(CLetterEntity(item.pinyin))
            }
        }
        letterAdapter!!.replaceData(listEntities)
    }


    /**
     * Copies id, name, row number and selection into adapter beans. pinyin is not set here.
     */
    private fun convertTeachers(datas: List<SelectableTeacherEntity>): Collection<ShareTeacherBean> {
        val shareTeacherBeans: MutableList<ShareTeacherBean> = ArrayList()
        for (entity in datas) {
            val bean = ShareTeacherBean()
            bean.id = entity.id
            bean.realname = entity.realName
            bean.rowNum = entity.rowNum
            bean.isSelected = entity.isSelected
            shareTeacherBeans.add(bean)
        }
        return shareTeacherBeans
    }

    /**
     * One listener serves all three clickable views, dispatched by view id.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        if (id == ViewIds.tv_left) {
            pop()
        } else if (id == ViewIds.tv_right) {
            val ids: Collection<String> = adapter!!.getSelectedIds()
            // With nothing selected, a toast asks the user to choose a teacher and no request is
            // sent.
            if (ids.isNotEmpty()) {
                shareToTeacher(ids.toTypedArray())
            } else {
                ToastUtils.showToast("请选择老师")
            }
        } else if (id == ViewIds.cl_grade) {
            showGradePicker()
        }
    }

    /**
     * The pull spinner stops at once and loadTeacherList turns it back on. When the grade step
     * never finished, the whole chain restarts from the grade list.
     */
    override fun onRefresh() {
        swipeRefreshLayout!!.isRefreshing = false
        if (subjectAndPhase == null) {
            loadGradeList("")
            return
        }
        loadTeacherList(subjectAndPhase!!.year, subjectAndPhase!!.subjectId, subjectAndPhase!!.phase)
    }

    companion object {
        /**
         * Builds the fragment with its arguments. workId may be null, but subjectId must be
         * present, or the first read of fenleLioId throws.
         */
        fun newInstance(
            workId: String?,
            draftState: Int,
            isTiku: Boolean,
            tikuVersion: Int,
            subjectId: String
        ): HomeWorkShareTeacherFragment {
            val args = Bundle()
            // These keys must match the ones read in initView and fenleLioIdLazy.
            args.putString("HOME_WORK_WORK_ID", workId)
            args.putInt("HOME_WORK_DRAFT_STATE", draftState)
            args.putBoolean("HOME_WORK_IS_TIKU", isTiku)
            args.putInt("HOME_WORK_TIKU_VERSION", tikuVersion)
            args.putString("HOMEWORK_MULTI_SUBJECT_ID", subjectId)
            val fragment = HomeWorkShareTeacherFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
