/*
 * Builds the homework-creation menu, which has two lists of entry cards, and opens the matching
 * creation screen when a card is tapped. The selected subject is kept in the activity-scoped
 * HomeWorkVM and mirrored to HomeWorkLocalCache.lastSubject. Each subject change rebuilds both
 * card lists from the phase and from SchoolConfigHelper flags, then rebuilds them again once that
 * subject's school config arrives. Tapping a card starts the next screen and then seeds a cached
 * homework draft under a type code. The subject list is loaded through FenleLioManger, and one
 * tracked Job stops duplicate requests.
 */
package com.brasavia.pptAssistant.homework.list

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.common.view.pop.TopRightPopupNew
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkCreateListBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomCreateFragment
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
import com.brasavia.pptAssistant.homework.create.select.jyeoo.HomeWorkJyeooHomeFragment
import com.brasavia.pptAssistant.homework.create.select.primary.HomeWorkPrimaryFragment
import com.brasavia.pptAssistant.homework.create.select.review.HomeWorkReviewFragment
import com.brasavia.pptAssistant.homework.create.select.school.SchoolCreateListFragment
import com.brasavia.pptAssistant.homework.create.select.sync.HomeWorkSyncFragment
import com.brasavia.pptAssistant.homework.list.bean.HomeWorkCreateMainBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.homework.word.WordBookSelectFragment
import com.brasavia.pptAssistant.homework.word.WordCatalogueFragment
import com.brasavia.pptAssistant.homework.word.WordVM
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ClickUtils
import app.quiz.HomeWorkQuesHelper
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

/**
 * Implements View.OnClickListener for the title bar and the draft entry, while the two adapters
 * share their own item listener.
 */
class HomeWorkCreateListFragment : BaseFragment(LayoutIds.fragment_home_work_create_list), View.OnClickListener {

    companion object {
        fun newInstance() = HomeWorkCreateListFragment()
    }

    private val binding by FragmentViewBinding(FragmentHomeWorkCreateListBinding::class.java, this)
    private val homeWorkViewModel by activityViewModels<HomeWorkVM>()
    /**
     * The two lateinit adapters are created in initAdapter. Anything that calls refreshAdapters
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mCustomAdapter: HomeWorkCreateMainAdapter
    private lateinit var mTikuAdapter: HomeWorkCreateMainAdapter
    private val wordViewModel by activityViewModels<WordVM>()

    /**
     * Holds the in-flight subject-list request for both the prefetch and the picker, so at most
     * one request runs at a time.
     */
    private var subjectJob: Job? = null
    private var subjectPopup: TopRightPopupNew<FenleLioModel>? = null

    override fun initView() {
        binding.rlTitle.setListener(this)
        binding.clDraft.setVisible()
        binding.clDraft.setOnClickListener(this)
        //预先进行数据提取
        wordViewModel.loadWordCatch()
        homeWorkViewModel.getSceneInfo()
        // initAdapter has to run before initLiveData, because the subject observer calls
        // refreshAdapters, which uses both adapters.
        initAdapter()
        loadSubjectList()
        initLiveData()
    }

    private fun initLiveData() {
        // On the first visit, the cached subject starts from the globally selected subject; later
        // visits keep the last subject chosen here.
        if (HomeWorkLocalCache.lastSubject == null) {
            HomeWorkLocalCache.lastSubject = FenleLioManger.selectedSubjectLiveData.value
        }
        // The value is set before observe, so the observer gets the current subject as soon as the
        // fragment is active.
        homeWorkViewModel.selectSubjectLiveData.value = HomeWorkLocalCache.lastSubject
        homeWorkViewModel.selectSubjectLiveData.observe(this) {
            // A null subject is ignored, and the lists and title keep their previous state.
            it ?: return@observe
            // This first rebuild uses the config flags still held from the previous subject, so
            // the screen fills at once. The callback below rebuilds again with the flags for this
            // subject.
            refreshAdapters(UserInfo.getPhase().isPhaseOne())
            homeWorkViewModel.miniModel = FenleLioMiniModel(it)
            binding.rlTitle.setRightTitle(it.subjectNameAndType)
            SchoolConfigHelper.requestConfig(this, it.subjectId) {
                // The config reply can come after the fragment is detached. The guard skips UI
                // work in that case.
                if (!isAdded) return@requestConfig
                refreshAdapters(UserInfo.getPhase().isPhaseOne())
                viewLifecycleOwner.lifecycleScope.launchWithCatch({
                    // The question types are fetched on the view lifecycle scope, so the request
                    // is cancelled with the view, and launchWithCatch handles its failures.
                    HomeWorkQuesTypeHelper.requestAllType(
                        it.subjectId,
                        SchoolConfigHelper.isSetting007Enabled
                    )
                })
            }
            HomeWorkLocalCache.lastSubject = it
        }
    }

