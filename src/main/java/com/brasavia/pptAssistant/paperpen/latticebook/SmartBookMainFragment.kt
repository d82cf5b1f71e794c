/*
 * Shows a two-page ViewPager with a tab indicator and a title bar whose right-hand text action
 * appears only on the second page. lazyInit builds the pager adapter first, because its titles
 * feed the indicator's navigator. It also looks up the right-hand view, and the page listener
 * depends on that. A MessageBus value can switch the pager to the second page, and title bar
 * clicks either go back or open the book selection screen.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.brasavia.pptAssistant.databinding.FragmentSmartBookMainBinding
import com.brasavia.pptAssistant.paperpen.dialog.MessageBus
import com.drabelia.mkbase.base.BaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.pager2.PagerTitleAdapter
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

class SmartBookMainFragment : BaseFragment(LayoutIds.fragment_smart_book_main), ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private val binding: FragmentSmartBookMainBinding by FragmentViewBinding(FragmentSmartBookMainBinding::class.java, this)

    private lateinit var adapter: PaperPenPagerAdapter
    private lateinit var navigator: CommonNavigator
    /**
     * Set in lazyInit; onPageSelected dereferences it with !!, so page changes must only happen
     * after lazyInit has run.
     */
    private var tvRight: TextView? = null

    override fun initView() {
        binding.titleBar.setListener(this)
    }

    override fun lazyInit() {
        super.lazyInit()

        adapter = PaperPenPagerAdapter(childFragmentManager)
        binding.viewPager.addOnPageChangeListener(this)
        binding.viewPager.adapter = adapter

        navigator = CommonNavigator(context)
        navigator.adjustMode = true
        // Titles come from the same adapter the pager uses, so the tab count matches the page
        // count.
        navigator.adapter = PagerTitleAdapter(binding.viewPager, adapter.titles)
        binding.indicator.navigator = navigator
        // Keeps the indicator and the pager in step in both directions, whether the user swipes or
        // taps a tab.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)

        tvRight = findViewById(ViewIds.tv_right)

        // Switch to the smart book page when it is requested elsewhere
        MessageBus.messageLiveData.observe(viewLifecycleOwner, Observer {
            // Only the exact string "SmartBook" reacts; any other message is ignored, and
            // observation ends with the view lifecycle.
            if ("SmartBook" == it) {
                binding.viewPager.currentItem = 1
            }
        })
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // If PaperPenCenterMainFragment is not found, back does nothing.
            ViewIds.iv_back -> findFragment(PaperPenCenterMainFragment::class.java)?.let {
                popTo(PaperPenCenterMainFragment::class.java, false)
            }
            ViewIds.tv_right -> start(SmartBookSelectFragment())
        }
    }

    override fun onPageScrollStateChanged(p0: Int) {
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    /**
     * Only indexes 0 and 1 are handled; any other index leaves the right-hand view as it was.
     */
    override fun onPageSelected(p0: Int) {
        when (p0) {
            0 -> {
                tvRight!!.visibility = View.GONE
            }
            1 -> {
                tvRight!!.visibility = View.VISIBLE
                tvRight!!.text = "添加"
            }
        }
    }
}
