/*
 * Shows a student's scanned answer-sheet pages in a top-anchored dialog: a horizontal strip of
 * page labels plus one large image. Construction starts the page request at once, and the first
 * returned page is loaded into the large view. onCreate builds the strip adapter, whose selected
 * index drives both the label highlight and which page the large view shows. When proCode contains
 * "AB", one reassignment button is shown; after the user confirms, postABCard sends the request,
 * notifies the listener and closes the dialog.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import com.drabelia.mkbase.http.asBean
import com.drabelia.mkbase.http.mAwait
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import app.popup.PopupHelper
import app.res3.LayoutIds
import app.res3.StyleIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.pptAssistant.databinding.DialogViewImagesBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuImagesEntity
import com.drabelia.mkbase.ext.color
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.loadWithRadius
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.LogUtils
import kotlinx.coroutines.Job
import session2.UserInfo
import ui.binding.DialogViewBinding

/**
 *  描述：查看源图片布局
 */
class ViewSourceImagesDialog(context: Context, private val examId: String, private val stuNo: String,private val proCode:String,private val mainExamId: String,
                             private val quesId: String,private val shwId: String) :
    Dialog(context, StyleIds.tip_dialog) {

    private val binding by DialogViewBinding(DialogViewImagesBinding::class.java)
    private var stuImagesJob: Job? = null

    init {
        // With both flags off, neither outside touches nor back close the dialog; only the close
        // view or a successful submit does.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // A non-Activity context gets the overlay window type so the dialog can still be shown
        // from it.
        if (context !is Activity) {
            window?.setType(DeviceUtils.getOverlayWindowType())
        }
        window?.setGravity(Gravity.TOP)
       // The request starts in the constructor, before onCreate has run.
       loadStuImages()
    }

    private fun loadStuImages(){
        // Returns without a new request while isJobActive reports the earlier job as running.
        if (stuImagesJob.isJobActive()) { return }
        stuImagesJob = lifecycleScopeOf(context).launchWithCatch({
            // The lookup uses mainExamId, not examId, so both papers of an AB pair fetch the same
            // sheet images.
            val list=MkHttp.post(ApiUrls.getStuPaperImages()).checkParam("examId",mainExamId).checkParam("stuNo",stuNo).asBean<List<HwCorrectExamStuImagesEntity>>().mAwait()
            if(list.isNotEmpty()){
               mImageAdapter.replaceData(list)
                val imgUrl = if (list[0].image.startsWith("http://")||list[0].image.startsWith("https://")) {
                    list[0].image
                } else {
                    "https://files.example/"+list[0].image
                }
                binding.studentImageView.loadWithRadius(imgUrl, 0f)
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
    }
    /**
     * Assigned in onCreate; the loading coroutine uses it only after its request returns a
     * non-empty list.
     */
    private lateinit var mImageAdapter: MyImageAdapter
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_view_images)
        binding.closeView.setOnClickListener {
            dismiss()
        }
        mImageAdapter= MyImageAdapter(mutableListOf())
        binding.imagesView.adapter=mImageAdapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.imagesView.layoutManager=layoutManager
        // A tap moves the highlight to that row and loads its page with the same URL rule as the
        // first load.
        mImageAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mImageAdapter.getItem(position) ?: return@setOnItemClickListener
            mImageAdapter.setSelectedPosition(position)
            val imgUrl = if (item.image.startsWith("http://")||item.image.startsWith("https://")) {
                item.image
            } else {
                "https://files.example/"+item.image
            }
            binding.studentImageView.loadWithRadius(imgUrl, 0f)
        }
        //判断是否有AB卷
        if (proCode.contains("AB")){
            //是合卷，判断该试卷是A还是B
            if (examId==mainExamId){
                binding.subAView.visibility=View.GONE
                binding.subBView.visibility=View.VISIBLE
            }else{
                binding.subAView.visibility=View.VISIBLE
                binding.subBView.visibility=View.GONE
            }
            binding.subAView.setOnClickListener {
                PopupHelper.showConfirmDialog(ActivityHolder.getTopActivity(),
                    title = "",
                    desc = "提交后将清空该学生的已阅数据，并重新分配至A卷的阅卷任务中，若无需修改，请直接返回打分。是否确认提交？",
                    positiveText = "确定",
                    negativeText = "取消",
                    positiveAction = {
                     postABCard(0)
                    },
                    negativeAction = {})
            }
            binding.subBView.setOnClickListener {
                PopupHelper.showConfirmDialog(ActivityHolder.getTopActivity(),
                    title = "",
                    desc = "提交后将清空该学生的已阅数据，并重新分配至B卷的阅卷任务中，若无需修改，请直接返回打分。是否确认提交？",
                    positiveText = "确定",
                    negativeText = "取消",
                    positiveAction = {
                        postABCard(1)
                    },
                    negativeAction = {})
            }
        }
    }
    /**
     * Optional; without it a successful submit still dismisses the dialog.
     */
    private var listener: OnSubmitListener? = null

    fun setListener(listener: OnSubmitListener) {
        this.listener = listener
    }

    interface OnSubmitListener {

        fun onSubmitted()
    }

    private var abCardJob: Job? = null

    /**
     * abCardSheetType is 0 from the A button and 1 from the B button; a second call is ignored
     * while the previous job is active.
     */
    private fun postABCard(abCardSheetType: Int) {
        if (abCardJob.isJobActive()) { return }
        abCardJob = lifecycleScopeOf(context).launchWithCatch({
            val resu=MkHttp.post(ApiUrls.submitProblemAbCard())
                .checkParam("schoolId",UserInfo.getSchoolId())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("workId",examId)
                .checkParam("quesId",quesId)
                .checkParam("shwId", shwId)
                .checkParam("abCardSheetType", abCardSheetType).asBean<Any>().mAwait()
            LogUtils.log("提交AB卡片成功"+resu)
            // The listener is called before dismiss, and only after the awaited request returns
            // without throwing.
            listener?.onSubmitted()
            dismiss()
        })
    }

    class MyImageAdapter(data: MutableList<HwCorrectExamStuImagesEntity>) :
        BaseQuickAdapter<HwCorrectExamStuImagesEntity, BaseViewHolder>(LayoutIds.item_home_work_key_exam_stu_image_view, data) {
        /**
         * Starts at 0, matching the first page that loadStuImages puts in the large view.
         */
        private var selectedPosition: Int = 0 // 保存当前选中的位置

        override fun convert(helper: BaseViewHolder, item: HwCorrectExamStuImagesEntity) {
            // Each label reads as the Chinese "page N" text, using item.page, and the image path
            // is kept in the view's tag under the same id.
            val stv=helper.setText(ViewIds.stv_image_page,"第"+item.page+"页").getView<SuperTextView>(ViewIds.stv_image_page)
            stv.setTag(ViewIds.stv_image_page,item.image)
            // adapterPosition is compared with the stored index, so only one row gets the filled
            // teal style with white text.
            if (selectedPosition == helper.adapterPosition) {
                stv.apply {
                    setSolid("#02cab0".color)
                    setTextColor("#ffffff".color)
                }
            } else {
                stv.apply {
                    setTextColor("#ffe9e9e9".color)
                    // A solid of 0 leaves the unselected label with no fill.
                    setSolid(0)
                }
            }
        }
        fun setSelectedPosition(position: Int) {
            selectedPosition = position
            // Rebinds every row so the old highlight is cleared along with drawing the new one.
            notifyDataSetChanged()
        }
    }
}
