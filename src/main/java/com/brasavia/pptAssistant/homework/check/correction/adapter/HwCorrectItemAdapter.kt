/*
 * Binds a mixed list of three row kinds: question headers (type 1), student answer resources (type
 * 2) and student name rows (type 3), each mapped to a layout in init. A type 2 row shows either an
 * image through Glide or an audio player, plus a title, an image counter, a grading icon, and tool
 * bars that appear only on a student's last resource. Glide's list preloader and the bind path
 * both build image requests through buildImageRequest, so preloaded and displayed images use the
 * same source and cache signature. Mode flags come from a HomeWorkVM looked up through the hosting
 * context.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectionStudentEntity
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.GlideOptions
import com.drabelia.mkbase.ext.toggleVisibility
import com.drabelia.mkbase.utils.NumberUtils
import api.ApiUrls

class HwCorrectItemAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), ListPreloader.PreloadModelProvider<MultiItemEntity> {

    /**
     * Resolved on first use by casting mContext, so binding throws if the context is not a
     * ViewModelStoreOwner; ViewModelProvider hands back the owner's existing instance, so flags
     * set elsewhere on that screen are seen here.
     */
    private val homeWorkVm: HomeWorkVM by lazy { ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java) }

    override fun getPreloadItems(position: Int): List<MultiItemEntity> {
        // Returns a one-item list holding the item at position, or an empty list for the last
        // index and beyond. With 5 items, position 3 gives item 3 and position 4 gives nothing, so
        // the final item is never preloaded.
        return if (position + 1 >= mData.size) emptyList() else mData.subList(position, position + 1)
    }

    override fun getPreloadRequestBuilder(multiItemEntity: MultiItemEntity): RequestBuilder<Drawable>? {
        return buildImageRequest(multiItemEntity)
    }

    private fun buildImageRequest(item: MultiItemEntity): RequestBuilder<Drawable>? {
        // Only type 2 rows carry an image resource; null here means no request, which the bind
        // path also tolerates through its safe call.
        if (item.itemType != 2) {
            return null
        }
        // Type 2 rows are assumed to hold HwCorrectWorkItemEntity; any other entity with that type
        // makes this cast throw.
        val stuItem = item as HwCorrectWorkItemEntity
        // The ObjectKey signature ties the cached image to glideKey() in addition to the loaded
        // path.
        return Glide.with(mContext).load(stuItem.res.realPath())
            .signature(ObjectKey(stuItem.res.glideKey()))
    }


    init {
        //1 题目 2 学生作答资源 3 学生
        addItemType(1, R.layout.item_home_work_correction_question)
        // Type 3 reuses the question layout, and convert sets only its name text.
        addItemType(2, R.layout.item_home_work_correction_entity)
        addItemType(3, R.layout.item_home_work_correction_question)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The setting is read again on every bind, so a change to it affects rows bound
        // afterwards.
        val setting = CorrectSettingCache.getCorrectSetting()
        //是否新的提示显示
        val isFirstSkin = setting == null || setting.correctType == 0 || homeWorkVm.isPaperPen || homeWorkVm.isPhotoAnswer
        // The view type is stored as the item view's tag, so code that only has the view can tell
        // which row kind it is.
        helper.itemView.setTag(helper.itemViewType)
        when (helper.itemViewType) {
            3 -> {
                //新的试题查阅
                val stuEntity = item as HwCorrectionStudentEntity
                helper.setText(R.id.tv_question_name, stuEntity.realname)
            }

            1 -> {
                val quesItem = item as HwCorrectWorkQuesEntity
                // A non-empty showTitle wins. Otherwise a big question shows title plus mergeName
                // when present, and any other question appends sortName in paper-pen mode or
                // queSort otherwise. For example, title "3" with queSort "2" gives "3-2".
                val name = quesItem.showTitle.ifEmpty {
                    if (quesItem.isBigQues) {
                        if (quesItem.mergeName.isNotEmpty()) {
                            "${quesItem.title}-${quesItem.mergeName}"
                        } else {
                            quesItem.title
                        }
                    } else {
                        if (homeWorkVm.isPaperPen) {
                            "${quesItem.title}-${quesItem.sortName}"
                        } else {
                            "${quesItem.title}-${quesItem.queSort}"
                        }
                    }
                }
                helper.setText(R.id.tv_question_name, name)

            }

            2 -> {
                val stuItem = item as HwCorrectWorkItemEntity
                val name = stuItem.student
                val resItem = stuItem.res
                // This is the same title rule as type 1, applied to the student's question, unless
                // isFirstSkin selects displayName.
                val titleStr = if (isFirstSkin) {
                    //新新版本
                    name.displayName
                } else {
                    //老版本
                    name.question.showTitle.ifEmpty {
                        if (name.question.isBigQues) {
                            if (name.question.mergeName.isNotEmpty()) {
                                "${name.question.title}-${name.question.mergeName}"
                            } else {
                                name.question.title
                            }
                        } else {
                            if (homeWorkVm.isPaperPen) {
                                //纸笔作答题号规则
                                "${name.question.title}-${name.question.sortName}"
                            } else {
                                "${name.question.title}-${name.question.queSort}"
                            }
                        }
                    }
                }
                // Only images get a counter, with position treated as zero-based among the
                // student's resources. Position 0 with resCount 3 appends "   1/3".
                val mark = if (resItem.isImage()) "   ${stuItem.position + 1}/${name.resCount}" else ""
                helper.setText(R.id.tv_student_name_count, titleStr + mark)

                // Both views are set on every bind, so a recycled holder does not keep the other
                // resource kind's view showing.
                helper.setVisible(R.id.img_stu_answer, resItem.isImage())
                    .setVisible(R.id.hwap_play_view, resItem.isAudio())

                if (resItem.isImage()) {
                    val imgView = helper.getView<ImageView>(R.id.img_stu_answer)
                    buildImageRequest(item)?.apply(GlideOptions.requestOptions())?.into(imgView)
                } else if (resItem.isAudio()) {
                    helper.getView<HorAudioPlayView>(R.id.hwap_play_view)?.run {
                        // The source goes through ApiUrls.resolveApiUrl, and the duration is
                        // multiplied by 1000 before being handed to the player.
                        bind(ApiUrls.resolveApiUrl(resItem.source), (resItem.duration * 1000))
                    }
                }

                //改过的都显示状态
                helper.setGone(R.id.img_mark_view, name.isCorrected && name.correctType != 3 && !homeWorkVm.isPhotoAnswer)
                // Just above, the mark icon is set to show only for corrected work that is not
                // correctType 3 and not in photo-answer mode; this branch then chooses which icon
                // it shows.
                if (name.isCorrected) { //改过
                    //是非题并且是类选择题
                    val iconRes: Int
                    // For questions with isCorrect 0 and isPhoto 1, the icon comes from the
                    // per-sub-question state. Otherwise the total is compared: a score equal to
                    // totalScore gives the right icon, "0" gives the wrong icon, and anything else
                    // gives the half icon.
                    if (name.question.isCorrect == 0 && name.question.isPhoto == 1) {
                        when (getQuestionCorrectState(name)) {
                            1 -> iconRes = R.drawable.report_pigai_dui72
                            3 -> iconRes = R.drawable.report_pigai_cuo72
                            else -> iconRes = R.drawable.report_pigai_bandui72
                        }
                    } else {
                        if (NumberUtils.isEqual(name.stuScores, name.question.totalScore)) {
                            iconRes = R.drawable.report_pigai_dui72
                        } else if (NumberUtils.isEqual(name.stuScores, "0")) {
                            iconRes = R.drawable.report_pigai_cuo72
                        } else {
                            iconRes = R.drawable.report_pigai_bandui72
                        }
                    }
                    helper.setImageResource(R.id.img_mark_view, iconRes)
                }

                val clToolBar = helper.getView<ConstraintLayout>(R.id.ct_tool_bar)
                // The grading bar appears only on the student's last resource, outside correctType
                // 3 and photo-answer mode. Its button group stays visible until the work is
                // corrected, and the click listeners are registered again on each such bind.
                if (name.correctType != 3 && stuItem.position == name.resCount - 1 && !homeWorkVm.isPhotoAnswer) {  //非重改的时候显示 打叉打钩
                    clToolBar.visibility = View.VISIBLE
                    helper.setGone(R.id.group_function, !name.isCorrected)
                        .addOnClickListener(R.id.img_right)
                        .addOnClickListener(R.id.img_half_pair)
                        .addOnClickListener(R.id.img_wrong)
                        .addOnClickListener(R.id.tv_correct)
                } else {
                    clToolBar.visibility = View.GONE
                }

                //资格复核 重批 复核 不合格
                val clToolRe = helper.getView<ConstraintLayout>(R.id.ct_tool_review)
                // The review bar appears only for correctType 3 on the last resource; its tool
                // group is shown only while againReviseState is 0.
                if (name.correctType == 3 && stuItem.position == name.resCount - 1) {  //资格复核
                    clToolRe.visibility = View.VISIBLE
                    helper.setGone(R.id.group_tool, name.againReviseState == 0)
                        .addOnClickListener(R.id.tv_tool_revise)
                        .addOnClickListener(R.id.tv_tool_review)
                        .addOnClickListener(R.id.tv_tool_eligibility)
                } else {
                    clToolRe.visibility = View.GONE
                }

                //坐答轨迹
                val tvTraceView = helper.getView<TextView>(R.id.tv_zuodaguiji)
                if (stuItem.position == 0) {
                    tvTraceView.visibility = View.GONE
                } else {
                    tvTraceView.visibility = View.GONE
                }
                helper.addOnClickListener(R.id.tv_zuodaguiji)

                //复核结果  合格、重做、待复核(待完成)
                val isAgain = name.correctType == 3 && name.againReviseState != 0
                helper.setGone(R.id.img_revise_view, isAgain)
                if (isAgain) {
                    if (name.againReviseState == 1) {
                        helper.setImageResource(R.id.img_revise_view, R.drawable.icon_hege)
                    } else if (name.againReviseState == 2) {
                        helper.setImageResource(R.id.img_revise_view, R.drawable.icon_chongding)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns 1 when every sub-question's stuScores equals its score, 3 when every one is "0", and
     * 2 otherwise. It returns 2 at once on the first partial score; a mix of right and wrong, such
     * as [full, "0"], also ends as 2. An empty qs list yields 1, because 0 right equals size 0.
     */
    fun getQuestionCorrectState(student: HwCorrectWorkStuEntity): Int {
        var corrections = 2//部分正确
        var rightCount = 0
        var errorCount = 0
        for (temp in student.qs) {
            // The full-score test runs first, so a sub-question whose score is itself "0" counts
            // as right.
            if (NumberUtils.isEqual(temp.stuScores, temp.score)) {
                rightCount++
            } else if (NumberUtils.isEqual(temp.stuScores, "0")) {
                errorCount++
            } else { //部分正确
                return corrections
            }
        }
        if (rightCount == student.qs.size) { //全对
            corrections = 1
        } else if (errorCount == student.qs.size) { //全错
            corrections = 3
        }
        return corrections
    }

    /**
     * Flips the view's visibility in the row at position; when getViewByPosition finds no such
     * view, nothing happens.
     */
    fun setViewGoneByPosition(position: Int, @IdRes viewId: Int) {
        getViewByPosition(position, viewId)?.run {
            toggleVisibility()
        }
    }
}
