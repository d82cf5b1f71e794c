/*
 * Hosts a paged resource list with a tab indicator and an add button, offering either
 * teaching-resource sources or micro-lesson sources depending on the activityType argument. Each
 * picked item becomes a ParseResult that is copied and saved to the database in a background
 * coroutine. After each successful save the pager moves to index 1, and a ResourceItem is posted
 * on EventBus when the device is connected; otherwise only a toast is shown. viewPager and
 * tabLayoutView are set only in initView and are read with !! by the public pager methods, so
 * initView must run first.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.popup.model.NestedPopBean
import com.brasavia.camera.PickerHelper
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.view.NoScrollViewPager
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.paperpen.PaperPenActivity
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import com.brasavia.pptAssistant.resourcelib.share_add.ShareAddTipDialog
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.dimenToPx
import com.drabelia.mkbase.ext.handleException
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import app.resource.model.ResourceItem
import net.lucode.hackware.magicindicator.ViewPagerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pager2.TitleNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import network.ConnectivityHelper
import org.greenrobot.eventbus.EventBus
import session2.UserInfo

/**
 * The fragment is its own click listener, and onClick only reacts to the add-resource button's id.
 */
class TeachResourceFragment : BaseFragment(R.layout.fragment_teach_resource), View.OnClickListener {

    private var viewPager: NoScrollViewPager? = null
    private var popup: TopRightPopup? = null
    /**
     * Chooses both the add button's label and which popup opens; it stays true unless a non-empty
     * activityType other than "FROM_TEACH" is passed.
     */
    private var fromTeach: Boolean = true
    private var tabLayoutView: View? = null
    /**
     * Passed unchanged to TeachResourceAdapter, which builds the pages and their titles from it.
     */
    private var activityType = "FROM_TEACH"
    /**
     * Nullable because arguments?.getBoolean yields null when the fragment has no arguments bundle
     * at all.
     */
    private var switchLocal: Boolean? = false

    private val tag = "TeachResourceFragment"

    /**
     * Created on first use, when "QQ/微信" is chosen; requireContext means the fragment must be
     * attached by then.
     */
    private val shareAddTipDialog: ShareAddTipDialog by lazy { ShareAddTipDialog(requireContext()) }

    override fun initView() {
        val tabLayout = findViewById<MagicIndicator>(R.id.tabLayout_type)
        // Returning here leaves viewPager and tabLayoutView unset, so the !! calls in the public
        // methods rely on the layout containing this indicator.
        if (tabLayout == null) {
            return
        }
        viewPager = findViewById<NoScrollViewPager>(R.id.view_pager)
        tabLayoutView = findViewById(R.id.view_tabLayout)
        viewPager!!.setCanScroll(true)
        // fromTeach is assigned only here. Without a non-empty argument both keep their
        // teaching-resource defaults.
        if (!TextUtils.isEmpty(arguments?.getString("activityType"))) {
            activityType = arguments?.getString("activityType") ?: ""
            fromTeach = TextUtils.equals(activityType, "FROM_TEACH")
        }
        // Reads false when the key is absent, which is the case when newInstance received a null
        // switchLocal.
        switchLocal = arguments?.getBoolean("SWITCH_LOCAL", false)
        val adapter = TeachResourceAdapter(childFragmentManager, activityType)
        viewPager!!.setAdapter(adapter)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        // Tab titles come from the same adapter the pager uses, so tabs and pages stay one-to-one.
        commonNavigator.adapter = TitleNavigatorAdapter(viewPager, adapter.getTitles())
        tabLayout.navigator = commonNavigator
        // Binds the indicator to the pager so that a page change and a tab change update each
        // other.
        ViewPagerHelper.bind(tabLayout, viewPager)
        // A missing button ends initView here, which also skips the switchLocal jump below.
        val tvAdd = findViewById<TextView>(R.id.tv_add_resource) ?: return
        tvAdd.text = if (fromTeach) "添加资源" else "添加微课"
        tvAdd.setOnClickListener(this)
        // Only an explicit true opens the second page at start; false and null keep the first
        // page.
        if (switchLocal == true) {
            switchToSecondPage()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_add_resource) {
            // 点击取消搜索
            (_mActivity as? TeachResourceActivity)?.cancelSearch()
            if (fromTeach) {
                showResourceSelectPop()
            } else {
                showMicroSelectPop()
            }
        }
    }

