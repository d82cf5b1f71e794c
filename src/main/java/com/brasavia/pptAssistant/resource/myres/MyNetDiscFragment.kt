/*
 * Hosts a four-tab resource browser for folders, coursewares, micro lessons and blackboards,
 * switching one child fragment inside fl_disc. The currentTab index drives everything: which child
 * is shown, which add and edit icons are visible, what the add button opens and which search type
 * goes to ResourceViewModel. The children are loaded once; after recreation the restored instances
 * replace the freshly built array. The add menus pass picked photos, files and videos to
 * MyResHelper, and the edit icon opens ResEditFragment with the current search key.
 */
package com.brasavia.pptAssistant.resource.myres

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.camera.PickerHelper
import com.brasavia.common.view.pop.SimplePopupMenu
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentMyNetdiscBinding
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.paperpen.PaperPenActivity
import com.brasavia.pptAssistant.resource.model.ResourceViewModel
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resource.utils.ResourceSearchView
import com.brasavia.pptAssistant.resourcelib.share_add.ShareAddTipDialog
import com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenToPx
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import app.popup.model.NestedPopBean
import res.R
import ui.binding.FragmentViewBinding

class MyNetDiscFragment : BaseFragment(R.layout.fragment_my_netdisc), View.OnClickListener {

    companion object {
        /**
         * Factory that attaches an empty arguments bundle; no options are passed in.
         */
        fun create(): MyNetDiscFragment {
            val args = Bundle()
            val fragment = MyNetDiscFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by FragmentViewBinding(FragmentMyNetdiscBinding::class.java, this)
    private var popup: TopRightPopup? = null
    /**
     * Order must match tabNames and tab indices 0–3, because showTab, the restore size check and
     * the popup positions all index into it directly.
     */
    lateinit var fragments: Array<BaseFragment>
    private var typeMenu: SimplePopupMenu<String>? = null
    /**
     * Index into tabNames and fragments; it starts at 1 (courseware), matching the child loaded
     * first and the type popup's initial selection.
     */
    private var currentTab = 1
    private val tabNames = listOf("文件夹", "课件", "微课", "板书")
    private val viewModel: CourseWareVM by activityViewModels()
    private val resViewModel: ResourceViewModel by activityViewModels()
    /**
     * Built lazily, so the dialog is only created the first time the "QQ/微信" entry is picked, when
     * a context is surely attached.
     */
    private val shareAddDialog: ShareAddTipDialog by lazy { ShareAddTipDialog(requireContext()) }

    override fun initView() {
        // New instances are always built here; if the children were restored, these are dropped in
        // favour of the restored ones below.
        fragments = arrayOf(
            ResFolderFragment.newInstance("0"),
            BaseResFragment.newInstance("FROM_TEACH"),
            BaseResFragment.newInstance("FROM_MICRO"),
            BaseResFragment.newInstance("FROM_BLACK_BOARD")
        )
        // Finding an existing ResFolderFragment among the children is taken to mean they were
        // restored, so nothing is loaded again.
        val fragment =
            findFragment(ResFolderFragment::class.java)
        if (fragment == null) {
            // Loads all four children into fl_disc and shows position 1, the same index as the
            // initial currentTab.
            loadMultipleRootFragment(R.id.fl_disc, 1, *fragments)
            binding.stvType.text = tabNames[currentTab]
        } else {
            val restored = childFragmentManager.fragments.filterIsInstance<BaseFragment>()
            // The restored list is adopted only when exactly four BaseFragment children come back,
            // and their order in childFragmentManager is relied on to match the tab order.
            if (restored.size == fragments.size) fragments = restored.toTypedArray()
        }
        binding.clType.setOnClickListener(this)
        binding.ivEdit.setOnClickListener(this)
        binding.ivAdd.setOnClickListener(this)
        binding.svDisc.canSearchEmpty = true
        binding.svDisc.searchListener = object : ResourceSearchView.SearchListener {
            override fun onSearch(key: String) {
                hideSoftInput()
                search(key)
            }

            // Cancelling clears the field and searches with an empty keyword, so the current tab's
            // search is reset to no filter.
            override fun onCancel() {
                hideSoftInput()
                binding.svDisc.edtInput.setText("")
                search("")
            }
        }
        // For the initial tab 1 this shows both the add and the edit icon.
        updateTabVisibility()
    }

    @SuppressLint("SetTextI18n")
    override fun lazyInit() {
        super.lazyInit()
        // Registered in lazyInit, so the label first updates once the fragment is lazily
        // initialised; capacityLimit is read on each emission rather than observed, e.g. 1.5 and
        // 10 give "云空间: 1.5G / 10G".
        viewModel.capacityUse.observe(this) {
            val total = viewModel.capacityLimit
            binding.tvCloudSpace.text = "云空间: ${it}G / ${total}G"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_type -> {
                showTypePopup(true)
            }

            R.id.iv_add -> {
                // Tab 3 has no add action; its add icon is hidden by updateTabVisibility.
                when (currentTab) {
                    0 -> MyResHelper.showNewFolderDialog(requireContext(), "0")
                    1 -> showAddMenu()
                    2 -> showMicroPopup()
                }

            }

            R.id.iv_edit -> {
                // Only the folder tab passes the root folder id "0"; the other tabs pass an empty
                // id.
                val folderId = if (currentTab == 0) "0" else ""

                val title = when (currentTab) {
                    0 -> "文件夹"
                    1 -> "课件"
                    2 -> "微课"
                    3 -> "板书"
                    else -> ""
                }

                val type = when (currentTab) {
                    0 -> ResEditFragment.Type.Folder
                    1 -> ResEditFragment.Type.Courseware
                    2 -> ResEditFragment.Type.MICRO
                    3 -> ResEditFragment.Type.Blackboard
                    else -> ResEditFragment.Type.Other
                }
                // The edit screen gets the current search key, so it opens with the same filter as
                // the list.
                _mActivity.start(
                    ResEditFragment.newInstance(resViewModel.searchKey, folderId, title, type)
                )
                PointNormal.save("0012")
            }
        }
    }

    private fun showTypePopup(show: Boolean) {
        // The menu is created once and reused; its selection callback keeps the show value from
        // that first call.
        if (typeMenu == null) {
            typeMenu = SimplePopupMenu.create(
                requireContext(),
                false,
                dimenToPx(R.dimen.dp_20)
            ) { pos: Int, _: String? ->
                typeMenu?.run {
                    // On a pick, the tab, label and visible child change, then the menu data is
                    // refreshed and, if show was true, the menu is reopened anchored on stvType.
                    selectPosition(pos)
                    currentTab = pos
                    binding.stvType.text = tabNames[currentTab]
                    showTab(currentTab)
                    setData(tabNames, getSelectedPosition())
                    setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                    if (show) {
                        showPopupWindow(binding.stvType)
                    }
                }
                updateTabVisibility()
            }.apply {
                // Starts on position 1 to match the default currentTab.
                selectPosition(1)
            }
        }
        // Every call refreshes the data and gravity before showing the menu anchored on clType.
        typeMenu?.run {
            setData(tabNames, getSelectedPosition())
            setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            if (show) {
                showPopupWindow(binding.clType)
            }
        }
    }


    private fun openAlbumPicker() {
        // Allows up to 9 picks; each file is wrapped in a ParseResult with Uri.EMPTY and all are
        // saved in one call.
        PickerHelper.album(9, false) {
            MyResHelper.saveResources(*it.map { file ->
                ResourceAddManger.ParseResult(Uri.EMPTY, file, false)
            }.toTypedArray())
        }
    }

    private fun search(keyword: String) {
        // Folder tab searches folders, the other tabs search network resources
        val type = when (currentTab) {
            0 -> "Folder"
            1, 2, 3 -> "NetRes"
            else -> ""
        }
        // A tab index outside 0–3 sends an empty type.
        resViewModel.searchChange(type, keyword)
    }


    private fun openFileChooser() {
        val intent = Intent()
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Accepts any MIME type; videos are filtered out after parsing instead.
        intent.type = "*/*"
        DLauncher.ofFragment(this)
            .launchIntent(Intent.createChooser(intent, "选择要导入的文件")) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val resourceData = ResourceAddManger.parseIntent(data)
                    LogUtils.logWithTag("selectFile", resourceData?.toJson())
                    // Videos are refused with a toast pointing to the micro-lesson upload; any
                    // other result, including a null parse result, goes to saveResources.
                    if (resourceData?.isVideo == true) {
                        ToastUtils.showToast("视频文件请在微课中进行上传")
                    } else {
                        MyResHelper.saveResources(resourceData)
                    }
                }
            }
    }

