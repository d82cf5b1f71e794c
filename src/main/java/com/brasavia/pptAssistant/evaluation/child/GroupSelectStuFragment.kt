/*
 * Shows the students of one class group in a grid so the teacher can select students and give them
 * one evaluation, either to each selected student or to the whole group. Loading starts in
 * lazyInit: loadGroupStu fetches the class groups, keeps only the group ids passed in the
 * arguments, and hands the chosen group to bindGroup, which sorts and displays its students. The
 * evaluation dialog's callback adds the score to the shown students locally and remembers the
 * returned record info. The retract button uses that info to delete the records on the server and
 * then reloads the group.
 */
package com.brasavia.pptAssistant.evaluation.child

import android.content.res.Configuration
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.common.view.pop.TopRightPopup
import app.popup.model.NestedPopBean
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentEvaluationGroupSelectStuBinding
import com.brasavia.pptAssistant.evaluation.EvaluationReportNavigator
import com.brasavia.pptAssistant.evaluation.bean.EvaGroupBean
import com.brasavia.pptAssistant.evaluation.child.adapter.StudentEvaGroupAdapter
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationNewDialog
import com.brasavia.pptAssistant.evaluation.edit.EvaluationEditFragment
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity
import com.brasavia.pptAssistant.evaluation.group.response.GroupStudentResponse
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import api.ApiUrls
import rxhttp.toParser
import com.drabelia.mkbase.utils.RxTransformer
import session2.UserInfo
import ui.binding.FragmentViewBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * @description 选择小组及学生
 */
class GroupSelectStuFragment : BaseFragment(R.layout.fragment_evaluation_group_select_stu), View.OnClickListener {

    private val binding: FragmentEvaluationGroupSelectStuBinding by FragmentViewBinding(FragmentEvaluationGroupSelectStuBinding::class.java, this)

    /**
     * Group picker; choosing a group rebinds the grid with every student preselected, and
     * dismissing the popup resets the arrow icon.
     */
    private val mGroupPop: TopMiddlePopup<GroupEntity> by lazy {
        TopMiddlePopup<GroupEntity>(this) { bindGroup(mGroupPop.selectedItem!!, true) }.apply {
            setOnDismissListener(GroupPopDismissListener(this@GroupSelectStuFragment))
        }
    }

    /**
     * Sort picker whose positions 0, 1 and 2 are read by bindGroup to pick the comparator, so the
     * order of sortItems must match that when block.
     */
    private val mSortListPop: TopRightPopup by lazy {
        val sortItems = listOf("按姓名首字母\r\r", "按表扬分数最高", "按改进分数最高").map { NestedPopBean(it, "") }
        TopRightPopup(this, { _, _, position ->
            mSortListPop.selectedPosition = position
            mSortListPop.dismiss()
            binding.tvSort.text = sortItems[position].name
            bindGroup(mGroupPop.selectedItem!!, false)
        }, sortItems).apply {
            setOnDismissListener(SortListPopDismissListener(this@GroupSelectStuFragment))
        }
    }

    /**
     * Built once on first use from the CLASS_ID and CLASS_NAME arguments; the same dialog instance
     * is reused for every later review.
     */
    private val mEvaluationDialog: EvaluationNewDialog by lazy {
        val relationClass = arguments?.getString("CLASS_ID")
        EvaluationNewDialog(requireContext())
            .setClassId(relationClass)
            .setClassName(arguments?.getString("CLASS_NAME"))
            .setListener(EvaluationDialogCallback(this))
    }

    /**
     * Set after an individual-student review and cleared after a group review, so at most one of
     * these two fields is non-null; onClick uses that to choose the retract path.
     */
    private var mEvaGroupInfo: EvaGroupBean? = null
    private var mEvaGroupStuInfo: EvaGroupBean? = null

    private lateinit var mAdapter: StudentEvaGroupAdapter

    private var mSchemeId: String = ""

    private var mClassId: String = ""

