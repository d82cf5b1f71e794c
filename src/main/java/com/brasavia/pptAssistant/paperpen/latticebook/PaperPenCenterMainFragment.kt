/*
 * Hosts the report and recycle-bin pager under a header that has a tutorial label and a
 * create-smart-book entry. initView wires the clicks, and lazyInit later builds the pager adapter,
 * then a CommonNavigator whose tabs reuse the adapter's titles, and links the indicator to the
 * pager. onClick drops clicks that ClickUtils rejects. It opens SmartBookMainFragment for the
 * create entry and pops this fragment on back.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.view.View
import app.pager2.PagerTitleAdapter
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentPaperPenCenterMainBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.utils.ClickUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.FragmentViewBinding

class PaperPenCenterMainFragment : BaseFragment(LayoutIds.fragment_paper_pen_center_main),View.OnClickListener{

    private val bindingProperty = FragmentViewBinding(FragmentPaperPenCenterMainBinding::class.java, this)
    private val binding: FragmentPaperPenCenterMainBinding by bindingProperty

    private lateinit var mAdapter: PaperPenCenterMainAdapter

    private var navigator: CommonNavigator? = null

    override fun initView() {
        binding.createSmartBookLayout.setOnClickListener(this)
        binding.headerView.setListener(this)
        binding.headerView.setRightTitle("教程")
    }

    override fun lazyInit() {
        super.lazyInit()

        // The child fragment manager keeps the pages owned by this fragment. mAdapter must exist
        // before the navigator is built, because the navigator reads its titles.
        mAdapter = PaperPenCenterMainAdapter(childFragmentManager)
        binding.viewPager.adapter = mAdapter

        navigator = CommonNavigator(context)
        navigator!!.isAdjustMode = true
        navigator!!.adapter = PagerTitleAdapter(binding.viewPager,mAdapter.titles)
        binding.magicIndicator.navigator = navigator

        // Forwards the pager's scroll and selection to the indicator, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun onClick(v: View) {
        if (!ClickUtils.isValidClick(v)) {
            return
        }
        when (v.id) {
            ViewIds.cl_create_smart_book->openSmartBook()
            ViewIds.iv_back->{
                pop()
            }
        }
    }


    /**
     * 打开智能本管理页面
     */
    fun openSmartBook(){
        start(SmartBookMainFragment())
    }
}
