/*
 * Turns the pen's offline dot stream into a list of per-student correction records and uploads
 * them. initView binds the transfer size, progress and state LiveData, and collects the offline
 * dot flow. Dots on a valid page choose the student, pen-down dots on other pages choose the
 * paper, and other dots outside the submit area are added to pendingModel. flushPendingModel moves
 * that record into the adapter on a student or book change, a submit-area tap, or a successful
 * load; uploadData then sends every record through PenCorrectVM.correct. The back handler asks for
 * confirmation before clearing the pen's offline cache and leaving.
 */
package com.drabelia.paperpen

import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.pop.TopRightPopupNew
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.data.inSubmitRect
import com.drabelia.paperpen.data.isPenDown
import com.drabelia.paperpen.data.isValidPage
import com.drabelia.paperpen.data.pageKey
import com.drabelia.paperpen.databinding.FragmentPenOfflinedataUploadBinding
import com.drabelia.paperpen.model.CorrectStudent
import com.drabelia.paperpen.model.Paper
import com.drabelia.paperpen.model.PenDataModel
import com.drabelia.paperpen.model.UploadState
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.drabelia.paperpen.viewmodel.PenOfflineDataVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import session.UserUtils
import app.popup.showCommonPopupFromFragment
import ui.binding.FragmentViewBinding