    /**
     * Holds the first retract request so a second tap is ignored while it runs, and so
     * onDestroyView can dispose of it.
     */
    private var mDisposable: Disposable? = null

    class EvaluationDialogCallback(private val fragment: GroupSelectStuFragment) : EvaluationNewDialog.Listener {
        override fun onAddClicked(evaType: Int, id: String, isMultiGroup: Boolean) {
            fragment._mActivity.start(EvaluationEditFragment.newInstance(evaType, id, isMultiGroup))
        }

        /**
         * Applies the evaluation only to students that are selected and whose id appears in the
         * students string; the info is kept for a later retract.
         */
        override fun onStudentReviewed(students: String, evaluation: EvaluationBean, info: EvaGroupBean) {
            fragment.run {
                mEvaGroupInfo = info
                mEvaGroupStuInfo = null
                binding.tvStuRetract.visibility = View.VISIBLE
                applyEvaluationToStudents(students, evaluation)
            }
        }

        /**
         * Passing null as the ids makes applyEvaluationToStudents update every student in the
         * shown group.
         */
        override fun onGroupReviewed(groups: List<Map<String, String>>, evaluation: EvaluationBean, info: EvaGroupBean) {
            fragment.run {
                mEvaGroupInfo = null
                mEvaGroupStuInfo = info
                binding.tvStuRetract.visibility = View.VISIBLE
                applyEvaluationToStudents(null, evaluation)
            }
        }

        override fun onReportClicked(isGroup: Boolean, id: String, name: String, avatar: String, classId: String) = Unit
    }

    companion object Factory {
        /**
         * The arguments are read back in initView, lazyInit and loadGroupStu; POSITION is the
         * fallback index of the group to show first, and GROUP_LIST gives which groups appear and
         * in what order.
         */
        fun newInstance(
            schemeId: String?,
            classId: String,
            className: String,
            position: Int,
            groupIds: List<String>
        ) = GroupSelectStuFragment().also {
            it.arguments = bundleOf(
                "SCHEME_ID" to schemeId,
                "CLASS_ID" to classId,
                "CLASS_NAME" to className,
                "POSITION" to position,
                "GROUP_LIST" to groupIds
            )
        }
    }

    override fun initView() {
        mSchemeId = arguments?.getString("SCHEME_ID") ?: ""
        mClassId = arguments?.getString("CLASS_ID") ?: ""
        // 返回键
        binding.rlTitle.findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
        // 组选择
        binding.llSelectGroup.setOnClickListener(this)
        binding.stvGroupReport.setOnClickListener(this)
        // 排序
        binding.tvSort.setOnClickListener(this)
        // 多人点评
        binding.stvMultiStudent.setOnClickListener(this)
        // 全选
        binding.chooseAll.setOnClickListener(this)
        // 撤销点评
        binding.tvStuRetract.setOnClickListener(this)
        // Must run before the adapter is attached, because it creates the GridLayoutManager that
        // the RecyclerView needs.
        initGridLayout()
        mAdapter = StudentEvaGroupAdapter(ArrayList())
        mAdapter.setMultiSelectMode(true)
        binding.rvStudentList.adapter = mAdapter
        // Matches the label of sort position 0, which is the default sort before the user picks
        // one.
        binding.tvSort.text = "按姓名首字母\r\r"
        mAdapter.setOnItemClickListener(::onItemClick)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Flips the tapped student's selection and then refreshes the select-all box and the
        // review button label, which both depend on all flags.
        val stu = mAdapter.getItem(position) ?: return
        stu.isSelected = !stu.isSelected
        mAdapter.setData(position, stu)
        mAdapter.notifyItemChanged(position)
        // 更新全选状态
        updateCheckAll()
        // 选中学生
        updateSelectedCount()
    }

    private fun updateCheckAll() {
        // all returns true on an empty list, so a group with no students shows the box as checked.
        binding.chooseAll.isChecked = mAdapter.data.all { it.isSelected }
    }

