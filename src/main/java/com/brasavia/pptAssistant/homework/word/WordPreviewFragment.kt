/*
 * Previews a word homework grouped by question type and lets the teacher adjust it, then save it
 * as a draft or pass it on to the send screen. The status argument picks the source. For status 1,
 * updateBottomBar copies the selected types from WordVM into the adapter. For statuses 2–7,
 * lazyInit fetches a draft or a work through WordAPI, keeps the parsed HomeWorkBean in homeWork,
 * and maps its quesdatas into WordModel.Type rows. Deleting a word, deleting a type and changing a
 * score all edit the adapter data in place, and in status 1 they are also mirrored into WordVM.
 * buildQuesList turns the adapter rows back into BigQuesBean lists for saveToDraft and
 * sendToStudent, reusing the loaded beans whenever homeWork is set.
 */
package com.brasavia.pptAssistant.homework.word

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.pptAssistant.databinding.FragmentWordPreviewBinding
import com.brasavia.pptAssistant.homework.create.chosen.bean.QuestionSaveDraftBean
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.homework.word.adapter.WordPreviewAdapter
import com.brasavia.pptAssistant.homework.word.model.WordModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.report
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import app.popup.PopupHelper
import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo
import ui.binding.FragmentViewBinding

class WordPreviewFragment : BaseFragment(LayoutIds.fragment_word_preview), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentWordPreviewBinding::class.java, this)

    private val wordVM by activityViewModels<WordVM>()
    private val homeWorkVM by activityViewModels<HomeWorkVM>()

    // 1：预览已选单词；2、3：读取草稿；4~7：读取作业
    val status: Int by lazy { arguments?.get("status") as? Int ?: 1 }
    /**
     * Falls back to 2 when the argument is missing; it is only passed on unchanged to
     * EnglishWorkSendFragment.
     */
    private val workType by lazy {
        arguments?.get("workType") as? Int ?: 2
    }
    /**
     * Used as the draft id in loadDraftInfo and as the work id in loadWorkInfo.
     */
    private val draftId by lazy { arguments?.get("draftId") as? String ?: "" }
    /**
     * For status 1 and 7 an empty id is passed to createHomework and EnglishWorkSendFragment
     * instead of draftId; every other status passes draftId through.
     */
    private val sendDraftId by lazy {
        if (status == 1 || status == 7) {
            ""
        } else {
            draftId
        }
    }
    private lateinit var adapter: WordPreviewAdapter
    private var saveJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Stays null until a draft or work has loaded; while it is null, buildQuesList and
     * sendToStudent build brand-new beans instead of reusing loaded ones.
     */
    private var homeWork: HomeWorkBean? = null

    /**
     * Only status 7 asks for confirmation before leaving; the event is always reported as consumed
     * by returning true.
     */
    override fun onBackPressedSupport(): Boolean {
        if (status == 7) {
            PopupHelper.showConfirm(
                context, "", "当前有未保存的题目，确定要离开吗？", "确定", "取消",
                {
                    _mActivity.onBackPressedSupport()
                }
            ) {

            }
        } else {
            _mActivity.onBackPressedSupport()
        }
        return true
    }

    override fun initView() {
        binding.headerView.setListener(this)
        binding.tvSaveToDraft.setOnClickListener(this)
        binding.tvSendToStudent.setOnClickListener(this)
        if (status == 1) {
            binding.headerView.setTitle("作业预览")
        } else {
            binding.headerView.setTitle("")
        }
        adapter = WordPreviewAdapter(requireContext())
        binding.listView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@WordPreviewFragment.adapter
        }
        // The edit hint is shown only in status 5.
        binding.editTipText.visibility = if (status == 5) View.VISIBLE else View.GONE
        // The adapter gets the same status so it can switch its own item mode.
        adapter.setMode(status)
        adapter.setDeleteListener(object : WordPreviewAdapter.OnDeleteListener {
            override fun onDelete(bean: WordModel.Word?) {
                removeWord(bean ?: return)
            }
        })
        // A row-level click either opens the per-word score dialog or, after confirmation, removes
        // the whole type row at that position. In status 1 the removal is mirrored into WordVM: if
        // that leaves the list empty, all scores are reset; otherwise only the removed type is
        // cleared.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item: WordModel.Type = adapter.getItem(position) ?: return@setOnItemChildClickListener
            if (view.id == ViewIds.iv_edit) {
                showScoreDialog(item)
            } else if (view.id == ViewIds.tv_delete) {
                PopupHelper.showConfirm(
                    context, "", "删除后不可恢复，确定删除吗？", "确定", "取消",
                    {
                        adapter.remove(position)
                        if (status == 1) {
                            if (adapter.data.isEmpty()) {
                                wordVM.resetScores()
                            } else {
                                wordVM.clearType(item.id)
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                ) {

                }
            }
        }
        // Besides setting the bottom bar, this call also sets the adapter's first data set, which
        // is empty for every status except 1.
        updateBottomBar()
    }

    /**
     * Statuses 1 and any value outside 2–7 load nothing here, so they keep whatever
     * updateBottomBar put in the adapter.
     */
    override fun lazyInit() {
        super.lazyInit()
        when (status) {
            2, 3 -> {
                loadDraftInfo()
            }
            4, 5, 6, 7 -> {
                loadWorkInfo()
            }
        }
    }

    /**
     * The score is per word. Writing it into type.score in place is what lets buildQuesList use it
     * later as the small-question score and multiply it by the word count for bigscore.
     */
    private fun showScoreDialog(type: WordModel.Type) {
        val dialog = TypeScoreDialog.Builder(type.score).create()
        dialog.setListener(object : TypeScoreDialog.ScoreListener {
            override fun onScoreConfirmed(score: Float) {
                LogUtils.debug("onClickSure", score.toJson())
                type.score = score
                wordVM.setTypeScore(type.id, score)
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }
        })
        dialog.show(_mActivity.supportFragmentManager, "TypeScoreDialog")
    }

    /**
     * Matches words by id across every type, so a word id present in several types is removed from
     * each of them. A type left with no words is dropped. Iterators are used so items can be
     * removed safely while looping.
     */
    private fun removeWord(word: WordModel.Word) {
        val it = adapter.data.iterator()
        while (it.hasNext()) {
            val type = it.next()
            val itWord = type.words.iterator()
            while (itWord.hasNext()) {
                val next = itWord.next()
                if (next.id == word.id) {
                    itWord.remove()
                }
            }
            // Removing an emptied type keeps buildQuesList from getting a row that would have no
            // questions.
            if (type.words.isEmpty()) {
                it.remove()
            }
        }
        // Only a fresh selection (status 1) is backed by WordVM, so only then is the removal
        // mirrored there.
        if (status == 1) {
            wordVM.removeWordById(word.id)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back ->
                onBackPressedSupport()
            ViewIds.tv_right ->
                showClearDialog()
            ViewIds.tv_save_to_draft ->
                saveToDraft()
            ViewIds.tv_send_to_student -> sendToStudent()
        }
    }

    /**
     * Refuses to continue when no type has any words left.
     */
    private fun sendToStudent() {
        val quesList = buildQuesList()
        if (quesList.size == 0) {
            ToastUtils.show("请先选择单词")
            return
        }

        val workBean: HomeWorkBean
        val bean = homeWork
        // With no loaded homework, a new bean is filled with fixed bank, source, marking and type
        // codes plus the current user id. A loaded bean is reused as is and only its type code is
        // forced to "114".
        if (bean == null) {
            workBean = HomeWorkBean()
            workBean.title = ""
            workBean.bankId = "12"
            workBean.queSource = "0"
            workBean.markingType = 3
            workBean.hwTypeCode = "114"
            workBean.uid = UserInfo.getUserId()
        } else {
            bean.hwTypeCode = "114"
            workBean = bean
        }
        // The question list always replaces whatever quesdatas the loaded bean had.
        workBean.quesdatas = quesList
        _mActivity.start(
            EnglishWorkSendFragment.newInstance(
                workType, sendDraftId,
                true, workBean, "12", 0
            )
        )
    }

    /**
     * Returns early while a previous save is still running, so repeated taps do not post twice.
     */
    private fun saveToDraft() {
        if (saveJob.isJobActive()) return
        val work = QuestionSaveDraftBean()
        val quesList = buildQuesList()
        if (quesList.size == 0) {
            ToastUtils.show("请先选择单词")
            return
        }
        // Uses the loaded bank id when there is one. Otherwise the currently selected subject must
        // exist, because the `!!` throws when the LiveData value is null.
        var bankId = homeWork?.bankId ?: ""
        if (bankId.isEmpty()) {
            bankId = homeWorkVM.selectSubjectLiveData.value!!.subjectId
        }
        val subjectName = homeWorkVM.selectSubjectLiveData.value?.subjectName ?: "英语"
        // The default title is the current month and day followed by the subject name ("英语" if
        // none is selected). A loaded homework title replaces it.
        var defaultTitle = "${TimeUtils.formatNow("MM月dd日")}${subjectName}专项作业"
        homeWork?.title?.let {
            defaultTitle = it
        }
        // A new UUID is generated as the work id on every save; the existing draft is identified
        // only through sendDraftId.
        work.workid = NumberUtils.getUUID()
        work.uid = UserInfo.getUserId()
        work.title = defaultTitle
        // Questions are stored as a JSON string in the draft bean, unlike sendToStudent, which
        // passes the list objects.
        work.quesdatas = GsonUtil.toJson(quesList)
        work.sendType = 2
        work.hwTypeCode = "114"
        work.queSource = ""
        work.subjectId = bankId

        val json = HomeWorkUtils.toJson(true, work)
        // The steps after createHomework run only if the request returns without throwing. Any
        // exception skips them and is reported and logged, with no toast shown.
        saveJob = lifecycleScope.launchWithCatch({
            WordAPI.createHomework(
                json, work.workid, sendDraftId, work.subjectId,
                "0", "1", "0", "2", "0", 0
            )
            // A fresh selection drops its WordVM scores once it has been saved.
            if (status == 1) {
                wordVM.resetScores()
            }
            HomeWorkQuesHelper.reloadQuesTypes("114")
            HomeWorkUtils.afterSaveDraft(this@WordPreviewFragment)
            //上报保存草稿事件
            PointNormal.save("0080") {
                operation_type = "homeWork"
            }
        }, {
            report(it)
            LogUtils.error(it)
        })
    }

    /**
     * Builds one BigQuesBean per adapter row. Example for a new homework: a type with score 2.0
     * and 5 words gets bigscore 10.0 and quecount 5, plus 5 small questions with score 2.0 each.
     * Rows that end up with no small questions are left out.
     */
    private fun buildQuesList(): MutableList<BigQuesBean> {
        val quesList = mutableListOf<BigQuesBean>()
        adapter.data.forEach { type ->
            var bigQues = BigQuesBean()
            if (homeWork == null) {
                bigQues.id = NumberUtils.getUUID()
                bigQues.typeid = type.id
                bigQues.typename = type.title
                bigQues.title = type.title
                bigQues.bigscore = type.score * type.words.size
                bigQues.correctMethod = 2
                bigQues.quecount = type.words.size
                type.words.forEach {
                    val smallQues = SmallQuesBean()
                    smallQues.typeid = type.id
                    smallQues.wordId = it.id
                    smallQues.word = it.word
                    // Side effect: each word's type is rewritten to the id of the row that
                    // contains it.
                    it.type = type.id
                    smallQues.id = NumberUtils.getUUID()
                    smallQues.score = type.score
                    bigQues.ques.add(smallQues)
                }
            } else {
                // For loaded homework the existing bean is changed in place, so its id and other
                // fields are kept. A type missing from homeWork gets a blank bean whose empty ques
                // list makes it be skipped below.
                bigQues = findQuesByType(type.id)
                bigQues.bigscore = type.score * type.words.size
                bigQues.ques = updateSmallQues(type.words, bigQues.ques, type.score)
                bigQues.quecount = bigQues.ques.size
            }
            if (bigQues.ques.size > 0) {
                quesList.add(bigQues)
            }
        }
        return quesList
    }

    /**
     * Returns the first loaded big question with a matching typeid, or a new empty bean when none
     * matches.
     */
    private fun findQuesByType(type: Int): BigQuesBean {
        homeWork?.quesdatas?.forEach {
            if (it.typeid == type) {
                return it
            }
        }
        return BigQuesBean()
    }

    /**
     * Keeps only the loaded small questions whose wordId is still among the words, in the order of
     * the words. The first match per word wins, and its score is overwritten on the shared object.
     */
    private fun updateSmallQues(
        words: List<WordModel.Word>,
        ques: List<SmallQuesBean>,
        score: Float
    ): MutableList<SmallQuesBean> {
        val smallQues = mutableListOf<SmallQuesBean>()
        words.forEach { word ->
            for (small in ques) {
                if (small.wordId == word.id) {
                    small.score = score
                    smallQues.add(small)
                    break
                }
            }
        }
        return smallQues
    }

    //作业
    private fun loadWorkInfo() {
        // A load already in progress is not restarted.
        if (loadJob.isJobActive()) {
            return
        }
        loadJob = lifecycleScope.launchWithCatch({
            val workInfo = WordAPI.getTikuWorkInfo(draftId)
            // If the work JSON cannot be parsed, the coroutine ends quietly and the list stays
            // empty.
            val homeWorkBean = HomeWorkUtils.parseHomeWork(workInfo.workJson) ?: return@launchWithCatch
            // Indexing [0] requires the subject sort list to have at least one entry.
            val subjectModel = WordAPI.getSubjectSortList(workInfo.bankId)
            // The bank, year, creation type, bank name and phase are stored on the shared
            // HomeWorkVM for use after this screen.
            homeWorkVM.miniModel = FenleLioMiniModel(
                workInfo.bankId,
                workInfo.year,
                homeWorkBean.creatType,
                workInfo.bankName,
                subjectModel[0].phase
            )
            homeWork = homeWorkBean
            homeWork!!.bankId = workInfo.bankId
            // The send configuration is reset, with the flag set only when the status is 7.
            HomeWorkUtils.resetSendConfig(homeWork!!, status == 7)
            homeWork?.title?.let {
                binding.headerView.setTitle(it)
            }
            val dataList = mutableListOf<WordModel.Type>()
            homeWorkBean.quesdatas.forEach {
                val type = WordModel.Type().apply {
                    // A type's per-word score comes from its first small question. A type with no
                    // small questions falls back to bigscore and gets no words, so buildQuesList
                    // later drops it.
                    score = if (it.ques.isNotEmpty()) it.ques[0].score else it.bigscore
                    title = it.title
                    id = it.typeid
                    words = mutableListOf()
                }
                it.ques.forEach { ques ->
                    type.words.add(WordModel.Word().apply {
                        word = ques.word
                        id = ques.wordId
                        this.type = it.typeid
                    })
                }
                dataList.add(type)
            }
            adapter.replaceData(dataList)
        }, {
            report(it)
            LogUtils.error("getDraftId error", it)
        })
    }

    /**
     * Works like loadWorkInfo, except that it reads a draft and does not reset the send
     * configuration.
     */
    private fun loadDraftInfo() {
        if (loadJob.isJobActive()) {
            return
        }
        loadJob = lifecycleScope.launchWithCatch({
            val draft = WordAPI.getTikuDraft(draftId)
            // A draft that cannot be parsed ends the load without any message.
            val bean = HomeWorkUtils.parseHomeWork(draft.workJson) ?: return@launchWithCatch
            val subjectModel = WordAPI.getSubjectSortList(draft.bankId)
            homeWorkVM.miniModel = FenleLioMiniModel(
                draft.bankId, draft.year, bean.creatType, draft.bankName, subjectModel[0].phase
            )
            homeWork = bean
            homeWork!!.bankId = draft.bankId
            homeWork?.title?.let {
                binding.headerView.setTitle(it)
            }
            val dataList = mutableListOf<WordModel.Type>()
            bean.quesdatas.forEach {
                val type = WordModel.Type().apply {
                    score = if (it.ques.isNotEmpty()) it.ques[0].score else it.bigscore
                    title = it.title
                    id = it.typeid
                    words = mutableListOf()
                }
                it.ques.forEach { ques ->
                    type.words.add(WordModel.Word().apply {
                        word = ques.word
                        id = ques.wordId
                        this.type = it.typeid
                    })
                }
                dataList.add(type)
            }
            adapter.replaceData(dataList)
        }, {
            report(it)
            LogUtils.error("getDraftId error", it)
        })
    }

    /**
     * Every argument is stored under the key that the lazy properties above read, and each has a
     * default matching their fallbacks.
     */
    companion object Factory {
        fun newInstance(
            info: String = "",
            status: Int = 1,
            draftId: String = "",
            workType: Int = 2
        ): WordPreviewFragment {
            val args = Bundle()
            args.putString("info", info)
            args.putInt("status", status)
            args.putString("draftId", draftId)
            args.putInt("workType", workType)
            val fragment = WordPreviewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 底部栏
     */
    private fun updateBottomBar() {
        val newTypes = mutableListOf<WordModel.Type>()
        when (status) {
            1 -> {
                binding.clBottom.setVisible()
                binding.tvSaveToDraft.setVisible()
                binding.headerView.setRightTitle("清空")
                // Only status 1 fills the list, taking WordVM's types that still have at least one
                // word.
                wordVM.getTypesLiveData().value?.forEach { type ->
                    if (type.words.size > 0) {
                        newTypes.add(type)
                    }
                }
            }
            2, 4 -> {
                binding.clBottom.setGone()
                binding.headerView.setRightTitle("")
            }
            3, 7 -> {
                binding.clBottom.setVisible()
                binding.tvSaveToDraft.setVisible()
                binding.headerView.setRightTitle("")
            }
            5, 6 -> {
                binding.clBottom.setVisible()
                binding.tvSaveToDraft.setGone()
                binding.tvSendToStudent.text = "下一步"
                binding.headerView.setRightTitle("")
            }
            else -> {
                binding.headerView.setRightTitle("")
            }
        }
        // For every other status this clears the adapter until the load fills it.
        adapter.replaceData(newTypes)
    }

    //显示清空对话框
    private fun showClearDialog() {
        // After confirmation, the adapter and WordVM scores are cleared together, whatever the
        // status is.
        PopupHelper.showConfirm(
            context, "", "确定清空全部已选单词吗？清空后将无法恢复", "确定", "取消",
            {
                adapter.setNewData(mutableListOf())
                wordVM.resetScores()
                adapter.notifyDataSetChanged()
            }
        ) {

        }
    }

    /**
     * A fresh selection raises WordVM's flag when the preview is destroyed. postValue delivers it
     * on the main thread later rather than immediately.
     */
    override fun onDestroy() {
        if (status == 1) {
            wordVM.getFlagLiveData().postValue(true)
        }
        super.onDestroy()
    }
}
