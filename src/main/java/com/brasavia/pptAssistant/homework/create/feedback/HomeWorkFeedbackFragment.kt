/*
 * Lets a user report an error in a homework question by loading a list of feedback categories from
 * the server, showing them as selectable tags, and posting the chosen categories with a written
 * description. The question type code and question id arrive as fragment arguments. The type code
 * decides which dictionary is requested, and the activity-scoped view model supplies the current
 * subject. The tag list loads when the view is set up and again on retry. Submitting needs at
 * least one tag and a non-blank description, and a successful post shows a popup whose callback
 * pops the fragment.
 */
package com.brasavia.pptAssistant.homework.create.feedback

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.popup.showCommonPopupFromFragment
import app.quiz.CommonQuesTypeHelper
import app.quiz.QuestionTypeHelper
import app.quiz.SubjectQuesTypeHelper
import app.quiz.TiKuHelper
import app.quiz.YQTikuDataHelper
import app.quiz.YQTikuQuesHelper
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkFeedbackBinding
import com.brasavia.pptAssistant.homework.create.feedback.bean.FeedbackWordBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import api.ApiUrls
import session2.UserInfo
import ui.binding.FragmentViewBinding

class HomeWorkFeedbackFragment : BaseFragment(LayoutIds.fragment_home_work_feedback), View.OnClickListener {

    companion object {
        const val HOME_WORK_TIKU_HW_TYPE_CODE = "HOME_WORK_TIKU_HW_TYPE_CODE"
        const val HOME_WORK_QUESTION_ID = "HOME_WORK_QUESTION_ID"

        /**
         * Puts both values in the arguments bundle under the same keys the lazy properties below
         * read back.
         */
        fun newInstance(hwTypeCode: String, id: String): HomeWorkFeedbackFragment {
            return HomeWorkFeedbackFragment().apply {
                arguments = bundleOf(
                    HOME_WORK_TIKU_HW_TYPE_CODE to hwTypeCode,
                    HOME_WORK_QUESTION_ID to id
                )
            }
        }
    }

    /**
     * Read on first access. A missing or non-String argument throws IllegalArgumentException
     * carrying the key name, so the fragment has to be created through newInstance.
     */
    val tikuHwTypeCode by lazy {
        arguments?.get(HOME_WORK_TIKU_HW_TYPE_CODE) as? String
            ?: throw IllegalArgumentException(HOME_WORK_TIKU_HW_TYPE_CODE)
    }
    val questionId by lazy {
        arguments?.get(HOME_WORK_QUESTION_ID) as? String
            ?: throw IllegalArgumentException(HOME_WORK_QUESTION_ID)
    }
    private val homeWorkVM by activityViewModels<HomeWorkVM>()
    private val binding by FragmentViewBinding(FragmentHomeWorkFeedbackBinding::class.java, this)
    private var wordListDisposable: Disposable? = null
    private var feedbackDisposable: Disposable? = null
    /**
     * Assigned only in the success branch of loadWordList.
     */
    lateinit var mAdapter: FeedbackKeywordTagAdapter

    @SuppressLint("SetTextI18n")
    override fun initView() {
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.tvRetry.setOnClickListener(this)
        // Limits the description with a length filter of 100, the same figure the counter below
        // divides by.
        binding.edtOpinion.filters = arrayOf(InputUtils.MaxLengthFilter(100))
        binding.edtOpinion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Refreshes the counter after every edit. For example, typing "abc" shows 3/100.
            override fun afterTextChanged(s: Editable?) {
                binding.tvOpinionCount.text =
                    "${binding.edtOpinion.text.toString().length}/100"
            }
        })
        loadWordList()
    }

    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
            ViewIds.tv_submit -> {
                hideSoftInput()
                // selectedList holds tag positions, and each position is mapped back to its bean
                // through the adapter.
                val selectList = binding.mTagFlowLayout.selectedList.map {
                    mAdapter.getItem(it)
                }
                if (selectList.isEmpty()) {
                    ToastUtils.show("请选择错误类型")
                    return
                }
                // Trimmed, so input made only of spaces counts as empty and is rejected.
                val description = binding.edtOpinion.text.toString().trim()
                if (description.isEmpty()) {
                    ToastUtils.show("请输入错误描述")
                    return
                }
                submitFeedback(selectList, description)
            }
            ViewIds.tv_retry -> {
                loadWordList()
            }
        }
    }

    private fun loadWordList() {
        // Returns early while the previous request's disposable is not yet disposed, so repeated
        // retry taps don't start parallel loads.
        if (isNotDisposed(wordListDisposable)) return
        wordListDisposable = MkHttp.create(ApiUrls.getDictList())
            .add("typecode", resolveTypeCode())
            .asPageList(FeedbackWordBean::class.java)
            .life(this)
            .subscribe({
                // On success the tags replace the retry button, and on failure the reverse
                // happens, so only one of the two is visible after a load.
                binding.mTagFlowLayout.setVisible()
                binding.tvRetry.setGone()
                mAdapter = FeedbackKeywordTagAdapter(requireContext(), it.rows)
                binding.mTagFlowLayout.adapter = mAdapter
            }, {
                binding.mTagFlowLayout.setGone()
                binding.tvRetry.setVisible()
            })
    }

    // Dictionary type code for the feedback options of the current question type
    private fun resolveTypeCode(): String {
        // Branches are checked in order and the first match wins, so a code accepted by several
        // helpers gets the earliest branch's value. The type-104 and type-112 checks send the same
        // dictionary code, and codes matching no helper fall to the else branch.
        return when {
            QuestionTypeHelper.isSpecialCode(tikuHwTypeCode) -> "319"
            SubjectQuesTypeHelper.isCode103(tikuHwTypeCode) -> "320"
            YQTikuQuesHelper.isType104(tikuHwTypeCode) -> "321"
            CommonQuesTypeHelper.isCommonTypeCode(tikuHwTypeCode) -> "327"
            TiKuHelper.isType105(tikuHwTypeCode) -> "328"
            YQTikuDataHelper.isType110(tikuHwTypeCode) -> "329"
            YQTikuQuesHelper.isType112(tikuHwTypeCode) -> "321"
            else -> ""
        }
    }

    private fun submitFeedback(selectList: List<FeedbackWordBean>, description: String) {
        feedbackDisposable = MkHttp.create(ApiUrls.getHomeworkFeedback())
            .add("questionId", questionId)
            .add("subjectId", homeWorkVM.currentSubjectId)
            .add("subjectName", homeWorkVM.currentSubjectName)
            .add("dictCode", selectList.map { it.dict_code }.joinToString(","))
            .add("dictName", selectList.map { it.dict_name }.joinToString(","))
            .add("userId", UserInfo.getUserId())
            .add("description", description)
            .asResponse2(Any::class.java)
            .life(this)
            .subscribe({
                showFeedbackSuccessDialog()
            }, {
                ToastUtils.showError(it)
            })
    }

    private fun showFeedbackSuccessDialog() {
        // The trailing lambda is the callback handed to the popup, and it pops this fragment.
        showCommonPopupFromFragment(
            content = "感谢您的反馈，我们将尽快优化，助力教学更美好"
        ) {
            pop()
        }
    }
}
