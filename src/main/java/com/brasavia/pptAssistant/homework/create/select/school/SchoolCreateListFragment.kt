/*
 * Shows the list of ways to pick questions from a question bank. The bundled type 1 builds a
 * flag-gated school list, and any other value builds the district list; each tapped entry pushes a
 * matching child fragment. For the district list, lazyInit loads platforms, keeps those with
 * platformState 1, then fetches the user's last saved region, saving the first kept platform as
 * the default when none is stored. The header's right title shows that region, and tapping it
 * opens a popup whose pick is saved remotely and shared through HomeWorkVM.saveBean.
 */
package com.brasavia.pptAssistant.homework.create.select.school

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import api.ApiUrls
import ui.binding.FragmentViewBinding
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.common.view.pop.TopRightPopupNew
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.commoncache.model.CommonCacheModel
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.local.LocalPaperFragment
import com.brasavia.pptAssistant.homework.create.select.school.bean.CommonRegionBean
import com.brasavia.pptAssistant.homework.create.select.school.bean.SchoolPaperCreateMainBean
import com.brasavia.pptAssistant.homework.create.select.school.paper.SchoolPaperFragment
import com.brasavia.pptAssistant.homework.create.select.school.question.SchoolQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.school.textbook.SchoolTextbookFragment
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSchoolCreateListBinding
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.model.PlatFormModel
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import session2.UserInfo
import java.util.Locale

/**
 * Acts as the click listener for the header and the chosen-count label, so onClick dispatches on
 * the clicked view's id.
 */
