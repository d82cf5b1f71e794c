/*
 * Hosts a swipeable set of homework list pages with a title indicator, a search bar, a create
 * button and a top-right popup. The page order is homework types 1, 0 and 5, and the type-5 page
 * exists only when HomeWorkEntryChecker reports true. searchCurrentList, selectTab and
 * findListFragment depend on that order, so they find each list by its type. Each time the
 * fragment becomes visible, the entry check runs again and rebuilds the tabs if the page count
 * changed. Search input is sent to whichever list is on the current page.
 */
package com.brasavia.pptAssistant.homework.list

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import com.brasavia.common.view.pop.TopRightIconPopup
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkMainBinding
import com.brasavia.pptAssistant.homework.HomeWorkEntryChecker
import com.brasavia.pptAssistant.homework.history.HomeWorkHistoryFragment
import com.brasavia.pptAssistant.homework.list.adapter.HomeWorkMyFragmentAdapter
import com.brasavia.pptAssistant.homework.recycler.HomeWorkRecyclerFragment
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ClickUtils
import io.reactivex.disposables.Disposable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import app.pager2.TitleNavigatorAdapter
import app.popup.model.NestedPopBean
import ui.binding.FragmentViewBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper

class HomeWorkMainFragment : BaseFragment(LayoutIds.fragment_home_work_main), HomeWorkSearchView.SearchListener, View.OnClickListener {
    private lateinit var mAdapter: HomeWorkMyFragmentAdapter
    private var navigator: CommonNavigator? = null
    private val binding: FragmentHomeWorkMainBinding by FragmentViewBinding(FragmentHomeWorkMainBinding::class.java, this)
    private var disposable: Disposable? = null
    private var popup: TopRightIconPopup? = null

    /**
     * 检查组长是否有作业，据此调整作业列表标签数量
     */
    private fun checkIsLeaderHaveWork() {
        // Skips the check while an earlier subscription is still live, so repeated onVisible calls
        // never stack requests; onDestroy disposes it.
        if (disposable.isNotDisposed()) return
        disposable =
            HomeWorkEntryChecker.checkEntryAvailable().subscribe({ isLeader ->
                val types = if (isLeader) intArrayOf(1, 0, 5) else intArrayOf(
                    1,
                    0)
                // Tabs are rebuilt only when the count changes, for example from 2 to 3, so an
                // unchanged result leaves the pager and indicator untouched.
                if (mAdapter.count != types.size) {
                    val currentItemIndex = binding.viewPager.currentItem
                    mAdapter.setTypes(types)
                    // Keeps every page alive: 3 types give a limit of 2, and 2 types give 1.
                    binding.viewPager.offscreenPageLimit = types.size - 1
                    navigator!!.adapter = TitleNavigatorAdapter(binding.viewPager, mAdapter.titles)
                    val set = ConstraintSet()
                    set.clone(binding.clTop)
                    set.constrainPercentWidth(ViewIds.mMagicIndicator, 0.75f)
                    set.applyTo(binding.clTop)
                    val index =
                        if (currentItemIndex < mAdapter.count) currentItemIndex else 0
                    binding.viewPager.currentItem = index
                }
            }, {})
    }

    /**
     * Casts every child fragment to HomeWorkListFragment and returns the first with the given
     * type, or null if that page has not been created yet.
     */
    private fun findListFragment(homeWorkType: Int): HomeWorkListFragment? {
        val fragments: List<HomeWorkListFragment> =
            childFragmentManager.fragments.map { it as HomeWorkListFragment }
        return fragments.firstOrNull { it.homeWorkType == homeWorkType }
    }

    /**
     * 创建作业列表
     */
    fun openCreateList() {
        start(HomeWorkCreateListFragment.newInstance())
    }

    /**
     * Maps a homework type to its page, following the order 1, 0, 5, and clears that list's
     * search; -1 or any other value matches no branch and leaves the page as it is.
     */
    fun selectTab(switchType: Int) {
        when (switchType) {
            0 -> {
                binding.viewPager.currentItem = 1
                val fragment = findListFragment(0)
                fragment?.search("")
            }

            1 -> {
                binding.viewPager.currentItem = 0
                val fragment = findListFragment(1)
                fragment?.search("")
            }

            5 -> {
                // Type 5 is honoured only when the third page exists; after switching, the type-1
                // list is flagged to refresh.
                if (mAdapter.count > 2) {
                    binding.viewPager.currentItem = 2
                    val fragment = findListFragment(5)
                    fragment?.search("")
                    val fragment1 = findListFragment(1)
                    fragment1?.needsRefresh = true
                }
            }
        }
    }