    /**
     * 微课添加浮窗
     */
    private fun showMicroSelectPop() {
        val list = ArrayList<NestedPopBean>()
        list.add(NestedPopBean("录制新微课"))
        // This entry is optional, so list positions differ between configurations.
        if (SchoolConfigHelper.isSetting070Enabled) {
            list.add(NestedPopBean("智能笔录制微课"))
        }
        list.add(NestedPopBean("从本地选择"))
        popup = TopRightPopup(
            this, { _, _, position ->
                popup!!.dismiss()
                // Dispatch is by item name rather than position because the optional pen entry
                // shifts later positions.
                when (list[position].name) {
                    "录制新微课" -> {
                        // The two dimensions are converted to pixels before being handed to the
                        // recorder with the "0041" code.
                        RecordHelper.startRecord(
                            _mActivity, true, intArrayOf(dimenToPx(R.dimen.dp_60),
                                dimenToPx(R.dimen.dp_50)), "0041"
                        )
                    }
                    "从本地选择" -> {
                        openVideoPicker()
                        PointNormal.save("0042")
                    }
                    "智能笔录制微课" -> lifecycleScope.launchWithCatch(
                        {
                            PaperPenVM.queryUserPenByUserId()
                            PaperPenActivity.start(_mActivity, 1)
                            PenMicroVM.isPaperPen = true
                        },
                        { it.handleException() })
                }
                if (_mActivity is TeachResourceActivity) {
                    (_mActivity as TeachResourceActivity).cancelSearch()
                }
            }, list
        )
        popup!!.showPopupWindow(findViewById<View>(R.id.popup_view))
    }

    /**
     * 教学资源添加浮窗
     */
    private fun showResourceSelectPop() {
        val list = ArrayList<NestedPopBean>()
        list.add(NestedPopBean("拍照"))
        list.add(NestedPopBean("本地图库"))
        list.add(NestedPopBean("本地音频"))
        list.add(NestedPopBean("本地文档"))
        list.add(NestedPopBean("QQ/微信"))
        popup = TopRightPopup(
            this, { adapter, view, position ->
                popup!!.dismiss()
                // Dispatch is by position, so these indexes must follow the order of the five
                // entries added above.
                when (position) {
                    0 -> {
                        //拍照
                        PermissionUtils.requestPermissionsDirect(
                            _mActivity, true,
                            { takePhotos() }, null, Manifest.permission.CAMERA
                        )
                    }
                    1 -> openAlbum() // 本地图库
                    2 -> openAudioPicker()
                    3 -> openFilePicker()
                    4 -> shareAddTipDialog.show()
                }
            },
            list
        )
        popup!!.showPopupWindow(findViewById<View>(R.id.popup_view))
    }

    private fun openAlbum() {
        // At most 9 images can be picked; each is wrapped with an empty Uri and a false flag and
        // spread into the vararg save.
        PickerHelper.album(9) {
            saveResourceToDbAutoUpload(*it.map { item -> ResourceAddManger.ParseResult(Uri.EMPTY, item, false) }
                .toTypedArray())
        }
    }

    /**
     * 拍摄照片
     */
    private fun takePhotos() {
        PickerHelper.takePhoto {
            saveResourceToDbAutoUpload(*it.map { item -> ResourceAddManger.ParseResult(Uri.EMPTY, item, false) }
                .toTypedArray())
        }
    }

    /**
     * 保存资源到资源库并且自动开始同步
     */
    private fun saveResourceToDbAutoUpload(vararg parseResults: ResourceAddManger.ParseResult?) {
        // Items are handled one after another, and each gets its own copy and save. For three
        // photos where only the second copy fails, the output is success, failure toast, success,
        // and the page switch and event happen for the first and third.
        Coroutine.async {
            parseResults.forEach {
                var databaseModel: PPTResource? = null
                // A null entry, for example a failed parseIntent, skips the copy and falls through
                // to the failure toast.
                if (it != null) {
                    val ret = ResourceAddManger.copyFile(it)
                    if (ret) {
                        databaseModel = ResourceAddManger.saveResourceToDb(it.targetPath, it.fileName2)
                    }
                }
                if (databaseModel != null) {
                    // Page switching and the event post are moved to the main dispatcher.
                    // databaseModel is a var captured by the lambda, so it cannot be smart-cast
                    // and needs !!.
                    launch(Dispatchers.Main) {
                        switchToSecondPage()
                        if (ConnectivityHelper.isConnected()) {
                            // When offline the resource stays in the database and no event is
                            // posted; only a success toast appears.
                            EventBus.getDefault().post(
                                ResourceItem(
                                    "FROM_TEACH",
                                    BaseResourceFragment.fromPptResource(databaseModel!!, UserInfo.getUserId()),
                                    databaseModel!!.path,
                                    2
                                )
                            )
                        } else {
                            ToastUtils.showToast("添加资源成功")
                        }
                    }
                } else {
                    ToastUtils.showToast("添加资源失败")
                }
            }
        }.onStart {
            // Tagging the loading view lets onFinally dismiss exactly this view; the video path
            // uses a separate "video" tag.
            val loadView = CommonLoadView.show("正在保存资源")
            loadView?.tag = "resource"
        }.onFinally {
            CommonLoadView.dismissByTag("resource")
        }.onError {
            // An exception thrown in the block ends the remaining items and is both logged and
            // shown to the user.
            LogUtils.logTag(tag, "添加资源失败 ${it.localizedMessage}")
            ToastUtils.showToast("添加资源失败 ${it.localizedMessage}")
        }
    }

