/*
 * Shows the "me" page as a RecyclerView of ThemeAppModel rows that are rebuilt from the theme
 * sections held by AppThemeHelper, and sends each row click to a local action or to ThemeOpenApp.
 * The ViewModel, FenleLioManger and CorrectSettingCache push avatar, subject and correct-setting
 * changes into rows through MeAdapter setters. initView must run first: it fills correctTypeNames
 * and creates the adapter before any observer uses them. The cacheSizeJob, fenleLioJob and
 * disposable fields each stop a second request from starting while one is still running. onVisible
 * refreshes cache size, theme and subject data each time the page is shown.
 */
package com.brasavia.pptAssistant.main.me

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.utils.CacheUtil
import com.brasavia.common.utils.UseRecordUtil
import com.brasavia.pptAssistant.databinding.FragmentMeBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.main.MainActivity
import com.brasavia.pptAssistant.main.me.adapter.MeAdapter
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioListModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.themeapp.AppThemeHelper
import com.brasavia.pptAssistant.themeapp.ThemeAppId
import com.brasavia.pptAssistant.themeapp.ThemeOpenApp
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import com.brasavia.pptAssistant.themeapp.model.ThemeSectionModel
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.brasavia.rtsp.service.RealCastService
import com.brasavia.screenrecorder.ScreenRecordService
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchTask
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.helper.LoginHelper
import app.quiz.HomeWorkQuesHelper
import app.config.AppPaths
import app.res3.LayoutIds
import app.res3.ResourceStrings
import session2.UserInfo
import ui.binding.FragmentViewBinding
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job

/**
 * 我的
 */
class UserFragment :
    BaseFragment(LayoutIds.fragment_me),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * View binding for the fragment_me layout, obtained through the FragmentViewBinding delegate.
     */
    private val binding: FragmentMeBinding by FragmentViewBinding(FragmentMeBinding::class.java, this)

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes together
     * with the fragment.
     */
    private val viewModel: UserFragmentViewModel by viewModels()
    /**
     * Null until initRecyclerView runs, so the ?. calls before that point do nothing.
     */
    private var adapter: MeAdapter? = null

    /**
     * Only toggles the version row's red dot on the adapter.
     */
    fun setEditMode(flag: Boolean) {
        adapter?.setVersionRedDot(flag)
    }

    /**
     * Asks the adapter to redraw the user info row.
     */
    fun clearAdapterState() {
        adapter?.refreshUserInfo()
    }

    /**
     * Kept so loadCorrectSetting does not subscribe again while a refresh is still live.
     */
    private var disposable: Disposable? = null // 批改设置刷新订阅
    // 缓存大小统计与多学科请求的 Job
    private var cacheSizeJob: Job? = null
    /**
     * Shared by ensureFenleLioLoaded and showFenleLioPicker, so while either request is active the
     * other returns without doing anything.
     */
    private var fenleLioJob: Job? = null
    /**
     * Registered with observeForever, which is not tied to a lifecycle, so onDestroy has to remove
     * it.
     */
    private lateinit var subjectObserver: Observer<FenleLioModel>

    /**
     * Indexed by correct score: 0 empty, 1 full score, 2 no score.
     */
    private lateinit var correctTypeNames: Array<String>

    //    缓存统计进行中时不重复发起
    private fun refreshCacheSize() {
        if (cacheSizeJob.isJobActive()) return
        // Launched in the view lifecycle scope, so leaving the view cancels an unfinished size
        // count.
        cacheSizeJob = viewLifecycleOwner.lifecycleScope.launchTask({
            adapter?.setCacheSize(CacheUtil.getTotalCacheSize())
        })
    }

