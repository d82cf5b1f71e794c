/*
 * Fills one row of a scoring-exam list from a CloudExamModel, built on BaseQuickAdapter with the
 * item_scoring_exam_list layout. convert sets the title, the marking-type tag and the main
 * correction button, then the optional problem, arbitration, publish and progress blocks in the
 * bottom strip. After that it rewires the bottom strip's constraints according to which blocks
 * ended up visible. The only adapter state is the expanded flag fixed at construction; it decides
 * whether the progress block shows and feeds the bottom-strip rule. Clicks on the listed child
 * views are registered here and handled outside the adapter.
 */
package com.brasavia.pptAssistant.homework.precision.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.homework.exam.model.CloudExamModel
import com.drabelia.mkbase.ext.colorFromHex
import com.drabelia.mkbase.ext.dimenSize
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.SpanUtils
import res.R

class ScoringExamListAdapter : BaseQuickAdapter<CloudExamModel, BaseViewHolder> {
    /**
     * Set only by the constructor. It shows the progress block in every row and counts toward
     * showing the bottom strip.
     */
    private var expanded: Boolean = false

    constructor(expanded: Boolean) : super(R.layout.item_scoring_exam_list) {
        this.expanded = expanded
    }

    /**
     * Leaves expanded false, so the progress block stays hidden.
     */
    constructor() : super(R.layout.item_scoring_exam_list)