    private fun initGridLayout() {
        val screenWidth: Int = ScreenConfig.screenWidth
        val margin = getDimen(R.dimen.dp_30)
        val itemWidth = getDimen(R.dimen.dp_106)
        val mGridSpcaing = getDimen(R.dimen.dp_10) // Recyclerview的间距

        //布局列数
        var spanCount = (screenWidth - margin) / (itemWidth + margin)
        val isPortrait: Boolean = ScreenConfig.isPortrait
        if (isPortrait) { //竖屏状态特殊处理
            spanCount = 3
        }

        //设置布局
        val layoutManager: GridLayoutManager = if (binding.rvStudentList.layoutManager == null) {
            GridLayoutManager(requireContext(), spanCount)
        } else {
            binding.rvStudentList.layoutManager as GridLayoutManager
        }
        layoutManager.spanCount = spanCount
        binding.rvStudentList.layoutManager = layoutManager

        //设置间距
        if (binding.rvStudentList.itemDecorationCount > 0) {
            for (i in 0 until binding.rvStudentList.itemDecorationCount) {
                binding.rvStudentList.removeItemDecorationAt(i)
            }
        }
        val spacing = if (isPortrait) mGridSpcaing else margin
        val decoration = GridSpaceDecoration(spacing, spacing)
        binding.rvStudentList.addItemDecoration(decoration)
    }

    /**
     * Sorts a new list of the group's student objects; with isCheck true every student is marked
     * selected first, as after choosing a group or reloading.
     */
    private fun bindGroup(item: GroupEntity, isCheck: Boolean) {
        // 小组名称
        binding.tvSelectGroup.text = item.title
        // 学生排序
        val s = when (mSortListPop.selectedPosition) {
            1 -> item.students.sortedWith(PraiseComparator())
            2 -> item.students.sortedWith(ImproComparator())
            else -> item.students.sortedWith(PinyinComparator())
        }
        if (isCheck) {
            s.forEach { it.isSelected = true }
            binding.chooseAll.isChecked = true
        }
        mAdapter.replaceData(s)
        // 选中学生
        updateSelectedCount()
    }

