/*
 * Shows a popup that slides in from the right and lets the user pick a question and then a student
 * from the correction data cached for one correction type. The question list is filled once from
 * the cached data. The student list is paged from the server, 20 at a time, for whichever question
 * is selected. `disposable` and `currentPage` hold the shared paging state, so a refresh restarts
 * from page 1 and only one request runs at once. On first show the dialog selects the start
 * question and loads its students, and each pick is reported through `callback`.
 */
package com.brasavia.pptAssistant.homework.check.correction.dialog

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.databinding.DialogHwCorrectFilterBinding
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataCache
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.gyf.immersionbar.ImmersionBar
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.getResDimen
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import res.ColorRes
import res.DimenRes
import app.res3.LayoutIds
import app.res3.ViewIds
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.popup.PopupViewBinding

/**
 * `callback` gets a question index with a null student when a question is clicked, and a null
 * index with the student when a student is clicked.
 */
class HwCorrectFilterDialog(
    fragment: Fragment,
    val correctType: Int,
    private val callback: (quesIndex: Int?, stuData: HwCorrectWorkStuEntity?) -> Unit
) : BasePopupWindow(fragment) {
    /**
     * Both the question list and every student page request come from this cached object.
     */
    private val correctData = CorrectDataCache.getCorrectData(correctType)
    private val questionAdapter = QuestionAdapter()
    private val studentAdapter = StudentAdapter()
    private var disposable: Disposable? = null
    /**
     * Page number for the next student request: set to 1 on refresh and raised by one after each
     * successful page.
     */
    private var currentPage = 1

    private val binding: DialogHwCorrectFilterBinding by PopupViewBinding(DialogHwCorrectFilterBinding::class.java)
    private val homeWorkVM: HomeWorkVM by lazy {
        // The popup's context must be a `ViewModelStoreOwner`, or the cast fails; this is first
        // read during `init`, so a failure happens at construction.
        ViewModelProvider(context as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }

    init {
        setPopupGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        // Pushes the title below the status bar; if there is no top activity the margin is left as
        // it is.
        binding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            ActivityHolder.getTopActivity()?.let {
                topMargin = ImmersionBar.getStatusBarHeight(it)
            }
        }
        binding.tvTitle.text = getStatusTitle(correctType)
        binding.rvQuestionList.run {
            questionAdapter.setOnItemClickListener(this@HwCorrectFilterDialog::onQuestionClick)
            questionAdapter.replaceData(correctData.quesList)
            adapter = questionAdapter
        }
        // In photo-answer mode the question list is hidden and the student list gets a fixed width
        // of `dp_200`.
        binding.rvQuestionList.setVisibilityState(!homeWorkVM.isPhotoAnswer)
        if (homeWorkVM.isPhotoAnswer) {
            binding.rvStudentList.run {
                layoutParams = layoutParams.apply {
                    width = getResDimen(DimenRes.dp_200)
                }
            }
        }
        binding.rvStudentList.run {
            studentAdapter.setOnItemClickListener(this@HwCorrectFilterDialog::onStudentClick)
            studentAdapter.setOnLoadMoreListener(this@HwCorrectFilterDialog::onLoadMore, binding.rvStudentList)
            adapter = studentAdapter
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(LayoutIds.dialog_hw_correct_filter)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_RIGHT)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_RIGHT)
            .toShow()
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // `selectItem` must run before `loadStudents`, because the request reads `selectedItem`,
        // which fails while nothing is selected.
        if (correctData.isFresh) {
            questionAdapter.selectItem(correctData.startPos)
            loadStudents(true)
        }
    }

    private fun loadStudents(refresh: Boolean) {
        // Only one request runs at a time. A load-more asked for while a request is still in
        // flight is dropped, not queued. A refresh cancels the request in flight.
        if (isNotDisposed(disposable)) {
            if (!refresh) return
            disposable?.dispose()
        }
        if (refresh) currentPage = 1
        // Results are handled on the main thread, so adapter updates happen on the UI thread;
        // `doFinally` installs the empty view after both success and failure.
        disposable = correctData.httpPageGetCorrectList(questionAdapter.selectedItem, currentPage, 20)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { showEmptyView() }
            .subscribe({ list ->
                currentPage++
                // Continue numbering after the last loaded student, starting at 0
                var sort = if (refresh) -1 else studentAdapter.data.lastOrNull()?.sort ?: -1
                list.forEach {
                    it.sort = ++sort
                    it.question = questionAdapter.selectedItem
                    it.correctType = correctType
                }
                if (refresh) {
                    studentAdapter.setNewData(list)
                } else {
                    studentAdapter.addData(list)
                }
                // A short page means no more data. A full page of exactly 20 keeps paging on, and
                // the end is only found when a later page comes back short or empty.
                if (list.size < 20) {
                    studentAdapter.loadMoreEnd(true)
                } else {
                    studentAdapter.loadMoreComplete()
                }
            }, {
                // `currentPage` is not raised on failure, so a retried load-more asks for the same
                // page again.
                studentAdapter.loadMoreFail()
            })
    }

    private fun showEmptyView() {
        // The empty view is built once, and its message takes the title text as it is at that
        // moment.
        if (studentAdapter.emptyView == null) {
            studentAdapter.emptyView = TextView(context).also {
                it.text = "该题暂无${binding.tvTitle.text}的学生"
                it.setTextColor(getResColor(ColorRes.text_black_6))
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResDimen(DimenRes.sp_14).toFloat())
                it.gravity = Gravity.CENTER
            }
        }
    }

    private fun getStatusTitle(correctType: Int) = when {
        // Photo-answer mode overrides the title for every correction type.
        homeWorkVM.isPhotoAnswer -> "学生列表"
        correctType == 1 -> "待批改"
        correctType == 2 -> "已批改"
        correctType == 3 -> "订正"
        else -> "未知"
    }

    private fun onQuestionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicking a question reports only its index and reloads students from page 1, cancelling
        // any request in flight.
        if (questionAdapter.getItem(position) == null) return
        questionAdapter.selectItem(position)
        callback.invoke(position, null)
        loadStudents(true)
    }

    private fun onStudentClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = studentAdapter.getItem(position) ?: return
        // The choice is reported before the dismiss. A point event then records the selected
        // question's id and the student's id.
        callback.invoke(null, item)
        dismiss()
        PointNormal.save("0193") {
            dy_data = mapOf(
                "ques" to questionAdapter.selectedItem.queId,
                "stu" to item.stuId
            )
        }
    }

    private fun onLoadMore() {
        loadStudents(false)
    }

    companion object {
    }

    private class QuestionAdapter : BaseQuickAdapter<HwCorrectWorkQuesEntity, BaseViewHolder>(LayoutIds.item_hw_correct_filter_question) {
        private val homeWorkVM: HomeWorkVM by lazy {
            ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
        }
        /**
         * -1 means nothing is selected; until `selectItem` gets a valid index, reading
         * `selectedItem` throws.
         */
        private var selectPos: Int = -1
        val selectedItem: HwCorrectWorkQuesEntity
            get() = data[selectPos]

        fun selectItem(position: Int) {
            // The whole list is redrawn only when the selection actually changes, so the highlight
            // moves to the new row.
            if (position != selectPos) {
                selectPos = position
                notifyDataSetChanged()
            }
        }

        override fun convert(helper: BaseViewHolder, item: HwCorrectWorkQuesEntity) {
            val isSelect = selectPos == helper.adapterPosition
            // Big questions show their merge name when it is non-empty, paper-and-pen work shows
            // `sortName`, and any other question shows `queSort`.
            val title = when {
                item.isBigQues -> {
                    if (item.mergeName.isNotEmpty())
                        item.title + "-" + item.mergeName else item.title
                }
                homeWorkVM.isPaperPen -> item.title + "-" + item.sortName
                else -> item.title + "-" + item.queSort
            }
            helper.setText(ViewIds.tv_title, title)
                .setTextColor(ViewIds.tv_title, getResColor(if (isSelect) ColorRes.myMainColor else ColorRes.text_black_3))
                .setBackgroundColor(ViewIds.tv_title, if (isSelect) parseColor("#ffffff") else 0)
        }
    }

    private class StudentAdapter : BaseQuickAdapter<HwCorrectWorkStuEntity, BaseViewHolder>(LayoutIds.item_hw_correct_filter_student) {
        private val homeWorkVM: HomeWorkVM by lazy {
            ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
        }
        private var selectPos: Int = -1

        override fun convert(helper: BaseViewHolder, item: HwCorrectWorkStuEntity) {
            val isSelect = selectPos == helper.adapterPosition
            val bean = CorrectSettingCache.getCorrectSetting()
            // In photo-answer mode the score slot only marks evaluated students; otherwise it
            // shows `stuScores`.
            val scoreText = when {
                homeWorkVM.isPhotoAnswer -> if (item.isEvaluated()) "已点评" else ""
                else -> item.stuScores
            }
            // The display name is used only when a correction setting exists and its `correctType`
            // is 0; otherwise the student's real name is shown.
            helper.setText(
                ViewIds.tv_title, if (bean != null && bean.correctType == 0)
                    item.displayName
                else
                    item.stuInfo.realname
            )
                .setTextColor(ViewIds.tv_title, getResColor(if (isSelect) ColorRes.myMainColor else ColorRes.text_black_3))
                .setText(ViewIds.tv_score, scoreText)
                .setGone(ViewIds.tv_score, item.correctType == 2)
        }
    }
}
