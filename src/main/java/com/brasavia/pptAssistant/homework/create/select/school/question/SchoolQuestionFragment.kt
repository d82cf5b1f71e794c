/*
 * Hosts a catalogue picker for one school question source and turns what is picked into a question
 * search. initView embeds SchoolQuestionChildFragment and a two-tab indicator whose selected index
 * is kept in pageIndex. The header's right button combines that index with the child's selected
 * catalogues to open ChooseQuestionFragment. The type argument picks both the cache key for chosen
 * questions and the code passed to the search screen.
 */
package com.brasavia.pptAssistant.homework.create.select.school.question

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.pager2.PagerTitleAdapter
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSchoolQuestionBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.FragmentViewBinding
import java.util.Locale

class SchoolQuestionFragment : BaseFragment(LayoutIds.fragment_home_work_school_question) , View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentHomeWorkSchoolQuestionBinding::class.java, this)
    private val viewModel by activityViewModels<HomeWorkVM>()

    /**
     * Both arguments are read lazily on first use and throw IllegalArgumentException if
     * newInstance did not supply them with the right type.
     */
    private val spType by lazy { arguments?.get("type") as? Int ?: throw IllegalArgumentException("type") }
    private val spTitle by lazy { arguments?.get("title") as? String ?: throw IllegalArgumentException("title") }
    /**
     * Starts at 0, so the first tab counts as selected before any page-select callback fires.
     */
    private var pageIndex = 0


    override fun initView() {
        binding.commonHeaderView.setListener(this)
        binding.tvChosen.setOnClickListener(this)
        loadRootFragment(ViewIds.fl_container, SchoolQuestionChildFragment.newInstance())

        val commonNavigator = CommonNavigator(requireContext())
        val titleAdapter = PagerTitleAdapter(arrayOf("知识点并集", "知识点交集"))
        commonNavigator.adapter = titleAdapter
        binding.magicIndicator.navigator = commonNavigator
        PagerTitleAdapter.bindIndicator(binding.magicIndicator, titleAdapter)

        titleAdapter.addPageSelectListener {
            pageIndex = it
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressedSupport()
            ViewIds.tv_chosen -> {
                // Type 1 maps to "104" and any other type to "112", the same mapping
                // updateChosenCount uses, so both refer to one cache key.
                val type = if (spType == 1) "104" else "112"
                val chosenQuestionFragment = ChosenQuestionFragment.newInstanceForAdd(type, viewModel.addQuesModel)
                _mActivity.start(chosenQuestionFragment)
            }
            ViewIds.tv_right ->{
                val isUnion: Boolean
                // Tab 0 searches the union of the selected catalogues and tab 1 their
                // intersection; any other index leaves the click unhandled.
                when (pageIndex) {
                    0 -> isUnion = true
                    1 -> isUnion = false
                    else -> return
                }
                // Does nothing if the child fragment is absent or returns no list or an empty one.
                val frgList = findChildFragment(SchoolQuestionChildFragment::class.java)?.getSelectedCatalogues() ?: return
                if (frgList.isEmpty()) return

                // A single catalogue supplies its own name and several fall back to the page
                // title; e.g. catalogues with codes "a" and "b" give points = spTitle and codes =
                // "a,b".
                val points = if (frgList.size == 1) frgList[0].name else spTitle
                val codes = frgList.joinToString(separator = ",") { it.code }

                val tiKuFrg = ChooseQuestionFragment.newInstance(
                    if (spType == 1) 7 else 9,
                    points,
                    codes, isUnionSet = isUnion, subjectId = viewModel.currentSubjectId
                )
                start(tiKuFrg)
            }
        }
    }

    /**
     * Recounts on every visibility change, so the label is rebuilt from the cache each time the
     * user returns to this page.
     */
    override fun onVisible() {
        super.onVisible()
        updateChosenCount()
    }

    private fun updateChosenCount(){
        val key = if (spType == 1) "104" else "112"
        val count = HomeWorkLocalCache.getQuesList(key).size
        // With no cached questions the button is hidden; e.g. 3 cached questions show it with 3 in
        // its label.
        if (count == 0) {
            binding.tvChosen.setGone()
        } else {
            binding.tvChosen.setVisible()
            binding.tvChosen.text = String.format(Locale.CHINA, "预览已选题(%d)", count)
        }
    }

    fun showGuideView(view: View){
        val tvRight = binding.commonHeaderView.findViewById<View>(ViewIds.tv_right)
        binding.mGuideView.showGuide(_mActivity, view, tvRight)
        // Assigning this after showGuide still takes effect, because the guide view reads
        // finishCallback only when the last step is dismissed.
        binding.mGuideView.finishCallback = {
            binding.mGuideView.setGone()
        }
    }

    companion object Factory{
        fun newInstance(title: String, type: Int): SchoolQuestionFragment {
            val args = bundleOf("title" to title, "type" to type)
            val fragment = SchoolQuestionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