    // 应用点评到学生
    private fun applyEvaluationToStudents(
        studentIds: String?,
        evaluation: EvaluationBean
    ) {
        // For a praise evaluation with score 2, a student at praise 5 moves to 7; otherwise the
        // score is added to impro. Each updated student is deselected.
        mAdapter.data.forEach { stu ->
            if (studentIds == null || (stu.isSelected && studentIds.contains(stu.id))) {
                stu.tempEvaluation = evaluation
                if (evaluation.praise > 0) {
                    stu.praise += evaluation.score
                } else {
                    stu.impro += evaluation.score
                }
                stu.isSelected = false
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    // 撤销点评
    private fun retractStudentEvaluation() {
        // A Disposable that is not yet disposed means the previous request is still running, so
        // repeated taps do not send duplicate deletes.
        if (mDisposable?.isDisposed == false) {
            return
        }
        val stuList = mEvaGroupInfo?.ids ?: return
        if (stuList.size == 0) {
            return
        }
        // The record ids are sent as a JSON array string in the ids parameter.
        val stuIds = GsonUtil.toJson(stuList)
        mDisposable = MkHttp.create(ApiUrls.deleteEvaluate())
            .checkParam("ids", stuIds)
            .asResponse2(Any::class.java)
            .compose(RxTransformer.ioToMain())
            .doOnSubscribe { }
            .subscribe({ onRetractSuccess(it) }, {
                LogUtils.d("retract", it?.toJson())
                ToastUtils.showShort("撤销点评失败，请检查网络后重试")
            })
    }

    /**
     * Reloads with every student selected again so the rolled-back scores are shown, then hides
     * the retract button.
     */
    private fun onRetractSuccess(it: Any?) {
        // 重新拉取数据
        loadGroupStu(true)
        binding.tvStuRetract.visibility = View.GONE
    }


    // 撤销小组点评
    private fun retractGroupEvaluation() {
        if (mDisposable?.isDisposed == false) {
            return
        }
        val evaGroupInfo = mEvaGroupStuInfo ?: return
        val stuList = evaGroupInfo.ids
        val evaList = evaGroupInfo.stuEvaRecordIdList
        if (stuList.size == 0) {
            return
        }
        val stuIds = GsonUtil.toJson(stuList)
        // Serialized before the request so that the success callback can pass the record ids
        // straight to the second delete.
        val evaIds = GsonUtil.toJson(evaList)
        mDisposable = MkHttp.create(ApiUrls.deleteEvaGroup())
            .checkParam("ids", stuIds)
            .asResponse2(Any::class.java)
            .compose(RxTransformer.ioToMain())
            .doOnSubscribe { }
            .subscribe(
                {
                    requestStuEvaDelete(evaIds, it)
                }, {
                    LogUtils.d("groupRetract", it?.toJson())
                    ToastUtils.showShort("撤销点评失败，请检查网络后重试")
                })
    }

    // 撤销学生点评记录
    private fun requestStuEvaDelete(stuIds: String, it: Any?) {
        LogUtils.d("EvaGroupDelete", it)
        MkHttp.create(ApiUrls.deleteEvaluate())
            .checkParam("ids", stuIds)
            .asResponse2(Any::class.java)
            .compose(RxTransformer.ioToMain())
            .subscribe({ onEvaDeleteSuccess(it) }, {
                LogUtils.d("EvaDelete", it?.toJson())
                ToastUtils.showShort("撤销点评失败，请检查网络后重试")
            })
    }

    private fun onEvaDeleteSuccess(it: Any?) {
        loadGroupStu(true)
        binding.tvStuRetract.visibility = View.GONE
    }

    /**
     * Rebuilds the grid because the column count and spacing depend on orientation and screen
     * width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initGridLayout()
    }

    // 学生排序
    class PinyinComparator : Comparator<StudentEntity> {
        /**
         * Ascending by first pinyin letter; compareValues puts a null value before any non-null
         * one.
         */
        override fun compare(o1: StudentEntity, o2: StudentEntity): Int {
            return compareValues(o1.pinyin_first, o2.pinyin_first)
        }
    }

    // 学生按表现排序
    class PraiseComparator : Comparator<StudentEntity> {
        override fun compare(o1: StudentEntity, o2: StudentEntity): Int {
            // The arguments are swapped, so the highest praise comes first, for example 5 before
            // 3.
            return compareValues(o2.praise, o1.praise)
        }
    }

    // 学生按不足排序
    class ImproComparator : Comparator<StudentEntity> {
        override fun compare(o1: StudentEntity, o2: StudentEntity): Int {
            return compareValues(o2.impro, o1.impro)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // 加载小组和学生数据
        loadGroupStu(true)
    }

    /**
     * Runs in the view lifecycle scope, so a response that arrives after the view is destroyed is
     * not bound.
     */
    private fun loadGroupStu(isCheckAll: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val http = MkHttp.create(ApiUrls.getGroupStuByClassId())
                .checkParam("schemeId", mSchemeId)
                .checkParam("classId", arguments?.getString("CLASS_ID"))
                .checkParam("userId", UserInfo.getUserId())
            val parser = ResponseParserFactory.wrapResponseParser<GroupStudentResponse.DataBean>(
                typeOf<GroupStudentResponse.DataBean>().javaType
            )
            // 按请求参数类型选择对应的解析方式
            val result: GroupStudentResponse.DataBean = (http.noBodyParam()?.toParser(parser)?.toMAwait()
                ?: http.formParam()?.toParser(parser)?.toMAwait()
                ?: http.jsonParam()?.toParser(parser)?.toMAwait()
                ?: throw IllegalStateException("请先使用get或postForm")).await()
            val groupMap = mutableMapOf<String, GroupEntity>()
            result.groups.forEach {
                groupMap[it.id] = it
            }
            val groupList = arguments?.getStringArrayList("GROUP_LIST") ?: listOf()
            // The groups are kept in the order of the GROUP_LIST ids, and ids that the server did
            // not return are skipped.
            val groups = groupList.mapNotNull { groupMap[it] }
            // On a reload the group already shown stays selected; for example, with groups A, B
            // and C and B shown, the index is 1. If B is gone, the POSITION argument is used.
            val currentId = if (mGroupPop.items.isEmpty()) null else mGroupPop.selectedItem?.id
            // 选择小组为当前点击班级
            val positionS = groups.indexOfFirst { it.id == currentId }.takeIf { it >= 0 }
                ?: (arguments?.getInt("POSITION") ?: 0)
            mGroupPop.setItems(groups, positionS)
            // Toggles the empty placeholder for the selected group before binding its students.
            if (mGroupPop.items[positionS].students.isEmpty()) {
                binding.clEmpty.visibility = View.VISIBLE
            } else {
                binding.clEmpty.visibility = View.GONE
            }
            bindGroup(mGroupPop.selectedItem!!, isCheckAll)
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 返回键
            R.id.iv_back -> pop()
            // 选择小组
            R.id.ll_select_group -> mGroupPop.showPopupWindow(binding.rlTitle)
            // 排序方式
            R.id.tv_sort -> {
                binding.ivChooseType.rotation = 180f
                mSortListPop.showPopupWindow(binding.tvSort)
            }
            // 多人点评
            R.id.stv_multi_student -> {
                // When every student is selected, the dialog reviews the current group as a whole;
                // otherwise it reviews only the selected students.
                if (mAdapter.data.any { it.isSelected }) {
                    (if (mAdapter.data.all { it.isSelected }) {
                        mEvaluationDialog.setGroups(listOf(mGroupPop.selectedItem!!))
                    } else {
                        mEvaluationDialog.setStudents(mAdapter.data.filter { it.isSelected })
                    }).updateTitle().showPopupWindow()
                } else {
                    ToastUtils.showShort("请先选择学生")
                }
            }
            // Opens the report for the selected group's id and the class id, and does nothing if
            // no group is selected.
            R.id.stv_group_report -> {
                val banji = mGroupPop.selectedItem ?: return
                EvaluationReportNavigator.openGroupReport(_mActivity, banji.id, mClassId)
            }
            // 全选
            R.id.cb_choose_all -> selectAllStudents(binding.chooseAll.isChecked)
            // A stored group review takes priority, so the group path runs whenever
            // mEvaGroupStuInfo is set.
            R.id.tv_stu_retract -> if (mEvaGroupStuInfo != null) retractGroupEvaluation() else retractStudentEvaluation()
        }
    }

    private fun selectAllStudents(select: Boolean) {
        mAdapter.data.forEach {
            it.isSelected = select
        }
        // Passes the same list back to the adapter, only to redraw the changed checkboxes.
        mAdapter.replaceData(mAdapter.data)
        updateSelectedCount()
    }

    private fun updateSelectedCount() {
        val count = mAdapter.data.count { it.isSelected }
        // An empty list also matches here (0 == 0), which shows the group label. With 4 of 6
        // selected the label reads 点评学生(4).
        binding.stvMultiStudent.text = if (count == mAdapter.data.size) {
            "点评小组"
        } else {
            "点评学生($count)"
        }
    }

    /**
     * Resets the arrow icon next to the group name when the popup closes.
     */
    class GroupPopDismissListener(private val fragment: GroupSelectStuFragment) : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            fragment.binding.ivSelectGroup.rotation = 0f
        }
    }

    /**
     * Undoes the 180-degree arrow rotation that onClick sets when the sort popup opens.
     */
    class SortListPopDismissListener(private val fragment: GroupSelectStuFragment) : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            fragment.binding.ivChooseType.rotation = 0f
        }
    }

    override fun onDestroyView() {
        // Stops a retract request that is still running so that its callback does not touch the
        // binding after the view is gone.
        mDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the "commentGroup" message on EvaluationEventBus once the fragment is destroyed.
        EvaluationEventBus.postMessage("commentGroup")
    }
}