    /**
     * 搜索当前所在作业列表
     */
    private fun searchCurrentList(search: String) {
        // Page order follows the types 1, 0, 5, so the list whose type belongs to the current
        // page is searched.
        val homeWorkType = intArrayOf(1, 0, 5)[binding.viewPager.currentItem]
        // Does nothing if the current page's list fragment is not yet attached.
        findListFragment(homeWorkType)?.search(search)
    }

    /**
     * 打开右上角功能选择弹窗
     */
    private fun showRightPopup() {
        val popData = ArrayList<NestedPopBean>()
        popData.add(
            NestedPopBean(
                "回收站", "2", DrawableIds.icon_hsz
            )
        )
        popData.add(
            NestedPopBean(
                "历史作业", "3", DrawableIds.icon_lszy
            )
        )
        // The popup is kept in a field so onPopupItemClick can dismiss it; positions 0 and 1
        // follow the order the two entries were added.
        popup = TopRightIconPopup(this, { _, _, position ->
            onPopupItemClick(position)
        }, popData)
        popup!!.showPopupWindow(findViewById(ViewIds.tv_right))
    }

    /**
     * 右上角弹窗点击
     */
    private fun onPopupItemClick(position: Int) {
        // Relies on showRightPopup having set popup, which is the only way this callback is
        // reached.
        popup!!.dismiss()
        when (position) {
            0 -> {
                start(HomeWorkRecyclerFragment.newInstance(false))
                PointNormal.save("0222")
            }

            1 -> {
                start(HomeWorkHistoryFragment.newInstance())
            }
        }
    }

    override fun initView() {
        mAdapter = HomeWorkMyFragmentAdapter(childFragmentManager)
        // Clears any views the pager already holds before the adapter is attached.
        binding.viewPager.removeAllViews()
        binding.viewPager.adapter = mAdapter
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.setCanScroll(true)
        navigator = CommonNavigator(context)
        navigator!!.setAdjustMode(true)
        navigator!!.adapter = TitleNavigatorAdapter(binding.viewPager, mAdapter.titles)
        binding.ivGuide.setOnClickListener(this)
        binding.mMagicIndicator.navigator = navigator
        ViewPagerHelper.bind(binding.mMagicIndicator, binding.viewPager)
        val searchIcon: View? = findViewById(ViewIds.iv_icon_search)
        searchIcon?.setOnClickListener(this)
        //搜索
        binding.searchBar.setSearchListener(this)
        //创建列表
        binding.clCreateHomework.setOnClickListener(this)
        // Yields -1 only when there are no arguments; Bundle.getInt returns 0 for a bundle without
        // the key, which would select page 1.
        val switchType = arguments?.getInt("HOME_WORK_LIST_SWITCH_TYPE") ?: -1
        selectTab(switchType)
        binding.rlTitle.setListener(this)
    }

    override fun onSearch(search: String) {
        hideSoftInput()
        searchCurrentList(search)
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    /**
     * Finishes the whole activity instead of popping this fragment, and returns true to consume
     * the back press.
     */
    override fun onBackPressedSupport(): Boolean {
        _mActivity.finish()
        return true
    }

    /**
     * Undoes everything the search icon set up, and re-running the current list's search with an
     * empty string clears its filter.
     */
    override fun onCancel() {
        hideSoftInput()
        binding.searchBar.visibility = View.GONE
        binding.searchBar.edtInput.setText("")
        binding.viewPager.setCanScroll(true)
        searchCurrentList("")
    }

    override fun onClick(v: View) {
        // Clicks rejected by ClickUtils.isValidClick are dropped before any branch runs.
        if (!ClickUtils.isValidClick(v)) return
        when (v.id) {
            ViewIds.iv_icon_search -> {
                binding.searchBar.visibility = View.VISIBLE
                // Swiping is locked while searching, so the query stays bound to the list that was
                // on screen.
                binding.viewPager.setCanScroll(false)
                showSoftInput(binding.searchBar.edtInput)
            }

            ViewIds.cl_create_homework -> {
                openCreateList()
            }

            ViewIds.iv_back -> {
                onBackPressedSupport()
            }

            ViewIds.iv_right -> {
                showRightPopup()
            }
        }
    }

    companion object {
        /**
         * Same as newInstance; the default -1 selects no tab in selectTab.
         */
        fun getInstance(switchType: Int = -1) = newInstance(switchType)

        fun newInstance(switchType: Int = -1) =
            HomeWorkMainFragment().apply {
                arguments = bundleOf("HOME_WORK_LIST_SWITCH_TYPE" to switchType)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending entry check so its callback cannot touch the binding after destruction.
        disposable?.dispose()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Hides the keyboard whenever the fragment leaves the screen, even with the search bar
        // still open.
        hideSoftInput()
    }

    override fun onVisible() {
        super.onVisible()
        // Re-checks on every return to the screen, so the tab count follows the latest result.
        checkIsLeaderHaveWork()
    }
}
