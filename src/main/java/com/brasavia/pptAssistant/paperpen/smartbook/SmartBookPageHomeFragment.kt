/*
 * Hosts one smart book: a header with the book title and a back button, above a tab indicator
 * bound to a view pager whose two pages list pending and generated reports. The title and book id
 * arrive as arguments set by newInstance. initView builds the pager adapter, gives it the book id,
 * and attaches a navigator that uses the adapter's titles, so the tab labels and the pages come
 * from the same array.
 */
package com.brasavia.pptAssistant.paperpen.smartbook

import android.view.View
import androidx.core.os.bundleOf
import app.pager2.PagerTitleAdapter
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentSmartBookPageHomeBinding
import com.drabelia.mkbase.base.BaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.FragmentViewBinding

class SmartBookPageHomeFragment : BaseFragment(LayoutIds.fragment_smart_book_page_home),
    View.OnClickListener {

    /**
     * This key is written by newInstance and read by the lazy bookId below.
     */
    private val bookIdKey = "smart_book_id"
    private val bookId: String by lazy {
        arguments?.get(this.bookIdKey) as? String ?: ""
    }
    private val titleKey = "smart_book_title"

    private var navigator: CommonNavigator? = null
    private lateinit var mAdapter: SmartBookPageHomeAdapter

    private val binding by FragmentViewBinding(FragmentSmartBookPageHomeBinding::class.java, this)

    companion object {
        fun newInstance(title: String, bookId: String): SmartBookPageHomeFragment {
            val fragment = SmartBookPageHomeFragment()
            fragment.arguments = bundleOf(
                fragment.titleKey to title,
                fragment.bookIdKey to bookId
            )
            return fragment
        }
    }

    override fun initView() {
        // Uses the default title text when no title argument was stored.
        val title = (arguments?.getString(titleKey, "智能本") ?: "")
        binding.header.setListener(this)
        binding.header.setTitle(title)
        mAdapter = SmartBookPageHomeAdapter(childFragmentManager)
        binding.viewPager.removeAllViews()
        binding.viewPager.adapter = mAdapter
        // The adapter reads this value whenever it creates a page fragment.
        mAdapter.bookId = bookId
        navigator = CommonNavigator(context)
        // Adjust mode is enabled on the navigator before it is attached to the indicator.
        navigator!!.isAdjustMode = true
        navigator!!.adapter = PagerTitleAdapter(binding.viewPager, mAdapter.titles)
        binding.indicator.navigator = navigator
        // Keeps the indicator's selected tab and the pager's current page in sync in both
        // directions.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    /**
     * Only the back icon is handled; it delegates to the activity's back handling.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.iv_back -> {
                _mActivity.onBackPressedSupport()
            }
        }
    }
}