    private fun openVideoChooser() {
        val intent = Intent()
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Only video MIME types are offered, and the parsed result is saved through saveVideo.
        intent.type = "video/*"
        DLauncher.ofFragment(this)
            .launchIntent(Intent.createChooser(intent, "选择要导入的视频")) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    MyResHelper.saveVideo(ResourceAddManger.parseIntent(data))
                }
            }
    }

    private fun showMicroPopup() {
        // The menu is rebuilt on every call, and the paper-pen entry exists only when the school
        // setting is on, so clicks are dispatched by item name rather than position.
        val menu = mutableListOf<NestedPopBean>()
        menu.add(NestedPopBean("录制新微课"))
        if (SchoolConfigHelper.isSetting070Enabled) {
            menu.add(NestedPopBean("录制纸笔微课"))
        }
        menu.add(NestedPopBean("从本地上传"))
        menu.add(NestedPopBean("本地微课"))
        popup = TopRightPopup(
            this@MyNetDiscFragment,
            { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
                popup!!.dismiss()
                when (menu[position].name) {
                    "录制新微课" -> {
                        RecordHelper.startRecord(
                            _mActivity,
                            true,
                            intArrayOf(
                                dimenToPx(R.dimen.dp_60),
                                dimenToPx(R.dimen.dp_50),
                            ),
                            "0041"
                        )
                    }
                    "录制纸笔微课" -> {
                        // The pen lookup runs in lifecycleScope; if it throws, the activity is not
                        // started, isPaperPen stays unchanged and handleError receives the
                        // exception.
                        lifecycleScope.launchWithCatch({
                            PaperPenVM.queryUserPenByUserId()
                            PaperPenActivity.start(_mActivity, 1)
                            PenMicroVM.isPaperPen = true
                        }, { handleError(it) })
                    }
                    "从本地上传" -> {
                        openVideoChooser()
                        PointNormal.save("0042")
                    }
                    "本地微课" -> {
                        _mActivity.start(BaseLocalResFragment.newInstance("FROM_MICRO"))
                    }
                }
            }, menu
        )
        // Anchored on the popup_view found in this fragment's layout.
        popup!!.showPopupWindow(findViewById<View>(R.id.popup_view))
    }

    private fun showAddMenu() {
        val menu = mutableListOf<NestedPopBean>()
        menu.add(NestedPopBean("拍照"))
        menu.add(NestedPopBean("本地图库"))
        menu.add(NestedPopBean("本地文件"))
        menu.add(NestedPopBean("本地课件"))
        menu.add(NestedPopBean("QQ/微信"))
        popup = TopRightPopup(
            this@MyNetDiscFragment,
            { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
                popup!!.dismiss()
                // Dispatch is by position, so these cases must follow the order of the menu list
                // above.
                when (position) {
                    0 -> {
                        MyResHelper.takePhotoUpload(this@MyNetDiscFragment)
                    }

                    1 -> {
                        openAlbumPicker()
                    }

                    2 -> {
                        openFileChooser()
                    }

                    3 -> {
                        _mActivity.start(BaseLocalResFragment.newInstance("FROM_TEACH"))
                    }

                    4 -> {
                        shareAddDialog.show()
                    }
                }
            }, menu
        )
        popup!!.showPopupWindow(findViewById<View>(R.id.popup_view))
    }


    private fun showTab(index: Int) {
        // An index outside 0–3 yields null, and then nothing is switched.
        val fragment = when (index) {
            0 -> fragments[0]
            1 -> fragments[1]
            2 -> fragments[2]
            3 -> fragments[3]
            else -> null
        }
        if (fragment != null) showHideFragment(fragment)
    }

    fun updateTabVisibility() {
        when (currentTab) {
            // The folder tab can create folders but has no edit screen.
            0 -> {
                binding.ivAdd.visibility = View.VISIBLE
                binding.ivEdit.visibility = View.GONE
            }

            1, 2 -> {
                // 课件、微课 显示添加和编辑
                binding.ivAdd.visibility = View.VISIBLE
                binding.ivEdit.visibility = View.VISIBLE
            }

            3 -> {
                // 板书 只显示编辑
                binding.ivAdd.visibility = View.GONE
                binding.ivEdit.visibility = View.VISIBLE
            }
        }
    }


    override fun onPause() {
        // Hides the keyboard before pausing so it does not stay open after leaving this screen.
        hideSoftInput()
        super.onPause()
    }
}