    /**
     * 保存微课视频到数据库并且自动开始同步
     */
    private fun saveVideoToDbAutoUpload(uriParseResult: ResourceAddManger.ParseResult?) {
        // This is the single-item micro-lesson counterpart of the resource save, and it stores a
        // ClassRecord instead of a PPTResource.
        Coroutine.async {
            var databaseModel: ClassRecord? = null
            if (uriParseResult != null) {
                val ret = ResourceAddManger.copyFile(uriParseResult)
                if (ret) {
                    databaseModel = ResourceAddManger.saveVideoToDb(
                        uriParseResult.targetPath,
                        uriParseResult.fileName2
                    )
                }
            }
            if (databaseModel != null) {
                launch(Dispatchers.Main) {
                    switchToSecondPage()
                    if (ConnectivityHelper.isConnected()) {
                        // This event carries "FROM_MICRO", the record id and 1, whereas the
                        // resource event carries "FROM_TEACH", the path and 2.
                        EventBus.getDefault().post(
                            ResourceItem(
                                "FROM_MICRO",
                                BaseResourceFragment.fromClassRecord(databaseModel!!, UserInfo.getUserId()),
                                databaseModel!!.id,
                                1
                            )
                        )
                    } else {
                        ToastUtils.showToast("添加微课成功")
                    }
                }
            } else {
                ToastUtils.showToast("添加微课失败")
            }
        }.onStart {
            val loadView = CommonLoadView.show("正在保存视频")
            loadView?.tag = "video"
        }.onFinally {
            CommonLoadView.dismissByTag("video")
        }.onError {
            LogUtils.logTag(tag, "添加微课失败 ${it.localizedMessage}")
            ToastUtils.showToast("添加微课失败 ${it.localizedMessage}")
        }
    }

    /**
     * 打开文件选择器
     */
    private fun openAudioPicker() {
        val intent = Intent().apply {
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to documents that can
            // be opened as streams, filtered here to audio MIME types.
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "audio/*"
        }
        // The result arrives through the callback; a cancelled pick or null data is ignored.
        DLauncher
            .ofFragment(this)
            .launchIntent(Intent.createChooser(intent, "选择要导入的音频")) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // parseIntent may return null, which saveResourceToDbAutoUpload reports as a
                    // failed add.
                    saveResourceToDbAutoUpload(ResourceAddManger.parseIntent(data))
                }
            }
    }

    /**
     * 打开文件选择器
     */
    private fun openFilePicker() {
        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        DLauncher
            .ofFragment(this)
            .launchIntent(Intent.createChooser(intent, "选择要导入的文件")) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val result = ResourceAddManger.parseIntent(data)
                    // Videos are refused on the teaching-resource side and pointed to micro
                    // lessons; a null result is not a video and goes to the save, which reports
                    // failure.
                    if (result?.isVideo == true) {
                        ToastUtils.showToast("视频文件请在微课中进行上传")
                    } else {
                        saveResourceToDbAutoUpload(result)
                    }
                }
            }
    }

    /**
     * 打开视频选择器
     */
    private fun openVideoPicker() {
        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "video/*"
        }
        DLauncher
            .ofFragment(this)
            .launchIntent(Intent.createChooser(intent, "选择要导入的视频")) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ResourceAddManger.parseIntent(data)
                    saveVideoToDbAutoUpload(ResourceAddManger.parseIntent(data))
                }
            }
    }

    /**
     * This requires initView to have found the pager and the tab overlay view.
     */
    fun setPagerScrollable(canScroll: Boolean) {
        viewPager!!.setCanScroll(canScroll)
        //禁止滚动时 TabLayout 不可点击
        tabLayoutView!!.isClickable = !canScroll
    }

    /**
     * Returns the pager's zero-based index.
     */
    fun getCurrentPageIndex(): Int {
        return viewPager!!.currentItem
    }

    fun switchToSecondPage() {
        // This guards against a pager with no adapter or no pages before selecting index 1.
        if (viewPager!!.adapter != null && viewPager!!.adapter!!.count > 0) {
            viewPager!!.currentItem = 1
        }
    }

    companion object {

        /**
         * A null activityType is stored as null, so initView keeps its defaults. A null
         * switchLocal leaves the key out, so initView reads false.
         */
        fun newInstance(activityType: String?, switchLocal: Boolean?): TeachResourceFragment {
            val args = Bundle()
            val fragment = TeachResourceFragment()
            args.putString("activityType", activityType)
            switchLocal?.run {
                args.putBoolean("SWITCH_LOCAL", this)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