class SchoolCreateListFragment : BaseFragment(R.layout.fragment_home_work_school_create_list), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentHomeWorkSchoolCreateListBinding::class.java, this)

    /**
     * Scoped to the host activity, so saveBean and addQuesModel read or written here are the same
     * instances any other fragment of that activity gets from activityViewModels.
     */
    private val viewModel: HomeWorkVM by activityViewModels()

    // 判断是校本题库还是区本题库    1校本题库，2区本题库
    private val tikuType by lazy {
        // Falls back to 1 when no arguments are set or the stored value is not an Int; every value
        // other than 1 takes the district branches below.
        arguments?.get("HOME_WORK_TIKU_TYPE") as? Int ?: 1
    }

    /**
     * Kept so getCommonCatch can tell whether a lookup is still in flight.
     */
    private var commonCatchDisposable: Disposable? = null
    private var saveCatchDisposable: Disposable? = null

    // 本地保存号
    private var commonSaveBean: CommonRegionBean? = null

    // 加载平台的协程
    private var platFormJob: Job? = null

    // 城市弹框
    private var regionPopup: TopRightPopupNew<PlatFormModel>? = null

    // 是否没有可用平台
    private var isReqPlatForm = false

    // 平台集合
    private val platForms = mutableListOf<PlatFormModel>()

    /**
     * 请求上一次保存的数据
     */
    private fun getCommonCatch() {
        // Only one cache lookup runs at a time; a call made while the previous one is still
        // pending is ignored.
        if (commonCatchDisposable.isNotDisposed()) {
            return
        }
        // Switches schedulers through RxSchedulers and is bound to this fragment's lifecycle with
        // life(this) before subscribing.
        commonCatchDisposable = MkHttp.get(ApiUrls.getCommonCatchList())
            .checkParam("uId", UserInfo.getUId())
            .checkParam("appType", "410")
            .asResponse2(CommonCacheModel::class.java)
            .compose(RxSchedulers.switchSchedulers())
            .life(this)
            .subscribe({
                // A non-empty catch_list is parsed into a CommonRegionBean, but the header and
                // saveBean are updated only when that bean has an area name; otherwise the parsed
                // bean stays local and the header keeps its previous text.
                if (!it?.catch_list.isNullOrEmpty()) {
                    commonSaveBean =
                        GsonUtil.fromJson(it?.catch_list, CommonRegionBean::class.java)
                    if (!commonSaveBean!!.areaName.isNullOrEmpty()) {
                        binding.commonHeaderView.setRightTitle(commonSaveBean!!.areaName)
                        viewModel.saveBean = commonSaveBean
                    }
                } else {
                    //没有上一次的使用记录，则将第一条数据写入
                    commonSaveBean = CommonRegionBean()
                    // Reached only from getPlatFormInfoBySchoolId after at least one platform was
                    // kept, so index 0 exists. For example, kept platforms [A, B] make A the
                    // default: it is shown in the header, shared through saveBean and saved at
                    // once, so the next lookup finds it.
                    binding.commonHeaderView.setRightTitle(platForms[0].platformName)
                    commonSaveBean!!.areaId = platForms[0].platformId
                    commonSaveBean!!.areaName = platForms[0].platformName
                    viewModel.saveBean = commonSaveBean
                    saveCommonCatch()
                }
            }, {
                handleError(it)
            })
    }

    /**
     * 获取参与的区的平台
     */
    private fun getPlatFormInfoBySchoolId() {
        // Guards against starting a second platform load while one is running.
        if (platFormJob.isJobActive()) {
            return
        }
        // Launched in the view lifecycle scope, so the work is cancelled when the view is
        // destroyed.
        platFormJob = viewLifecycleOwner.lifecycleScope.launchWithCatch {
            val list = MyResourceAPI.getPlatFormInfoBySchoolId()
            // A null or empty response marks the district list as having no platform, which makes
            // every district entry show a toast instead of opening.
            if (list.isNullOrEmpty()) {
                binding.commonHeaderView.setRightTitle("暂无平台")
                isReqPlatForm = true
                return@launchWithCatch
            }
            // Only platforms whose platformState is 1 are kept, in response order; states [1, 0,
            // 1] keep the first and third.
            list.forEach {
                if (it.platformState == 1) {
                    platForms.add(it)
                }
            }
            // The saved region is requested only after the list is filled, because its fallback
            // reads platForms[0].
            if (platForms.isNotEmpty()) {
                isReqPlatForm = false
                getCommonCatch()
            } else {
                binding.commonHeaderView.setRightTitle("暂无平台")
                isReqPlatForm = true
            }
        }
    }

    private fun updateChosenCount() {
        // Chosen questions are cached per bank, so the cache key follows tikuType, and onClick
        // passes the same key to ChosenQuestionFragment.
        val quesList = if (tikuType == 1) {
            HomeWorkLocalCache.getQuesList("104")
        } else {
            HomeWorkLocalCache.getQuesList("112")
        }
        val quesSize = quesList.size
        // The label hides when nothing is chosen. With 3 questions it reads 预览已选题(3), formatted
        // with Locale.CHINA so the result does not depend on the device locale.
        binding.tvChosen.isVisible = quesSize != 0
        binding.tvChosen.text = String.format(Locale.CHINA, "预览已选题(%d)", quesSize)
    }

    override fun initView() {
        binding.commonHeaderView.setListener(this)
        binding.tvChosen.setOnClickListener(this)
        // Entries are matched by their display names in the click handler below, so a label
        // changed here must be changed there too.
        var list = arrayListOf<SchoolPaperCreateMainBean>()
        if (tikuType == 1) {
            binding.commonHeaderView.setTitle("校本题库")
            // For the school list every entry depends on a SchoolConfigHelper flag, so the list
            // can end up empty; this entry is inserted at index 0 so it stays first.
            if (SchoolConfigHelper.isSetting059Enabled) {
                list.add(
                    0,
                    SchoolPaperCreateMainBean("学科知识点", R.drawable.icon_xiaobenshiti)
                )
            }
            if (SchoolConfigHelper.isSetting084Enabled) {
                list.add(
                    SchoolPaperCreateMainBean("教材章节", R.drawable.icon_tongbuzj)
                )
            }
            if (SchoolConfigHelper.isSetting085Enabled) {
                list.add(
                    SchoolPaperCreateMainBean(
                        "专题目录",
                        R.drawable.icon_quben_zhuanti
                    )
                )
            }
            if (SchoolConfigHelper.isSetting077Enabled) {
                list.add(
                    SchoolPaperCreateMainBean("校本教辅", R.drawable.icon_xiaobenjiaofu)
                )
            }
            if (SchoolConfigHelper.isSetting086Enabled) {
                list.add(
                    SchoolPaperCreateMainBean("校本卷库", R.drawable.icon_xiaobenjuanku)
                )
            }
            if (SchoolConfigHelper.isSetting087Enabled) {
                list.add(
                    SchoolPaperCreateMainBean("我的卷库", R.drawable.icon_wodejuanku)
                )
            }
        } else {
            binding.commonHeaderView.setTitle("区本题库")
            // The district list always offers the knowledge-point entry; the other two depend on
            // their own flags.
            list = arrayListOf(
                SchoolPaperCreateMainBean("学科知识点", R.drawable.icon_quben_zhishidian)
            )
            if (SchoolConfigHelper.isSetting07801Enabled) {
                list.add(
                    SchoolPaperCreateMainBean("教材章节", R.drawable.icon_tongbuzj)
                )
            }
            if (SchoolConfigHelper.isSetting07802Enabled) {
                list.add(
                    SchoolPaperCreateMainBean(
                        "专题目录",
                        R.drawable.icon_quben_zhuanti
                    )
                )
            }
        }
        val adapter = com.brasavia.pptAssistant.homework.create.select.school.SchoolHomeAdapter(list)
        // Dispatches on the tapped item's name and on tikuType; a name with no matching branch
        // does nothing.
        adapter.setOnItemClickListener { adapter2, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // School entries open without any platform check. They pass 1 to
            // SchoolQuestionFragment and true to LocalPaperFragment, while the district branch
            // passes 2 and false.
            if (tikuType == 1) {
                when (item.itemName) {
                    "学科知识点" -> {
                        //学科知识点
                        start(
                            SchoolQuestionFragment.newInstance(
                                item.itemName,
                                1
                            )
                        )
                    }

                    "校本卷库" -> {
                        //* 校本卷库
                        start(
                            SchoolPaperFragment.newInstance(false, item.itemName)
                        )
                    }

                    "我的卷库" -> {
                        //* 我的卷库
                        start(
                            SchoolPaperFragment.newInstance(true, item.itemName)
                        )
                    }

                    "校本教辅" -> {
                        // * 校本教辅
                        start(
                            SchoolTextbookFragment.newInstance(item.itemName)
                        )
                    }

                    "专题目录" -> {
                        // * 专题目录
                        start(
                            LocalPaperFragment.newInstance(2, true)
                        )
                    }

                    "教材章节" -> {
                        // * 教材章节
                        start(LocalPaperFragment.newInstance(1, true))
                    }

                    else -> {}
                }
            } else {
                // Every district entry first checks isReqPlatForm, which is set to true only when
                // the platform load kept no platform.
                when (item.itemName) {
                    "学科知识点" -> {
                        //   *学科知识点
                        if (isReqPlatForm) {
                            ToastUtils.showShort("暂未配置区域平台")
                            return@setOnItemClickListener
                        }
                        start(
                            SchoolQuestionFragment.newInstance(
                                item.itemName,
                                2
                            )
                        )
                    }

                    "教材章节" -> {
                        // * 教材章节
                        if (isReqPlatForm) {
                            ToastUtils.showShort("暂未配置区域平台")
                            return@setOnItemClickListener
                        }
                        start(
                            LocalPaperFragment.newInstance(1, false)
                        )
                    }

                    "专题目录" -> {
                        // * 专题目录
                        if (isReqPlatForm) {
                            ToastUtils.showShort("暂未配置区域平台")
                            return@setOnItemClickListener
                        }
                        start(
                            LocalPaperFragment.newInstance(2, false)
                        )
                    }
                }
            }
        }
        val decoration = LinearSpaceItemDecoration()
        // Divider colour and thickness come from head_view_line and dp_1, and the edge spacing
        // from dp_19.
        decoration.setColorAndSpacing(R.color.head_view_line, R.dimen.dp_1)
        decoration.setEdgeSpacing(R.dimen.dp_19)
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = adapter
    }

    override fun lazyInit() {
        super.lazyInit()
        // The school list needs no region, so its right title is cleared and nothing is loaded.
        // Only the district list fetches platforms, and it does so here in lazyInit rather than in
        // initView.
        if (tikuType == 1) {
            binding.commonHeaderView.setRightTitle("")
        } else {
            getPlatFormInfoBySchoolId()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressedSupport()
            }

            R.id.tv_chosen -> {
                _mActivity.start(
                    ChosenQuestionFragment.newInstanceForAdd(
                        if (tikuType == 1) "104" else "112",
                        viewModel.addQuesModel
                    )
                )
            }

            R.id.tv_right -> {
                // commonSaveBean is assigned only in getCommonCatch, which runs only on the
                // district path, so on the school list this tap does nothing.
                if (commonSaveBean != null) {
                    requestShowRegionPopup(commonSaveBean!!)
                }
            }
        }
    }

    /**
     * 显示城市弹框
     */
    private fun requestShowRegionPopup(bean: CommonRegionBean) {
        // A new popup is built on each tap. Its callback marks the picked row, copies a non-null
        // platform's name and id into commonSaveBean, refreshes the header, saves remotely and
        // republishes saveBean.
        regionPopup = TopRightPopupNew(
            this
        ) { pos, obj ->
            regionPopup?.selectPosition(pos)
            if (obj != null) {
                commonSaveBean!!.areaName = obj.platformName
                commonSaveBean!!.areaId = obj.platformId
            }
            // A null pick leaves the bean's fields unchanged, yet it is still shown and saved
            // again.
            binding.commonHeaderView.setRightTitle(commonSaveBean?.areaName ?: "暂无平台")
            saveCommonCatch()
            // 缓存保存的bean
            viewModel.saveBean = commonSaveBean
        }
        // Preselects the row whose platformId equals the saved areaId; when none matches,
        // indexOfFirst returns -1.
        val select = platForms.indexOfFirst {
            it.platformId == bean.areaId
        }
        regionPopup?.setData(platForms, select)
        regionPopup?.showPopupWindow(binding.commonHeaderView.findViewById(R.id.tv_right))
    }

    /**
     * 保存平台数据
     */
    private fun saveCommonCatch() {
        // While an earlier save is still pending, it is cancelled and the latest selection is sent
        // instead.
        if (saveCatchDisposable.isNotDisposed()) {
            saveCatchDisposable?.dispose()
        }
        // Sends the whole bean, serialized with toJson, under catchList; the success body is
        // ignored and failures go to handleError.
        saveCatchDisposable = MkHttp.get(ApiUrls.insertCommonCatch())
            .checkParam("uId", UserInfo.getUId())
            .checkParam("appType", "410")
            .checkParam("catchList", commonSaveBean!!.toJson())
            .asResponse2(Any::class.java)
            .subscribe({
            }, {
                handleError(it)
            })
    }

    override fun onVisible() {
        super.onVisible()
        // Runs each time the page becomes visible again, so cache changes made while it was hidden
        // show in the count.
        updateChosenCount()
    }

    companion object Factory {
        /**
         * Stores tikuType under HOME_WORK_TIKU_TYPE, the same key the tikuType property reads;
         * pass 1 for the school list and any other value for the district list.
         */
        fun newInstance(tikuType: Int): SchoolCreateListFragment {
            val fragment = SchoolCreateListFragment()
            val bundle = bundleOf("HOME_WORK_TIKU_TYPE" to tikuType)
            fragment.arguments = bundle
            return fragment
        }
    }

}
