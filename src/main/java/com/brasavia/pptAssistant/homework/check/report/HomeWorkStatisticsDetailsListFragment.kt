/*
 * Shows the answer statistics for one homework question as an expandable 4-column grid. initView
 * parses the section from the arguments and builds the groups: excellent answers, typical errors,
 * then one group per distinct answer, each holding student cells. It then attaches the adapter and
 * a micro-lesson footer, and for question-bank work appends a second footer that renders the
 * question in a pooled web view. Tapping a student cell either opens that student's fill-blank
 * answers from a class-wide list fetched once, or browses the resources of the tapped group's
 * students. Paper-pen recording is handed over through shared PenMicroVM fields that
 * insertMicroLesson writes and the recordMicroData observer reads, and the web view is returned to
 * its pool under the fragment's hashCode tag.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkStatisticsDetailsListBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkBigBiglAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStatisticsDetailsAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullStudent
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HomeWorkResFullFragment
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.microlesson.browse.MicroLessonActivity
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.paperpen.PaperPenActivity
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.brasavia.screenrecorder.ScreenRecordService
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.data.ConnectedState
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import com.rxjava.rxlife.life
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.homework.answer.AnswerData
import app.homework.answer.AnswerListItem
import app.homework.answer.QuestionItem
import app.homework.answer.ResourceGroupItem
import api.ApiUrls as WebPath
import ui.binding.FragmentViewBinding

/**
 * Must be created through createInstance. observeData, the click handlers and the micro-lesson
 * actions all read section, which initView assigns only when the argument parses.
 */
class HomeWorkStatisticsDetailsListFragment : BaseFragment(R.layout.fragment_home_work_statistics_details_list) {
    private lateinit var adapter: HomeWorkStatisticsDetailsAdapter
    private val homeWorkVm: HomeWorkVM by activityViewModels()

    private val binding by FragmentViewBinding(FragmentHomeWorkStatisticsDetailsListBinding::class.java, this)
    /**
     * Stays null for unified reports because addMicroCourseFooter returns early, so every later
     * access uses safe calls.
     */
    private var footerView: View? = null

    //习题相关
    private lateinit var section: HomeWorkAnswerStatisticsSection
    /**
     * Obtained from WebViewPool under the tag hashCode().toString(). onDestroyView releases it
     * with that same tag, so both calls must keep building the tag the same way.
     */
    private var webView: TiKuWebView? = null


    /**
     * Class-wide fill-blank answers, filled once by loadFillBlankAnswers. Once it is non-empty,
     * later taps look students up here without a new request.
     */
    private val reviewStudents = arrayListOf<HomeWorkReviewFullStudent>()


    /**
     * Decided once in initView. When true, the micro-lesson footer is hidden.
     */
    private var isAutoCorrect: Boolean = false
    /**
     * Re-casts section.t on every access and throws ClassCastException if the payload is not
     * AnswerData.
     */
    private val answerData get() = section.t as AnswerData


