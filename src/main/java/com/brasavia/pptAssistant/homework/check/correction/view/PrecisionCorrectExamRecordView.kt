/*
 * A ConstraintLayout that lists the students' records for one exam question, with a score filter
 * dropdown and a name-order toggle above the list. loadExam stores the ids and fetches the
 * question's score entries once. Those entries become the dropdown labels: "得分" first, then "问题卷",
 * then distinct scores. Picking a label sets resourceType and reports it through the
 * HwCorrectStudentCallback, so the host can fetch records and push them back through setNewData,
 * addRecordData and the load-more methods. The chosen student is kept as stuId/shwId and is
 * highlighted again after every data change.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.pop.SimplePopupMenu
import com.brasavia.pptAssistant.databinding.LayoutPrecisionCorrectRecordBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.PrecisionCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamScoreEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.getResDimen
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import res.ColorRes
import res.DimenRes
import app.res3.ViewIds
import api.ApiUrls
import session2.UserInfo
import razerdp.basepopup.BasePopupWindow

/**
 * 精细批改学生列表
 */
class PrecisionCorrectExamRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val tag = "PrecisionCorrectExamRecordView"

    /**
     * workId and quesId must both be non-empty before loadScoreData will send a request.
     */
    private var workId = ""

    private var examId = ""

    private var quesId = ""

    /**
     * Index of the last picked dropdown entry. The value -1 means nothing is picked yet.
     */
    private var resourceIndex = -1

    /**
     * Current filter: "" for no filter, "problem" for problem papers, or else the picked score
     * label itself.
     */
    private var resourceType = ""

    private var stuId: String = ""

    private var shwId: String = ""

    /**
     * Toggles between 1 and 0 with the name header, and is handed to the host on every record
     * request and load-more.
     */
    private var pageIndex = 1

    private val emptyView = CommonEmptyView(this.context, "暂无阅卷记录", false)

    /**
     * Raw score entries from the last score request, replaced as a whole by getScoreListHttp.
     */
    var mScoreList = mutableListOf<HwCorrectExamScoreEntity>()

    /**
     * Dropdown labels, indexed by popup position; the selection callbacks read the picked label
     * from here.
     */
    var resourceArr = mutableListOf<String>()

    /**
     * Mirror of the adapter's records, rebuilt by setNewData and appended to by addRecordData.
     */
    var mRecordList = mutableListOf<HwCorrectExamStuEntity>()

    private val binding = LayoutPrecisionCorrectRecordBinding.inflate(LayoutInflater.from(context), this)

    private val mRecordAdapter = PrecisionCorrectRecordAdapter()

    private var problemType = 0

    private var recordClickListener: HwCorrectStudentCallback? = null

    private var resourcePop: SimplePopupMenu<String>? = null

    /**
     * The in-flight score request. While it is not disposed, loadScoreData sends no second
     * request, and loadExam cancels it.
     */
    private var scoreDisposable: Disposable? = null

    // Grade data loading state
    private var scoreLoaded = false

    private fun pageIndexNotify(pageIndex: Int) {
        recordClickListener?.onIndexChanged(pageIndex)
    }

    private fun loadScoreData() {
        // Loads at most once per loadExam call. The load runs only when the ids are set, no
        // request is running, and no load has finished yet.
        if (workId.isNotEmpty() && quesId.isNotEmpty() && !scoreDisposable.isNotDisposed() && !scoreLoaded) {
            // 获取分数列表
            scoreDisposable = getScoreListHttp()
                .compose(RxSchedulers.uiTransformer())
                .doFinally {
                    // Runs on success, error or disposal, so scoreLoaded becomes true even after a
                    // failed request. Later taps then open the popup with whatever list exists.
                    updateResourcePopData()
                    scoreLoaded = true
                }
                .life(this)
                .subscribe({}, { handleError(it) })
        }
    }

    private fun showSelectPop(isShowScoreFlag: Boolean) {
        // Ensure pop is initialized
        if (resourcePop == null) {
            // Initialize pop using instance dimension
            resourcePop = SimplePopupMenu.create(
                context,
                false,
                getResDimen(DimenRes.dp_10)
            ) { position, data ->
                resourcePop?.let {
                    resourceIndex = position
                    // Labels other than "得分" and "问题卷" are shown as plain "得分" on this path.
                    val selected = resourceArr[resourceIndex]
                    val text = when (selected) {
                        "得分" -> "得分"
                        "问题卷" -> "问题卷"
                        else -> "得分"
                    }
                    binding.stuScoreView.text = text
                    binding.stuScoreView.setShowState(true)
                    when {
                        text.length > 3 -> binding.stuScoreView.setDrawablePaddingLeft(10f)
                        text.length > 4 -> binding.stuScoreView.setDrawablePaddingLeft(15f)
                    }
                    // Re-sets the data to keep the popup's own selected position after the pick.
                    it.setData(resourceArr, it.getSelectedPosition())
                    it.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                    if (isShowScoreFlag) {
                        it.showPopupWindow(binding.stuScoreView)
                    }
                    // Example: labels ["得分","问题卷","5"] and position 1 give "problem". Labels
                    // ["得分","5"] and position 1 give "5".
                    resourceType = when {
                        position == 0 -> ""
                        position == 1 && selected == "问题卷" -> "problem"
                        else -> selected
                    }
                    recordClickListener?.onError(resourceType)
                    requestRecords()
                }
            }
        }

        resourcePop?.let {
            // A set is used, so repeated scores collapse into one label.
            val dropDownArr = mScoreList.mapTo(mutableSetOf()) {
                when {
                    it.type == "problem" -> "问题卷"
                    else -> it.score.toString()
                }
            }.also {
                it.add("得分")
            }.toList().sortedWith(compareBy({
                when (it) {
                    "得分" -> 0
                    "问题卷" -> 1
                    else -> 2
                }
            }, { it.toIntOrNull() ?: Int.MAX_VALUE }))

            resourceArr.clear()
            resourceArr = dropDownArr.toMutableList()
            it.setData(resourceArr, it.getSelectedPosition())
            it.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            if (isShowScoreFlag) {
                // The arrow is flipped while the popup is open. The dismiss listener below turns
                // it back.
                binding.stuScoreView.setDrawableRotate(180f)
                it.showPopupWindow(binding.stuScoreView)
            }
        }
        resourcePop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                binding.stuScoreView.setDrawableRotate(0f)
            }
        })
    }

    /**
     * Rebuilds the labels in the same way as showSelectPop, but only refreshes the popup without
     * showing it. It falls back to position 0 when no popup exists.
     */
    private fun updateResourcePopData() {
        val dropDownArr = mScoreList.mapTo(mutableSetOf()) {
            when {
                it.type == "problem" -> "问题卷"
                else -> it.score.toString()
            }
        }.also {
            it.add("得分")
        }.toList().sortedWith(compareBy({
            when (it) {
                "得分" -> 0
                "问题卷" -> 1
                else -> 2
            }
        }, { it.toIntOrNull() ?: Int.MAX_VALUE }))

        resourceArr.clear()
        resourceArr = dropDownArr.toMutableList()
        resourcePop?.setData(resourceArr, resourcePop?.getSelectedPosition() ?: 0)
    }

    private fun getScoreListHttp(): Observable<Boolean> {
        // Sends the user's token, school and id together with workId, problemType and quesId. It
        // parses the reply as a list of score entries.
        return MkHttp.request(ApiUrls.getExamQueScoreList())
            .checkParam("token", UserInfo.getToken())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("workId", workId)
            .checkParam("problemType", problemType)
            .checkParam("quesId", quesId)
            .asList(HwCorrectExamScoreEntity::class.java)
            .compose(RxSchedulers.ioTransformer())
            .map { list ->
                mScoreList.clear()
                // The emitted Boolean is only the result of addAll. Callers use the side effect of
                // replacing mScoreList.
                mScoreList.addAll(list)
            }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.tv_stu_score -> {
                // A tap before the scores are loaded only starts the load. The popup opens on a
                // later tap once loading has finished.
                if (!scoreLoaded) {
                    loadScoreData()
                } else {
                    showSelectPop(true)
                }
            }
            ViewIds.tv_stu_name -> {
                // Flips between 1 and 0. The arrow points at 0° for 1 and 180° for 0, and the host
                // is told through onPageChanged.
                pageIndex = if (pageIndex == 1) 0 else 1
                binding.stuNameView.setDrawableRotate(
                    if (pageIndex == 1) {
                        0f
                    } else {
                        180f
                    }
                )
                recordClickListener?.onPageChanged(pageIndex)
            }
        }
    }

    init {
        emptyView.setBackgroundColor(getResColor(ColorRes.transparent))
        mRecordAdapter.setEmptyView(emptyView)
        // A tap highlights the student locally first, then passes the same entry to the host.
        mRecordAdapter.setOnItemClickListener { _, _, position ->
            mRecordAdapter.getItem(position)?.also { dataBean ->
                selectStudent(dataBean)
                recordClickListener?.onStudentSelected(dataBean)
            }
        }
        // Load-more asks the host for more records through onIndexChanged with the current
        // pageIndex. The host replies through addRecordData and setLoadMoreComplete,
        // setLoadMoreEnd or setLoadMoreFail.
        mRecordAdapter.setOnLoadMoreListener({
            pageIndexNotify(pageIndex)
        }, binding.markRecordList)
        binding.markRecordList.adapter = mRecordAdapter
        binding.markRecordList.layoutManager = LinearLayoutManager(this.context)

        binding.stuScoreView.setOnClickListener(this)
        binding.stuNameView.setOnClickListener(this)

        // Creates the popup up front, so the later null check in showSelectPop finds it already
        // set.
        initResourcePop()
    }

    private fun requestRecords() {
        recordClickListener?.onStudentItemSelected(resourceType, pageIndex)
    }

    private fun initResourcePop() {
        if (resourcePop == null) {
            resourcePop = SimplePopupMenu.create(
                context,
                false,
                getResDimen(DimenRes.dp_10)
            ) { position, data ->
                resourcePop?.let {
                    resourceIndex = position
                    val selected = resourceArr[resourceIndex]
                    // Score labels are shown with a prefix, for example "5" becomes "得分:5".
                    val text = if (selected == "得分") {
                        "得分"
                    } else if (selected == "问题卷") {
                        "问题卷"
                    } else {
                        "得分:$selected"
                    }
                    binding.stuScoreView.text = text
                    binding.stuScoreView.setShowState(true)
                    when {
                        // Left padding grows with text length: "得分" has 2 chars and gets 10f,
                        // "问题卷" has 3 and gets 20f, and "得分:5" has 4 and gets 50f.
                        text.length == 2 -> binding.stuScoreView.setDrawablePaddingLeft(10f)
                        text.length == 3 -> binding.stuScoreView.setDrawablePaddingLeft(20f)
                        text.length >= 4 -> binding.stuScoreView.setDrawablePaddingLeft(50f)
                    }
                    it.setData(resourceArr, it.getSelectedPosition())
                    resourceType = when {
                        position == 0 -> ""
                        position == 1 && selected == "问题卷" -> "problem"
                        else -> selected
                    }
                    // Hands the new resourceType to the host before requestRecords asks for
                    // records with it.
                    recordClickListener?.onError(resourceType)
                    requestRecords()
                }
            }
            resourcePop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.stuScoreView.setDrawableRotate(0f)
                }
            })
        }
    }

    fun setLoadMoreEnd(isEnd: Boolean) {
        mRecordAdapter.loadMoreEnd(isEnd)
    }

    fun setLoadMoreComplete() {
        mRecordAdapter.loadMoreComplete()
    }

    fun setLoadMoreFail() {
        mRecordAdapter.loadMoreFail()
    }

    /**
     * Returns the filter and name order to their defaults. The loaded score list and the popup's
     * labels are kept.
     */
    fun resetState() {
        resourceIndex = -1
        resourceType = ""
        pageIndex = 1
        binding.stuScoreView.text = "得分"
        binding.stuNameView.setDrawableRotate(0f)
    }

    /**
     * 根据学生的id和shwId选中某个学生[stuId]、[shwId]
     */
    fun selectStudent(stuBean: HwCorrectExamStuEntity?) {
        // A null entry clears the stored ids to empty strings.
        stuId = stuBean?.stuId ?: ""
        shwId = stuBean?.shwId ?: ""
        mRecordAdapter.setSelected(stuId, shwId)
    }

    fun loadExam(workId: String, examId: String, quesId: String?, problemType: Int) {
        // An empty quesId returns at once and keeps the previous exam's state. A non-empty one
        // must not be null, because of the !! below.
        if (quesId == "") {
            return
        }
        this.workId = workId
        this.examId = examId
        this.quesId = quesId!!
        this.problemType = problemType
        // Cancels a running score request first, since doFinally also runs on disposal and sets
        // scoreLoaded to true. That is why the flag is reset only after this call.
        scoreDisposable?.dispose()
        // Reset grade data loading state
        scoreLoaded = false
        loadScoreData()
    }

    fun setAdapterStuSelected(stu: HwCorrectExamStuEntity) {
        mRecordAdapter.updateItem(stu)
    }

    fun setIOnRecordClick(iOnRecordClick: HwCorrectStudentCallback) {
        this.recordClickListener = iOnRecordClick
    }

    fun setNewData(it: List<HwCorrectExamStuEntity>, isMySelect: Boolean = true) {
        // Copies the input into a list of nullable entries for the adapter. The caller's list is
        // not held.
        val newData: List<HwCorrectExamStuEntity?> = ArrayList(it)
        mRecordAdapter.setNewData(newData)
        mRecordList.clear()
        mRecordList = mRecordAdapter.data.toList().toMutableList()
        // New items carry no highlight, so the stored student is selected again.
        mRecordAdapter.setSelected(stuId, shwId)
    }

    fun addRecordData(it: List<HwCorrectExamStuEntity>) {
        // The adapter and mRecordList are appended together so the mirror stays in step. The
        // selection is reapplied so the student shows as highlighted if they are in the new page.
        mRecordAdapter.addData(it)
        mRecordList.addAll(it)
        mRecordAdapter.setSelected(stuId, shwId)
    }
}
