/*
 * Shows one student's earlier answers and corrections for a homework question, in one of two modes
 * chosen by the JSON passed to newInstance. In history mode (isNewHistory or isTikuReport) it
 * fetches the question list and picks a start question. It then fetches the student's answer for
 * that question and attempt, and renders it by question type as text, a grouped picture list or
 * fill-in-blank spans. In the other mode it fetches the student's uploaded resources for one
 * question and groups them into first-answer and revision sections. Two tag popups change quesPos
 * or attemptNum and call onRefresh, which reloads the answer and rebuilds the question popup.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls as WebPath
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkHistoryReviseBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkHistoryReviseAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HomeWorkHistoryTitleEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.LookHistoryEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.QuesHistoryEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.StuQueHistoryAnswerEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaStuAnswerBean
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.handleThrowable
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.SpanUtils
import com.rxjava.rxlife.life
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.popup.model.NestedPopBean
import ui.binding.FragmentViewBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 作业批改历史订正答案页面
 */
class HomeWorkHistoryReviseFragment :
    BaseFragment(R.layout.fragment_home_work_history_revise),
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Packs the history JSON string and the objective-question flag into the arguments Bundle.
         * The lazy historyModel and showObjQues fields read them back under the same key strings,
         * so those keys must stay in step.
         */
        fun newInstance(
            model: String,
            showObjQues: Boolean = true
        ): HomeWorkHistoryReviseFragment {
            val args = Bundle()
            args.putString("HOME_WORK_NEW_HISTORY", model)
            // showObjQues：false 仅显示主观题；true显示所有题目
            args.putBoolean("showObjQues", showObjQues)
            val fragment = HomeWorkHistoryReviseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by FragmentViewBinding(FragmentHomeWorkHistoryReviseBinding::class.java, this)
    /**
     * Lets each loader tell whether its request is still running. loadStuResources and
     * loadQuesHistory skip a new call while theirs is live, whereas loadStuQueAnswer disposes its
     * earlier request and starts again.
     */
    private var stuResourcesDisposable: Disposable? = null
    private var stuAnswerDisposable: Disposable? = null
    private var quesHistoryDisposable: Disposable? = null

    private var answerPopup: TagSelectPopupView? = null
    private var quesPopup: TagSelectPopupView? = null
    private var adapter: HomeWorkHistoryReviseAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var emptyView: CommonEmptyView? = null
    /**
     * Index into the attempt popup list, which is built newest first, so 0 means the attempt equal
     * to repulseNum.
     */
    private var answerPos = 0
    /**
     * Index into quesHistoryList of the question being shown; set to 0 when it falls outside the
     * loaded list.
     */
    private var quesPos = 0
    /**
     * Sent as the "num" parameter of the answer request. It starts at repulseNum in history mode
     * and is replaced by the number of the attempt picked in the popup.
     */
    private var attemptNum = 0
    /**
     * Empty when no argument was given, in which case initView keeps the default
     * LookHistoryEntity.
     */
    private val historyModel by lazy {
        arguments?.get("HOME_WORK_NEW_HISTORY") as? String ?: ""
    }
    /**
     * Defaults to true, so a missing argument shows every question.
     */
    private val showObjQues by lazy {
        arguments?.get("showObjQues") as? Boolean ?: true
    }
    private var lookHistory = LookHistoryEntity()
    private val homeWorkVm by activityViewModels<HomeWorkVM>()
    private var quesHistoryList = listOf<QuesHistoryEntity>()
    /**
     * queId, queLevel and typeId describe the current question. loadQuesHistory and the question
     * popup set them; loadStuQueAnswer sends the first two and switches on typeId.
     */
    private var queId = ""
    private var queLevel = ""
    /**
     * Picture resources of the answer last loaded. It is cleared and refilled on each successful
     * answer load. A tap hands this same list object to the shared view model, so the viewer's
     * index follows this list's order.
     */
    private var resList = arrayListOf<HomeWorkStudentResourceEntity>()
    private var typeId = ""

    /**
     * Built on first access; dismissing it resets the history arrow's rotation.
     */
    private val historyPopup: TopRightPopup by lazy {
        TopRightPopup(this@HomeWorkHistoryReviseFragment, null, arrayListOf()).apply {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.ivHistory.rotation = 0f
                }
            })
        }
    }

    /**
     * Parses the arguments, wires the click and refresh listeners, picks the layout manager and
     * mode header, and binds the adapter to the list. lazyInit relies on lookHistory having been
     * set here.
     */
    override fun initView() {
        if (historyModel.isNotEmpty()) {
            lookHistory = GsonUtil.fromJson(historyModel, LookHistoryEntity::class.java)!!
        }
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            _mActivity.onBackPressed()
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200)
        binding.llQuestionTitle.setOnClickListener(this)
        binding.llCompleteAnswer.setOnClickListener(this)
        binding.llHistoryAnswer.setOnClickListener(this)
        // On tablets a two-column grid is used. Only HwCorrectWorkItemEntity rows take a single
        // column; every other row, such as a group title, spans the full width.
        if (ScreenConfig.isPadMode()) {
            layoutManager = GridLayoutManager(requireContext(), 2)
            (layoutManager as GridLayoutManager).spanSizeLookup = object :
                GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(i: Int): Int {
                    return if (adapter!!.getItem(i) is HwCorrectWorkItemEntity) {
                        1
                    } else {
                        (layoutManager as GridLayoutManager).spanCount
                    }
                }
            }
        } else {
            layoutManager = LinearLayoutManager(requireContext())
        }
        when {
            lookHistory.isTikuReport -> {
                binding.headerView.setTitle("历史作答")
                attemptNum = lookHistory.repulseNum
                answerPos = 0
                quesPos = 0
            }
            lookHistory.isNewHistory -> {
                binding.headerView.setTitle("历史作答")
                attemptNum = lookHistory.repulseNum
                answerPos = 0
                quesPos = if (lookHistory.selectPos != -1) {
                    lookHistory.selectPos
                } else {
                    0
                }
            }
            else -> {
                binding.headerView.setTitle(lookHistory.name)
                binding.clHeader.setGone()
            }
        }
        // Attached to the adapter only after the first load finishes, so the not-answered message
        // does not show before data arrives.
        emptyView = CommonEmptyView(requireContext(), "该题未作答")
        emptyView?.setBackgroundColor(getResColor(R.color.gray_bg))

        adapter =
            HomeWorkHistoryReviseAdapter(arrayListOf()).apply {
                // Only picture items (itemType 1) in history mode open the viewer. The view model
                // receives resList, and the viewer starts at the index whose resId matches the
                // tapped item.
                setOnItemClickListener { _, _, position ->
                    val item = getItem(position) ?: return@setOnItemClickListener
                    if (item.itemType == 1 && (lookHistory.isNewHistory || lookHistory.isTikuReport)) {
                        val stuRes = item as HomeWorkStudentResourceEntity
                        homeWorkVm.resList = resList
                        resList.forEachIndexed { index, stuResourceEntity ->
                            if (stuResourceEntity.resId == stuRes.resId) {
                                _mActivity.start(
                                    HomeWorkResLookFragment.newInstance(
                                        index
                                    )
                                )
                            }
                        }
                    }
                }
            }
        // A zero change duration stops the item-change fade when replaceData refreshes rows.
        binding.typeList.itemAnimator?.changeDuration = 0L
        binding.typeList.addItemDecoration(LinearSpaceItemDecoration().setSpacing(R.dimen.dp_12))
        binding.typeList.layoutManager = layoutManager
        // Preloads Glide images for up to five items ahead of the scroll position, using view
        // sizes measured from bound rows.
        val preLoad = RecyclerViewPreloader(Glide.with(requireContext()), adapter!!, ViewPreloadSizeProvider(), 5)
        binding.typeList.addOnScrollListener(preLoad)
        adapter!!.bindToRecyclerView(binding.typeList)
    }

    /**
     * First data load. History mode fetches the question list, which then triggers the answer
     * load; the other mode fetches resources directly.
     */
    override fun lazyInit() {
        super.lazyInit()
        if (lookHistory.isNewHistory || lookHistory.isTikuReport) {
            loadQuesHistory() //加载题号列表
        } else {
            loadStuResources()
        }
    }

    /**
     * On the first tap a popup does not exist yet, so showAnswerPopup or showQuesPopup builds it
     * and calls performClick. That call re-enters here and takes the show branch. The arrow turns
     * 180 degrees while the popup is open and turns back on dismiss.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_complete_answer -> {
                if (answerPopup != null) {
                    answerPopup!!.showPopupWindow(binding.llCompleteAnswer)
                    binding.llCompleteAnswer.setTagImgRotation(180f)
                } else {
                    showAnswerPopup(true)
                }
            }
            R.id.ll_question_title -> {
                if (quesPopup != null) {
                    quesPopup!!.showPopupWindow(binding.llQuestionTitle)
                    binding.llQuestionTitle.setTagImgRotation(180f)
                } else {
                    showQuesPopup(true)
                }
            }
            R.id.ll_history_answer -> {
                historyPopup.showPopupWindow(binding.popupView)
            }
        }
    }

    /**
     * Stops any audio that AudioPlayManager is playing once the page is no longer visible.
     */
    override fun onInvisible() {
        super.onInvisible()
        AudioPlayManager.stop()
    }

    /**
     * In history mode only the answer is reloaded, keeping the question list and the current
     * selection. Both popups also call this after changing the selection.
     */
    override fun onRefresh() {
        if (lookHistory.isNewHistory || lookHistory.isTikuReport) {
            loadStuQueAnswer()
        } else {
            loadStuResources()
        }
    }

    /**
     * Fetches the questions on this card for lookHistory's question, picks the start question and
     * then loads its answer.
     */
    private fun loadQuesHistory() {
        if (quesHistoryDisposable.isNotDisposed()) {
            return
        }
        quesHistoryDisposable = MkHttp.postForm(WebPath.getQuesHistory())
            .checkParam("cardId", homeWorkVm.cardId)
            .checkParam("queId", lookHistory.queId)
            .checkParam("queLevel", lookHistory.queLevel)
            .asList(QuesHistoryEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe({
                // An empty response leaves the screen as it is and requests no answer.
                if (it.isNotEmpty()) {
                    // When showObjQues is false, entries for which isRichTypeId returns true are
                    // dropped.
                    quesHistoryList = if (isShowObjQues()) it else {
                        it.filter { d -> !TikuQuesHelper.isRichTypeId(d.typeId) }
                    }
                    // If filtering removed every entry, the refresh ends and the empty view is
                    // attached without an answer request.
                    if (quesHistoryList.isEmpty()) {
                        onAnswerDone()
                        return@subscribe
                    }
                    // selectPos can point past the filtered list; for example, selectPos 4 with
                    // three questions falls back to 0.
                    if (quesPos !in quesHistoryList.indices) {
                        quesPos = 0
                    }
                    var default = quesHistoryList[quesPos]
                    // A matching defaultId overrides the start position taken from selectPos. The
                    // loop does not break, so the last match wins. With no match, the question at
                    // quesPos is used.
                    if (lookHistory.defaultId.isNotEmpty()) {
                        quesHistoryList.forEachIndexed { index, entity ->
                            if (lookHistory.defaultId == entity.queId) {
                                quesPos = index
                                default = entity
                            }
                        }
                    }
                    typeId = default.typeId
                    // Tiku reports hide the selector header and show the history row instead. New
                    // history shows the header, whose attempt tag starts on the newest attempt to
                    // match answerPos 0.
                    if (lookHistory.isTikuReport) {
                        binding.tvQuestionName.text = "第${lookHistory.repulseNum + 0}次作答"
                        binding.tvHistoryAnswer.text = "第${lookHistory.repulseNum + 0}次作答"
                        binding.clHeader.setGone()
                        binding.llHistoryAnswer.setVisible()
                    } else {
                        binding.tvQuestionName.text = "第${lookHistory.repulseNum + 0}次作答"
                        binding.llCompleteAnswer.setTagText("第${lookHistory.repulseNum + 0}次作答")
                        binding.clHeader.setVisible()
                        binding.llHistoryAnswer.setGone()
                    }
                    // These must be set before loadStuQueAnswer, which sends them.
                    queId = default.queId
                    queLevel = default.queLevel
                    loadStuQueAnswer()
                }
            }, {
                handleThrowable(it)
            })
    }

    private fun isShowObjQues(): Boolean {
        return this.showObjQues
    }

    /**
     * Used outside history mode: fetches this student's uploaded resources for the question and
     * shows them grouped by attempt.
     */
    private fun loadStuResources() {
        if (stuResourcesDisposable.isNotDisposed()) {
            return
        }
        // doFinally runs after either success or error on the main thread, so the spinner stops
        // and the empty view is attached in both cases.
        stuResourcesDisposable = MkHttp.postForm(WebPath.getStuQuesResources())
            .checkParam("workId", homeWorkVm.getHwIdOtherwise())
            .checkParam("stuId", lookHistory.stuId)
            .checkParam("quesId", lookHistory.queId)
            .checkParam("type", lookHistory.queLevel)
            .checkParam("stuResType", "0")
            .asList(HomeWorkStudentResourceEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onResourcesDone() }
            .life(this)
            .subscribe({
                // mutableMapOf keeps insertion order, so groups appear in the order their first
                // resource arrives, and each group starts with its title row. For example,
                // resTypes 2, 1 (reviseNumber 0) and 1 (reviseNumber 1) give the groups 初次作答,
                // 第1次订正 and 第2次订正, each followed by its resource.
                val map = mutableMapOf<String, MutableList<MultiItemEntity>>()
                it.forEach {
                    val title = if (it.resType == 2 || it.resType == 3) {
                        "初次作答"
                    } else {
                        "第${(it.reviseNumber + 1)}次订正"
                    }
                    val list = map.getOrPut(title) { arrayListOf<MultiItemEntity>().apply { add(HomeWorkHistoryTitleEntity(title)) } }
                    it.quesTitle = lookHistory.title
                    list.add(it)
                }
                val allList = arrayListOf<MultiItemEntity>()
                map.forEach {
                    allList.addAll(it.value)
                }
                adapter!!.replaceData(allList)
            }, {
                handleThrowable(it)
            })
    }

    /**
     * End step of the resource load: stops the refresh spinner and attaches the empty view the
     * first time.
     */
    private fun onResourcesDone() {
        binding.swipeRefreshLayout.isRefreshing = false
        if (adapter!!.emptyView == null) {
            adapter!!.emptyView = emptyView
        }
    }

    /**
     * Rebuilds the question popup from quesHistoryList with quesPos marked, and sets the selector
     * text. With isRotate false, as after each answer load, it only refreshes the popup; with true
     * it also opens it through performClick.
     */
    private fun showQuesPopup(isRotate: Boolean) {
        val d = buildTitleItems()
        quesPopup =
            TagSelectPopupView(this, d, quesPos).apply {
                // A pick stores the new position and that question's id, level and type, then
                // reloads the answer, whose success rebuilds this popup.
                setOnItemClickListener { _, _, position ->
                    binding.llQuestionTitle.setTagText(d[position].name)
                    quesPos = position
                    queLevel = quesHistoryList[position].queLevel
                    queId = quesHistoryList[position].queId
                    quesPopup!!.dismiss()
                    typeId = quesHistoryList[position].typeId
                    onRefresh()
                }
                setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        binding.llQuestionTitle.setTagImgRotation(0f)
                    }
                })
            }
        binding.llQuestionTitle.setTagText(d[quesPos].name)
        if (isRotate) {
            binding.llQuestionTitle.performClick()
        }
    }

    /**
     * Turns a display title into 第N题 using the text after sort plus one separator character. For
     * example, with sort "3" and title "3-2", "3" is found at 0 and the lengths differ by 2. So
     * substring(2) gives "2" and the result is 第2题. If sort is absent, or title is at most one
     * character longer, title is returned unchanged.
     */
    private fun buildQuesTitle(
        sort: String,
        title: String
    ): String {
        return if (title.indexOf(sort) > -1 && title.length - sort.length > 1) {
            val qNum = title.substring(title.indexOf(sort) + sort.length + 1)
            ("第${qNum}题")
        } else {
            title
        }
    }

    /**
     * Builds one popup entry per question in list order, labelled by buildQuesTitle from title and
     * showTitle, with queSort as its value. Entry indices therefore match quesHistoryList indices.
     */
    private fun buildTitleItems(): MutableList<NestedPopBean> {
        val d = mutableListOf<NestedPopBean>()
        quesHistoryList.forEach {
            if (it.queLevel == "2") {
                if (it.correctMethod == 3 && it.mergeName.isNotEmpty()) {
                    val queNum = it.mergeName
                } else {
                    val queNum = it.queSort
                }
            }
        }
        quesHistoryList.forEach {
            d.add(NestedPopBean(buildQuesTitle(it.title, it.showTitle), it.queSort))
        }
        return d
    }

    /**
     * Lists attempts newest first, each valued with its attempt number. For example, repulseNum 3
     * gives 第3次作答/"3", 第2次作答/"2" and 第1次作答/"1", so answerPos 0 matches the starting attemptNum.
     */
    private fun showAnswerPopup(isRotate: Boolean) {
        val d = arrayListOf<NestedPopBean>()
        for (i in lookHistory.repulseNum - 1 downTo 0) {
            d.add(NestedPopBean("第${i + 1}次作答", (i + 1).toString()))
        }
        answerPopup =
            TagSelectPopupView(this, d, answerPos).apply {
                setOnItemClickListener { _, _, position ->
                    binding.llCompleteAnswer.setTagText(d[position].name)
                    answerPos = position
                    // The value stored as a string is parsed back into the attempt number sent as
                    // "num".
                    attemptNum = (d[position].value as String).toInt()
                    answerPopup!!.dismiss()
                    onRefresh()
                }
                setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        binding.llCompleteAnswer.setTagImgRotation(0f)
                    }
                })
            }
        binding.llCompleteAnswer.setTagText(d[answerPos].name)
        if (isRotate) {
            binding.llCompleteAnswer.performClick()
        }
    }

    /**
     * Loads the student's answer for queId, queLevel and attemptNum and renders it according to
     * typeId. Any request still running is disposed first, so a late reply for an earlier
     * selection cannot overwrite a newer one.
     */
    private fun loadStuQueAnswer() {
        if (stuAnswerDisposable.isNotDisposed()) {
            stuAnswerDisposable?.dispose()
        }
        stuAnswerDisposable = MkHttp.postForm(WebPath.getStuQueHistoryAnswer())
            .checkParam("shwId", lookHistory.shwId)
            .checkParam("num", attemptNum) // 作业次数
            .checkParam("queId", queId)
            .checkParam("queLevel", queLevel)
            .asResponse2(StuQueHistoryAnswerEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onAnswerDone() }
            .life(this)
            .subscribe({
                resList.clear()
                // Types not listed here leave the views as they were.
                when (typeId.toInt()) {
                    1, 8 -> {
                        binding.typeList.setGone()
                        binding.clAnswer.setVisible()
                        binding.tvAnswer.setVisible()
                        binding.stuWebView.setGone()
                        if (!TextUtils.isEmpty(it.queAnswerVO.stuAns)) {
                            binding.tvAnswer.text = it.queAnswerVO.stuAns
                        } else {
                            binding.tvAnswer.text = "该题未作答"
                        }
                    }
                    // 'A' or 'a' is shown as 正确 and any other non-empty answer as 错误.
                    2 -> { // 判断题
                        binding.typeList.setGone()
                        binding.clAnswer.setVisible()
                        binding.tvAnswer.setVisible()
                        binding.stuWebView.setGone()
                        if (!TextUtils.isEmpty(it.queAnswerVO.stuAns)) {
                            binding.tvAnswer.text = if (it.queAnswerVO.stuAns == "A" || it.queAnswerVO.stuAns == "a") "正确" else "错误"
                        } else {
                            binding.tvAnswer.text = "该题未作答"
                        }
                    }
                    // Original pictures come first, then revision pictures. Both are copied into
                    // resList, which also backs the picture viewer.
                    3, 4, 6 -> {
                        binding.typeList.setVisible()
                        binding.clAnswer.setGone()
                        it.queAnswerVO.picList.forEach {
                            val entity = HomeWorkStudentResourceEntity()
                            entity.resType = it.resType
                            entity.url = it.source
                            entity.resId = it.id
                            entity.reviseNumber = it.reviseNumber
                            resList.add(entity)
                        }
                        it.queAnswerVO.revisePicList.forEach {
                            val entity = HomeWorkStudentResourceEntity()
                            entity.resType = it.resType
                            entity.url = it.source
                            entity.resId = it.id
                            entity.reviseNumber = it.reviseNumber
                            resList.add(entity)
                        }
                        val map = mutableMapOf<String, MutableList<MultiItemEntity>>()
                        // Grouped as in loadStuResources, except that originals are titled with
                        // the chosen attempt number. For example, attemptNum 2 gives 第2次作答
                        // followed by any 第N次订正 groups.
                        resList.forEach { res ->
                            val title = if (res.resType == 2 || res.resType == 3) {
                                "第${attemptNum}次作答"
                            } else {
                                "第${(res.reviseNumber + 1)}次订正"
                            }
                            val list = map.getOrPut(title) { arrayListOf<MultiItemEntity>().apply { add(HomeWorkHistoryTitleEntity(title)) } }
                            // it here is the answer response, so each row's quesTitle is the
                            // student name rather than the question title used in
                            // loadStuResources.
                            res.quesTitle = it.stuName
                            list.add(res)
                        }
                        val allList = arrayListOf<MultiItemEntity>()
                        map.forEach {
                            allList.addAll(it.value)
                        }
                        adapter!!.replaceData(allList)
                    }
                    // The stored answer is JSON parsed into FillEvaStuAnswerBean; a null parse or
                    // an empty blank list shows 该题未作答.
                    7 -> { // 填空题
                        binding.typeList.setGone()
                        binding.clAnswer.setVisible()
                        val obj =
                            GsonUtil.fromJson(
                                it.queAnswerVO.stuAns,
                                FillEvaStuAnswerBean::class.java
                            )
                        if (obj != null && !obj.answer.isEmpty()) {
                            // 是否有公式
                            var hasFormula = false
                            obj.answer.forEach { d ->
                                if (d.containFormula) {
                                    hasFormula = true
                                    return@forEach
                                }
                            }
                            // If any blank contains a formula, the whole answer goes to the web
                            // view as one string; two blanks x and y give "   空1：x；空2：y；".
                            // Otherwise spans are built in the text view, and an empty blank reads
                            // 该题未作答.
                            if (hasFormula) {
                                var answer = "   "
                                obj.answer.forEachIndexed { index, fillInBlankItem ->
                                    answer += "空${index + 1}：${fillInBlankItem.stuAnswer}；"
                                }
                                binding.tvAnswer.visibility = View.GONE
                                binding.stuWebView.visibility = View.VISIBLE
                                binding.stuWebView.reLoadWebView(FillEvaShowAnswerBean(answer))
                                binding.stuWebView.setCanClick(false)
                            } else {
                                binding.tvAnswer.visibility = View.VISIBLE
                                binding.stuWebView.visibility = View.GONE
                                val span = SpanUtils.with(binding.tvAnswer)
                                obj.answer.forEachIndexed { index, fillInBlankItem ->
                                    span.append("空${index + 1}").append("：").append(
                                        if (TextUtils.isEmpty(
                                                fillInBlankItem.stuAnswer
                                            )
                                        ) {
                                            "该题未作答"
                                        } else {
                                            fillInBlankItem.stuAnswer
                                        }
                                    ).append("；")
                                }
                                span.create()
                            }
                        } else {
                            binding.tvAnswer.setVisible()
                            binding.stuWebView.setGone()
                            binding.tvAnswer.text = "该题未作答"
                        }
                    }
                }
                // Refreshes the question popup and the selector text for the current quesPos after
                // every successful load.
                showQuesPopup(false)
            }, {
                handleThrowable(it)
            })
    }

    /**
     * Same end step as onResourcesDone, for the answer path; it is also called when filtering
     * leaves no questions.
     */
    private fun onAnswerDone() {
        binding.swipeRefreshLayout.isRefreshing = false
        if (adapter!!.emptyView == null) {
            adapter!!.emptyView = emptyView
        }
    }
}