    override fun initView() {
        // When the argument is missing or parses to null, initView returns at once. The list,
        // adapter and observers are then never set up.
        section = GsonUtil.fromJson(
            arguments?.getString("HOME_WORK_ANSWER_STATISTICS_ENTITY"),
            HomeWorkAnswerStatisticsSection::class.java
        ) ?: return
        // Only these three type codes can be auto-corrected. If slistBean exists, only its
        // correctMethod counts (1 or 2). The run block yields Unit, so the subListBean check
        // (correctMethod 3) runs only when slistBean is null.
        if (homeWorkVm.hwTypeCode.let { it == "104" || it == "112" || it == "110" }) {
            answerData.slistBean?.run {
                if (correctMethod == 1 || correctMethod == 2) {
                    isAutoCorrect = true
                }
            } ?: let {
                if (answerData.subListBean?.correctMethod == 3) {
                    isAutoCorrect = true
                }
            }
        } else {
            isAutoCorrect = false
        }
        // The order here is the display order: excellent group, typical-error group, then one
        // AnswerListItem per answer.
        val entityData = mutableListOf<MultiItemEntity>()
        if (answerData.excellentList.isNotEmpty()) {
            // Each cell's resourceType is set to this group label. onChildItemClick compares
            // against the same label, so cells in this group open whatever the typeId.
            val excellentGroup = ResourceGroupItem("优秀作答", answerData.excellentList)
            answerData.excellentList.forEach { data ->
                excellentGroup.addSubItem(
                    QuestionItem(
                        data.stuId,
                        data.stuDisplayName,
                        "优秀作答",
                        answerData.bigOrSmallId,
                        answerData.sourceIndex,
                        answerData.typeId,
                        data.stuScore,
                        data.resourceList
                    )
                )
            }
            // Pads the group so its cells fill whole rows of the 4-column grid.
            padSubItems(excellentGroup)
            entityData.add(excellentGroup)
        }
        if (answerData.wrongList.isNotEmpty()) {
            // Built like the excellent group, with the typical-error label as each cell's
            // resourceType.
            val wrongGroup = ResourceGroupItem("典型错误", answerData.wrongList)
            answerData.wrongList.forEach { data ->
                wrongGroup.addSubItem(
                    QuestionItem(
                        data.stuId,
                        data.stuDisplayName,
                        "典型错误",
                        answerData.bigOrSmallId,
                        answerData.sourceIndex,
                        answerData.typeId,
                        data.stuScore,
                        data.resourceList
                    )
                )
            }
            padSubItems(wrongGroup)
            entityData.add(wrongGroup)
        }

        //是否从配置讲解中获取数据
        val fromConfig = answerData.slistBean?.let { it.maxLevel == 3 && it.correctMethod == 2 } ?: false
        answerData.answerList.forEachIndexed { index, bean ->
            val answerItem = AnswerListItem(
                index,
                answerData.typeId,
                answerData.answer,
                answerData.optionType,
                bean,
                fromConfig
            )
            // Students arrive as three comma-joined parallel strings. For example, stuName "A,B",
            // stuId "1,2,3" and stuScore "5" give three cells: (1,A,5), (2,B,"") and (3,"",""). An
            // empty string still splits into one empty element, so every answer group gets at
            // least one cell.
            val stuNames = bean.stuName.split(",")
            val stuIds = bean.stuId.split(",")
            val stuScores = bean.stuScore.split(",")
            // The list always has three sizes, so the 0 fallback is never reached.
            val listCount = listOf(stuNames.size, stuIds.size, stuScores.size).maxOrNull() ?: 0
            for (i in 0 until listCount) {
                // Cells from answer groups are tagged "student". onChildItemClick opens them only
                // for the typeIds it allows.
                answerItem.addSubItem(
                    QuestionItem(
                        if (i in 0..stuIds.lastIndex) stuIds[i] else "",
                        if (i in 0..stuNames.lastIndex) stuNames[i] else "",
                        "student",
                        answerData.bigOrSmallId,
                        answerData.sourceIndex,
                        answerData.typeId,
                        if (i in 0..stuScores.lastIndex) stuScores[i] else ""
                    )
                )
            }
            padSubItems(answerItem)
            entityData.add(answerItem)
        }
        answerData.slistBean
        // Child clicks are handled by onChildItemClick, which reads entries through this adapter.
        adapter = HomeWorkStatisticsDetailsAdapter(entityData)
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            onChildItemClick(baseAdapter, view, position)
        }
        // View type 2 (student cells) takes one of four spans, and every other type, including
        // headers and footers, takes the full row. For example, 5 students are padded to 8 cells
        // and fill two rows.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    2 -> 1
                    else -> layoutManager.spanCount
                }
            }
        }
        // The adapter is attached before expandFirstGroup and the footers are added.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        adapter.expandFirstGroup()
        // Added before loadTikuQuestion's footer, so the micro-lesson footer comes first.
        addMicroCourseFooter()
        if (homeWorkVm.isTiku) {
            loadTikuQuestion()
        }
        // Reacts only to true values, and needs PaperPenVM.currentPaper for the recording size.
        // Recording starts only if ScreenRecordService is not already running and
        // insertMicroLesson's paper-pen branch has stored a lesson in PenMicroVM.
        PenMicroVM.recordMicroData.observe(this) {
            if (!it) {
                return@observe
            }
            if (PaperPenVM.currentPaper == null) {
                ToastUtils.showText("未获取到微课纸！")
                return@observe
            }
            if (!ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
                PenMicroVM.lesson?.let {
                    RecordHelper.toHomeWorkPaPerPenRecord(
                        _mActivity,
                        PenMicroVM.hyType,
                        PenMicroVM.typeId,
                        PenMicroVM.lesson!!,
                        PenMicroVM.fromReport,
                        PenMicroVM.studentAnswer,
                        PenMicroVM.subjectId,
                        PaperPenVM.currentPaper!!.width.toInt(),
                        PaperPenVM.currentPaper!!.height.toInt(),
                    )
                }
            }
        }
    }

    override fun observeData() {
        super.observeData()
        // Skipped for unified reports, which have no footer. Otherwise the view button is shown
        // whenever the local database holds at least one micro lesson for this bestId.
        if (!homeWorkVm.isUnifiedReport) {
            DatabaseHolder.instance.getMicroLessonDao().getByBestId(answerData.bestId).observe(this) { lessons ->
                footerView?.findViewById<View>(R.id.stv_look_micro_course)
                    ?.setVisibilityState(lessons.isNotEmpty())
            }
        }
    }


    /**
     * 添加底部微课
     */
    private fun addMicroCourseFooter() {
        if (homeWorkVm.isUnifiedReport) {
            return
        }
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter adds it as a footer.
        footerView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.item_home_work_add_micro_course, binding.recyclerView, false)
        footerView?.let {
            val addMicroView = it.findViewById<View>(R.id.stv_add_micro_course)
            // The add button appears only when expire is 0.
            addMicroView.setVisibilityState(!homeWorkVm.isUnifiedReport && homeWorkVm.expire == 0)
            addMicroView.setOnClickListener(::onAddMicroCourseClick)
            it.findViewById<View>(R.id.stv_look_micro_course)
                .setOnClickListener(::onLookMicroCourseClick)
            // Auto-corrected questions keep the footer but hide it completely.
            footerView?.setVisibilityState(!isAutoCorrect)
            adapter.addFooterView(it)
        }
    }

    private fun onAddMicroCourseClick(view: View) {
        // Opens the micro-lesson method picker defined below.
        showBottomSelect()
    }


    private fun onLookMicroCourseClick(view: View) {
        // Lists the micro lessons stored under this question's bestId.
        MicroLessonActivity.startCommonLesson(requireActivity(), answerData.bestId, homeWorkVm.expire)
    }


    /**
     * 添加webView
     */
    @SuppressLint("CheckResult", "CutPasteId")
    private fun addWebView(question: ITikuQuestion, typeId: Int) {
        // Called only from loadTikuQuestion's success callback. The inflated layout becomes a
        // footer placed after the micro-lesson footer.
        val contentView = LayoutInflater
            .from(requireContext())
            .inflate(R.layout.item_home_work_tiku_statistics, binding.recyclerView, false)
        webView =
            WebViewPool.obtain(contentView.findViewById<ViewGroup>(R.id.fl_webview), hashCode().toString())
        adapter.addFooterView(contentView)
        val topicTitle = contentView.findViewById<TextView>(R.id.stv_topic_title)
        // The topic title is shown only when topicName is non-empty.
        topicTitle?.run {
            if (answerData.topicName.isNotEmpty()) {
                setVisible()
                text = answerData.topicName
            } else {
                setGone()
            }
        }
        // The small-question strip appears only for photo questions with isCorrect 1 and a
        // non-empty slist. loadTikuQuestion tests the same condition to load slist[0] first, so
        // the initial content matches the strip's first entry.
        if (answerData.entity?.let { it.isPhoto == 1 && it.isCorrect == 1 && !it.slist.isNullOrEmpty() } == true) {
            contentView.findViewById<ConstraintLayout>(R.id.cl_big_photo_small)?.setVisible()
            val photoAdapter = HomeWorkBigBiglAdapter(answerData.entity!!.slist)
            // Tapping a small question marks it selected, then fetches it and redraws the same web
            // view through showQuestionInWebView. The request is bound to the view lifecycle.
            photoAdapter.setOnItemClickListener { _, _, position ->
                photoAdapter.getItem(position)?.let { bean ->
                    photoAdapter.setSelectedPosition(position)
                    TikuQuesHelper.fetchQuestion(
                        bean.questionId,
                        homeWorkVm.hwTypeCode,
                        answerData.typeId,
                        homeWorkVm.reportSubjectId
                    )
                        .life(viewLifecycleOwner)
                        .subscribe({
                            showQuestionInWebView(it)
                        }, {
                            handleError(it)
                        })
                }
            }
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            contentView.findViewById<RecyclerView>(R.id.eeRecyclerView)?.layoutManager =
                layoutManager
            contentView.findViewById<RecyclerView>(R.id.eeRecyclerView)?.adapter = photoAdapter
        } else {
            contentView.findViewById<ConstraintLayout>(R.id.cl_big_photo_small)?.setGone()
        }
        // Each concrete question model uses its own load method. Any other ITikuQuestion type
        // loads nothing.
        when (question) {
            is TiKuQuesModel -> {
                webView?.loadQuesHtml(
                    TikuQuesHelper.escapeForScript(question.html),
                    question.tikuQuesTagIds,
                    true,
                    question.isSchool()
                )
            }
            is JYTiKuQuesModel -> {
                webView?.loadJYQuestion(
                    question.createWebObjectWithAnswer(
                        answerData.typeId, answerData.optionType, answerData.answer, "", true
                    )
                )
            }
            is SubjectQuesModel -> {
                webView?.loadSubjectQuestion(question.createHtmlModelStr(true))
            }
        }
    }


    private fun showQuestionInWebView(question: ITikuQuestion) {
        // Reuses the web view from addWebView. Only if none exists does it obtain one inside
        // sv_container, which must then be in the layout because of the non-null assertion.
        if (webView == null) {
            val scrollView = findViewById(R.id.sv_container) as ScrollView?
            webView = WebViewPool.obtain(scrollView!!, hashCode().toString())
        }
        // Uses the same three-way dispatch as addWebView, but inflates no footer.
        when (question) {
            is TiKuQuesModel -> {
                webView?.loadQuesHtml(
                    TikuQuesHelper.escapeForScript(question.html),
                    question.tikuQuesTagIds,
                    true,
                    question.isSchool()
                )
            }
            is JYTiKuQuesModel -> {
                webView?.loadJYQuestion(
                    question.createWebObjectWithAnswer(
                        answerData.typeId, answerData.optionType, answerData.answer, "", true
                    )
                )
            }
            is SubjectQuesModel -> {
                webView?.loadSubjectQuestion(question.createHtmlModelStr(true))
            }
        }
    }

    /**
     * 调整子itemView为4的倍数
     */
    private fun padSubItems(excellentGroup: AbstractExpandableItem<QuestionItem>) {
        // Used for all three group kinds. For example, 6 cells give mod 2, so 2 empty
        // QuestionItems are added to make 8. A multiple of 4 gets nothing added.
        val mod = excellentGroup.subItems.size % 4
        if (mod != 0) {
            repeat(4 - mod) {
                excellentGroup.addSubItem(QuestionItem())
            }
        }
    }

    /**
     * 获取填空题所有人小题分数
     */
    private var requestDisposable: Disposable? = null
    private fun loadFillBlankAnswers(questionItem: QuestionItem) {
        // Once the class list is cached, a tap opens the student directly.
        if (reviewStudents.isNotEmpty()) {
            openStudentResource(questionItem)
            return
        }
        if (requestDisposable.isNotDisposed()) {
            return
        }
        // Fetches every student at once (limit -1, page 1) for this work, class and question ids.
        requestDisposable = MkHttp.postForm(WebPath.getFillBlankStuAnswers())
            .checkParam("workId", homeWorkVm.reportHwId)
            .checkParam("bigQueId", answerData.bigId)
            .checkParam("smallQueId", answerData.smallId)
            .checkParam("smallSubQueId", answerData.smallSubId)
            .checkParam("classId", homeWorkVm.classId)
            .checkParam("limit", "-1")
            .checkParam("page", "1")
            .asPageList(HomeWorkReviewFullStudent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxTransformer.showLoading())
            .life(this)
            .subscribe({
                // The cache is replaced, not appended to. If the request fails nothing is cached,
                // so the next tap tries again.
                reviewStudents.clear()
                reviewStudents.addAll(it.rows)
                openStudentResource(questionItem)
            }, {
                handleError(it)
            })
    }

    /**
     * 查看习题
     */
    private var tikuQuesDisposable: Disposable? = null

    /**
     * Called from initView only for question-bank work. A request that is still active blocks a
     * second one.
     */
    private fun loadTikuQuestion() {
        if (tikuQuesDisposable.isNotDisposed()) {
            return
        }
        val questionId =
            if (answerData.entity?.let { it.isPhoto == 1 && it.isCorrect == 1 && !it.slist.isNullOrEmpty() } == true) {
                answerData.entity?.slist!![0].questionId
            } else {
                answerData.questionId
            }
        tikuQuesDisposable =
            TikuQuesHelper.fetchQuestion(
                questionId,
                homeWorkVm.hwTypeCode,
                answerData.typeId,
                homeWorkVm.reportSubjectId
            )
                .life(viewLifecycleOwner)
                .subscribe({
                    // Success appends the web-view footer through addWebView.
                    addWebView(it, answerData.typeId)
                }, {
                    handleError(it)
                })

    }

    /**
     * 查看学生作答
     */
    private fun loadStudentResources(
        list: MutableList<QuestionItem>,
        currentIndex: Int
    ) {
        // Uses the same in-flight guard as the fill-blank request.
        if (requestDisposable.isNotDisposed()) {
            return
        }
        // The tapped cell at currentIndex supplies stuId, quesId and type. getOrNull turns an
        // out-of-range index into null values instead of an exception.
        requestDisposable = MkHttp.postForm(WebPath.getStuQuesResources())
            .checkParam("workId", homeWorkVm.reportHwId)
            .checkParam("stuId", list.getOrNull(currentIndex)?.id)
            .checkParam("quesId", list.getOrNull(currentIndex)?.quesId)
            .checkParam("type", list.getOrNull(currentIndex)?.status.toString())
            .asList(HomeWorkStudentResourceEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxTransformer.showLoading())
            .life(this)
            .subscribe({
                // An empty result shows a toast. Otherwise the whole list and the index are
                // serialized into the browse fragment, so the user can page to neighbouring
                // students.
                if (it.isEmpty()) {
                    ToastUtils.showRes(R.string.home_work_student_no_answer)
                } else {
                    _mActivity.start(
                        HomeWorkResBrowseMainFragment.newInstance(GsonUtil.toJson(list), currentIndex)
                    )
                }
            }, { handleError(it) })
    }

    private fun onChildItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads through the field adapter, not the parameter of the same name. Only student cells
        // (item type 2) respond.
        val itemView = this.adapter.getItem(position) as MultiItemEntity? ?: return
        if (itemView.itemType == 2) {
            val questionItem = itemView as QuestionItem
            // Fill-blank questions (typeId 7) always use the class-wide list, whichever group the
            // cell is in.
            if (answerData.typeId == 7) {
                loadFillBlankAnswers(questionItem)
                return
            }
            // Other cells open only from the excellent or typical-error groups, or when typeId is
            // 3, 6 or 4.
            if (!(questionItem.resourceType == "优秀作答" ||
                        questionItem.resourceType == "典型错误" ||
                        answerData.typeId in listOf(3, 6, 4)
                        )
            ) {
                return
            }
            //数据源
            val parent =
                this.adapter.getItem(this.adapter.getParentPosition(itemView)) as MultiItemEntity?
                    ?: return
            val rootList = mutableListOf<QuestionItem>()
            // Type 0 parents are ResourceGroupItem and type 1 are AnswerListItem. Any other parent
            // aborts.
            when (parent.itemType) {
                0 -> {
                    val parentItem = parent as ResourceGroupItem
                    rootList.addAll(parentItem.subItems.filter { item -> !item.isIncomplete() })
                }
                1 -> {
                    val parentItem = parent as AnswerListItem
                    rootList.addAll(parentItem.subItems.filter { item -> !item.isIncomplete() })
                }
                else -> {
                    return
                }
            }
            val currentIndex = rootList.indexOf(questionItem)
            if (currentIndex < 0) {
                return
            }
            // For status 2, the settings come from slistBean, else subListBean, else entity. With
            // the entity fallback maxLevel stays 0, so the tap is never blocked there. Example:
            // slistBean with maxLevel 3 and correctMethod 2 blocks the tap.
            if (questionItem.status == 2) {
                var maxLevel = 0
                var correctMethod = 0
                // Each let block ends in an assignment and yields Unit, so a later elvis branch
                // runs only when the previous bean is null.
                answerData.slistBean?.let {
                    maxLevel = it.maxLevel
                    correctMethod = it.correctMethod
                } ?: answerData.subListBean?.let {
                    maxLevel = it.maxLevel
                    correctMethod = it.correctMethod
                } ?: run {
                    correctMethod = answerData.entity!!.correctMethod
                }
                if (correctMethod == 2 && maxLevel == 3) {
                    return
                }
            }
            loadStudentResources(rootList, currentIndex)
        }
    }

    private fun openStudentResource(
        item: QuestionItem
    ) {
        // Linear search matching stuId to the cell's id. The first match opens and returns, and no
        // match does nothing.
        reviewStudents.forEach { stu ->
            LogUtils.log(stu.stuId, stu.stuName, item.id, item.name)
            if (stu.stuId == item.id) {
                val fragment = HomeWorkResFullFragment.newInstance(answerData.title, GsonUtil.toJson(stu))
                _mActivity.start(fragment)
                return
            }
        }
    }


    /**
     * 插入微课选择框
     */
    private fun showBottomSelect() {
        val itemsList = arrayListOf<String>()
        // The paper-pen option is offered only when isSetting070Enabled is on.
        if (SchoolConfigHelper.isSetting070Enabled) {
            itemsList.add("录制微课")
            itemsList.add("纸笔微课")
            itemsList.add("网盘微课")

        } else {
            itemsList.add("录制微课")
            itemsList.add("网盘微课")
        }
        // The chosen label is passed as-is to insertMicroLesson, which matches the same strings,
        // so the labels must stay identical in both places.
        requireContext().showBottomSelect(
            itemsList
        ) { pos, _ ->
            insertMicroLesson(itemsList[pos])
        }
    }

    private fun insertMicroLesson(method: String) {
        var questionId = ""
        val questionIdList = mutableListOf<String>()
        // For photo questions with isCorrect 1, every slist id is collected and questionId ends as
        // the last one; an empty or null slist leaves it "". Otherwise bestId is used only when
        // questionId is empty and the work is not paper-pen.
        if (answerData.entity?.isCorrect == 1 && answerData.entity?.isPhoto == 1) {
            answerData.entity?.slist?.forEach {
                questionIdList.add(it.questionId)
                questionId = it.questionId
            }
        } else {
            if (answerData.questionId.isEmpty() && !homeWorkVm.isPaperPen) {
                questionId = answerData.bestId
            } else {
                questionId = answerData.questionId
            }
        }

        // The lesson id gets a "local" prefix plus a unique number, and its name joins workTitle
        // and the question title with "-".
        val lesson = HomeWorkLesson(
            "local" + NumberUtils.uniqueId(),
            homeWorkVm.reportHwId,
            "",
            "",
            answerData.sourceType.toString(),
            answerData.bestId,
            questionId,
            answerData.title,
            homeWorkVm.hwTypeCode,
            homeWorkVm.workTitle + "-" + answerData.title,
            false
        )
        when (method) {
            "录制微课" -> {
                // questionIdList is non-empty only in the photo-question case above.
                RecordHelper.toHomeWorkRecord(
                    _mActivity,
                    homeWorkVm.hwType,
                    answerData.typeId,
                    lesson,
                    true,
                    listOf(),
                    homeWorkVm.reportSubjectId,
                    false,
                    questionIdList
                )
            }
            "网盘微课" -> {
                MicroLessonActivity.startNetDiskLesson(requireContext(), lesson, false)
            }
            "纸笔微课" -> {
                // Stores the recording context in PenMicroVM, which the recordMicroData observer
                // in initView later reads. Exceptions go to handleError.
                lifecycleScope.launchWithCatch(
                    {
                        PenMicroVM.hyType = homeWorkVm.hwType
                        PenMicroVM.typeId = answerData.typeId
                        PenMicroVM.lesson = lesson
                        PenMicroVM.fromReport = true
                        PenMicroVM.studentAnswer = listOf()
                        PenMicroVM.subjectId = homeWorkVm.reportSubjectId
                        // If the paper-pen screen already exists, only a hint is shown (which one
                        // depends on the pen's connection state) and the flags are set. Otherwise
                        // the pen query runs and the screen is opened with 2.
                        if (ActivityHolder.isActivityExists(PaperPenActivity::class.java)) {
                            if (PaperPenHelper.deviceStateLiveData.value is ConnectedState) {
                                ToastUtils.showText("请在智能微课本勾选开始。")
                            } else {
                                ToastUtils.showText("请连接智能笔再录制。")
                            }
                            PenMicroVM.isPaperPenWork = true
                            PenMicroVM.isPaperPen = true
                        } else {
                            PaperPenVM.queryUserPenByUserId()
                            PaperPenActivity.start(_mActivity, 2)
                            PenMicroVM.isPaperPenWork = false
                        }
                    },
                    {
                        handleError(it)
                    }
                )
            }
        }
    }


    override fun onInvisible() {
        super.onInvisible()
        // Pauses web-view audio when the fragment is hidden.
        webView?.pauseAudio()
    }

    /**
     * 界面销毁时释放资源回缓存池
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same tag as both WebViewPool.obtain calls, so the pooled view is released with
        // the fragment's view.
        WebViewPool.releaseByTag(hashCode().toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy rather than onDestroyView, so the PenMicroVM homework data stays
        // available to the recordMicroData observer until the fragment itself is destroyed.
        PenMicroVM.clearHomeWorkData()
    }

    companion object {
        /**
         * entity is the JSON of a HomeWorkAnswerStatisticsSection. initView reads it back under
         * the same key.
         */
        fun createInstance(entity: String): HomeWorkStatisticsDetailsListFragment {
            val args = Bundle().apply {
                putString("HOME_WORK_ANSWER_STATISTICS_ENTITY", entity)
            }
            val fragment = HomeWorkStatisticsDetailsListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