    /**
     * Phase "1" picks the primary branch in refreshAdapters. Any other value, including an empty
     * string, picks the secondary branch.
     */
    private fun String.isPhaseOne() = this == "1"
    /**
     * Builds fresh lists on each call and replaces the adapter data, so calling it twice gives the
     * same result as calling it once. For example, phase "2" with only Setting002 and Setting9 on
     * gives custom cards "自定义" and "校本题库", plus tiku cards "同步练习" and "专项复习".
     */
    private fun refreshAdapters(phaseOne: Boolean) {
        val customList = ArrayList<HomeWorkCreateMainBean>()
        //自定义
        customList.add(HomeWorkCreateMainBean("自定义", DrawableIds.icon_custom, "自有资源，灵活使用"))
        //校本题库
        if (SchoolConfigHelper.isSetting9Enabled) {
            customList.add(HomeWorkCreateMainBean("校本题库", DrawableIds.icon_school, "校本资源，共建共享"))
        }
        //区本库配置
        if (SchoolConfigHelper.isSetting078Enabled) {
            customList.add(HomeWorkCreateMainBean("区本题库", DrawableIds.icon_quben, "区域资源，共建共用"))
        }
        //英语专项
        if (SchoolConfigHelper.isSetting102Enabled && homeWorkViewModel.selectSubjectLiveData.value?.subjectCode == "03") {
            customList.add(HomeWorkCreateMainBean("英语专项", DrawableIds.icon_yingyuzhuanxiang, "多种题型，按需布置"))
        }
        val tikuList = ArrayList<HomeWorkCreateMainBean>()
        //优选
        if (SchoolConfigHelper.isSetting007Enabled) {
            tikuList.add(HomeWorkCreateMainBean("优选题库", DrawableIds.icon_jyeoo, "海量题库，按需选择"))
        }
        // The two branches are exclusive, so "小学同步练习" never appears together with "同步练习" or
        // "专项复习".
        if (phaseOne) {
            if (SchoolConfigHelper.isSetting027EnabledForTelit || (SchoolConfigHelper.isSetting031Enabled)) {
                //小学同步
                tikuList.add(HomeWorkCreateMainBean("小学同步练习", DrawableIds.icon_sync, "同步组卷，快速布置"))
            }
        } else {
            if (SchoolConfigHelper.isSetting002Enabled) {
                //同步
                tikuList.add(HomeWorkCreateMainBean("同步练习", DrawableIds.icon_sync, "同步组卷，快速布置"))
                //专项复习(初高中)
                tikuList.add(HomeWorkCreateMainBean("专项复习", DrawableIds.icon_review, "专题训练，复习专用"))
            }
        }
        mCustomAdapter.replaceData(customList)
        mTikuAdapter.replaceData(tikuList)
        // Only the tips label of the second list is hidden when that list is empty. The first list
        // always holds at least the "自定义" card.
        binding.tvTips2.visibility = if (tikuList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun initAdapter() {
        // shared by both lists
        val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as HomeWorkCreateMainBean
            // The display name selects both the screen to start and the type code, so changing a
            // card title in refreshAdapters without changing it here makes the card fall to else.
            // For example, tapping "校本题库" starts SchoolCreateListFragment(1), records point "0221"
            // and yields "104".
            val hwTypeCode = when (item.itemName) {
                "自定义" -> {
                    _mActivity.start(HomeWorkCustomCreateFragment.newInstance())
                    ""
                }

                "专项复习" -> {
                    _mActivity.start(HomeWorkReviewFragment.createInstance(HomeWorkQuesHelper.isSpecialSubject(homeWorkViewModel.currentSubjectId)))
                    "102"
                }

                "优选题库" -> {
                    _mActivity.start(HomeWorkJyeooHomeFragment.newInstance())
                    "103"
                }

                "区本题库" -> {
                    _mActivity.start(SchoolCreateListFragment.newInstance(2))
                    "112"
                }

                "同步练习" -> {
                    _mActivity.start(HomeWorkSyncFragment.newInstance())
                    "101"
                }

                "校本题库" -> {
                    _mActivity.start(SchoolCreateListFragment.newInstance(1))
                    PointNormal.save("0221")
                    "104"
                }

                "英语专项" -> {
                    // A missing book or a blank book_id both lead to book selection first.
                    // Otherwise the catalogue opens directly.
                    if (wordViewModel.getBookLiveData().value == null || wordViewModel.getBookLiveData().value?.book_id.isNullOrEmpty()) {
                        _mActivity.start(WordBookSelectFragment.newInstance())
                    } else {
                        _mActivity.start(WordCatalogueFragment.newInstance())
                    }
                    ""
                }

                "小学同步练习" -> {
                    _mActivity.start(HomeWorkPrimaryFragment.newInstance())
                    "105"
                }

                else -> ""
            }
            // This runs after start() for every card, including those that yield "". The cached
            // draft for that code is prepared right after navigation begins.
            createHomeWork(hwTypeCode)
        }

        mCustomAdapter = HomeWorkCreateMainAdapter().apply {
            setOnItemClickListener(onItemClickListener)
        }
        binding.mRecyclerView1.adapter = mCustomAdapter
        binding.mRecyclerView1.addItemDecoration(LinearSpaceItemDecoration().apply {
            setColorAndSpacing(ColorRes2.head_view_line, DimenRes2.dp_1)
            setEdgeSpacing(DimenRes2.dp_19)
        })

        mTikuAdapter = HomeWorkCreateMainAdapter().apply {
            setOnItemClickListener(onItemClickListener)
        }
        binding.mRecyclerView2.adapter = mTikuAdapter
        binding.mRecyclerView2.addItemDecoration(LinearSpaceItemDecoration().apply {
            setColorAndSpacing(ColorRes2.head_view_line, DimenRes2.dp_1)
            setEdgeSpacing(DimenRes2.dp_19)
        })
    }

    /**
     * Resets the pending added-question model and marks the list source as "0". It then rebuilds
     * the draft for this type code from the cached questions and the current subject, and stores
     * it back under the same code.
     */
    private fun createHomeWork(hwTypeCode: String) {
        homeWorkViewModel.addQuesModel = null
        HomeWorkLocalCache.setListSource("0")
        val sourceQuestions = HomeWorkLocalCache.getQuesList(hwTypeCode)
        val homeWorkBean = HomeWorkQuesHelper.buildHomeWork(sourceQuestions, homeWorkViewModel.currentSubjectId)
        homeWorkBean.hwTypeCode = hwTypeCode
        HomeWorkLocalCache.saveHomeWork(hwTypeCode, homeWorkBean)
    }

    override fun onClick(v: View) {
        // ClickUtils.isValidClick filters repeated clicks before any case runs.
        if (!ClickUtils.isValidClick(v)) return
        when (v.id) {
            ViewIds.iv_back -> {
                pop()
            }

            ViewIds.cl_draft -> {
                start(HomeWorkDraftFragment.newInstance())
            }

            ViewIds.tv_right -> {
                showSubjectPicker()
                PointNormal.save("0220")
            }
        }
    }

    private fun showSubjectPicker() {
        // A loaded list opens the picker at once. Otherwise the list is requested, and the picker
        // opens from the callback with the selection that the manager returns.
        val subjectList = FenleLioManger.subjectListLiveData.value
        if (subjectList == null) {
            // If a request is already running, this tap is dropped and the picker does not open
            // when that request finishes.
            if (subjectJob.isJobActive()) return
            subjectJob = FenleLioManger.requestSubject(this) { data, select ->
                showFenleLioDialog(data.allSubjectList, select)
            }
        } else {
            showFenleLioDialog(
                subjectList.allSubjectList,
                homeWorkViewModel.selectSubjectLiveData.value ?: subjectList.allSubjectList[0]
            )
        }
    }

    private fun showFenleLioDialog(list: List<FenleLioModel>, current: FenleLioModel) {
        // A new popup is built on each open and replaces the previous reference.
        subjectPopup = TopRightPopupNew(this) { position, item ->
            subjectPopup?.selectPosition(position)
            // Setting the LiveData runs the observer in initLiveData, which refreshes the cards,
            // the title and the config, and updates lastSubject. The cleared cache then drops
            // drafts staged under the old subject.
            homeWorkViewModel.selectSubjectLiveData.value = item
            HomeWorkLocalCache.clear()//清除暂存
        }
        // The highlighted row is found by subjectIdAndYear instead of by object identity.
        subjectPopup?.setData(list, list.indexOfFirst { it.subjectIdAndYear == current.subjectIdAndYear })
        subjectPopup?.showPopupWindow(binding.rlTitle.findViewById(ViewIds.tv_right))
    }

    /**
     * Prefetches the subject list so a later picker tap can open without waiting.
     */
    private fun loadSubjectList() {
        if (FenleLioManger.subjectListLiveData.value == null) {
            if (subjectJob.isJobActive()) return
            subjectJob = FenleLioManger.requestSubject(this)
        }
    }


    /**
     * Holds its items in a mutable list that starts empty and is replaced through replaceData.
     */
    class HomeWorkCreateMainAdapter :
        BaseQuickAdapter<HomeWorkCreateMainBean, BaseViewHolder>(LayoutIds.item_home_work_create_main, arrayListOf()) {

        override fun convert(helper: BaseViewHolder, item: HomeWorkCreateMainBean) {
            // need17 is true only for the three tiku-sourced card names, and it controls the
            // visibility of the 17 logo through setGone.
            val need17 = item.itemName == "优选题库" || item.itemName == "同步练习" || item.itemName == "专项复习"
            helper.setText(ViewIds.tv_item, item.itemName)
                .setImageResource(ViewIds.iv_icon, item.iconResId)
                .setText(ViewIds.tv_description, item.description)
                .setGone(ViewIds.img_17_logo, need17)
        }
    }

}
