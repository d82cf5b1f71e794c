/*
 * Lets a teacher set up a homework answer sheet from a smart book report, either building a new
 * one or editing an existing one. In create mode it fetches a report template and turns each
 * question group into big and small question beans inside homeWork. On confirm it hands the bean
 * to ClassSelectFragment. In edit mode it loads an existing work's JSON and keeps a serialized
 * snapshot. On save it sends a createHomework request built from the activity-scoped view model's
 * reportEntity, but only if the current bean no longer matches that snapshot. The adapter's add
 * and remove clicks, both dialog callbacks and both loaders funnel into rebuildItems, which
 * renumbers everything, refills the shared items list and refreshes the summary.
 */
package com.brasavia.pptAssistant.paperpen.smartbook

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.pptAssistant.databinding.FragmentSmartBookCustomReportBinding
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.dialog.SmallScoreDialog
import com.brasavia.pptAssistant.homework.create.custom.model.HomeWorkQuesItemModel
import com.brasavia.pptAssistant.homework.create.send.ClassSelectFragment
import com.brasavia.pptAssistant.homework.create.send.bean.SendHomeWorkRequestBean
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.paperpen.api.LatticeAPI
import com.brasavia.pptAssistant.paperpen.dialog.ScoreAverageDialog
import com.brasavia.pptAssistant.paperpen.model.SmartBookReportBean
import com.brasavia.pptAssistant.paperpen.model.SmartBookVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import callback.ResultCallback
import kotlinx.coroutines.Job
import session.UserUtils
import session2.UserInfo
import app.quiz.HomeWorkUtils
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import app.popup.showCommonPopupFromFragment
import ui.binding.FragmentViewBinding

/**
 * Acts as the click listener for the header and the confirm button, and as the ResultCallback that
 * SmallScoreDialog reports edited big questions to.
 */