class PaperPenOffLineDataUploadFragment : BaseFragment(PaperPenLayouts.fragment_pen_offlinedata_upload),
    View.OnClickListener {


    /**
     * Activity-scoped, so the paper cache and currentPaper are shared with other fragments of the
     * same activity.
     */
    private val paperPenVM: PaperPenVM by activityViewModels()
    private val offlineDataVM: PenOfflineDataVM by activityViewModels()
    private val binding: FragmentPenOfflinedataUploadBinding by FragmentViewBinding(
        FragmentPenOfflinedataUploadBinding::class.java,
        this
    )

    private val correctVM: PenCorrectVM by activityViewModels()
    /**
     * Holds the finished PenDataModel records; adapter.data is the source of truth for the upload
     * and back-press checks.
     */
    private val adapter = OfflineDataAdapter()

    override fun initView() {

        binding.rvDeviceList.adapter = adapter
        binding.clHeader.setListener(this)

        adapter.setEmptyView(CommonEmptyView(requireContext(),"暂无批改数据..."))
        binding.tvDataUpload.setOnClickListener(this)

        // The signal value is used as the total transfer size and the progress as a percentage, so
        // progress 40 with total 2048 shows formatSize(819.2) / formatSize(2048).
        PaperPenHelper.signalLiveData.observe(viewLifecycleOwner) {
            binding.tvDataSize.text =
                FileUtils2.formatSize((PenOfflineDataVM.penOffLineDataProgress.value ?: 0) * it.toFloat() / 100) + " / " + FileUtils2.formatSize(it.toFloat())
        }


        // Mirrors the size observer above, so the label stays right whichever of the two values
        // changes last.
        PenOfflineDataVM.penOffLineDataProgress.observe(viewLifecycleOwner) {
            binding.offlineDataProgress.progress = it

            val px = PaperPenHelper.signalLiveData.value?.toFloat() ?: 0f
            binding.tvDataSize.text =
                FileUtils2.formatSize(it * px / 100) + " / " + FileUtils2.formatSize(px)
        }
        PenOfflineDataVM.penOffLineDataState.observe(viewLifecycleOwner){
            when(it){
                UploadState.default -> {
                    binding.tvDataUpload.text ="加载离线数据"
                }
                UploadState.ing -> {
                    binding.tvDataUpload.text ="加载中..."
                }
                UploadState.fail -> {
                    binding.tvDataUpload.text ="加载失败"
                }
                // The record still being built is flushed first, so uploadData sees the last
                // student's data as well.
                UploadState.success -> {
                    flushPendingModel()
                    binding.tvDataUpload.text ="加载完成"
                    uploadData()
                    // Launched in lifecycleScope, so after the 500 ms pause the label changes from
                    // the done text to the task count text.
                    lifecycleScope.launchWithCatch({
                        delay(500)
                        binding.tvDataUpload.text ="总作业数"
                    })
                }
                else -> {}

            }

            LogUtils.log("huoqudian state",it )

        }

        // Tied to the view lifecycle; collection stops when the view is destroyed and starts again
        // with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            PenOfflineDataVM.penDataFlow
                .onEach {
                    // Dots on a valid page only choose the student. Every path in this branch
                    // returns early, so none of these dots reach addDot.
                    if (it.isValidPage()) {
                        // Pen-up dots on a student page are skipped; only a pen-down dot triggers
                        // the student lookup.
                        if (!it.isPenDown()) {
                            LogUtils.log("huoqudian", "正在获取点。。")
                            return@onEach
                        }
                        // If the lookup fails, the error is handled and a placeholder student with
                        // only codeKey set is used, so tracking can still continue.
                        val newStudent = paperPenVM.getOrPutStudent(it.pageKey()) {
                            it.handleError()
                        } ?: CorrectStudent().apply {
                            codeKey = it.pageKey()
                        }

                        // Both a different userId and a different codeKey count as a new student,
                        // and the previous record is closed before the new one starts.
                        if (pendingModel?.student?.userId != newStudent.userId
                            ||
                            pendingModel?.student?.codeKey != newStudent.codeKey
                        ) {
                            //学生切换了
                            flushPendingModel()
                            // After a flush pendingModel is always null, so a fresh model is
                            // created here for the new student.
                            pendingModel = pendingModel ?: PenDataModel()
                            pendingModel?.student = newStudent
                            LogUtils.log("huoqudian", "正在获取点。。")
                            return@onEach

                        }else{
                            LogUtils.log("huoqudian", "正在获取点。。")
                            return@onEach

                        }

                    } else {
                        if (it.isPenDown()) {
                            // The pending student's ids scope the paper lookup; they are null
                            // until some student page has been tapped.
                            val newPaper = paperPenVM.getOrPutPaper(it.pageKey(),
                                UserUtils.userId2,
                                pendingModel?.student?.userId,
                                pendingModel?.student?.classId) {
                                it.handleError()
                            }
                            // Only papers whose relationType is 2, 3 or 6 are followed; for any
                            // other paper currentPaper stays as it was.
                            if (newPaper != null
                                &&(newPaper.relationType == 3||
                                        newPaper.relationType == 2
                                        || newPaper.relationType == 6)
                            ){
                                pendingModel = pendingModel ?: PenDataModel()
                                // A change of book closes the current record and starts a new one.
                                // The first paper seen, while currentPaper is still null, falls
                                // through to the codeKey check below.
                                if (offlineDataVM.currentPaper?.bookId != newPaper.bookId
                                    && offlineDataVM.currentPaper != null
                                ) {
                                    flushPendingModel()
                                    pendingModel = pendingModel ?: PenDataModel()
                                    offlineDataVM.currentPaper = pendingModel?.getOrPut(newPaper)
                                } else if (offlineDataVM.currentPaper?.codeKey != newPaper.codeKey) {
                                    offlineDataVM.currentPaper = pendingModel?.getOrPut(newPaper)
                                }

                                // A pen-down in the paper's submit area ends the record.
                                // pendingModel becomes null, so the dots that follow are dropped
                                // until a new student or paper starts one.
                                if (it.inSubmitRect(offlineDataVM.currentPaper)) {
                                    flushPendingModel()
                                }


                            }
                        }

                    }

                    // Submit-area dots are never drawn. Black ink is recoloured by ConfigFlags,
                    // and addDot does nothing while no record is pending.
                    if (!it.inSubmitRect(offlineDataVM.currentPaper)) {
                        if (it.color == Color.BLACK) {
                            it.color =
                                if (ConfigFlags.isActive()) Color.parseColor(
                                    "#E12719"
                                ) else Color.parseColor("#112211")
                        }
                        pendingModel?.addDot(it)
                    }
                    LogUtils.log("huoqudian", "正在获取点。。")

                }
                .collect { }
        }

        // Row clicks: the upload button sends a single record, and the title opens that record's
        // paper list.
        adapter.setOnItemChildClickListener { _, it, position ->

            if (it.id == R.id.tvUpload) {
                val penOffLineDataState = PenOfflineDataVM.penOffLineDataState.value
                // Uploading waits until the offline load has succeeded, because records can still
                // be added or flushed before then.
                if (penOffLineDataState == null || !penOffLineDataState.isSuccess()) {
                    ToastUtils.show("请等待加载完成...")
                    return@setOnItemChildClickListener
                }
                val model = adapter.getItem(position) ?: return@setOnItemChildClickListener
                // Records that are in progress or already uploaded ignore the tap, which prevents
                // a second upload of the same record.
                when (model.uploadState) {
                    UploadState.ing -> {

                    }
                    UploadState.success -> {

                    }
                    else -> {
                        model.uploadState =
                            UploadState.ing
                        adapter.notifyItemChanged(position)

                        // The progress callback updates the row as correct runs. After success,
                        // each of the record's papers is removed from the PaperPenVM cache under
                        // the same teacher, student and class keys.
                        viewLifecycleOwner.lifecycleScope.launchWithCatch({
                            correctVM.correct(model) {
                                model.uploadProgress = it.toInt()
                                adapter.notifyItemChanged(position)
                            }
                            model.uploadState =
                                UploadState.success
                            adapter.notifyItemChanged(position)
                            model.papers.keys.forEach {
                                PaperPenVM.removePaper(
                                    it, UserUtils.userId2,
                                    model.student.userId, model.student.classId
                                )
                            }
                            adapter.notifyItemChanged(position)
                        }, {
                            model.uploadState =
                                UploadState.fail
                            it.handleError()
                            adapter.notifyItemChanged(position)
                        })
                    }
                }
            } else if (it.id == R.id.tvTitle) {
                val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
                // The popup is only shown when the record has at least one paper to choose from.
                if (item.papers.values.isNotEmpty()) {
                    showFenleLioPopup(it,item)
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        loadOfflineDataIfNeeded()
    }

    /**
     * A transfer starts only from the fail or default state; while loading, after success, or with
     * no state yet, nothing happens.
     */
    private fun loadOfflineDataIfNeeded() {
        when(PenOfflineDataVM.penOffLineDataState.value){
            UploadState.fail, UploadState.default -> {
                PaperPenHelper.bleManager.setTransfer(true)
            }
            else -> {}
        }
    }


    /**
     * Returning true consumes the back press; every confirmation popup clears the pen's offline
     * cache and then pops the fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        val penOffLineDataState = PenOfflineDataVM.penOffLineDataState.value
        if(penOffLineDataState?.isIng() == true){
            ToastUtils.show("加载中...")
            return true
        }

        // Only once loading has succeeded is the list checked; otherwise the method returns false
        // and the press is not handled here.
        if (PenOfflineDataVM.penOffLineDataState.value?.isSuccess() == true)    {
            when(adapter.data.isNullOrEmpty()){
                true -> {
                    showCommonPopupFromFragment(
                        "加载完成但未解析到批改数据",
                        "是否清空离线缓存数据",
                        "清空并退出",
                        "取消"
                    ) {
                        PaperPenHelper.bleManager.onOfflineUploadSuccess()
                        pop()

                    }
                    return true
                }
                else -> {}
            }
            // No false in this list means every record is still un-uploaded, for example three
            // records with none sent yet.
            val ifNeedSubmit = adapter.data.map {
                it.uploadState.isUnUpload()
            }
            return if (!ifNeedSubmit.contains(false)) {
                showCommonPopupFromFragment(
                    "未保存",
                    "是否清空离线缓存数据",
                    "清空并退出",
                    "取消"
                ) {
                    PaperPenHelper.bleManager.onOfflineUploadSuccess()
                    pop()
                }
                true
            } else {

                // If some records were sent but at least one is not yet successful, the warning
                // says that leaving discards the rest.
                val ifNeedSubmit2 = adapter.data.map {
                    it.uploadState.isSuccess()
                }
                if (ifNeedSubmit2.contains(false)) {
                    showCommonPopupFromFragment(
                        "未全部保存完成，请保存完成再退出",
                        "直接退出将清空未上传数据",
                        "清空并退出",
                        "取消"
                    ) {
                        PaperPenHelper.bleManager.onOfflineUploadSuccess()
                        pop()
                    }
                    true
                } else {
                    showCommonPopupFromFragment(
                        "已上传完成",
                        "是否清空离线缓存数据",
                        "清空并退出",
                        "取消"
                    ) {
                        PaperPenHelper.bleManager.onOfflineUploadSuccess()
                        pop()
                    }
                    true
                }
            }
        }
        return false
    }

    /**
     * Collects the dots of the current student and paper until flushPendingModel moves it into the
     * list.
     */
    var pendingModel: PenDataModel? = null

    /**
     * Also called before every new record is created, so one record never mixes two students or
     * two books.
     */
    private fun flushPendingModel() {
        pendingModel?.let {
            // An empty record with no student id and no papers is dropped instead of added as a
            // blank row.
            if (it.student.userId.isNotEmpty() || it.papers.values.isNotEmpty()) {
                adapter.addData(it)
                binding.tvDataNum.text = "（${adapter.data.size}）"
            }
        }
        pendingModel = null
    }

    /**
     * The header's back and right actions and the load button all go through this single listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressed()
            }
            R.id.tv_right -> {
                uploadData()
            }
            R.id.tvDataUpload -> {
                loadOfflineDataIfNeeded()
            }
        }
    }

    /**
     * Used both by the header's right action and automatically once loading succeeds.
     */
    private fun uploadData() {
        val penOffLineDataState = PenOfflineDataVM.penOffLineDataState.value
        if (penOffLineDataState?.isSuccess()!=true){
            ToastUtils.show("请先加载完成...")
            return
        }
        if (adapter.data.isNullOrEmpty()) {
            ToastUtils.show("没有解析到批改数据")
            return
        }
        // When every record already succeeded, only the confirm-and-clear popup is shown.
        val ifNeedSubmit = adapter.data.map {
            it.uploadState.isSuccess()
        }
        if (!ifNeedSubmit.contains(false)) {
            showCommonPopupFromFragment(
                "已上传完成",
                "是否清空离线缓存数据",
                "清空并退出",
                "取消"
            ) {
                PaperPenHelper.bleManager.onOfflineUploadSuccess()
                pop()
            }
            return
        }
        // The header action is hidden while the upload coroutines are launched, and shown again in
        // both outcomes.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            binding.clHeader.setRightTitleVisible(false)

            adapter.data.forEach { item ->
                val index = adapter.data.indexOf(item)
                if (item.uploadState.isUnUpload()) {
                    // Each un-uploaded record runs in its own coroutine, so the uploads overlap
                    // and one failure only marks that record as failed.
                    viewLifecycleOwner.lifecycleScope.launchWithCatch({
                        item.uploadState =
                            UploadState.ing
                        adapter.notifyItemChanged(index)
                        correctVM.correct(item) {
                            item.uploadProgress = it.toInt()
                            adapter.notifyItemChanged(index)

                        }
                        item.uploadState =
                            UploadState.success
                        adapter.notifyItemChanged(index)
                        // After a successful upload, the record's papers are removed from the
                        // cache, the same as in the single-row upload.
                        item.papers.keys.forEach {
                            PaperPenVM.removePaper(
                                it, UserUtils.userId2,
                                item.student.userId, item.student.classId
                            )
                        }

                    }, {
                        it.handleError()
                        item.uploadState =
                            UploadState.fail
                        adapter.notifyItemChanged(index)
                    })
                }
            }
            binding.clHeader.setRightTitleVisible(true)
        }, {
            it.handleError()
            binding.clHeader.setRightTitleVisible(true)
        })
    }

    private var subjectPopup: TopRightPopupNew<Paper>? = null
    /**
     * The chosen index and the record are published through PenCorrectVM.penOneData before
     * PaperPenCorrectFragment starts, so it can read them when it opens.
     */
    private fun showFenleLioPopup(v: View,model: PenDataModel) {
        subjectPopup = TopRightPopupNew<Paper>(this) { position, data ->
            model.selectIndex=position
            PenCorrectVM.penOneData.value = model
            start(PaperPenCorrectFragment())
        }
        subjectPopup?.setData(model.papers.values.toList(), -1)
        subjectPopup?.showPopupWindow(v)
    }

    /**
     * Clears the dot data held in the PenOfflineDataVM companion and the activity VM's paper info,
     * so a later visit starts empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        PenOfflineDataVM.clearDotData()
        offlineDataVM.clearPaperInfo()
    }


}