//    加载多学科数据
    private fun ensureFenleLioLoaded() {
        if (fenleLioJob.isJobActive()) return
        fenleLioJob = FenleLioManger.requestSubject(this)
    }

    override fun initView() {
        // Must be filled before observeViewModel, because the scoreLiveData observer indexes into
        // this array.
        correctTypeNames =
            arrayOf(
                getString(ResourceStrings.user_setting_correct_type_empty),
                getString(ResourceStrings.user_setting_correct_type_full_score),
                getString(ResourceStrings.user_setting_correct_type_no_score),
            )
        initRecyclerView()
        observeViewModel()
        observeAppTheme()
        // Passes -1 on to viewModel.refreshCorrectSetting after showing any cached value.
        loadCorrectSetting(-1)
        ensureFenleLioLoaded()
    }

    private fun initRecyclerView() {
        adapter = MeAdapter(arrayListOf())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        val animator: SimpleItemAnimator = DefaultItemAnimator()
        // With change animations off, the frequent single-row updates (cache size, red dot,
        // avatar) are redrawn without a crossfade flicker.
        animator.supportsChangeAnimations = false
        binding.recyclerView.itemAnimator = animator
        adapter?.onItemClickListener = this
        adapter?.onItemChildClickListener = this
    }

    private fun observeViewModel() {
        viewModel.errorLiveData.observe(this) { error ->
            ToastUtils.showShort(error)
        }
        viewModel.avatarLiveData.observe(this) {
            // After saveUserAvatar succeeds, only the user info row is redrawn.
            adapter?.refreshItem(ThemeAppId.userinfo.id)
        }
        viewModel.scoreLiveData.observe(this) {
            adapter?.setCorrectSettingInfo(correctTypeNames[it])
        }
        subjectObserver = Observer { subjectModel ->
            adapter?.setFenleLioInfo(subjectModel.subjectNameAndType)
        }
        FenleLioManger.selectedSubjectLiveData.observeForever(subjectObserver)
    }

    private fun logout() {
        // 同屏期间不允许退出
        if (ServiceUtils.isServiceRunning(RealCastService::class.java)) {
            ToastUtils.showShort("同屏中，暂不支持退出")
            return
        }
        // 录屏期间不允许退出
        if (ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
            ToastUtils.showShort("录制中，暂不支持退出")
            return
        }
        // 记录退出信息后登出
        val userId = UserInfo.getUserId()
        val mobile = UserInfo.usrInfo?.mobile
        UseRecordUtil.recordLogout(UserInfo.getUserName(), UserInfo.getRealName(), mobile, userId, UserInfo.getSchoolId())
        LoginHelper.logout()
    }

    private fun observeAppTheme() {
        // 先把当前主题数据铺到页面上
        AppThemeHelper.meSectionsLiveData.value?.let {
            applyThemeSections(it)
        }
        // 持续观察后续主题变化并重新应用
        AppThemeHelper.meSectionsLiveData.observe(this) {
            applyThemeSections(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭弹窗并移除学科监听
        UserBottomSheetDialogHelper.dismissDialogs()
        FenleLioManger.selectedSubjectLiveData.removeObserver(subjectObserver)
    }

    // 处理 item 内子控件点击：用户信息弹出选图弹窗，其余按主题入口打开。
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The list holds only the apps from the theme sections, so every item is a ThemeAppModel.
        val model = adapter.data[position] as ThemeAppModel
        if (model.appPackageName == ThemeAppId.userinfo.id) {
            showImageSelectDialog()
        } else {
            ThemeOpenApp.open(_mActivity, model)
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val model = adapter.data[position] as ThemeAppModel
        // 按 appPackageName 分发点击，部分入口由页面自行处理。
        when (model.appPackageName) {
            ThemeAppId.appversion.id -> {
                (activity as MainActivity).refreshLoginState(true)
            }

            ThemeAppId.cache.id -> {
                clearCache()
            }

            ThemeAppId.logout.id -> {
                logout()
            }

            ThemeAppId.userinfo.id -> {
                // 用户信息由子控件点击处理，整行点击不做处理。
            }

            ThemeAppId.fenlelio.id -> {
                PointNormal.save("0228")
                showFenleLioPicker()
            }

            else -> {
                // 其余入口统一走主题入口分发。
                ThemeOpenApp.open(_mActivity, model)
            }
        }
    }

    // 展示多学科选择器。
    private fun showFenleLioPicker() {
        // 若当前缺少多学科数据，则先拉取完成后再弹出选择框。
        val subjectListModel = FenleLioManger.subjectListLiveData.value
        // With no subject list yet, the dialog opens from the request callback once the data
        // arrives. If a request is already running, the tap is dropped.
        if (subjectListModel == null) {
            if (fenleLioJob.isJobActive()) return
            fenleLioJob =
                FenleLioManger.requestSubject(this) { listModel, selectSubject ->
                    showFenleLioDialog(listModel, selectSubject)
                }
            return
        }
        // 已有数据时直接用当前学科弹出选择框。
        val selectSubject =
            FenleLioManger.selectedSubjectLiveData.value ?: subjectListModel.allSubjectList[0]
        showFenleLioDialog(subjectListModel, selectSubject)
    }

    // 根据主题分组重建个人中心列表。
    private fun applyThemeSections(sections: List<ThemeSectionModel>) {
        // 构建分组信息供分隔装饰使用。
        val sectionMap = linkedMapOf<String, List<ThemeAppModel>>()
        val dataList = mutableListOf<MultiItemEntity>()
        sections.forEach { section ->
            sectionMap[section.sectionId] = section.apps
            dataList.addAll(section.apps)
        }
        // 先移除旧的装饰，避免重复添加。
        for (index in binding.recyclerView.itemDecorationCount - 1 downTo 0) {
            binding.recyclerView.removeItemDecorationAt(index)
        }
        binding.recyclerView.addItemDecoration(UserRecyclerViewDecoration(_mActivity, sectionMap))
        adapter?.setNewData(dataList)
    }

    // 拉起图片选择弹窗，并把所选图片交给 ViewModel 处理。
    private fun showImageSelectDialog() {
        UserBottomSheetDialogHelper.showImageSelectDialog(requireContext()) { imagePath ->
            viewModel.saveUserAvatar(imagePath)
        }
    }

    // 选择学科后保存所选学科。
    private fun showFenleLioDialog(
        subjectListModel: FenleLioListModel,
        selectSubject: FenleLioModel,
    ) {
        UserBottomSheetDialogHelper.showSubjectDialog(
            requireContext(),
            subjectListModel,
            selectSubject,
            { changeSubject ->
                FenleLioManger.requestSaveFenleLioSelected(this, changeSubject) {
                    // Stored in HomeWorkLocalCache only after the save request finishes
                    // successfully.
                    HomeWorkLocalCache.saveLastSubject(changeSubject)
                }
            },
        )
    }

    private fun loadCorrectSetting(correctScore: Int) {
        // Shows the cached setting at once when its score is 0 to 2; for example, a cached score
        // of 3 is skipped and the row keeps its old text.
        CorrectSettingCache.getCorrectSetting()?.apply {
            if (this.correctScore < correctTypeNames.size && this.correctScore >= 0) {
                adapter?.setCorrectSettingInfo(correctTypeNames[this.correctScore])
            }
        }
        if (disposable.isNotDisposed()) return
        disposable = viewModel.refreshCorrectSetting(correctScore)
    }

    private fun clearCache() {
        // Theme timestamps are reset as part of clearing the cache.
        AppThemeHelper.resetTimestamps()

        // The memory cache is cleared here on the calling thread; Glide requires clearDiskCache to
        // run off the main thread, so that call is inside the async block.
        Glide.get(requireContext()).clearMemory()

        // 在协程中清理磁盘缓存，成功后刷新缓存大小并提示。
        Coroutine.async {
            Glide.get(requireContext()).clearDiskCache()
            FileUtils2.delete(com.tencent.smtt.sdk.a_2.a())
            CacheUtil.clearAllCache()
            FileUtils2.deleteAllInDir(AppPaths.getCorrectDir())
        }.onSuccess {
            // Recounts the cache size only after all the disk deletions have finished.
            refreshCacheSize()
            ToastUtils.showShort("缓存清除成功")
        }

        // Runs at once and does not wait for the async disk cleanup.
        HomeWorkQuesHelper.clearWordCache()
    }

    override fun onVisible() {
        // 页面可见时刷新缓存大小、主题，并确保学科数据已加载。
        super.onVisible()
        // The guards in these helpers stop repeated visibility changes from stacking up duplicate
        // jobs.
        refreshCacheSize()
        AppThemeHelper.updateThemeAndApp()
        ensureFenleLioLoaded()
    }

    companion object {
        fun newInstance(): UserFragment = UserFragment()
    }
}
