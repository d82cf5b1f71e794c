/*
 * Hosts the screen where a teacher builds or views a custom homework: a list of question files, a
 * list of answer files, a remark, and an answer sheet of big questions that each hold small
 * questions. The answer sheet is kept in the mHomeWork model. Every edit (dialog results, deletes,
 * moves, templates) changes mHomeWork.quesdatas and then calls refreshAnswerSheet, which renumbers
 * the indices and rebuilds the flat mQuesDatas list that the adapter shows. Depending on
 * homeWorkShowType, initView either uses JSON passed in or restores by draft id when the page
 * first becomes visible. Saving or sending first sets file paths on the attached files, then
 * either posts a draft through HomeWorkHttp or opens HomeWorkSendFragment.
 */
package com.brasavia.pptAssistant.homework.create.custom

import session2.UserInfo
import api.ApiUrls
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import ui.binding.FragmentViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.camera.PickerHelper
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkCustomPreviewBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.custom.adapter.AnswerSheetAdapter
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.CustomSaveDraftBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.DraftResponse
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigEditDialog
import com.brasavia.pptAssistant.homework.create.custom.dialog.SmallScoreDialog
import com.brasavia.pptAssistant.homework.create.custom.model.HomeWorkQuesItemModel
import com.brasavia.pptAssistant.homework.create.custom.resource.HomeWorkResourceActivity
import com.brasavia.pptAssistant.homework.create.custom.template.HomeworkTemplateFragment
import com.brasavia.pptAssistant.homework.create.custom.template.bean.TemplateBean
import com.brasavia.pptAssistant.homework.create.custom.view.ContextPopup
import com.brasavia.pptAssistant.homework.create.custom.view.SetAnswerSheetView
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.filleva.HomeWorkFillEvaAnswerActivity
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.main.LongPicActivity
import com.brasavia.pptAssistant.fenlelio.FenleLioAPI
import com.brasavia.pptAssistant.paperpen.latticebook.PaperPenCenterMainFragment
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.handle
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.message
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.life
import app.quiz.HomeWorkUtils
import app.quiz.TiKuHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.homework.HomeworkPathBuilder
import app.popup.model.NestedPopBean
import app.popup.showCommonPopupFromFragment
import callback.ResultCallback
import com.brasavia.pptAssistant.widget.CommonInputDialog
import razerdp.basepopup.BasePopupWindow

/**
 * 自定义作业的预览、编辑与草稿保存页面。
 */