    override fun convert(helper: BaseViewHolder, item: CloudExamModel) {
        // Takes the first ten characters of sendtime; a shorter string makes substring throw.
        val time = item.sendtime.substring(0, 10)
        var title = item.title
        // A relateCardType above 1 prefixes the sheet letter: abCardSheetType 0 gives A and any
        // other value gives B, so type 2 with sheet 1 shows "(B卷) title".
        title = if (item.relateCardType > 1) {
            if (item.abCardSheetType == 0) {
                "(A卷) $title"
            } else {
                "(B卷) $title"
            }
        } else {
            title
        }
        helper.setText(R.id.tv_subject, item.subjectName)
                .setText(R.id.tv_work_title, title)
                .setText(R.id.tv_work_start_time, String.format("测评时间：%s", item.sendtime))
        val tvCorrectionNumber =
                helper.getView<TextView>(R.id.tv_work_correction_number)
        // setGone hides the correction button when the exam has no student questions. The listed
        // ids send their clicks to the adapter's child-click listener.
        helper.setGone(R.id.tv_work_correction, item.allStuQuesCount != 0)
                .addOnClickListener(R.id.tv_work_correction, R.id.tv_review_full,
                        R.id.stv_que, R.id.tv_work_correction1, R.id.stv_zc, R.id.stv_process, R.id.tv_work_auto,
                        R.id.tv_work_paigai, R.id.tv_work_correction_number, R.id.stv_publish,R.id.tv_work_paigai_new)
        // INVISIBLE rather than GONE keeps the count's space in the row when there is nothing to
        // mark.
        if (item.allStuQuesCount != 0) {
            tvCorrectionNumber.visibility = View.VISIBLE
        } else {
            tvCorrectionNumber.visibility = View.INVISIBLE
        }
        val tvHwType =
                helper.getView<SuperTextView>(R.id.tv_hw_type)
        // Only markingType 1, 2 and 6 set the tag text, icon and colour; 1 and 2 use the same
        // colour.
        if (item.markingType == 1) {
            tvHwType.text = "手阅"
            tvHwType.setDrawable(R.drawable.icon_leftup_blue)
            tvHwType.setTextColor(Color.parseColor("#64D6BE"))
        } else if (item.markingType == 2) {
            tvHwType.text = "网阅"
            tvHwType.setDrawable(R.drawable.icon_leftup_green)
            tvHwType.setTextColor(Color.parseColor("#64D6BE"))
        } else if (item.markingType == 6) {
            tvHwType.text = "拍改"
            tvHwType.setDrawable(R.drawable.icon_leftup_orange)
            tvHwType.setTextColor(Color.parseColor("#FFBE60"))
        }

        //暂停状态，结束状态

        val tvCorrection = helper.getView<SuperTextView>(R.id.tv_work_correction)
        // An ended exam wins over a paused one; both grey out the button, disable it and clear its
        // stroke.
        if (item.isOver == 1) {
            tvCorrection.setTextColor(colorFromHex("#666666"))
            tvCorrection.text = "已结束"
            tvCorrection.setSolid(Color.parseColor("#F3F5F7"))
            tvCorrection.isEnabled = false
            tvCorrection.setStrokeColor(0)
        } else if (item.breakStatus == 1) {
            tvCorrection.setTextColor(colorFromHex("#666666"))
            tvCorrection.text = "已暂停"
            tvCorrection.setSolid(Color.parseColor("#F3F5F7"))
            tvCorrection.isEnabled = false
            tvCorrection.setStrokeColor(0)
        } else {
            tvCorrection.isEnabled = true
            tvCorrection.setTextColor(Color.WHITE)
            tvCorrection.setSolid(Color.parseColor("#02CAB0"))
            //无可批数
            if (item.remainStuQuesCount == 0 && item.effApprovalCount == 0) {
                tvCorrection.text = "复查"
                tvCorrection.setSolid(Color.WHITE)
                tvCorrection.setTextColor(Color.parseColor("#00CAB0"))
                tvCorrection.setStrokeWidth(dimenSize(R.dimen.dp_1).toFloat())
                tvCorrection.setStrokeColor(Color.parseColor("#00CAB0"))

            } else if (item.remainStuQuesCount < item.allStuQuesCount) {
                tvCorrection.text = "继续批阅"
            } else {
                tvCorrection.text = "开始批阅"
            }
        }
        //待批改
        val tvApprovalNumber = helper.getView<TextView>(R.id.tv_work_correction_number)
        SpanUtils.with(tvApprovalNumber)
                .append("待批改：").append(item.remainStuQuesCount.toString()).setForegroundColor(Color.parseColor("#00CAB0")).setFontSize(dimenSize(R.dimen.sp_14)).append("/" + item.allStuQuesCount)
                .create()

        //问题试卷
        val llProblem = helper.getView<LinearLayout>(R.id.ll_problem)
        if (item.showProblem) {
            val tv_que_pnumber = helper.getView<TextView>(R.id.tv_que_pnumber)
            val tv_que_number = helper.getView<TextView>(R.id.tv_que_number)
            val stvQue = helper.getView<SuperTextView>(R.id.stv_que)
            llProblem.visibility = View.VISIBLE
            tv_que_pnumber.text = item.pendingCompleteCount.toString()
            tv_que_number.text = "/" + item.problemPaperCount
            stvQue.isEnabled = item.isOver != 1
            // A paused or ended exam greys out and disables the problem-paper button.
            if (item.isOver == 1 || item.breakStatus == 1) {
                stvQue.isEnabled = false
                stvQue.setTextColor(Color.GRAY)
                stvQue.setStrokeColor(Color.GRAY)
            } else {
                stvQue.isEnabled = true
                stvQue.setTextColor(colorFromHex("#02CAB0"))
                stvQue.setStrokeColor(colorFromHex("#02CAB0"))
            }

        } else {
            llProblem.visibility = View.GONE
        }
        //仲裁
        val llZc = helper.getView<LinearLayout>(R.id.ll_zc)
        // The arbitration block shows only when at least one paper went to arbitration, as
        // pending/total.
        if (item.arbitrationPaperCount > 0) {
            val tv_zc_que_pnumber = helper.getView<TextView>(R.id.tv_zc_que_pnumber)
            val tv_zc_que_number = helper.getView<TextView>(R.id.tv_zc_que_number)
            val stvZc = helper.getView<SuperTextView>(R.id.stv_zc)
            llZc.visibility = View.VISIBLE
            tv_zc_que_pnumber.text = item.pendingArbitrationCount.toString()
            tv_zc_que_number.text = "/" + item.arbitrationPaperCount
            if (item.isOver == 1 || item.breakStatus == 1) {
                stvZc.isEnabled = false
                stvZc.setTextColor(Color.GRAY)
                stvZc.setStrokeColor(Color.GRAY)
            } else {
                stvZc.isEnabled = true
                stvZc.setTextColor(colorFromHex("#02CAB0"))
                stvZc.setStrokeColor(colorFromHex("#02CAB0"))
            }
        } else {
            llZc.visibility = View.GONE
        }

        //发布 assignType 4
        val llPublish = helper.getView<LinearLayout>(R.id.ll_publish)
        // Publishing is shown only for assignType 4. Here only isOver disables the button;
        // breakStatus is not checked.
        if (item.assignType == 4) {
            llPublish.visibility = View.VISIBLE
            val tvPublishProcess = helper.getView<TextView>(R.id.tv_publish_process)
            tvPublishProcess.text = "${item.teaProcess}%"
            val stvPublish = helper.getView<SuperTextView>(R.id.stv_publish)
            if (item.isOver == 1) {
                stvPublish.isEnabled = false
                stvPublish.setTextColor(Color.GRAY)
                stvPublish.setStrokeColor(Color.GRAY)
            } else {
                stvPublish.isEnabled = true
                stvPublish.setTextColor(colorFromHex("#02CAB0"))
                stvPublish.setStrokeColor(colorFromHex("#02CAB0"))
            }

        } else {
            llPublish.visibility = View.GONE
        }


        // The markingType check below runs after this and sets the bottom strip's visibility again
        // either way.
        val showBottom = item.showProblem || expanded || item.createType == 5
        val clBottom = helper.getView<ConstraintLayout>(R.id.cl_exam_bottom)
        if (showBottom) {
            clBottom.setVisible(true)
        } else {
            clBottom.setVisible(false)
        }

        //手阅隐藏底部
        if (item.markingType == 1) {
            clBottom.setVisible(false)
        } else {
            clBottom.setVisible(true)
        }
        //阅卷进度
        val llProcess = helper.getView<LinearLayout>(R.id.ll_process)
        // The progress block follows the adapter's expanded flag, and its percentage text is set
        // regardless.
        llProcess.setVisible(expanded)
        helper.getView<TextView>(R.id.tv_process).text = "${item.process}%"

        val tvWorkAuto = helper.getView<SuperTextView>(R.id.tv_work_auto)
        // The auto-fill button appears only when isFillAuto is 1, outlined while open and greyed
        // and disabled once ended.
        if (item.isFillAuto == 1) {
            tvWorkAuto.setVisible(true)
            if (item.isOver == 1) {
                tvWorkAuto.setTextColor(colorFromHex("#666666"))
                tvWorkAuto.setSolid(Color.parseColor("#F3F5F7"))
                tvWorkAuto.isEnabled=false
                tvWorkAuto.setStrokeColor(0)
            } else {
                tvWorkAuto.setTextColor(colorFromHex("#02CAB0"))
                tvWorkAuto.setSolid(0)
                tvWorkAuto.isEnabled=true
                tvWorkAuto.setStrokeColor(Color.parseColor("#02CAB0"))
            }
        } else {
            tvWorkAuto.setVisible(false)
        }

        //拍改
        val tvWorkPaigaiNew = helper.getView<SuperTextView>(R.id.tv_work_paigai_new)
        val clExam = helper.getView<ConstraintLayout>(R.id.cl_exam)
        // Type 6 replaces the approval line with recognised counts: scanStuNum 20 and errorNum 2
        // give "已识别：20/2  >". The "/2" is red, because SpanUtils styles the last appended piece.
        // It also hides the exam body and the bottom strip and shows tv_work_paigai_new.
        if(item.markingType==6){
            tvCorrectionNumber.visibility = View.INVISIBLE
            SpanUtils.with(tvApprovalNumber)
                    .append("已识别：").append(item.scanStuNum.toString()).setFontSize(dimenSize(R.dimen.sp_14)).append("/"+item.errorNum).setForegroundColor(Color.parseColor("#ff0000")).append("  >").setFontSize(dimenSize(R.dimen.sp_13))
                    .create()
            clBottom.setVisible(false)
            tvWorkPaigaiNew.setVisible(true)
            clExam.setVisible(false)
        }else{
            clExam.setVisible(true)
            tvWorkPaigaiNew.setVisible(false)
        }

        // When publish is the only visible block, problem and progress become INVISIBLE so the
        // anchors publish is constrained to still hold space.
        if (llProblem.visibility == View.GONE && llZc.visibility == View.GONE && llProcess.visibility == View.GONE && llPublish.visibility == View.VISIBLE) {
            llProblem.visibility = View.INVISIBLE
            llProcess.visibility = View.INVISIBLE

        }


        // With problem and arbitration gone but progress and publish shown, publish is pinned from
        // the parent start (0 is the parent id) to progress's start, and progress starts at
        // publish's end. The two form a pair on the left.
        if (llProblem.visibility == View.GONE && llZc.visibility == View.GONE && llProcess.visibility == View.VISIBLE && llPublish.visibility == View.VISIBLE) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(llPublish.parent as ConstraintLayout)//复制当前的约束关系
            constraintSet.connect(llPublish.id, ConstraintSet.START, 0, ConstraintSet.START);
            constraintSet.connect(llPublish.id, ConstraintSet.END, llProcess.id, ConstraintSet.START);
            constraintSet.applyTo(llPublish.parent as ConstraintLayout)

            val constraintSet1 = ConstraintSet()
            constraintSet1.clone(llProcess.parent as ConstraintLayout)//复制当前的约束关系
            constraintSet1.connect(llProcess.id, ConstraintSet.START, llPublish.id, ConstraintSet.END);
            constraintSet1.applyTo(llProcess.parent as ConstraintLayout)
        } else {
            //设定对齐方式
            val constraintSet = ConstraintSet()
            constraintSet.clone(llPublish.parent as ConstraintLayout)//复制当前的约束关系
            constraintSet.connect(llPublish.id, ConstraintSet.START, llProblem.id, ConstraintSet.END);
            constraintSet.connect(llPublish.id, ConstraintSet.END, llProcess.id, ConstraintSet.START);
            constraintSet.applyTo(llPublish.parent as ConstraintLayout)

            val constraintSet1 = ConstraintSet()
            constraintSet1.clone(llProcess.parent as ConstraintLayout)//复制当前的约束关系
            constraintSet1.connect(llProcess.id, ConstraintSet.START, llZc.id, ConstraintSet.END);

            constraintSet1.applyTo(llProcess.parent as ConstraintLayout)
        }

        // Runs after the constraints are set: a GONE arbitration block is made INVISIBLE so
        // progress, anchored to its end, keeps its place beside the problem block.
        if (llProblem.visibility == View.VISIBLE && llZc.visibility == View.GONE && llProcess.visibility == View.VISIBLE && llPublish.visibility == View.VISIBLE) {
            llZc.setVisible(false)
            llZc.visibility = View.INVISIBLE

        }


        //没有底部内容
        if (llProblem.visibility == View.GONE && llZc.visibility == View.GONE && llProcess.visibility == View.GONE && llPublish.visibility == View.GONE) {
            clBottom.setVisible(false)
        }


    }
}
