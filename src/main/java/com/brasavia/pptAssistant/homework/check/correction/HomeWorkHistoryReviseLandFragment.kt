/*
 * Shows a student's homework answer pictures and audio one page at a time in a ViewPager2, next to
 * a list of attempt and correction titles that jumps the pager. The JSON argument decides the
 * mode. In history mode, loadQuesHistory fetches the questions and picks one, then loadAnswer
 * fetches that question's resources for the chosen attempt number. Otherwise loadQuestionList
 * fetches one question's resources directly. The pager adapter holds every resource, while
 * answerAdapter holds one entry per distinct title, whose titlePos indexes into the pager. The
 * attempt and question popups change queId, queLevel or repulseNum and call loadAnswer again, and
 * prev, next and rotate act on the current page.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import api.ApiUrls
import app.popup.model.NestedPopBean
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkHistoryReviseLandBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectReviseLandAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.LookHistoryEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.QuesHistoryEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.StuQueHistoryAnswerEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.handleThrowable
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.life
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import ui.binding.FragmentViewBinding

/**
 * desc    :  作答记录内部显示过程
 */
class HomeWorkHistoryReviseLandFragment : BaseFragment(LayoutIds.fragment_home_work_history_revise_land),
    View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentHomeWorkHistoryReviseLandBinding::class.java, this)

    /**
     * While this request is still live, loadQuestionList returns at once instead of starting a
     * second one.
     */
    private var resourceDisposable: Disposable? = null
    private var answerDisposable: Disposable? = null

    /**
     * Keeps loadQuesHistory from running twice at the same time, in the same way as
     * resourceDisposable.
     */
    private var historyDisposable: Disposable? = null

    /**
     * Built on the first click of ll_complete_answer and reused after that; it is rebuilt only
     * through showAnswerPopup.
     */
    private var answerPopup: TagSelectPopupView? = null
    /**
     * Indexes a list that runs from newest to oldest: with lookHistory.repulseNum 3 the list is
     * attempts 3, 2, 1, so position 0 means attempt 3.
     */
    private var answerPos: Int = 0//答案选择的位置
    private var quesPopup: TagSelectPopupView? = null
    private var quesPos: Int = 0//题目选择的位置
    /**
     * Sent as "num" by loadAnswer. It starts from lookHistory.repulseNum in history mode and then
     * follows the attempt popup.
     */
    private var repulseNum = 0//重做次数
    /**
     * JSON written by newInstance. If it is absent, this is empty and lookHistory keeps its
     * default instance.
     */
    private val historyModel by lazy {
        arguments?.get("HOME_WORK_NEW_HISTORY") as? String ?: ""
    }
    /**
     * Defaults to true. When false, loadQuesHistory drops every question whose typeId
     * TikuQuesHelper.isRichTypeId accepts.
     */
    private val showObjQues by lazy {
        arguments?.get("showObjQues") as? Boolean ?: true
    }
    private var lookHistory = LookHistoryEntity()
    /**
     * Shared with the hosting activity, which supplies cardId and hwIdOtherwise for the requests.
     */
    private val homeWorkVM by activityViewModels<HomeWorkVM>()

    /**
     * Set in initView. The pad-mode span lookup reads it, so initView must run before any layout
     * asks for span sizes.
     */
    private lateinit var adapter: HomeWorkCorrectReviseLandAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Attached to the pager adapter at most once, by showEmptyViewForQuestions or
     * showEmptyViewForAnswer.
     */
    private lateinit var emptyView: CommonEmptyView

    /**
     * Holds the list after filtering. Positions in the question popup are indices into this list,
     * so the two must keep the same order.
     */
    private var quesHistoryList: List<QuesHistoryEntity> = arrayListOf()
    /**
     * queId and queLevel name the question that loadAnswer currently requests.
     */
    private var queId = ""
    private var queLevel = ""
    private var typeId = ""

    /**
     * This first instance is replaced in initView by one that has a click listener.
     */
    private var answerAdapter = ReviseTitleAdapter()

    /**
     * Parses the arguments, sets up the header for the current mode, and wires the pager and the
     * title list. Both load paths in lazyInit depend on lookHistory and on the adapters created
     * here.
     */
    override fun initView() {
        if (historyModel.isNotEmpty()) {
            // The !! assumes the JSON parses to a non-null entity.
            lookHistory = GsonUtil.fromJson(historyModel, LookHistoryEntity::class.java)!!
        }
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener {
            _mActivity.onBackPressed()
        }
        binding.llCompleteAnswer.setOnClickListener(this)
        binding.llQuestionTitle.setOnClickListener(this)
        val createContext = this@HomeWorkHistoryReviseLandFragment.requireContext()
        // In pad mode a two-column grid is used. Rows where getItem returns null span the full
        // width, and real items take one column.
        if (ScreenConfig.isPadMode()) {
            val gridLayoutManager = GridLayoutManager(createContext, 2)
            layoutManager = gridLayoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (adapter.getItem(position) != null) 1 else (layoutManager as GridLayoutManager).spanCount
            }
        } else {
            layoutManager = LinearLayoutManager(createContext)
        }
        // History mode uses a fixed header title, starts on the newest attempt, and restores the
        // question index; a selectPos of -1 falls back to the first question. The other mode
        // titles the header with lookHistory.name and hides the selector header.
        if (lookHistory.isNewHistory) {
            binding.headerView.setTitle("历史作答")
            answerPos = 0
            repulseNum = lookHistory.repulseNum
            quesPos = if (lookHistory.selectPos != -1) lookHistory.selectPos else 0
        } else {
            binding.headerView.setTitle(lookHistory.name)
            binding.clHeader.setGone()
        }

        binding.imgNext.setOnClickListener(this)
        binding.imgPre.setOnClickListener(this)
        binding.imgRotate.setOnClickListener(this)

        emptyView = CommonEmptyView(createContext, "该题未作答")
        emptyView.setBackgroundColor(ResourceExt.getColor(ColorRes2.gray_bg))

        val mList = arrayListOf<HomeWorkStudentResourceEntity>()
        adapter = HomeWorkCorrectReviseLandAdapter(mList)
        binding.viewPager.also {
            // Each page change starts audio for that page if it holds an audio resource.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@HomeWorkHistoryReviseLandFragment.onPageSelected(position)
                }
            })
            // Swiping is turned off, so pages change only through prev, next or a tap on a title
            // entry.
            it.isUserInputEnabled = false
            it.adapter = adapter
        }

        // A tapped entry jumps the pager to its titlePos, which is the index of the first resource
        // that carries that title.
        answerAdapter = ReviseTitleAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val find = getItem(position)
                if (null != find) {
                    setSelectedPosition(position)
                    setPagerItem(find.titlePos)
                }
            }
        }
        binding.typeList.also {
            it.adapter = answerAdapter
            it.layoutManager = GridLayoutManager(context, 1)
        }
    }

    /**
     * Chooses the loading path. Both paths end with data in adapter and answerAdapter.
     */
    override fun lazyInit() {
        super.lazyInit()
        if (lookHistory.isNewHistory) {
            loadQuesHistory()
        } else {
            loadQuestionList()
        }
    }

    /**
     * On the first click a popup does not exist yet. showAnswerPopup(true) or showQuesPopup(true)
     * creates it and calls performClick, which comes back here and takes the non-null branch to
     * show it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.img_pre -> {
                prev()
            }
            ViewIds.img_next -> {
                next()
            }
            ViewIds.img_rotate -> {
                rotateImage()
            }
            ViewIds.ll_complete_answer -> {
                if (answerPopup != null) {
                    answerPopup?.showPopupWindow(binding.llCompleteAnswer)
                    binding.llCompleteAnswer.setTagImgRotation(180f)
                } else {
                    showAnswerPopup(true)
                }
            }
            ViewIds.ll_question_title -> {
                if (quesPopup != null) {
                    quesPopup?.showPopupWindow(binding.llQuestionTitle)
                    binding.llQuestionTitle.setTagImgRotation(180f)
                } else {
                    showQuesPopup(true)
                }
            }
        }
    }

    private fun onPageSelected(position: Int) {
        val resourceEntity = adapter.getItem(position)
        if (null != resourceEntity) {
            playAudioAt(position, resourceEntity)
        }
    }

    /**
     * Stops whatever is playing first, so a page change silences the previous clip. If the audio
     * view for this position is not bound yet, playback is tried once more after 100 ms.
     */
    private fun playAudioAt(position: Int, resourceEntity: HomeWorkStudentResourceEntity) {
        AudioPlayManager.stop()
        if (resourceEntity.isAudio()) {
            val playView = adapter.getAudioView(position)
            if (playView != null) {
                playView.togglePlayback()
            } else {
                AppContextHolder.postDelayed({
                    playAudioAfterLayout(position)
                }, 100)
            }
        }
    }

    /**
     * This is the single retry; it does nothing if the view is still unbound.
     */
    private fun playAudioAfterLayout(position: Int) {
        val playView = adapter.getAudioView(position)
        playView?.togglePlayback()
    }

    /**
     * Stops playback when the fragment is no longer visible.
     */
    override fun onInvisible() {
        super.onInvisible()
        AudioPlayManager.stop()
    }

    /**
     * Fetches the question list for the card and question. An empty response changes nothing; a
     * non-empty one ends by recording queId and queLevel and calling loadAnswer.
     */
    private fun loadQuesHistory() {
        if (historyDisposable.isNotDisposed()) {
            return
        }
        historyDisposable = MkHttp
            .create(ApiUrls.getQuesHistory())
            .checkParam("cardId", homeWorkVM.cardId)
            .checkParam("queId", lookHistory.queId)
            .checkParam("queLevel", lookHistory.queLevel)
            .asList(QuesHistoryEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe({
                if (it.isNotEmpty()) {
                    // With showObjQues false, questions whose typeId isRichTypeId accepts are left
                    // out.
                    val candidateList = if (showObjQues) {
                        it
                    } else {
                        it.filter { !TikuQuesHelper.isRichTypeId(it.typeId) }
                    }
                    quesHistoryList = candidateList
                    // If filtering removed every question, the empty view is shown and the answer
                    // is never loaded.
                    if (quesHistoryList.isEmpty()) {
                        showEmptyViewForAnswer()
                        return@subscribe
                    }
                    // Clamps a restored index that is out of range. For example, a selectPos of 5
                    // with 3 questions becomes 0.
                    if (quesPos !in quesHistoryList.indices) {
                        quesPos = 0
                    }
                    var findQue: QuesHistoryEntity = quesHistoryList[quesPos]
                    // Picks the question matching defaultId; if several match, the last one wins.
                    // With no match the question at quesPos is used.
                    if (lookHistory.defaultId.isNotEmpty()) {
                        quesHistoryList.forEachIndexed { index, it ->
                            if (lookHistory.defaultId == it.queId) {
                                quesPos = index
                                findQue = it
                            }
                        }
                    }
                    typeId = findQue.typeId
                    // The attempt tag shows the newest attempt, which matches the starting
                    // repulseNum.
                    binding.llCompleteAnswer.setTagText("第${lookHistory.repulseNum}次作答")
                    binding.clHeader.setVisible()

                    queId = findQue.queId
                    queLevel = findQue.queLevel
                    loadAnswer()
                }
            }, {
                handleThrowable(it)
            })
    }

    /**
     * Produces one popup entry per question, in quesHistoryList order, so popup position equals
     * list index. Each name comes from formatQuesTitle and each value is queSort.
     */
    private fun buildTagItems(): MutableList<NestedPopBean> {
        val mList = mutableListOf<NestedPopBean>()
        quesHistoryList.forEach {
            if (it.queLevel == "2") {
                if (it.correctMethod == 3 && it.mergeName.isNotEmpty()) {
                    it.mergeName
                } else {
                    it.queSort
                }
            }
        }

        quesHistoryList.forEach {
            val title = it.title
            val showTitle = it.showTitle
            val hName = formatQuesTitle(title, showTitle)
            mList += NestedPopBean(hName, it.queSort)
        }
        return mList
    }

    /**
     * Loads the student's resources for one question, with stuResType fixed at "0". doFinally runs
     * after success or error, so the empty view is in place whenever the list ends up empty.
     */
    private fun loadQuestionList() {
        if (resourceDisposable.isNotDisposed()) {
            return
        }
        resourceDisposable = MkHttp
            .create(ApiUrls.getStuQuesResources())
            .checkParam("workId", homeWorkVM.hwIdOtherwise)
            .checkParam("stuId", lookHistory.stuId)
            .checkParam("quesId", lookHistory.queId)
            .checkParam("type", lookHistory.queLevel)
            .checkParam("stuResType", "0")
            .asList(HomeWorkStudentResourceEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                showEmptyViewForQuestions()
            }
            .life(this)
            .subscribe({
                binding.flBottomFunction.setVisible()
                binding.imgRotate.setVisible()
                binding.imgNext.setVisible()
                binding.imgPre.setVisible()
                val mList = mutableListOf<HomeWorkStudentResourceEntity>()
                // resType 2 and 3 get the first-answer title. Other types are titled by
                // reviseNumber + 1, so a reviseNumber of 0 gives correction 1. titlePos records
                // each resource's index in the full list.
                it.forEachIndexed { i, resource ->
                    val title = "第${it[i].reviseNumber + 1}次订正"
                    val title1 = "初次作答"
                    if (resource.resType == 2 || resource.resType == 3) {
                        resource.title = title1
                    } else {
                        resource.title = title
                    }
                    resource.quesTitle = lookHistory.title
                    resource.titlePos = i
                    mList.add(resource)
                }
                // Keeps the first resource of each title and removes later duplicates, scanning j
                // downward so that removals do not shift indices still to be checked. For example,
                // titles A, B, A, B become A (titlePos 0) and B (titlePos 1).
                for (i in mList.indices) {
                    for (j in mList.size - 1 downTo i + 1) {
                        if (mList[i].title == mList[j].title) {
                            mList.removeAt(j)
                        }
                    }
                }
                // The pager gets every resource. These are the same objects that received titles
                // above.
                adapter.replaceData(it)
                answerAdapter.replaceData(mList)
            }, {
                handleThrowable(it)
            })
    }

    private fun showEmptyViewForQuestions() {
        if (adapter.emptyView == null) {
            adapter.setEmptyView(emptyView)
        }
    }

    /**
     * If showTitle contains title and is at least two characters longer, the text after title plus
     * one separator character is wrapped as a question label. For example, title "一" and showTitle
     * "一.3" give "第3题". Otherwise showTitle is returned unchanged.
     */
    private fun formatQuesTitle(
        title: String,
        showTitle: String
    ): String {
        var qName = showTitle
        val titleIndex = showTitle.indexOf(title)
        if (titleIndex > -1 && showTitle.length - title.length > 1) {
            val titleName = showTitle.substring(titleIndex + title.length + 1)
            qName = "第${titleName}题"
        }
        return qName
    }

    /**
     * Fetches the answer for the current question and attempt, then rebuilds both lists. It always
     * rebuilds the question popup without showing it, so the question tag shows the entry at
     * quesPos.
     */
    private fun loadAnswer() {
        // Cancels a request that is still running, so the latest selection is the one loaded.
        if (answerDisposable.isNotDisposed()) {
            answerDisposable?.dispose()
        }
        answerDisposable = MkHttp
            .create(ApiUrls.getStuQueHistoryAnswer())
            .checkParam("shwId", lookHistory.shwId)
            .checkParam("num", repulseNum)
            .checkParam("queId", queId)
            .checkParam("queLevel", queLevel)
            .asResponse2(StuQueHistoryAnswerEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                showEmptyViewForAnswer()
            }
            .life(this)
            .subscribe({
                if (it.queAnswerVO.picList.isNotEmpty()) {
                    binding.flBottomFunction.setVisible()
                    binding.imgRotate.setVisible()
                    binding.imgNext.setVisible()
                    binding.imgPre.setVisible()
                    val mList = mutableListOf<HomeWorkStudentResourceEntity>()
                    // Original pictures are added before revision pictures, so the pager shows the
                    // answer pages first and then the corrections.
                    it.queAnswerVO.picList.forEach {
                        val homeWorkStudentResourceEntity = HomeWorkStudentResourceEntity()
                        homeWorkStudentResourceEntity.resType = it.resType
                        homeWorkStudentResourceEntity.url = it.source
                        homeWorkStudentResourceEntity.resId = it.id
                        homeWorkStudentResourceEntity.reviseNumber = it.reviseNumber
                        mList.add(homeWorkStudentResourceEntity)
                    }
                    it.queAnswerVO.revisePicList.forEach {
                        val homeWorkStudentResourceEntity = HomeWorkStudentResourceEntity()
                        homeWorkStudentResourceEntity.resType = it.resType
                        homeWorkStudentResourceEntity.url = it.source
                        homeWorkStudentResourceEntity.resId = it.id
                        homeWorkStudentResourceEntity.reviseNumber = it.reviseNumber
                        mList.add(homeWorkStudentResourceEntity)
                    }
                    val findList = mutableListOf<HomeWorkStudentResourceEntity>()
                    // resType 2 and 3 are titled by the attempt number, so repulseNum 2 gives
                    // "第2次作答". Other types are titled by reviseNumber + 1. Duplicates are then
                    // removed as in loadQuestionList.
                    mList.forEachIndexed { i, resource ->
                        val title = "第${mList[i].reviseNumber + 1}次订正"
                        val title1 = "第${repulseNum}次作答"
                        if (resource.resType == 2 || resource.resType == 3) {
                            resource.title = title1
                        } else {
                            resource.title = title
                        }
                        resource.quesTitle = lookHistory.title
                        resource.titlePos = i
                        findList.add(resource)
                    }
                    for (i in findList.indices) {
                        for (j in findList.size - 1 downTo i + 1) {
                            if (findList[i].title == findList[j].title) {
                                findList.removeAt(j)
                            }
                        }
                    }
                    adapter.replaceData(mList)
                    answerAdapter.replaceData(findList)
                } else {
                    binding.imgRotate.setGone()
                    binding.imgNext.setGone()
                    binding.imgPre.setGone()
                    binding.flBottomFunction.setGone()
                    adapter.replaceData(mutableListOf())
                    answerAdapter.replaceData(mutableListOf())
                }
                showQuesPopup(false)
            }, {
                handleThrowable(it)
            })
    }

    private fun showEmptyViewForAnswer() {
        if (adapter.emptyView == null) {
            adapter.setEmptyView(emptyView)
        }
    }

    /**
     * Builds the attempt list from lookHistory.repulseNum down to 1, with each value stored as a
     * string and parsed back on click. For example, with 3 attempts, a tap on position 1 sets
     * repulseNum to 2. Indexing mList by answerPos requires lookHistory.repulseNum to be greater
     * than answerPos.
     */
    private fun showAnswerPopup(showBubble: Boolean) {
        val mList = mutableListOf<NestedPopBean>()
        for (i in lookHistory.repulseNum - 1 downTo 0) {
            mList.add(
                NestedPopBean(
                    "第${i + 1}次作答",
                    "${i + 1}"
                )
            )
        }
        answerPopup = TagSelectPopupView(this@HomeWorkHistoryReviseLandFragment, mList, answerPos).apply {
            setOnItemClickListener { _, _, position ->
                binding.llCompleteAnswer.setTagText(mList[position].name)
                answerPos = position
                repulseNum = (mList[position].value as String).toInt()
                answerPopup?.dismiss()
                loadAnswer()
            }
            // The tag's arrow is turned by 180 when the popup opens and turned back to 0 here when
            // it closes.
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.llCompleteAnswer.setTagImgRotation(0f)
                }
            })
        }
        binding.llCompleteAnswer.setTagText(mList[answerPos].name)
        if (showBubble) {
            binding.llCompleteAnswer.performClick()
        }
    }

    /**
     * Creates a new popup on every call. On selection it reads queLevel and queId from
     * quesHistoryList at the same index, which is correct only because buildTagItems keeps that
     * order.
     */
    private fun showQuesPopup(showBubble: Boolean) {
        val mList = buildTagItems()
        quesPopup = TagSelectPopupView(this@HomeWorkHistoryReviseLandFragment, mList, quesPos).apply {
            setOnItemClickListener { _, _, position ->
                binding.llQuestionTitle.setTagText(mList[position].name)
                quesPos = position
                queLevel = quesHistoryList[position].queLevel
                queId = quesHistoryList[position].queId
                quesPopup?.dismiss()
                loadAnswer()
            }
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.llQuestionTitle.setTagImgRotation(0f)
                }
            })
        }
        binding.llQuestionTitle.setTagText(mList[quesPos].name)
        if (showBubble) {
            binding.llQuestionTitle.performClick()
        }
    }

    /**
     * Shows a loading view that the final block always dismisses. On the last page it shows a
     * toast and stays. After moving, it selects the title entry whose titlePos equals the new
     * page; pages inside a title group have no entry, so the selection stays where it was.
     */
    private fun next() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            CommonLoadView.show("")
            if (binding.viewPager.currentItem == (adapter.data.size - 1)) {
                ToastUtils.show("已是最后一张图片")
                return@launchWithCatch
            }
            if (binding.viewPager.currentItem < adapter.data.size - 1) {
                val pagerItem: Int = binding.viewPager.currentItem + 1
                setPagerItem(pagerItem)

                for (position in answerAdapter.data.indices) {
                    if (binding.viewPager.currentItem == answerAdapter.data[position].titlePos) {
                        answerAdapter.setSelectedPosition(position)
                    }
                }
            }
        }, {
            handleThrowable(it)
        }) {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * On the first page it shows a toast and stays. After moving back, it finds the entry whose
     * titlePos equals the page just left and selects the entry before it. For example, with
     * entries at titlePos 0 and 3, going from page 3 to page 2 selects entry 0.
     */
    private fun prev() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            CommonLoadView.show("")
            if (binding.viewPager.currentItem == 0) {
                ToastUtils.show("已是第一张图片")
                return@launchWithCatch
            }
            setPagerItem(binding.viewPager.currentItem - 1)

            for (position in answerAdapter.data.indices) {
                if (binding.viewPager.currentItem + 1 == answerAdapter.data[position].titlePos) {
                    answerAdapter.setSelectedPosition(position - 1)
                }
            }
        }, {
            handleThrowable(it)
        }) {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * Each tap adds 90 to the stored rotation of an image page, and notifyItemChanged redraws that
     * page. The value accumulates across taps.
     */
    private fun rotateImage() {
        val item = adapter.getItem(binding.viewPager.currentItem)
        if (item != null && item.isImage()) {
            item.rotation = item.rotation + 90
            adapter.notifyItemChanged(binding.viewPager.currentItem)
        }
    }

    /**
     * Indices outside the data are ignored. The jump is not animated, and when the page changes it
     * still fires onPageSelected, which handles audio.
     */
    private fun setPagerItem(pagerItem: Int) {
        if (pagerItem >= 0 && pagerItem < adapter.data.size) {
            binding.viewPager.setCurrentItem(pagerItem, false)
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones read by historyModel and showObjQues.
         */
        fun newInstance(model: String, showObjQues: Boolean): HomeWorkHistoryReviseLandFragment {
            val bundle = Bundle()
            bundle.putString("HOME_WORK_NEW_HISTORY", model)
            bundle.putBoolean("showObjQues", showObjQues)
            val fragment = HomeWorkHistoryReviseLandFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lists the title entries and outlines the one at selectedPos in the highlight colours. Every
     * other row gets the grey style.
     */
    private class ReviseTitleAdapter : BaseQuickAdapter<HomeWorkStudentResourceEntity, BaseViewHolder>(LayoutIds.item_select_homework) {
        private var selectedPos: Int = 0

        override fun convert(
            helper: BaseViewHolder,
            item: HomeWorkStudentResourceEntity
        ) {
            // The row's current adapter position is compared with selectedPos, so a highlight
            // follows the position, not the item.
            val onSelected = helper.adapterPosition == selectedPos

            helper.setText(ViewIds.tv_comment_in_revise, item.title).getView<SuperTextView>(ViewIds.tv_comment_in_revise).also {
                if (onSelected) {
                    it.setStrokeColor(Color.parseColor("#02CAB0"))
                    it.setTextColor(ResourceExt.getColor("#00CAAF"))
                    it.setStrokeWidth(ResourceExt.getDimen(DimenRes2.dp_1))
                    it.setCorner(ResourceExt.getDimen(DimenRes2.dp_5))
                } else {
                    it.setStrokeColor(Color.parseColor("#bfbfbf"))
                    it.setTextColor(ResourceExt.getColor("#666666"))
                    it.setStrokeWidth(ResourceExt.getDimen(DimenRes2.dp_1))
                    it.setCorner(ResourceExt.getDimen(DimenRes2.dp_5))
                }
            }
        }

        /**
         * Redraws every row, and only when the selection actually changes.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setSelectedPosition(position: Int) {
            if (position != selectedPos) {
                selectedPos = position
                notifyDataSetChanged()
            }
        }
    }
}
