/*
 * A bottom-anchored popup that renders a single question in a pooled web view and can show a
 * horizontal strip of sub-questions to switch between. The two public entry points,
 * showCorrectQuestion and showAnswerStatistics, choose a question id and title from their input,
 * set up or hide the strip, and then call loadQuestion. loadQuestion fetches the question
 * asynchronously, and only on success does it render it through showQuestion and show the popup.
 * The fetch subscription is stored in disposable; both entry points return early while
 * isNotDisposed reports it. On dismiss the subscription is disposed, audio is paused and the web
 * view goes back to the pool under this popup's hash-code tag.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.homework.answer.AnswerData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ItemHomeWorkQuestionDetailsPopupBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkBigSmallAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkQuesEntity
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkBigBiglAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.ScreenSizeUtils
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import ui.popup.PopupViewBinding

/**
 * subjectId is passed to every question fetch made by this popup.
 */
class QuestionDetailsPopupView(fragment: Fragment, private val subjectId: String) : BasePopupWindow(fragment) {

    /**
     * Holds the subscription of the latest fetch; each loadQuestion call overwrites it.
     */
    private var disposable: Disposable? = null

    /**
     * Taken from WebViewPool on the first render and kept until dismiss, so later loads in the
     * same session reuse one view.
     */
    private var webView: TiKuWebView? = null

    // 使用 by 创建 binding
    private val bindingDelegate = PopupViewBinding(ItemHomeWorkQuestionDetailsPopupBinding::class.java)
    private val binding by bindingDelegate

    // 委托属性
    private val homeWorkVM by lazy { ViewModelProvider(context as ViewModelStoreOwner).get(HomeWorkVM::class.java) }

    /**
     * The popup height is chosen once, at construction. If the cached correct setting has
     * correctOrientation 0, dp_440 is used whatever the screen size; otherwise large screens get
     * dp_311 and all others dp_200.
     */
    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