class HomeWorkCustomPreviewFragment :
    BaseFragment(R.layout.fragment_home_work_custom_preview),
    View.OnClickListener,
    ResultCallback {

    /** 题目/答案卡适配器。 */
    private lateinit var mAnswerSheetAdapter: AnswerSheetAdapter

    /** 作业展示类型。 */
    private var homeWorkShowType = 0

    /** 图片选择结果写入的列表：1 为题目，2 为答案。 */
    private var imageTarget = 0

    /** 草稿/发送状态。 */
    private var draftState = 2

    /** 答题卡/题目长按上下文菜单。 */
    private var customHomeWorkPopup: ContextPopup? = null

    /** 保存模板请求订阅，避免重复保存。 */
    private var mSaveTemplateDis: Disposable? = null

    /** 模板保存输入弹窗。 */
    private var mSaveTemplate: CommonInputDialog? = null

    /** 当前页面是否为草稿数据。 */
    private var isDraft = false

    /**
     * When this equals 1, isSingleMode is true and updateAnswerViews hides the title bar's right
     * button whatever the other modes say.
     */
    internal var singleMode = 0

    /** 批改类型，由启动参数传入。 */
    private var markingType = 3

    /** 草稿保存请求订阅，避免重复保存。 */
    private var mSaveDraftDis: Disposable? = null

    /** 草稿或作业恢复请求订阅。 */
    private var mRestoreDis: Disposable? = null

    /** 首次显示后是否已经加载过数据。 */
    private var isLoaded = false

    /** 由大题和小题拍平成的答题卡列表项。 */
    private val mQuesDatas: MutableList<HomeWorkQuesItemModel<*>> = ArrayList()

    /** 当前维护的作业数据模型。 */
    internal var mHomeWork: HomeWorkBean = HomeWorkBean()

    /** 当前作业的草稿 ID。 */
    internal var draftId = ""

    /** 恢复后的作业 JSON 快照，用于返回前判断是否有未保存的修改。 */
    private var savedJson = ""

    /** 题库传入的作业类型编码。 */
    private var tikuHwTypeCode = ""

    /**
     * Scoped to the host activity, so the current subject id, name and year read here are the same
     * values other fragments of that activity see.
     */
    internal val homeWorkVM by activityViewModels<HomeWorkVM>()

    /**
     * View binding tied to this fragment; every binding access below assumes the view exists.
     */
    private val binding by FragmentViewBinding(FragmentHomeWorkCustomPreviewBinding::class.java, this)

    /**
     * Reads the launch arguments written by newInstance or newInstanceFromBean, wires listeners
     * and builds the answer sheet grid. It hides every content block, because onVisible,
     * restoreDraft, updateAnswerViews and updateListStates show them once data is in place.
     */
    override fun initView() {
        draftId = requireArguments().getString("HOME_WORK_DRAFT_ID", "")
        draftState = requireArguments().getInt("HOME_WORK_DRAFT_STATE", 2)
        homeWorkShowType = requireArguments().getInt("HOME_WORK_SHOW_TYPE", 0)
        tikuHwTypeCode = requireArguments().getString("HOME_WORK_TIKU_HW_TYPE_CODE", "")
        isDraft = requireArguments().getBoolean("HOME_WORK_IS_DRAFT", false)
        markingType = requireArguments().getInt("markingType", 3)
        // Only newInstanceFromBean supplies this key. If the JSON fails to parse, an empty
        // HomeWorkBean is used instead, so mHomeWork is never null.
        requireArguments().getString("HOME_WORK_JSON", "").let {
            if (it.isNotEmpty()) {
                mHomeWork = GsonUtil.fromJson(it, HomeWorkBean::class.java) ?: HomeWorkBean()
            }
        }
        // A type code passed from the question bank overrides whatever the JSON carried.
        // restoreDraft applies the same override again after it replaces mHomeWork.
        if (tikuHwTypeCode.isNotEmpty()) {
            mHomeWork.hwTypeCode = tikuHwTypeCode
        }

        val ivBack: View? = findViewById(R.id.iv_back)
        val tvRight: View? = findViewById(R.id.tv_right)
        binding.tvNext.setOnClickListener(this)
        binding.tvSaveToDraft.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
        binding.tvSure.setOnClickListener(this)
        tvRight?.setOnClickListener(this)
        binding.mSetQuestionFootView.setOnClickListener(this)

        // The adapter gets the same mQuesDatas list that refreshAnswerSheet clears and refills,
        // and the read-only and sent flags as they stand at this moment. switchToEditMode later
        // updates the read-only flag.
        mAnswerSheetAdapter = AnswerSheetAdapter(mQuesDatas, mHomeWork, isPreviewOnly(), isSentDraft())
        binding.rvAnswerSheet.adapter = mAnswerSheetAdapter
        // Five spans per row: full-width rows are given all five spans, and small cells are given
        // one.
        val gridLayoutManager = GridLayoutManager(requireContext(), 5)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // In the custom-wrong type, items of view type 3 take a single span, so five of
                // them share a row. Every other item, such as a big-question header, fills the
                // whole row.
                return if (mHomeWork.isCustomWrongType() &&
                    mAnswerSheetAdapter.getItemViewType(position) == 3
                ) {
                    1
                } else {
                    gridLayoutManager.spanCount
                }
            }
        })
        binding.rvAnswerSheet.layoutManager = gridLayoutManager
        setupAdapterListeners()
        // In create mode an empty code is shown, so that no single type is fixed; in every other
        // mode only the model's current type is shown. canEdit lets the user change the type only
        // while creating.
        binding.mAnswerTypeView.showTypes(if (!isCreateMode()) mHomeWork.hwTypeCode else "")
        binding.mAnswerTypeView.selectType = mHomeWork.hwTypeCode
        binding.mAnswerTypeView.canEdit = isCreateMode()
        binding.mAnswerTypeView.guideClickCallback = {
            when {
                mHomeWork.isCustomWrongType() -> LongPicActivity.start(requireContext(), 2)
                mHomeWork.isCustomPhotoType() -> LongPicActivity.start(requireContext(), 1)
            }
        }

        binding.mQuestionListView.setPreview(isPreviewOnly())
        binding.mQuestionListView.setSent(isSentDraft())
        // Both file lists share one picker entry. The boolean tells showImageSourceDialog which
        // list the picked files go into.
        binding.mQuestionListView.onClickChildListener = { showImageSourceDialog(true) }
        binding.mAnswerListView.setPreview(isPreviewOnly())
        binding.mAnswerListView.setSent(isSentDraft())
        binding.mAnswerListView.onClickChildListener = { showImageSourceDialog(false) }

        binding.mSetAnswerSheetView.setTitle(getString(R.string.home_work_set_answer_sheet))
        // Choosing a type creates a new big question from the model and opens the edit dialog in
        // new mode. The question only enters mHomeWork when the dialog calls back through onResult
        // with isNewBig set.
        binding.mSetAnswerSheetView.setOnClickAddListener(object : SetAnswerSheetView.OnAnswerSheetListener {
            override fun onTypeClick(type: Int) {
                showBigEditDialog(true, HomeWorkUtils.createBigQuestion(mHomeWork, type))
            }

            override fun onSaveTemplate() {
                // A template is only offered once at least one small question exists.
                if (mHomeWork.getSumSmallCount() > 0) {
                    showSaveTemplateDialog()
                } else {
                    ToastUtils.show("请先设置答题卡")
                }
            }
        })

        // The header title depends on the homework type; for any other type the header keeps its
        // default title.
        when {
            mHomeWork.isCustomSheetType() -> binding.mSetAnswerSheetHeaderView.setTitle(getString(R.string.home_work_answer_sheet))
            mHomeWork.isCustomWrongType() -> binding.mSetAnswerSheetHeaderView.setTitle(getString(R.string.home_work_answer_question_sort))
        }
        binding.mSetAnswerSheetView.gone()
        binding.mAnswerTypeView.gone()
        binding.mSetAnswerSheetHeaderView.gone()
        binding.rvAnswerSheet.gone()
        binding.mSetQuestionFootView.gone()
        binding.mQuestionListView.setRecyclerShown(false)
        binding.mQuestionListView.setTipShown(false)
        binding.mAnswerListView.setRecyclerShown(false)
        if (tvRight != null) {
            tvRight.gone()
        }

        // Only the bottom buttons are set up here, because they depend on the arguments alone and
        // not on loaded data.
        updateBottomButtons()
        binding.tvSort.setOnClickListener(this)
    }

    override fun onVisible() {
        super.onVisible()
        // isLoaded keeps the data load to the first time the page becomes visible. Later
        // visibility changes do not reload and overwrite edits.
        if (!isLoaded) {
            // 新建模式直接使用传入的作业数据，其余通过草稿 ID 恢复。
            if (isCreateMode()) {
                refreshAnswerSheet()
                updateAnswerViews()
            } else {
                refreshLoading(true)
                restoreDraft(draftId)
            }
            // The flag is set right after the restore starts, not when it finishes, so a second
            // onVisible call during a slow request does not start another request.
            isLoaded = true
        }
    }

    /**
     * Closes the keyboard when the page is hidden, so a title or remark input does not stay open
     * over the next page.
     */
    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    /**
     * Both file lists lay out again so their grids match the new screen size or orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.mAnswerListView.onConfigChanged()
        binding.mQuestionListView.setupLayout()
    }

    /**
     * Clears any loading overlay still on screen, for example when the page closes during an
     * upload or restore.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonLoadView.dismissAll()
    }

    /**
     * 大题编辑弹窗回传，写回当前作业模型并刷新答题卡。
     */
    override fun onResult(isNewBig: Boolean, bigQuesBean: BigQuesBean) {
        // A new big question is appended at the end. An edited one replaces the entry at its
        // bigIndex, which refreshAnswerSheet keeps equal to its position in quesdatas.
        if (isNewBig) {
            mHomeWork.quesdatas.add(bigQuesBean)
        } else {
            mHomeWork.quesdatas[bigQuesBean.bigIndex] = bigQuesBean
        }
        // Rebuilding renumbers the indices and recomputes scores and counts for the changed
        // question.
        refreshAnswerSheet()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressed()
            }

            R.id.tv_save_to_draft -> {
                // Saving a draft needs a valid answer sheet but, unlike Next and Sure, no
                // total-score check.
                if (validateAnswers()) {
                    setLoadingFrom(true)
                    uploadFilesAndSubmit(true)
                }
            }

            R.id.tv_next -> {
                // Checks the total score first, then the correct answers. Either check stops here
                // with its own message before any loading overlay appears.
                if (!HomeWorkUtils.checkTotalScore(mHomeWork)) return
                if (validateAnswers()) {
                    setLoadingFrom(true)
                    uploadFilesAndSubmit(false)
                }
            }

            R.id.tv_sure -> {
                if (!HomeWorkUtils.checkTotalScore(mHomeWork)) return
                // In preview-only mode Sure just closes the page and nothing is checked or saved.
                if (isPreviewOnly()) {
                    pop()
                } else if (validateAnswers()) {
                    if (isCreateMode()) {
                        // In create mode nothing is uploaded: the edited model goes back to the
                        // caller as JSON with result code -1, which is Activity.RESULT_OK, and the
                        // page closes.
                        setFragmentResult(-1, bundleOf("HOME_WORK_JSON" to mHomeWork.toJson()))
                        pop()
                    } else {
                        setLoadingFrom(true)
                        uploadFilesAndSubmit(false)
                    }
                }
            }

            R.id.tv_right -> {
                val text = findViewById<TextView>(R.id.tv_right)?.text
                // The action depends on the text that updateAnswerViews last put on the right
                // button. Any other text does nothing.
                if (text == "我的模板") {
                    val hasQuestions = collectBigQuestions().isNotEmpty()
                    startForResult(HomeworkTemplateFragment.newInstance(hasQuestions), 1254)
                } else if (text == "编辑") {
                    switchToEditMode()
                }
            }

            // The footer only adds questions for the custom-wrong type. For other types a click
            // does nothing.
            R.id.mSetQuestionFootView -> {
                if (mHomeWork.isCustomWrongType()) {
                    showBigEditDialog(true, HomeWorkUtils.createShortAnswerQuestion())
                }
            }

            R.id.tv_sort -> {
                // Toggles drag-to-sort in the adapter. updateSortButton then switches the label
                // between sort and save-order, and the event is only reported when sorting is
                // turned on.
                mAnswerSheetAdapter.setMoveEnabled(!mAnswerSheetAdapter.isMoveEnabled())
                updateSortButton()
                if (mAnswerSheetAdapter.isMoveEnabled()) {
                    PointNormal.save("0215")
                }
            }
        }
    }

    /**
     * 上传题目与答案资源，完成后保存草稿或进入发送页。
     */
    private fun uploadFilesAndSubmit(isSave: Boolean) {
        // Both lists are numbered from 1 and marked with their origin. Once they are merged into
        // one stream below, the isQuestion flag is the only way to split the ids again.
        val mQuestionDocData = binding.mQuestionListView.data
        val mAnswerDocData = binding.mAnswerListView.getData()
        mQuestionDocData.forEachIndexed { index, docBean ->
            docBean.isQuestion = true
            docBean.sortNum = index + 1
        }
        mAnswerDocData.forEachIndexed { index, docBean ->
            docBean.isQuestion = false
            docBean.sortNum = index + 1
        }

        // When both lists are empty, nothing is uploaded and the ids are left empty.
        if (mQuestionDocData.size < 1 && mAnswerDocData.size < 1) {
            if (isSave) {
                saveToDraft("", "")
            } else {
                sendToStudent("", "")
            }
            return
        }

        // Streams question files first and then answer files. Files with neither a local path nor
        // a remote URL are dropped. concatMap handles one file at a time and keeps the order.
        // toList waits for all of them, then the two id strings are built and saved or sent. Any
        // error shows a toast and hides the loading overlay.
        Observable.just(mQuestionDocData, mAnswerDocData)
            .observeOn(Schedulers.io())
            .flatMap { Observable.fromIterable(it) }
            .filter { !TextUtils.isEmpty(it.localPath) || !TextUtils.isEmpty(it.file_url) }
            .observeOn(Schedulers.io())
            .concatMap { uploadOne(it) }
            .toList()
            .toObservable()
            .observeOn(Schedulers.io())
            .map { docs ->
                val quesIds = docs.filter { it.isQuestion }.joinToString(",") { it.id }
                // Question ids were joined just above and answer ids here, each comma-separated in
                // stream order. Files with ids "a" and "b" give "a,b", and a side with no files
                // gives an empty string.
                val answerIds = docs.filter { !it.isQuestion }.joinToString(",") { it.id }
                if (isSave) {
                    saveToDraft(quesIds, answerIds)
                } else {
                    sendToStudent(quesIds, answerIds)
                }
                // The docs pass through only to finish the stream; the success handler ignores
                // them.
                docs
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { throwable ->
                ToastUtils.show("作业资源上传失败，请尝试删除重新添加 ${throwable.message}")
                LogUtils.e("作业资源上传失败 $throwable")
                setLoadingFrom(false)
            })
            .isDisposed
    }

    /**
     * 上传单个资源；已有 `file_url` 或没有本地路径的文档直接返回。
     */
    private fun uploadOne(docData: DocBean): Observable<DocBean> {
        // Only a file that has a local path and no remote URL is changed. Files already set up,
        // and cloud picks that arrive with file_url filled in, pass through as they are.
        if (!TextUtils.isEmpty(docData.localPath) && TextUtils.isEmpty(docData.file_url)) {
            // The path is built from the local path before the chain runs, so every emission for
            // this file gets the same value.
            val ossPath = HomeworkPathBuilder.buildFilePath(docData.localPath)
            return Observable.just(docData.localPath)
                .observeOn(Schedulers.io())
                .map { path -> path }
                .flatMap { path -> Observable.just(path) }
                .flatMap { _ ->
                    docData.file_url = ossPath
                    Observable.just(docData)
                }
        }
        return Observable.just(docData)
    }

    /**
     * 上下文菜单选项点击。当前菜单只有删除，选中后进入 [showDeleteDialog]。
     */
    private fun onPopupDelete(
        index: Int,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The index is the adapter position that was long-pressed. The menu item's own position is
        // not used, since the menu holds only one entry.
        showDeleteDialog(mQuesDatas[index])
        customHomeWorkPopup!!.dismiss()
    }

    /**
     * 题目删除确认弹窗。
     */
    private fun showDeleteDialog(pairObj: HomeWorkQuesItemModel<*>) {
        // The removal runs only after the user confirms. Dismissing the dialog leaves the model as
        // it was.
        showCommonPopupFromFragment(
            content = "删除后不可恢复，确定删除吗？",
            confirmText = "删除",
        ) {
            // The model stores either a BigQuesBean or a SmallQuesBean, and its stored indices
            // give the place to remove from in mHomeWork.quesdatas.
            val item = pairObj.t
            if (item is BigQuesBean) {
                // Removing a big question also drops all its small questions. refreshAnswerSheet
                // then renumbers the big questions after it.
                mHomeWork.quesdatas.removeAt(item.bigIndex)
            } else if (item is SmallQuesBean) {
                // A small question is removed from its parent's ques list. Its siblings'
                // smallIndex values are fixed when the sheet is rebuilt below.
                mHomeWork.quesdatas[item.bigIndex].ques.removeAt(item.smallIndex)
            }
            // The rebuild also renumbers, so later deletes and edits use correct indices again.
            refreshAnswerSheet()
        }
    }

    /**
     * 在长按的列表项上展示操作菜单，并在关闭时取消选中态。
     */
    private fun showItemPopup(anchor: View, index: Int) {
        // Holds exactly one entry, so every menu click means delete.
        val popupData = ArrayList<NestedPopBean>()
        popupData.add(NestedPopBean("删除"))
        // The popup is kept in a field so onPopupDelete can dismiss it after it opens the confirm
        // dialog.
        customHomeWorkPopup = ContextPopup(
            requireContext(),
            BaseQuickAdapter.OnItemClickListener { baseQuickAdapter, view, position ->
                onPopupDelete(index, baseQuickAdapter, view, position)
            },
            popupData
        )
        // Dismissing the menu, whether by choosing delete or by tapping outside, clears the
        // highlight that the long-press handler set on the same position.
        customHomeWorkPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val pairObj = mQuesDatas[index]
                setItemSelected(index, pairObj, false)
                updateSortButton()
            }
        })
        customHomeWorkPopup!!.showPopupWindow(anchor)
    }

    /**
     * 图片来源弹窗。题目列表和答案列表共用该入口，通过 `isQuestion` 写入不同资源列表。
     */
    fun showImageSourceDialog(isQuestion: Boolean) {
        // imageTarget is saved before the picker opens, because the camera and album callbacks
        // reach addLocalDocs without the isQuestion flag.
        imageTarget = if (isQuestion) 1 else 2
        val listString = mutableListOf<Int>().apply {
            add(R.string.dialog_image_select_from_photo)
            add(R.string.dialog_image_select_from_album)
            add(R.string.dialog_image_select_from_cloud)
            add(R.string.dialog_image_select_from_local)
        }
        // The position maps to the four labels in list order: 0 camera, 1 album, 2 cloud resource,
        // 3 local resource.
        requireContext().showBottomSelect(resIds = listString) { position, _ ->
            var sourceType = ""
            when (position) {
                0 -> {
                    // The camera opens only after the CAMERA permission is granted. sourceType is
                    // set right away, so the event below is reported whether or not permission is
                    // granted.
                    PermissionUtils.requestWithRationale(
                        _mActivity,
                        true,
                        { takePhotos() },
                        permissions = *arrayOf("android.permission.CAMERA"),
                    )
                    // The source code reported here ("1" to "4") is simply the picked position
                    // plus one.
                    sourceType = "1"
                }

                1 -> {
                    openAlbum(isQuestion)
                    sourceType = "2"
                }

                // The cloud and local entries open the same activity, differing only by the
                // boolean. The result goes through handleResourceResult and not through
                // imageTarget.
                2 -> {
                    DLauncher.ofFragment(this).launchIntent(
                        HomeWorkResourceActivity.createIntent(
                            requireContext(),
                            true
                        )
                    ) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            handleResourceResult(isQuestion, data)
                        }
                    }
                    sourceType = "3"
                }

                // Same flow as the cloud entry, but with false passed to the resource activity.
                3 -> {
                    DLauncher.ofFragment(this).launchIntent(
                        HomeWorkResourceActivity.createIntent(
                            requireContext(),
                            false
                        )
                    ) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            handleResourceResult(isQuestion, data)
                        }
                    }
                    sourceType = "4"
                }
            }
            // A separate event is reported for the question list and for the answer list, each
            // carrying the chosen source.
            PointNormal.save(if (isQuestion) "0056" else "0057") { putAll("type", sourceType) }
        }
    }

    /**
     * 把选中的本地图片加入题目或答案列表。
     */
    private fun addLocalDocs(imgPaths: List<String>?) {
        // Cancelling the picker gives null or an empty list, and then nothing is added.
        if (imgPaths.isNullOrEmpty()) return
        // Each path becomes a DocBean with an empty id and only localPath set. uploadOne later
        // gives it a file_url when the user saves or sends. Any imageTarget other than 1 or 2 adds
        // nothing.
        when (imageTarget) {
            1 -> {
                val files = imgPaths.map {
                    DocBean("").apply { localPath = it }
                }
                binding.mQuestionListView.addItems(files)
            }

            2 -> {
                val files = imgPaths.map {
                    DocBean("").apply { localPath = it }
                }
                binding.mAnswerListView.addDocs(files)
            }
        }
    }

    /**
     * 打开相册选择图片，可选数量按列表中已有项计算。
     */
    private fun openAlbum(isQuestion: Boolean) {
        // The question view exposes itemCount as a property while the answer view uses a method;
        // both give the number of items now in that list.
        val itemCount = if (isQuestion) {
            binding.mQuestionListView.itemCount
        } else {
            binding.mAnswerListView.getItemCount()
        }
        // The album limit is 10 minus the current count: with 3 items, up to 7 images can be
        // picked.
        val maxSize = 9 - itemCount + 1
        PickerHelper.album(maxSize) { addLocalDocs(it) }
    }

    /**
     * The camera result goes through addLocalDocs, so it lands in whichever list imageTarget
     * names.
     */
    private fun takePhotos() {
        PickerHelper.takePhoto { addLocalDocs(it) }
    }

    /**
     * Builds one DocBean from the chosen resource. If the result has no resource, nothing is
     * added.
     */
    private fun handleResourceResult(isQuestion: Boolean, data: Intent) {
        val resourceModel = data.getParcelableExtra<ResourceModel>("SELECT_RESOURCE")
            ?: return
        // Defaults to a local file when the flag is missing.
        val isCloud = data.getBooleanExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", false)
        val docData = DocBean("").apply {
            title = resourceModel.title
            // A cloud resource arrives already hosted: it keeps its id, remote URL and page
            // images, so uploadOne passes it through unchanged. A local resource only gets
            // localPath and is handled like a picked image.
            if (isCloud) {
                id = resourceModel.qid
                file_url = resourceModel.remoteUrl
                imageList = resourceModel.imgUrls
            } else {
                localPath = resourceModel.localUrl
            }
        }
        if (isQuestion) {
            binding.mQuestionListView.addItem(docData)
        } else {
            binding.mAnswerListView.addDoc(docData)
        }
    }

    /**
     * 返回键拦截：有未保存的修改时先弹出确认框。
     */
    override fun onBackPressedSupport(): Boolean =
        if (isCreateMode()) {
            // Create mode always lets the normal back action run, since its result is only
            // returned through the Sure button.
            false
        } else if (hasUnsavedChanges()) {
            // Returning true consumes the back press; the confirm dialog then decides whether to
            // leave.
            showQuitSureDialog()
            true
        } else {
            false
        }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, bundle: Bundle?) {
        // 1254 is the request code used when the template page is opened from the right title
        // button.
        if (requestCode == 1254 && resultCode == Activity.RESULT_OK) {
            val templateBean = bundle?.getParcelable<TemplateBean>("RESULT_TEMPLATE_LIST")
            if (templateBean != null) {
                // Every big question is replaced by the template's list. The template's stored
                // indices are overwritten by the rebuild below.
                val quesTemplate = GsonUtil.fromJsonList(templateBean.cardJson, BigQuesBean::class.java)
                mHomeWork.quesdatas = quesTemplate.toMutableList()
                // Sorting is turned off so the new list does not open in drag mode.
                mAnswerSheetAdapter.setMoveEnabled(false)
                updateSortButton()
                refreshAnswerSheet()
            }
        }
    }

    /**
     * 离开确认弹窗，确认后返回上一页或结束当前 Activity。
     */
    private fun showQuitSureDialog() {
        // Leaving throws away edits that were not saved, because the model is only kept in memory.
        showCommonPopupFromFragment(
            content = "当前有未保存的题目，确定要离开吗？",
        ) {
            // When the page is the bottom of its stack there is no fragment to pop back to, so the
            // whole activity is finished.
            if (preFragment != null) {
                pop()
            } else {
                _mActivity.finish()
            }
        }
    }

    /**
     * 切换到编辑模式，并根据当前作业类型刷新各区块。
     */
    private fun switchToEditMode() {
        // Show type 3 is the edit mode. isPreviewOnly, canEditQuestions, isEditable and
        // isEditingSent all depend on it, so every refresh below must run after this assignment.
        homeWorkShowType = 3
        updateListStates()
        binding.mQuestionListView.setPreview(isPreviewOnly())
        binding.mAnswerListView.setPreview(isPreviewOnly())
        mAnswerSheetAdapter.setReadOnly(isPreviewOnly())
        mAnswerSheetAdapter.notifyDataSetChanged()
        // Sets the adapter listeners again so their checks of isPreviewOnly work under the new
        // mode.
        setupAdapterListeners()
        updateBottomButtons()
        updateAnswerViews()
        // The header's save-template control depends on the question count and on whether this
        // type can be edited.
        binding.mSetAnswerSheetHeaderView.updateSaveTemplateVisibility(
            mHomeWork.quesdatas.size,
            canEditQuestions() && mHomeWork.isCustomSheetType(),
        )
        // An edit event is only reported for draft states that getPointType maps to a code.
        val type = getPointType()
        if (type.isNotEmpty()) {
            PointNormal.save("0082") { putAll("type", type) }
        }
    }

    /**
     * 更新底部按钮（暂存、下一步、确定）的显示。
     */
    private fun updateBottomButtons() {
        // The branches are checked in order, so create mode wins over preview-only, and both win
        // over the draft-state checks.
        when {
            isCreateMode() -> {
                binding.tvSaveToDraft.gone()
                binding.tvNext.gone()
                binding.tvSure.visible()
                binding.tvSure.text = getString(R.string.home_work_create_set_question_sure)
            }

            isPreviewOnly() -> {
                binding.tvSaveToDraft.gone()
                binding.tvNext.gone()
                binding.tvSure.visible()
                binding.tvSure.text = getString(R.string.home_work_create_set_question_sure)
            }

            // Draft states 2 and 6 get the save-draft and next pair. Any other state, such as the
            // sent states 1 and 5, gets a single continue button.
            draftState == 2 || draftState == 6 -> {
                binding.tvSaveToDraft.visible()
                binding.tvNext.visible()
                binding.tvSure.gone()
            }

            else -> {
                binding.tvSaveToDraft.gone()
                binding.tvNext.gone()
                binding.tvSure.visible()
                binding.tvSure.text = getString(R.string.home_work_create_set_question_continue)
            }
        }
        // Resend only shows for a sent homework that can be edited, not for one being viewed.
        binding.tvResend.visibility = if (isSentDraft() && !isPreviewOnly()) View.VISIBLE else View.GONE
        // Photo and wrong-question types use the shorter tip text; every other type uses the
        // general tip.
        val editTipRes = if (mHomeWork.isCustomPhotoType() || mHomeWork.isCustomWrongType()) {
            R.string.home_work_edit_tip_only_answer
        } else {
            R.string.home_work_edit_tip
        }
        binding.tvEditTip.text = getString(editTipRes)
    }

    /**
     * Sets how the title bar, type selector and answer sheet blocks look for the current mode and
     * homework type. It is called after the first load, after a restore and after switching to
     * edit mode.
     */
    private fun updateAnswerViews() {
        binding.mAnswerTypeView.showTypes(
            if (isCreateMode()) "" else mHomeWork.hwTypeCode,
        )
        binding.mAnswerTypeView.selectType = mHomeWork.hwTypeCode
        // Single mode, or marking types 1 and 2, always hide the right button before the other
        // rules are checked.
        if (isSingleMode() || markingType == 1 || markingType == 2) {
            binding.rlTitle.setRightTitleVisible(false)
        } else if (canEditQuestions() && mHomeWork.isCustomSheetType()) {
            binding.rlTitle.setRightTitleVisible(true)
            binding.rlTitle.setRightTitle("我的模板")
        } else if (isPreviewOnly() && draftState != 6) {
            binding.rlTitle.setRightTitleVisible(true)
            binding.rlTitle.setRightTitle("编辑")
        } else {
            binding.rlTitle.setRightTitleVisible(false)
        }

        // The type selector shows everywhere except in create mode and in editable answer-sheet
        // homework, where mSetAnswerSheetView takes its place.
        if (!isCreateMode() && (!canEditQuestions() || !mHomeWork.isCustomSheetType())) {
            binding.mAnswerTypeView.visible()
        } else {
            binding.mAnswerTypeView.gone()
        }
        // When a paper-pen center page is in the fragment stack, the type selector and answer
        // files are hidden and the model is marked as paper-pen, so the flag goes along with
        // mHomeWork.
        if (findFragment(PaperPenCenterMainFragment::class.java) != null) {
            binding.mAnswerTypeView.gone()
            binding.mAnswerListView.gone()
            mHomeWork.isPaperPen = true
        }
        if (!mHomeWork.isCustomPhotoType()) {
            binding.rvAnswerSheet.visible()
        }

        // Photo-type homework shows neither the editor nor the header, so it keeps the hidden
        // state from initView.
        if (canEditQuestions() && mHomeWork.isCustomSheetType()) {
            binding.mSetAnswerSheetView.visible()
            binding.mSetAnswerSheetHeaderView.gone()
        } else if (!mHomeWork.isCustomPhotoType()) {
            binding.mSetAnswerSheetHeaderView.visible()
            binding.mSetAnswerSheetView.gone()
        }
        // The add-question footer only appears for the wrong-question type while questions can be
        // edited.
        if (mHomeWork.isCustomWrongType() && canEditQuestions()) {
            binding.mSetQuestionFootView.visible()
        } else {
            binding.mSetQuestionFootView.gone()
        }
        updateSortButton()
    }

    /**
     * 根据草稿 ID 恢复草稿或已发布作业。
     */
    private fun restoreDraft(id: String) {
        // While an earlier restore is still active, a second call returns at once instead of
        // stacking requests.
        if (mRestoreDis.isNotDisposed()) return
        // isDraft picks the endpoint: a saved draft or a published homework loaded by the same id.
        val source = if (isDraft) {
            HomeWorkHttp.getDraftDetail(false, id)
        } else {
            HomeWorkHttp.getWorkDetail(false, id)
        }
        source
            .flatMap { data ->
                val homeWork = HomeWorkUtils.parseHomeWork(data.workJson)
                // The result only goes on when the stored work JSON parses. Otherwise the stream
                // ends in an error, and that error goes to the error handler.
                if (homeWork != null) {
                    // The marking type from the response replaces the one stored in the work JSON.
                    homeWork.markingType = data.markingType
                    // The subject's phase goes into the page's subject (the send page reads it).
                    // An error from it still fails the whole restore.
                    FenleLioAPI.getSubjectSortByIds2(data.bankId).flatMap { RestoreDataSubjects(this, data, homeWork)(it) }
                } else {
                    Observable.error<Pair<DraftResponse.DataBean, HomeWorkBean>>(Exception("数据获取失败"))
                }
            }
            .compose(RxTransformer.switchSchedulers())
            .doFinally { refreshLoading(false) }
            .subscribe({ pair ->
                if (isDetached) return@subscribe
                // The first value holds the file lists and the second is the parsed homework that
                // replaces mHomeWork.
                val bi = pair.first
                val customHomeWorkBean = pair.second
                binding.rlTitle.setTitle(customHomeWorkBean.title)
                mHomeWork = customHomeWorkBean
                // Type-code priority: a code passed from the question bank, then the stored code,
                // then "201" when the stored code is empty.
                if (tikuHwTypeCode.isNotEmpty()) {
                    mHomeWork.hwTypeCode = tikuHwTypeCode
                } else if (mHomeWork.hwTypeCode.isEmpty()) {
                    mHomeWork.hwTypeCode = "201"
                }
                // false keeps each small question's stored optioncount instead of resetting it
                // from the big question's optionscount.
                refreshAnswerSheet(false)
                // The snapshot is taken after the rebuild has renumbered the indices and
                // recomputed the scores, so those rewrites do not count as unsaved changes in
                // hasUnsavedChanges.
                savedJson = GsonUtil.toJson(mHomeWork)

                // Each file gets its preview images from getDocImages before it is handed to its
                // list view.
                bi.docList.forEach { it.imageList = getDocImages(it).toMutableList() }
                binding.mQuestionListView.setData(bi.docList)

                bi.answerdocList.forEach { it.imageList = getDocImages(it).toMutableList() }
                binding.mAnswerListView.replaceDocs(bi.answerdocList)

                // List visibility is set only now, after both lists hold data, because
                // updateListStates checks their sizes.
                updateListStates()
                updateAnswerViews()
            }, {
                it.handle()
            })
            .also { mRestoreDis = it }
    }

    /**
     * 保存为模板：提交大题数据到服务器。
     */
    private fun saveAsTemplate(
        title: String,
        quesList: List<BigQuesBean>,
        subjectId: String,
        subjectName: String,
    ) {
        // A save request still in progress blocks a second one.
        if (mSaveTemplateDis.isNotDisposed()) return
        // The server is told whether any question in the template carries a correction method.
        val hasCorrectMethod = hasCorrectMethod(quesList)
        // The template cards are serialised from the copies made in showSaveTemplateDialog, not
        // from the live model.
        val cardJson = HomeWorkUtils.toJson(false, quesList)

        mSaveTemplateDis = HomeWorkHttp.saveTeaCardTemplate2(
            title,
            cardJson,
            subjectId,
            subjectName,
            hasCorrectMethod,
        )
            .life(this)
            .subscribe({ showTemplateSaved(it) }, {
                ToastUtils.show("保存模板失败")
            })
    }

    /**
     * The server response is not used; only a success toast is shown.
     */
    private fun showTemplateSaved(o: Any) {
        ToastUtils.show("保存模板成功")
    }

    /**
     * 是否有设置了批改方式的大题（题型 3 或 6）。
     */
    private fun hasCorrectMethod(list: List<BigQuesBean>): Boolean {
        // Only typeid 3 and 6 are checked, and only a nonzero correctMethod counts. For example,
        // typeid 6 with correctMethod 2 gives true, and typeid 3 with correctMethod 0 is skipped.
        for (bean in list) {
            if ((bean.typeid != 6 && bean.typeid != 3) || bean.correctMethod == 0) {
                continue
            }
            return true
        }
        return false
    }

    /**
     * 保存草稿：收集作业数据并提交到服务器，`mSaveDraftDis` 防止重复提交。
     */
    internal fun saveToDraft(quesImg: String, answerImg: String) {
        // mSaveDraftDis blocks a second save while one is still in progress.
        if (mSaveDraftDis.isNotDisposed()) return

        val homeWorkPost = CustomSaveDraftBean()
        homeWorkPost.workid = mHomeWork.workId
        val userId = UserInfo.getUserId()
        homeWorkPost.uid = userId
        val title = mHomeWork.title
        // An empty title is replaced by today's month and day in "MM月dd日" form, then the subject
        // name, then the word "作业".
        homeWorkPost.title =
            if (title.isNotEmpty()) {
                title
            } else {
                // subjectName reads the question-bank subject for type 105 and the view model's
                // subject otherwise.
                TimeUtils.formatNow("MM月dd日") + subjectName + "作业"
            }
        homeWorkPost.hwTypeCode = mHomeWork.hwTypeCode
        homeWorkPost.quesdatas = mHomeWork.quesdatas
        homeWorkPost.docids = quesImg
        homeWorkPost.remarks = binding.mQuestionListView.remark
        homeWorkPost.anwserdocids = answerImg
        homeWorkPost.sendType = 2
        // The year comes from the activity's shared view model, not from the homework model.
        homeWorkPost.year = homeWorkVM.currentSubjectYear

        val gsonString = HomeWorkUtils.toJson(false, homeWorkPost)
        val uid = UserInfo.getUserId()
        val workid = mHomeWork.workId
        val draftIdStr = draftId
        val appointedCorrect = mHomeWork.correctType.toString()
        // The subject id is sent empty for question-bank type 105 homework.
        val subjectId = if (TiKuHelper.isType105(mHomeWork.hwTypeCode)) "" else homeWorkVM.currentSubjectId
        // The string arguments are passed as fixed values. The id lists come from the upload step,
        // and remarks come from the question list view, not from mHomeWork.
        val disposable = HomeWorkHttp.saveDraft(
            false,
            gsonString,
            uid,
            workid,
            draftIdStr,
            "1",
            "2",
            "0",
            appointedCorrect,
            "0",
            subjectId,
        ).subscribe({ this.onDraftSaved(it) }, { t ->
            setLoadingFrom(false)
            t.handle()
        })
        mSaveDraftDis = disposable
    }

    /**
     * Hides the overlay, refreshes the create page and leaves this page through navigateAfterSave.
     */
    private fun onDraftSaved(o: Any) {
        setLoadingFrom(false)
        ToastUtils.show("保存成功")
        // A refresh is triggered so the create page shows the saved draft.
        HomeWorkUtils.refreshCreatePage()
        navigateAfterSave(this)
        PointNormal.save("0080") {}
    }

    /**
     * 跳转到发送页面（自定义作业）
     */
    internal fun sendToStudent(quesImg: String, answerImg: String) {
        // The uploaded ids and the remark are written into mHomeWork itself, so the send page
        // receives them inside the model.
        mHomeWork.docids = quesImg
        mHomeWork.remarks = binding.mQuestionListView.remark
        mHomeWork.anwserdocids = answerImg
        // Emitting through the main-thread scheduler makes sure the overlay change and the
        // fragment start run on the UI thread, even when this is called from the upload stream.
        Observable.just(draftId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setLoadingFrom(false)
                _mActivity.start(
                    HomeWorkSendFragment.newInstance(
                        draftState,
                        draftId,
                        false,
                        mHomeWork,
                        "",
                    ),
                )
            }, { })
            .isDisposed
    }

    /**
     * 初始化答题卡适配器的回调与点击监听。
     */
    private fun setupAdapterListeners() {
        // Callbacks from inside the answer-sheet rows. onDataChanged keeps both headers in step
        // with edits the adapter makes by itself.
        mAnswerSheetAdapter.setListener(object : AnswerSheetAdapter.AnswerActionListener {
            // Runs when the adapter changes the model directly. Only the header views are rebound
            // here; the list is not rebuilt.
            override fun onDataChanged() {
                binding.mSetAnswerSheetView.bindHomeWork(mHomeWork)
                binding.mSetAnswerSheetHeaderView.updateSaveTemplateVisibility(
                    mHomeWork.quesdatas.size,
                    canEditQuestions() && mHomeWork.isCustomSheetType(),
                )
                binding.mSetAnswerSheetHeaderView.bindHomeWork(mHomeWork)
            }

            override fun onScoreClick(
                anItem: FillEvaRightAnswerBean?,
                item: SmallQuesBean,
                space: Int,
            ) {
                // Score taps in preview-only mode are ignored. space is the blank index passed to
                // the score dialog.
                if (isPreviewOnly()) return
                val bigQuesBean = mHomeWork.quesdatas[item.bigIndex]
                showSmallScoreDialog(bigQuesBean, item.smallIndex, space)
            }

            override fun onAnswerClick(
                bean: FillEvaRightAnswerBean.AnswerBean,
                quesId: String,
                index: Int,
            ) {
                // The answer editor does nothing in preview-only mode. It gets the current answer
                // bean and the subject id.
                if (!isPreviewOnly()) {
                    DLauncher.ofFragmentActivity(_mActivity)
                        .launchIntent(
                            HomeWorkFillEvaAnswerActivity.createIntent(
                                requireContext(),
                                bean,
                                homeWorkVM.currentSubjectId,
                            ),
                        ) { resultCode, data ->
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                // The returned answer replaces entry index of the small question
                                // whose id matches quesId. If no small question matches, nothing
                                // changes.
                                val answerBean =
                                    data.getParcelableExtra<FillEvaRightAnswerBean.AnswerBean>("FILL_EVA_ANSWER")!!
                                for (bi in mQuesDatas) {
                                    val itemData = bi.t
                                    if (itemData is SmallQuesBean) {
                                        if (itemData.id == quesId) {
                                            // The stored answer is a JSON string. It is parsed,
                                            // edited and written back to the same field.
                                            val r = GsonUtil.fromJson(
                                                itemData.answer,
                                                FillEvaRightAnswerBean::class.java,
                                            )
                                            // The index must exist in the parsed answer list;
                                            // otherwise the returned answer is dropped.
                                            if (r != null && r.answer.size > index) {
                                                val bt = r.answer[index]
                                                // Only blanks with non-empty text are kept, copied
                                                // into new detail beans with their formula flag and
                                                // address. For example, two returned blanks, one of
                                                // them empty, leave a single detail.
                                                bt.detailAnswer = answerBean.detailAnswer.filter { d ->
                                                    !TextUtils.isEmpty(d.blankAnswer)
                                                }.map { d ->
                                                    FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean().apply {
                                                        containFormula = d.containFormula
                                                        answerAddress = d.answerAddress
                                                        blankAnswer = d.blankAnswer
                                                    }
                                                }.toMutableList()
                                                // The JSON is written back only for the matching
                                                // small question; other items are left untouched.
                                                itemData.answer = GsonUtil.toJson(r)
                                            }
                                        }
                                    }
                                    mAnswerSheetAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                }
            }
        })

        // Long press does nothing in preview-only mode or on sent homework. Otherwise it
        // highlights the item and opens the delete menu. Every branch returns true, so the long
        // press is always consumed.
        mAnswerSheetAdapter.setOnItemLongClickListener { baseQuickAdapter, view, position ->
            if (isPreviewOnly()) {
                return@setOnItemLongClickListener true
            }
            // Sent homework never offers deletion, even in edit mode.
            if (!isSentDraft()) {
                val item =
                    mAnswerSheetAdapter.getItem(position) as HomeWorkQuesItemModel<*>?
                if (item != null) {
                    setItemSelected(position, item, true)
                    showItemPopup(view, position)
                }
            }
            true
        }
        // Child-view clicks inside rows. Each branch checks whether the row holds a big or a small
        // question before it acts, so taps on the wrong kind of row do nothing.
        mAnswerSheetAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (isPreviewOnly()) {
                return@setOnItemChildClickListener
            }
            // Positions match mQuesDatas indices because the adapter shows that list as
            // refreshAnswerSheet built it.
            val id = view.id
            when (id) {
                R.id.iv_edit -> {
                    val item = mQuesDatas[position].t
                    if (item is BigQuesBean) {
                        showBigEditDialog(false, item)
                    }
                }

                R.id.tv_score -> {
                    val item = mQuesDatas[position].t
                    if (item is SmallQuesBean) {
                        val bigQuesBean = mHomeWork.quesdatas[item.bigIndex]
                        showSmallScoreDialog(bigQuesBean, item.smallIndex, -1)
                    }
                }

                // Moves the big question one place in quesdatas. The rebuild then renumbers
                // bigIndex so later taps act on the new order.
                R.id.iv_move_next -> {
                    val item = mQuesDatas[position].t
                    if (item is BigQuesBean) {
                        HomeWorkUtils.moveBigQuestion(mHomeWork, item.bigIndex, true)
                        refreshAnswerSheet()
                    }
                }

                R.id.iv_move_last -> {
                    val item = mQuesDatas[position].t
                    if (item is BigQuesBean) {
                        HomeWorkUtils.moveBigQuestion(mHomeWork, item.bigIndex, false)
                        refreshAnswerSheet()
                    }
                }

                // Triggered from a small-question row; the new question is added to that row's
                // parent big question.
                R.id.tv_add_small -> {
                    if (mQuesDatas[position].t is SmallQuesBean) {
                        PointNormal.save("0216")
                        val smallQuesBean = mQuesDatas[position].t as SmallQuesBean
                        val bigQuesBean = mHomeWork.quesdatas[smallQuesBean.bigIndex]
                        // The new small question is built from the homework type and its parent
                        // big question, and is appended at the end of the parent's list.
                        val quesBean =
                            HomeWorkUtils.createSmallQuestion(
                                mHomeWork.hwTypeCode,
                                bigQuesBean,
                            )
                        bigQuesBean.ques.add(quesBean)
                        refreshAnswerSheet()
                    }
                }
            }
        }
    }

    /**
     * Opens the big-question editor. The total small-question count lets the dialog see the whole
     * sheet, and this fragment gets the result through onResult.
     */
    fun showBigEditDialog(isNew: Boolean, quesBean: BigQuesBean) {
        val fillEvaRightAnswerBeanAiDialog =
            BigEditDialog.Builder(
                mHomeWork.hwTypeCode,
                quesBean,
                homeWorkVM.currentSubjectId,
                isNew,
                isSentDraft(),
                HomeWorkUtils.countSmallQuestions(mHomeWork),
            )
                .build()
        // Results come back through onResult, which appends or replaces by bigIndex.
        fillEvaRightAnswerBeanAiDialog.setListener(this@HomeWorkCustomPreviewFragment)
        fillEvaRightAnswerBeanAiDialog.show(
            _mActivity.supportFragmentManager, "BigEditDialog",
        )
    }

    /**
     * 小题计分弹窗。
     */
    private fun showSmallScoreDialog(quesBean: BigQuesBean, smallIndex: Int, blankIndex: Int) {
        // The dialog title shows the type name for the big question's typeid.
        val typeName = HomeWorkUtils.getQuestionTypeName(quesBean.typeid)
        val dialog = SmallScoreDialog.ScoreDialogBuilder(
            typeName,
            quesBean,
            mHomeWork.hwTypeCode,
            smallIndex,
            blankIndex,
            homeWorkVM.currentSubjectId,
            false,
        ).create()
        // This fragment is the score dialog's callback.
        dialog.setCallback(this)
        dialog.show(_mActivity.supportFragmentManager, "SmallScoreDialog")
    }

    /**
     * 由作业模型重建答题卡列表：大题作为分组头，其后跟随各小题。
     */
    internal fun refreshAnswerSheet(updateOptionCount: Boolean = true) {
        // The list is rebuilt from scratch on every change; the adapter receives the refilled list
        // right after.
        mQuesDatas.clear()

        // Indices are rewritten to match positions: after deleting the first of three big
        // questions, the others go from 1 and 2 to 0 and 1. Other methods index quesdatas and ques
        // with these values.
        var bigIndex = 0
        for (bigQuesBean in mHomeWork.quesdatas) {
            // Each small question also gets its parent's bigIndex, so a tap on a small row can
            // find its parent.
            bigQuesBean.bigIndex = bigIndex++
            var bigScore = 0f
            var smallIndex = 0
            bigQuesBean.ques.forEach { quesBean ->
                quesBean.smallIndex = smallIndex++
                quesBean.bigIndex = bigQuesBean.bigIndex
                // Normal rebuilds copy the big question's option count down to every small
                // question. Restore passes false to keep stored counts.
                if (updateOptionCount) {
                    quesBean.optioncount = NumberUtils.toInt(bigQuesBean.optionscount)
                }
                bigScore += quesBean.score
            }
            // The big score is the sum of its small scores: 2 and 3.5 give 5.5, and no small
            // questions give 0. quecount follows the list size.
            bigQuesBean.bigscore = bigScore
            bigQuesBean.quecount = bigQuesBean.ques.size
            // A missing correction method (0) is worked out from the flags: iscorrect 1 with
            // isphoto 1 gives 3, iscorrect 0 with isphoto 1 gives 1, and every other pair gives 2.
            // A nonzero value is kept.
            if (bigQuesBean.correctMethod == 0) {
                bigQuesBean.correctMethod =
                    if (bigQuesBean.iscorrect == 1 && bigQuesBean.isphoto == 1) {
                        3
                    } else if (bigQuesBean.iscorrect == 0 && bigQuesBean.isphoto == 1) {
                        1
                    } else {
                        2
                    }
            }
            // A header row is followed directly by its small rows. setItemSelected relies on this
            // order when it refreshes the rows after a header.
            mQuesDatas.add(HomeWorkQuesItemModel(bigQuesBean, true, bigQuesBean.typeid.toString()))
            for (quesBean in bigQuesBean.ques) {
                mQuesDatas.add(HomeWorkQuesItemModel(quesBean, false, bigQuesBean.typeid.toString()))
            }
        }

        // The adapter gets the possibly replaced mHomeWork before the new rows, since rows read
        // settings from the model.
        mAnswerSheetAdapter.setHomeWork(mHomeWork)
        mAnswerSheetAdapter.replaceData(mQuesDatas)

        binding.mSetAnswerSheetView.bindHomeWork(mHomeWork)
        binding.mSetAnswerSheetHeaderView.bindHomeWork(mHomeWork)
        binding.mSetAnswerSheetHeaderView.updateSaveTemplateVisibility(
            mHomeWork.quesdatas.size,
            canEditQuestions() && mHomeWork.isCustomSheetType(),
        )
        updateSortButton()
    }

    /**
     * Used for the restore request; shows or clears the shared loading overlay.
     */
    private fun refreshLoading(isLoading: Boolean) {
        if (isLoading) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * Used around save, upload and send; same overlay as refreshLoading.
     */
    private fun setLoadingFrom(isLoading: Boolean) {
        if (isLoading) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * The sort button only shows for editable answer-sheet homework with at least one big
     * question. Its label follows the adapter's move state.
     */
    private fun updateSortButton() {
        if (canEditQuestions() && mHomeWork.isCustomSheetType() &&
            mHomeWork.quesdatas.isNotEmpty()
        ) {
            binding.tvSort.visible()
        } else {
            binding.tvSort.gone()
        }
        if (mAnswerSheetAdapter.isMoveEnabled()) {
            binding.tvSort.text = getString(R.string.home_work_answer_sheet_sort_save)
        } else {
            binding.tvSort.text = getString(R.string.home_work_answer_sheet_sort)
        }
    }

    /**
     * Reads big questions from the header rows, so the result reflects the last rebuild and not
     * edits made after it.
     */
    private fun collectBigQuestions(): List<BigQuesBean> =
        mQuesDatas.filter { it.isHeader }
            .map { it.t as BigQuesBean }

    /**
     * 显示保存为模板的输入弹窗。模板中只保留填空题的答案结构，其余题型清空答案。
     */
    private fun showSaveTemplateDialog() {
        // Deep-copies the questions so clearing answers for the template leaves the live homework
        // untouched.
        val quesTemplates = GsonUtil.deepCopyList(collectBigQuestions(), BigQuesBean::class.java)
        for (bi in quesTemplates) {
            // Typeid 7 keeps its answer entries but loses their blank contents; every other type
            // has its answer cleared to an empty string.
            val useQuesWriting = bi.typeid == 7
            for (smallQuesBean in bi.ques) {
                if (useQuesWriting) {
                    val bean =
                        GsonUtil.fromJson(smallQuesBean.answer, FillEvaRightAnswerBean::class.java)
                    if (bean?.answer != null) {
                        for (answerBean in bean.answer) {
                            answerBean.detailAnswer = ArrayList()
                        }
                    }
                    // A null parse result is serialised back as-is.
                    smallQuesBean.answer = GsonUtil.toJson(bean)
                } else {
                    smallQuesBean.answer = ""
                }
            }
        }

        // Emoji are filtered out and the title is capped at 50 characters. The dialog passes on
        // only a title that is not blank after trimming.
        mSaveTemplate = CommonInputDialog(
            requireContext(),
            subjectName + "答题卡",
            arrayOf<InputFilter>(
                InputUtils.EmojiInputFilter(),
                InputUtils.MaxLengthFilter(50),
            ),
        ) { title ->
            saveAsTemplate(
                title,
                quesTemplates,
                homeWorkVM.currentSubjectId,
                homeWorkVM.currentSubjectName,
            )
        }
        // The input starts empty, with the subject name and "答题卡" shown in the dialog.
        mSaveTemplate!!.showWithText("")
        PointNormal.save("0121") {}
    }

    /**
     * 发送前校验答题卡：不能为空，需要答案的题型必须设置正确答案。
     */
    private fun validateAnswers(): Boolean {
        // Called before saving a draft and before sending; returns false after showing the first
        // problem it finds.
        val data = collectBigQuestions()
        if (data.isEmpty()) {
            ToastUtils.show("请设置答题卡后发送!")
            return false
        }

        for (bi in data) {
            for (small in bi.ques) {
                // Typeids 3, 6 and 4 are never checked for answers.
                if (bi.typeid != 3 && bi.typeid != 6 && bi.typeid != 4) {
                    // Typeid 7 needs an answer that parses. Each answer entry needs at least one
                    // detail, and every detail needs non-empty blank text. An answer with no
                    // entries passes.
                    if (bi.typeid == 7) {
                        if (TextUtils.isEmpty(small.answer)) {
                            ToastUtils.show(bi.title + "第" + small.quesort + "题未设置正确答案!")
                            return false
                        }
                        val bean =
                            GsonUtil.fromJson(small.answer, FillEvaRightAnswerBean::class.java)
                        if (bean == null) {
                            ToastUtils.show(bi.title + "第" + small.quesort + "题未设置正确答案!")
                            return false
                        } else {
                            for (item in bean.answer) {
                                // Starts true only if details exist. Each detail then sets it, and
                                // it stops at the first empty blank: ["x", ""] ends false, and []
                                // stays false.
                                var hasAnswer = item.detailAnswer.size >= 1
                                for (detail in item.detailAnswer) {
                                    hasAnswer = !TextUtils.isEmpty(detail.blankAnswer)
                                    if (!hasAnswer) {
                                        break
                                    }
                                }
                                if (!hasAnswer) {
                                    ToastUtils.show(bi.title + "第" + small.quesort + "题未设置正确答案!")
                                    return false
                                }
                            }
                        }
                    } else if (TextUtils.isEmpty(small.answer)) {
                        // Any other checked type only needs a non-empty answer string.
                        ToastUtils.show(bi.title + "第" + small.quesort + "题未设置正确答案!")
                        return false
                    }
                }
            }
        }

        // Reached only when every checked small question has an answer.
        return true
    }

    /**
     * 切换列表项选中状态。大题同时切换其下小题；小题仅切换自身。
     */
    private fun setItemSelected(
        position: Int,
        item: HomeWorkQuesItemModel<*>,
        selected: Boolean,
    ) {
        // A header updates its own row and then the next ques.size rows, which are its small
        // questions in mQuesDatas.
        if (item.isHeader) {
            val bigQuesBean = item.t as BigQuesBean
            bigQuesBean.isSelected = selected
            mAnswerSheetAdapter.refreshNotifyItemChanged(position)
            // Children are read from mHomeWork by the stored bigIndex, which matches the header's
            // position after the last rebuild.
            val ques = mHomeWork.quesdatas[bigQuesBean.bigIndex].ques
            for (child in ques) {
                child.isSelected = selected
            }
            mAnswerSheetAdapter.notifyItemRangeChanged(
                position + 1,
                ques.size,
            )
        } else {
            (item.t as SmallQuesBean).isSelected = selected
            mAnswerSheetAdapter.refreshNotifyItemChanged(position)
        }
    }

    /**
     * 生成文档的预览图片列表：已转换的文档按页拼接图片地址，图片文件直接使用原地址。
     */
    fun getDocImages(docBean: DocBean): List<MultiplexImage> {
        // Returns an empty list when the file is neither converted nor an image.
        val list = ArrayList<MultiplexImage>()
        // A converted file with a result URL and at least one page uses the converted output.
        if (docBean.convert_state == 1 && !TextUtils.isEmpty(docBean.result_url) && docBean.img_count > 0) {
            // A converted image file uses its single img_url instead of page images.
            if (ResourceOpenHelper.resolveDocType(docBean.file_url) == DocType.image) {
                list.add(MultiplexImage(ApiUrls.addAliYunUrlIfNeed(docBean.img_url)))
            } else {
                // Page URLs are numbered from 1: with img_count 2 and result_url R, the list is
                // R/0.0.1.png and R/0.0.2.png, each after addAliYunUrlIfNeed is applied to R.
                for (i in 1..docBean.img_count) {
                    list.add(MultiplexImage(ApiUrls.addAliYunUrlIfNeed(docBean.result_url) + "/0.0." + i + ".png"))
                }
            }
        } else if (ResourceOpenHelper.resolveDocType(docBean.file_url) == DocType.image) {
            // An image file that is not yet converted is shown from its file URL.
            list.add(MultiplexImage(ApiUrls.addAliYunUrlIfNeed(docBean.file_url)))
        }
        return list
    }

    /** 作业名称中使用的学科名。 */
    private val subjectName: String
        get() = if (TiKuHelper.isType105(mHomeWork.hwTypeCode)) {
            // Question-bank type 105 takes the subject name from the homework's bank id; other
            // types use the subject selected in the view model.
            TiKuHelper.getSubjectName(mHomeWork.bankId)
        } else {
            homeWorkVM.currentSubjectName
        }

    /** 埋点上报用的草稿状态类型。 */
    private fun getPointType(): String =
        when (draftState) {
            // Maps draft state to an event type: 0 to "2", 1 and 5 to "1", 2 to "3", and any other
            // state to an empty string, so no edit event is reported.
            0 -> "2"
            1, 5 -> "1"
            2 -> "3"
            else -> ""
        }

    /** 当前是否为新建模式。 */
    private fun isCreateMode(): Boolean = homeWorkShowType == 1

    /**
     * singleMode is internal, so code outside this class decides when it becomes 1.
     */
    private fun isSingleMode(): Boolean = singleMode == 1

    /** 当前是否为模板模式。 */
    private fun isTemplateMode(): Boolean = homeWorkShowType == 4

    /** 当前是否为仅预览模式。 */
    private fun isPreviewOnly(): Boolean = homeWorkShowType == 5

    /** 当前作业是否已发送。 */
    private fun isSentDraft(): Boolean =
        draftState == 1 || draftState == 5

    /** 编辑模式下的未发送作业。 */
    private fun isEditable(): Boolean = homeWorkShowType == 3 && !isSentDraft()

    /** 编辑模式下的已发送作业。 */
    internal fun isEditingSent(): Boolean = homeWorkShowType == 3 && isSentDraft()

    /**
     * True for show types 4, 1 and 3; isEditable only adds cases that the check for 3 already
     * covers.
     */
    private fun canEditQuestions(): Boolean =
        isTemplateMode() || isCreateMode() || isEditable() || homeWorkShowType == 3

    /** 根据当前数据更新题目/答案列表与说明的显隐。 */
    private fun updateListStates() {
        // Sent or preview-only homework hides an empty question list; in edit and create modes the
        // list always shows, so files can be added.
        if (isSentDraft() || isPreviewOnly()) {
            if (binding.mQuestionListView.dataSize == 0) {
                binding.mQuestionListView.setRecyclerShown(false)
            } else {
                binding.mQuestionListView.setRecyclerShown(true)
            }
        } else {
            binding.mQuestionListView.setRecyclerShown(true)
        }

        // The remark tip is hidden only when there is no remark and it cannot be edited; otherwise
        // it shows, editable if questions can be edited.
        if (TextUtils.isEmpty(mHomeWork.remarks) && !canEditQuestions()) {
            binding.mQuestionListView.setTipShown(false)
        } else {
            binding.mQuestionListView.setTip(mHomeWork.remarks, canEditQuestions())
            binding.mQuestionListView.setTipShown(true)
        }
        // Only preview-only mode hides an empty answer list.
        if (isPreviewOnly() && binding.mAnswerListView.dataSize == 0) {
            binding.mAnswerListView.setRecyclerShown(false)
        } else {
            binding.mAnswerListView.setRecyclerShown(true)
        }
    }

    /**
     * Factories that write the argument keys read by initView.
     */
    companion object {
        /**
         * For existing homework: draftId selects what restoreDraft loads, and isDraft selects
         * draft detail versus published work detail. hwTypeCode may be empty, and then no override
         * is applied.
         */
        fun newInstance(
            draftState: Int,
            isDraft: Boolean,
            draftId: String?,
            homeWorkShowType: Int,
            hwTypeCode: String,
            markingType: Int = 3
        ): HomeWorkCustomPreviewFragment {
            // markingType defaults to 3, the same default initView uses when the key is missing.
            val f = HomeWorkCustomPreviewFragment()
            val args = Bundle()
            args.putInt("HOME_WORK_DRAFT_STATE", draftState)
            args.putBoolean("HOME_WORK_IS_DRAFT", isDraft)
            args.putString("HOME_WORK_DRAFT_ID", draftId)
            args.putInt("HOME_WORK_SHOW_TYPE", homeWorkShowType)
            args.putString("HOME_WORK_TIKU_HW_TYPE_CODE", hwTypeCode)
            args.putInt("markingType", markingType)
            f.arguments = args
            return f
        }

        /** 由传入的作业数据直接构建新建模式页面。 */
        fun newInstanceFromBean(homeWorkBean: HomeWorkBean): HomeWorkCustomPreviewFragment {
            // Create mode with passed-in JSON. The other arguments are missing, so initView falls
            // back to draft state 2, no draft id and marking type 3.
            val f = HomeWorkCustomPreviewFragment()
            // Show type 1 makes isCreateMode true, so onVisible uses this JSON directly and
            // restoreDraft never runs.
            f.arguments = bundleOf(
                "HOME_WORK_JSON" to homeWorkBean.toJson(),
                "HOME_WORK_SHOW_TYPE" to 1,
            )
            return f
        }
    }

    /** 比较当前作业与恢复时的快照，判断返回前是否需要提示。 */
    private fun hasUnsavedChanges(): Boolean =
        if (isEditingSent() or isEditable()) {
            // In edit mode the current model is serialised and compared with the snapshot from
            // restoreDraft; any change, including a moved question or a new score, counts.
            GsonUtil.toJson(mHomeWork) != savedJson
        } else {
            // In template mode any big question counts as unsaved; every other mode reports none.
            isTemplateMode() && mHomeWork.quesdatas.isNotEmpty()
        }
}
