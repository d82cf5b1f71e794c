/*
 * Hosts two child screens for browsing school question papers, one by paper and one by knowledge
 * point, and switches between them from the header's right button. It reads its title and an
 * isMine flag from the arguments set by newInstance and passes both to each child. On every
 * onVisible call it reads the chosen-question list stored under "104" in HomeWorkLocalCache and
 * updates the preview button. The same "104" key is passed to ChosenQuestionFragment when that
 * button is tapped.
 */
package com.brasavia.pptAssistant.homework.create.select.school.paper

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSchoolPaperBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import ui.binding.FragmentViewBinding
import java.util.Locale

class SchoolPaperFragment : BaseFragment(LayoutIds.fragment_home_work_school_paper),
    View.OnClickListener {

    private val isMine: Boolean by lazy {
        // A missing argument, or a value that is not a Boolean, gives false.
        arguments?.get(HOME_WORK_SCHOOL_PAPER_IS_MINE) as? Boolean ?: false
    }
    private val title: String by lazy {
        // 缺少标题参数时抛出异常
        requireNotNull(arguments?.get(HOMEWORK_SCHOOL_TITLE) as? String) { HOMEWORK_SCHOOL_TITLE }
    }
    private val viewModel by activityViewModels<HomeWorkVM>()
    /**
     * The paper view is the one shown first, and initView sets this again each time it runs.
     */
    private var pageMode = type.HOME_WORK_SHOW_TEST_PAPER//默认展示试卷
    private val binding by FragmentViewBinding(FragmentHomeWorkSchoolPaperBinding::class.java, this)
    lateinit var fragments: Array<BaseFragment>

    override fun initView() {
        binding.commonHeaderView.setTitle(title)
        pageMode = type.HOME_WORK_SHOW_TEST_PAPER
        binding.commonHeaderView.setListener(this)
        binding.tvChosen.setOnClickListener(this)
        // Child fragments the FragmentManager has recreated, for example after a configuration
        // change, are looked up first so that second copies are not created.
        val restoredTest = findChildFragment(SchoolPaperTestFragment::class.java)
        val restoredKnowledge = findChildFragment(SchoolPaperKnowledgeFragment::class.java)
        fragments = arrayOf(
            restoredTest ?: SchoolPaperTestFragment.createInstance(isMine, title),
            restoredKnowledge ?: SchoolPaperKnowledgeFragment.newInstance(isMine, title)
        )
        // New children are added only when no paper child was found; the last argument is the
        // index shown first, so the paper child is shown and the knowledge child is hidden.
        if (restoredTest == null) {
            loadMultipleRootFragment(
                ViewIds.fragment_content, 0, fragments[0],
                fragments[1]
            )
        }
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                _mActivity.onBackPressedSupport()
            }

            ViewIds.tv_right -> {
                switchPage()
            }

            ViewIds.tv_chosen -> {
                //预览选题
                start(ChosenQuestionFragment.newInstanceForAdd("104", viewModel.addQuesModel))
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // 更新已选数量
        updateChosenCount()
    }

    private fun updateChosenCount() {
        val size = HomeWorkLocalCache.getQuesList("104").size
        // With 3 chosen questions the button is shown as "预览已选题(3)"; with none it is hidden.
        binding.tvChosen.visibility = if (size == 0) View.GONE else View.VISIBLE
        binding.tvChosen.text = String.format(Locale.CHINA, "预览已选题(%d)", size)
    }

    /**
     * 切换按试卷和按知识点显示
     */
    private fun switchPage() {
        // The right button is labelled with the view it switches back to, so while the
        // knowledge-point view is showing it reads "按试卷".
        pageMode = when (pageMode) {
            type.HOME_WORK_SHOW_TEST_PAPER -> {
                binding.commonHeaderView.setRightTitle("按试卷")
                type.HOME_WORK_SHOW_KNOWLEDGE_POINT
            }

            type.HOME_WORK_SHOW_KNOWLEDGE_POINT -> {
                binding.commonHeaderView.setRightTitle("按知识点")
                type.HOME_WORK_SHOW_TEST_PAPER
            }
        }
        // fragments[0] is the paper child and fragments[1] is the knowledge child, in the order
        // built in initView.
        val defaultFragment = when (pageMode) {
            type.HOME_WORK_SHOW_TEST_PAPER -> {
                fragments[0]
            }

            type.HOME_WORK_SHOW_KNOWLEDGE_POINT -> {
                fragments[1]
            }

            else -> {
                null
            }
        }
        if (defaultFragment != null) {
            showHideFragment(defaultFragment)
        }
    }

    enum class type {
        /**
         * 展示试卷
         */
        HOME_WORK_SHOW_TEST_PAPER,

        /**
         * 展示知识点
         */
        HOME_WORK_SHOW_KNOWLEDGE_POINT
    }

    companion object {
        const val HOME_WORK_SCHOOL_PAPER_IS_MINE = "HOME_WORK_SCHOOL_PAPER_IS_MINE"
        const val HOMEWORK_SCHOOL_TITLE = "HOMEWORK_SCHOOL_TITLE"
        fun newInstance(isMine: Boolean, title: String): SchoolPaperFragment {
            return SchoolPaperFragment().apply {
                arguments = bundleOf(
                    HOME_WORK_SCHOOL_PAPER_IS_MINE to isMine,
                    HOMEWORK_SCHOOL_TITLE to title
                )
            }
        }
    }
}