class SmartBookCustomReportFragment : BaseFragment(LayoutIds.fragment_smart_book_custom_report),
    View.OnClickListener, ResultCallback {

    companion object {
        /**
         * startPage and endPage are nullable; a null stored in the bundle fails the "as? Int" read
         * in the lazy properties and becomes 0.
         */
        fun newInstance(
            isCreate: Boolean = true,
            bookId: String = "",
            startPage: Int? = 0,
            endPage: Int? = 0,
            pageTitle: String = "",
            tbId: String = "",
            codeKey: String = ""
        ): SmartBookCustomReportFragment {
            return SmartBookCustomReportFragment().apply {
                arguments = bundleOf(
                    "isCreate" to isCreate,
                    smartBookIdKey to bookId,
                    "startPage" to startPage,
                    "endPage" to endPage,
                    "pageTitle" to pageTitle,
                    "tbId" to tbId,
                    "codeKey" to codeKey
                )
            }
        }

        /**
         * Shared by newInstance and the bookId reader; the other keys are repeated as literals in
         * both places and must be kept identical by hand.
         */
        private const val smartBookIdKey = "smart_book_id"
    }

    /**
     * Shared by both loaders and saveEdit; whichever starts while another is still active simply
     * returns, so only one load or save runs at a time.
     */
    private var loadJob: Job? = null
    private lateinit var adapter: SmartBookCustomReportAdapter
    /**
     * The same list instance is given to the adapter at construction and again through
     * replaceData, and rebuildItems clears and refills it in place.
     */
    private val items: MutableList<HomeWorkQuesItemModel<*>> = mutableListOf()
    /**
     * Replaced wholesale after an edit-mode load, which is why rebuildItems passes the current
     * reference back to the adapter each time.
     */
    private var homeWork = HomeWorkBean()
    private val bookId: String by lazy { arguments?.get(smartBookIdKey) as? String ?: "" }
    private val startPage: Int by lazy { arguments?.get("startPage") as? Int ?: 0 }
    private val endPage: Int by lazy { arguments?.get("endPage") as? Int ?: 0 }
    private val pageTitle: String by lazy { arguments?.get("pageTitle") as? String ?: "" }
    /**
     * A missing flag means create mode.
     */
    private val createFlag: Boolean by lazy { arguments?.get("isCreate") as? Boolean ?: true }
    private val binding: FragmentSmartBookCustomReportBinding by FragmentViewBinding(
        FragmentSmartBookCustomReportBinding::class.java,
        this
    )
    /**
     * Stays empty until initView copies the selected subject's id; the template request and
     * SmallScoreDialog read whatever value it holds when they run.
     */
    private var subjectId = ""
    private val viewModel: SmartBookVM by activityViewModels()
    /**
     * Baseline for isModified; it stays empty unless an edit-mode load writes it.
     */
    private var lastSavedJson: String = ""
    private val codeKey: String by lazy { arguments?.get("codeKey") as? String ?: "" }
    private val tbId: String by lazy { arguments?.get("tbId") as? String ?: "" }

    /**
     * 答案是否全部设置
     */
    private fun checkAnswersSet(): Boolean {
        homeWork.quesdatas.forEach {
            if (it.typeid == 8 || it.typeid == 1) {
                it.ques.forEach { s ->
                    if (TextUtils.isEmpty(s.answer)) {
                        ToastUtils.show("${it.title}第${s.quesort}题未设置正确答案!")
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Any difference in the serialized bean counts as a change, including fields that rebuildItems
     * rewrites after the snapshot was taken.
     */
    private fun isModified() = GsonUtil.toJson(homeWork) != lastSavedJson

    /**
     * 是否可提交
     */
    private fun canSend(): Boolean {
        // The checks short-circuit in order, so only the first failing check gets to show its
        // toast.
        return hasQuestions() && checkAnswersSet() && HomeWorkUtils.checkTotalScore(
            homeWork
        )
    }

    private fun initEditMode() {
        if (loadJob.isJobActive()) return
        loadJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            LatticeAPI.getWorkInfoByWorkId2(bookId).also {
                // If parsing yields null nothing is replaced, and the snapshot stays empty, so the
                // screen reads as modified.
                HomeWorkUtils.parseHomeWork(it.workJson)?.let { workBean ->
                    homeWork = workBean
                    rebuildItems()
                    // Taken after rebuildItems, so the indices and sort names it writes are part
                    // of the baseline rather than counted as edits.
                    lastSavedJson = GsonUtil.toJson(homeWork)
                }
            }
        }, catchBlock = {
            LogUtils.error("editInit:", it.toJson())
            lastSavedJson = GsonUtil.toJson(homeWork)
        })
    }

    private fun loadReportTemplate() {
        if (loadJob.isJobActive()) return
        loadJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            LatticeAPI.getReportTemplate(
                UserUtils.userSchoolId,
                UserUtils.userId2,
                subjectId,
                tbId, codeKey
            ).also { list ->
                homeWork.apply {
                    // Fixed defaults applied to every template-built homework before any question
                    // is added.
                    hwTypeCode = "201"
                    creatType = 1
                    endtime = 0
                    markingType = 3
                    sendType = 1
                    title = pageTitle + FenleLioManger.selectedSubjectLiveData.value!!.subjectName + "作业"
                }
                var data: MutableList<SmartBookReportBean.QuesData> = mutableListOf()
                data = list as MutableList<SmartBookReportBean.QuesData>
                // Entries with typeid -1 are dropped through the iterator so removal during the
                // walk does not disturb iteration.
                val iterator = data.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().typeid == -1) {
                        iterator.remove()
                    }
                }
                data.forEach { big ->
                    HomeWorkUtils.createBigQuestion(homeWork, big.typeid).apply bigQues@{
                        bigscore = big.bigscroe.toFloat()
                        title = big.title
                        sortName = big.sortName
                        sort = big.sort
                        startsort = big.sort
                        isphoto = 0
                        iscorrect = 0
                        // Caps later additions through the add button at the template's own
                        // question count.
                        maxCount = big.ques.size
                        setPerScore(this, big.typeid)
                        val bigQuesItem = HomeWorkQuesItemModel(this, true, typeid.toString())
                        items.add(bigQuesItem)
                        // Each template question becomes a small question appended to this big
                        // question, with score, half score and option type copied over.
                        big.ques.forEach { question ->
                            HomeWorkUtils.createSmallQuestion(
                                homeWork.hwTypeCode,
                                this
                            ).apply {
                                sortName = question.sortName
                                score = question.score.toFloat()
                                iscorrect = 1
                                isphoto = 1
                                optionType = question.optionType
                                halfScore = question.halfScore
                                this@bigQues.ques.add(this)
                                val smallQuesItem =
                                    HomeWorkQuesItemModel(this, false, this@bigQues.typeid.toString())
                                items.add(smallQuesItem)
                            }
                        }
                        // The big question is attached only after all its small questions have
                        // been added.
                        homeWork.quesdatas.add(this)
                    }

                }
                // Renumbers the freshly built beans and regenerates items from quesdatas,
                // discarding the rows appended during the loop above.
                rebuildItems()
            }
        }, catchBlock = {
            LogUtils.error("homeWorkBean:", it.toJson())
        })
    }

    /**
     * Returns true at the first group holding at least one small question; an empty quesdatas also
     * falls through to the toast and false.
     */
    private fun hasQuestions(): Boolean {
        homeWork.quesdatas.forEach {
            if (it.ques.size > 0) {
                return true
            }
        }
        ToastUtils.show("至少应保留一个小题！")
        return false
    }

    private fun initAdapter() {
        adapter = SmartBookCustomReportAdapter(items, homeWork, createFlag)
        // position indexes items, which is the list the adapter holds; the casts for the avg, add,
        // cut and big-score views assume the click came from a big-question row.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bigItem: BigQuesBean
            when (view.id) {
                ViewIds.tv_avg -> {
                    bigItem = items[position].t as BigQuesBean
                    showAverageDialog(bigItem)
                }

                ViewIds.iv_add -> {
                    // In edit mode the question count is frozen, while average and score editing
                    // stay available.
                    if (!createFlag) return@setOnItemChildClickListener
                    bigItem = items[position].t as BigQuesBean
                    // A maxCount of 0 means no cap; with maxCount 3 and three small questions
                    // already present the add is refused.
                    if (bigItem.maxCount > 0 && bigItem.maxCount <= bigItem.ques.size) {
                        ToastUtils.show("超过该大题最大小题限制！！")
                        return@setOnItemChildClickListener
                    }
                    PointNormal.save("0216")
                    val small = HomeWorkUtils
                        .createSmallQuestion(homeWork.hwTypeCode, bigItem)
                        .apply {
                            iscorrect = 1
                            isphoto = 1
                        }
                    bigItem.ques.add(small)
                    rebuildItems()
                }

                ViewIds.iv_cut -> {
                    if (!createFlag) return@setOnItemChildClickListener
                    bigItem = items[position].t as BigQuesBean
                    val count = bigItem.ques.size
                    if (bigItem.ques.size > 0) {
                        // Removes the last small question of the group; nothing happens when the
                        // group is already empty.
                        bigItem.ques.remove(bigItem.ques[count - 1])
                        rebuildItems()
                    }
                }

                ViewIds.et_big_score -> {
                    bigItem = items[position].t as BigQuesBean
                    showAverageDialog(bigItem)
                }

                ViewIds.et_small_score -> {
                    if (items[position].t !is SmallQuesBean) return@setOnItemChildClickListener
                    val smallItem = items[position].t as SmallQuesBean
                    // bigIndex and smallIndex come from the last rebuildItems, so they point back
                    // into quesdatas; -1 is passed as the third index.
                    showSmallScoreDialog(homeWork.quesdatas[smallItem.bigIndex], smallItem.smallIndex, -1)
                }
            }
        }
        binding.answerSheet.adapter = adapter
        // A single-column grid, so each row spans the full width.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        binding.answerSheet.layoutManager = layoutManager
    }

    @SuppressLint("SetTextI18n")
    private fun updateSummary() {
        // Shows the total small-question count and the summed score, both computed from homeWork.
        binding.total.text = "共" + homeWork.getSumSmallCount() + "题,总分" + homeWork.getSumScore() + "分"
    }

    private fun saveEdit() {
        if (isModified()) {
            // Unchanged content never reaches the network; the else branch only toasts and leaves.
            if (loadJob.isJobActive()) return
            loadJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
                viewModel.reportEntity.value?.let { reportBean ->
                    val requestBean = SendHomeWorkRequestBean().apply {
                        stuList = homeWork.stuList
                        classes = homeWork.classIds.toMutableList()
                        groups = homeWork.groupList
                        // Card, draft, title and year come from the report bean; everything else
                        // is copied from the edited homework.
                        cardid = reportBean.cardid
                        darftid = reportBean.id
                        title = reportBean.title
                        uid = UserInfo.getUserId()
                        docids = homeWork.docids
                        anwserdocids = homeWork.anwserdocids
                        quesdatas = homeWork.quesdatas
                        hwTypeCode = homeWork.hwTypeCode
                        sendTime = ""
                        sendType = 1
                        answerType = 0
                        // The answer time is the current time, and the end time is
                        // homeWork.endtime formatted with the same pattern.
                        anwsertime = TimeUtils.getNowString("yyyy-MM-dd HH:mm")
                        endtime = TimeUtils.millis2String(homeWork.endtime, "yyyy-MM-dd HH:mm")
                        remarks = homeWork.remarks
                        // These two fields are copied only when homeWork.isXkwType() is true.
                        if (homeWork.isXkwType()) {
                            openId = homeWork.openId
                            xkwPaperId = homeWork.xkwPaperId
                        }
                        queSource = homeWork.queSource
                        markingType = homeWork.markingType
                        year = reportBean.creattype
                    }
                    val json = HomeWorkUtils.toJson(false, requestBean)
                    // The loader wraps the network call; the catch block dismisses it too, and on
                    // failure the fragment stays open because pop is skipped.
                    CommonLoadView.show()
                    LatticeAPI.createHomework(
                        json,
                        reportBean.cardid,
                        reportBean.id,
                        reportBean.bankid,
                        reportBean.correctType,
                        reportBean.creattype,
                        homeWork.autoSubmit,
                        1,
                        0,
                        reportBean.firstType
                    )
                    CommonLoadView.dismissAll()
                }
                pop()
            }, catchBlock = {
                CommonLoadView.dismissAll()
                LogUtils.error("getHomeWorkBeanFromWorkJson:", it.toJson())
            })
        } else {
            ToastUtils.show("当前题目未修改！")
            pop()
        }
    }

    /**
     * For a group with sort 5 and three small questions, quesort becomes 5, 6, 7 and sortName
     * becomes "1", "2", "3". The group's own sortName is its position plus one.
     */
    private fun rebuildItems() {
        items.clear()
        homeWork.quesdatas.forEachIndexed { index, it ->
            it.bigIndex = index
            var smallPos = it.sort - 1
            var quesCount = 0
            it.sortName = index.plus(1).toString()
            var totalScore = 0f
            it.ques.forEachIndexed { smallIndex, s ->
                smallPos += 1
                quesCount += 1
                s.sortName = quesCount.toString()
                s.quesort = smallPos
                s.smallIndex = smallIndex
                s.bigIndex = index
                // Option counts are pushed down from the group only in create mode.
                if (createFlag) {
                    s.optioncount = NumberUtils.toInt(it.optionscount)
                }
                totalScore += s.score
            }
            // The group score is always recomputed as the sum of its small scores, replacing any
            // bigscore set earlier, such as the template's value.
            it.bigscore = totalScore
            it.quecount = it.ques.size
            val bigQuesItem = HomeWorkQuesItemModel(it, true, it.typeid.toString())
            items.add(bigQuesItem)
            it.ques.forEach { smallQuesBean ->
                smallQuesBean.sortName
                val quesItem = HomeWorkQuesItemModel(smallQuesBean, false, it.typeid.toString())
                // Every small question takes the group's optiontype, overwriting any per-question
                // value copied from the template.
                smallQuesBean.optionType = it.optiontype
                items.add(quesItem)
            }
        }

        // homeWork may have been replaced by an edit-mode load, so the adapter is given the
        // current bean before its rows are swapped.
        adapter.setHomeWorkBean(homeWork)
        adapter.replaceData(items)
        updateSummary()
    }

    private fun setPerScore(bigQuesBean: BigQuesBean, typeId: Int) {
        // Types 1, 3, 7 and 8 get 5 and type 6 gets 10; any other type keeps its existing
        // perScore.
        when (typeId) {
            1 -> bigQuesBean.perScore = 5f
            6 -> bigQuesBean.perScore = 10f
            8 -> bigQuesBean.perScore = 5f
            7 -> bigQuesBean.perScore = 5f
            3 -> bigQuesBean.perScore = 5f
            else -> {}
        }
    }

    private fun showAverageDialog(bigQuesBean: BigQuesBean) {
        // Averaging needs at least one small question to spread the score over.
        if (bigQuesBean.ques.size == 0) {
            ToastUtils.show("请先添加小题！")
            return
        }
        val dialog: ScoreAverageDialog = ScoreAverageDialog.Builder(bigQuesBean).build()
        dialog.setListener(object : ScoreAverageDialog.OnScoreListener {
            // The returned bean is only logged; the rows are rebuilt from homeWork.
            override fun onScoreChanged(b: BigQuesBean) {
                LogUtils.debug("onClickSure", b.toJson())
                rebuildItems()
                dialog.dismiss()
            }
        })
        dialog.show(_mActivity.supportFragmentManager, "ScoreAverageDialog")
    }

    private fun showQuitDialog() {
        showCommonPopupFromFragment(
            content = "当前有未保存的题目，确定要离开吗？",
            onConfirm = {
                if (preFragment != null) {
                    pop()
                } else {
                    _mActivity.finish()
                }
            })
    }

    private fun showSmallScoreDialog(bigItem: BigQuesBean, shortIndex: Int, longIndex: Int) {
        val dialog =
            SmallScoreDialog.ScoreDialogBuilder(
                bigItem.title,
                bigItem,
                homeWork.hwTypeCode,
                shortIndex,
                longIndex,
                subjectId,
                true
            )
                .create()
        // Results arrive in onResult below.
        dialog.setCallback(this)
        dialog.show(_mActivity.supportFragmentManager, "SmallScoreDialog")
    }

    override fun onResult(isNew: Boolean, bigQuesBean: BigQuesBean) {
        if (isNew) {
            // New big questions go to the end; existing ones are replaced at the bigIndex written
            // by the last rebuildItems.
            homeWork.quesdatas.add(bigQuesBean)
        } else {
            homeWork.quesdatas[bigQuesBean.bigIndex] = bigQuesBean
        }
        rebuildItems()
    }

    override fun initView() {
        // Throws if no subject is selected.
        subjectId = FenleLioManger.selectedSubjectLiveData.value!!.subjectId
        binding.header.setListener(this)
        binding.btnSure.setOnClickListener(this)
        initAdapter()
        updateSummary()
        // The button reads as "next" in create mode and "save" in edit mode.
        binding.btnSure.text =
            getString(if (createFlag) ResourceStrings.home_work_create_next else ResourceStrings.common_save)
    }

    override fun lazyInit() {
        super.lazyInit()
        // Chooses between building from the template and loading the saved work.
        if (createFlag) {
            loadReportTemplate()
        } else {
            initEditMode()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Create mode never intercepts back; edit mode consumes it and asks for confirmation only
        // when the content differs from the snapshot.
        if (createFlag) return false
        return if (isModified()) {
            showQuitDialog()
            true
        } else {
            false
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Goes through the activity's back handling rather than popping directly.
            ViewIds.iv_back -> _mActivity.onBackPressed()
            ViewIds.btn_sure -> {
                LogUtils.debug("SmartBookCustomReportFragment", homeWork.toJson())
                if (createFlag) {
                    if (canSend()) {
                        // The whole homeWork bean, with the book id and page range, is handed to
                        // class selection only after canSend passes.
                        _mActivity.start(
                            ClassSelectFragment.newInstance(
                                bookId,
                                startPage,
                                endPage,
                                homeWork
                            )
                        )
                    }
                } else {
                    saveEdit()
                }
            }
            else -> {}
        }
    }

}