        val correctSetting = CorrectSettingCache.getCorrectSetting()
        if (correctSetting != null && correctSetting.correctOrientation == 0) {
            setHeight(ResourceExt.getDimensionPixelSize(R.dimen.dp_440))
        } else if (ScreenSizeUtils.isLargeScreen()) {
            setHeight(ResourceExt.getDimensionPixelSize(R.dimen.dp_311))
        } else {
            setHeight(ResourceExt.getDimensionPixelSize(R.dimen.dp_200))
        }
        setBackgroundColor(0x33000000)
        setAlignBackground(true)
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Scrolling back to the top means the next show does not open mid-question.
                binding.svContainer.scrollTo(0, 0)
                disposable?.dispose()
                webView?.pauseAudio()
                // The tag must match the hashCode tag used in showQuestion's obtain call, or the
                // pooled view is not found for release.
                WebViewPool.releaseByTag(this@QuestionDetailsPopupView.hashCode().toString())
                // Clearing the field makes showQuestion obtain a fresh pooled view on the next
                // show.
                webView = null
            }
        })
    }

    /**
     * Errors are swallowed by the empty handler, so a failed fetch leaves the popup unshown and
     * content unchanged. The popup is shown only after the content has been handed to the web
     * view.
     */
    private fun loadQuestion(questionId: String, targetView: View) {
        disposable = TikuQuesHelper.fetchQuestion(questionId, homeWorkVM.hwTypeCode, 0, subjectId)
                .subscribe({
                    showQuestion(it)
                    showPopupWindow(targetView)
                }, {})
    }

    /**
     * Click handler for the strip in showCorrectQuestion. The baseAdapter and view arguments are
     * unused, and popup is always this instance.
     */
    private fun onBigSmallItemClick(
        adapter: HomeWorkBigSmallAdapter,
        popup: QuestionDetailsPopupView,
        targetView: View,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A position with no item is ignored, so the selection stays as it was.
        val data = adapter.getItem(position) ?: return
        adapter.setSelectedPosition(position)
        popup.loadQuestion(data.questionId, targetView)
    }

    /**
     * Same flow as onBigSmallItemClick, but for the strip built from answer statistics.
     */
    private fun onBigBigItemClick(
        adapter: HomeWorkBigBiglAdapter,
        popup: QuestionDetailsPopupView,
        targetView: View,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val data = adapter.getItem(position) ?: return
        adapter.setSelectedPosition(position)
        popup.loadQuestion(data.questionId, targetView)
    }

    /**
     * Dispatches on the concrete model type; an ITikuQuestion of any other type leaves the web
     * view content unchanged.
     */
    private fun showQuestion(any: ITikuQuestion) {
        if (webView == null) {
            // The pooled view is attached to svContainer, which is why dismiss resets that
            // container's scroll.
            webView = WebViewPool.obtain(binding.svContainer, hashCode().toString())
        }
        when (any) {
            is TiKuQuesModel -> {
                webView?.loadQuesHtml(
                        TikuQuesHelper.formatHtml(any.html),
                        any.tikuQuesTagIds,
                        true,
                        any.isSchool()
                )
            }

            is JYTiKuQuesModel -> {
                webView?.loadJYQuestion(any.createWebObject())
            }

            is SubjectQuesModel -> {
                webView?.loadSubjectQuestion(any.createHtmlModelStr(true))
            }
        }
    }


    /**
     * Content view inflated from the layout that the binding delegate is built for.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.item_home_work_question_details_popup)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toShow()
    }

    /**
     * photoPos is used only for uncorrected photo questions, where it indexes qs directly and must
     * be within its bounds.
     */
    fun showCorrectQuestion(homeWorkCorrectSetEntity: HwCorrectWorkQuesEntity, targetView: View, photoPos: Int) {
        if (isNotDisposed(disposable)) return

        var questionId = homeWorkCorrectSetEntity.questionId
        var name = homeWorkCorrectSetEntity.topicName

        // Example: isPhoto 1, isCorrect 0, photoPos 2 and three entries in qs give qs[2]'s id and
        // name. With isCorrect 1, qs[0] is always used, whatever photoPos is.
        if (homeWorkCorrectSetEntity.isPhoto == 1 && homeWorkCorrectSetEntity.qs.isNotEmpty()) {
            if (homeWorkCorrectSetEntity.isCorrect == 1) {
                val entity = homeWorkCorrectSetEntity.qs[0]
                questionId = entity.questionId
                name = entity.topicName
            } else {
                val entity = homeWorkCorrectSetEntity.qs[photoPos]
                questionId = entity.questionId
                name = entity.topicName
            }
        }

        // With no usable id, nothing is fetched and the popup stays hidden.
        if (TextUtils.isEmpty(questionId)) return

        binding.stvTopicTitle?.run {
            setVisibilityState(name.isNotEmpty())
            text = name
        }

        // The strip appears only for typeId "3" or "6" with a corrected photo whose first
        // sub-entry has an empty smallSubId. Every other case hides it and loads the same way.
        if (homeWorkCorrectSetEntity.typeId == "3" ||
            homeWorkCorrectSetEntity.typeId == "6"
        ) {
            if (homeWorkCorrectSetEntity.isPhoto == 1 &&
                homeWorkCorrectSetEntity.isCorrect == 1 &&
                homeWorkCorrectSetEntity.qs.isNotEmpty() &&
                homeWorkCorrectSetEntity.qs[0].smallSubId.isEmpty()
            ) {
                binding.clBigPhotoSmall.setVisible()
                val bigSmallAdapter = HomeWorkBigSmallAdapter(homeWorkCorrectSetEntity.qs)
                // The lambda passes the concrete bigSmallAdapter, so the handler can call
                // setSelectedPosition without a cast.
                bigSmallAdapter.setOnItemClickListener { adapter, view, position ->
                    onBigSmallItemClick(bigSmallAdapter, this, targetView, adapter, view, position)
                }
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                binding.bigRecyclerView.layoutManager = layoutManager
                binding.bigRecyclerView.adapter = bigSmallAdapter
                loadQuestion(questionId, targetView)
            } else if (homeWorkCorrectSetEntity.isPhoto == 1 && homeWorkCorrectSetEntity.isCorrect == 0) {
                binding.clBigPhotoSmall.setGone()
                loadQuestion(questionId, targetView)
            } else {
                binding.clBigPhotoSmall.setGone()
                loadQuestion(questionId, targetView)
            }
        } else {
            binding.clBigPhotoSmall.setGone()
            loadQuestion(questionId, targetView)
        }
    }

    /**
     * A null answer gives an empty id and returns at the isEmpty check without showing anything.
     */
    fun showAnswerStatistics(answer: AnswerData?, targetView: View) {
        if (isNotDisposed(disposable)) return

        var name: String? = answer?.topicName

        val isShowPhoto = answer?.entity?.isPhoto == 1
        var questionId: String

        // isShowPhoto can be true only when answer and entity are non-null, which lets the
        // compiler accept the unguarded access. Unlike showCorrectQuestion, an uncorrected photo
        // keeps the answer's own id rather than indexing the sub-list.
        if (isShowPhoto && answer.entity.slist.isNotEmpty()) {
            if (answer.entity.isCorrect == 1) {
                questionId = answer.entity.slist[0].questionId
                name = answer.entity.slist[0].topicName
            } else {
                questionId = answer.questionId.toString()
                name = answer.topicName
            }
        } else {
            // The id is converted with toString, with a null answer falling back to an empty
            // string.
            questionId = answer?.questionId?.toString() ?: ""
            name = answer?.topicName
        }

        if (TextUtils.isEmpty(questionId)) return

        binding.stvTopicTitle?.run {
            // A null name leaves the title's visibility as it was, though its text is still set to
            // null.
            if (name != null) {
                setVisibilityState(name.isNotEmpty())
            }
            text = name
        }

        val isShowPhoto1 = answer?.entity?.isPhoto == 1
        // The strip is shown for any corrected photo answer with a non-empty slist; there is no
        // typeId check here, unlike showCorrectQuestion.
        if (isShowPhoto1 && answer?.entity?.isCorrect == 1 &&
            answer.entity.slist.isNotEmpty()
        ) {
            binding.clBigPhotoSmall.setVisible()
            val bigAdapter = HomeWorkBigBiglAdapter(answer.entity.slist)
            bigAdapter.setOnItemClickListener { adapter, view, position ->
                onBigBigItemClick(bigAdapter, this, targetView, adapter, view, position)
            }
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            binding.bigRecyclerView.layoutManager = manager
            binding.bigRecyclerView.adapter = bigAdapter
            loadQuestion(questionId, targetView)
        } else {
            binding.clBigPhotoSmall.setGone()
            loadQuestion(questionId, targetView)
        }
    }
}
