/*
 * Builds a two-level precision-teaching screen whose pages depend on the current user's roles,
 * fetched from the server before any page exists. initView registers for events, wires the back,
 * search and search-bar listeners, and calls loadUserStatus. That method zips the status and
 * exam-role requests, then hands both results to setupPages, which creates the
 * PrecisionPageAdapter and binds the tab indicator and pager. The search bar pushes keywords to
 * whichever page fragments currently exist. The activity-scoped HomeWorkVM carries the report
 * entity and the hiddenNav flag between this screen and its children.
 */
package com.brasavia.pptAssistant.homework.precision

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.pager2.PagerTitleAdapter
import api.ApiUrls
import session2.UserInfo
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkExamBinding
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.precision.model.UserMultipleStatus
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.rxjava.rxlife.life
import com.youth.banner.listener.OnPageChangeListener
import event.OpenReportEvent
import net.lucode.hackware.magicindicator.ViewPagerHelper
import io.reactivex.disposables.Disposable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import io.reactivex.Observable
import ui.binding.FragmentViewBinding

/**
 * <pre>
 *     desc   : 阅卷任务 / 阅卷监控页面
 * </pre>
 */
class PrecisionTeachingFragment : BaseFragment(R.layout.fragment_home_work_exam),
    View.OnClickListener, HomeWorkSearchView.SearchListener {

    companion object {
        fun create(): PrecisionTeachingFragment {
            return PrecisionTeachingFragment()
        }
    }

    /**
     * Holds one title, or two when showMonitor is true, so getCount is 1 or 2. Position 0 is
     * always the scoring list, and any other position is the schedule list. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED.
     */
    class PrecisionPageAdapter(
        fm: FragmentManager,
        status: String,
        private val types: String,
        private val showMonitor: Boolean
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Computed once from the status string given at construction. It is passed only to the
         * position-0 page.
         */
        private val isManager: Boolean = hasLeaderRole(status)
        private var titles: Array<String> = arrayOf("阅卷任务")

        init {
            if (showMonitor) {
                titles = arrayOf("阅卷任务", "阅卷监控")
            }
        }

        /**
         * Matches by substring, so a status that contains any of the three labels anywhere gives
         * true. An empty status gives false.
         */
        private fun hasLeaderRole(status: String): Boolean {
            val roles = listOf("备课组长", "年级组长", "校管")
            return roles.any { status.contains(it) }
        }

        /**
         * Returns the same array the adapter counts, so the tab indicator and the pager always
         * agree on the page count.
         */
        fun getTitles(): Array<String> = titles

        override fun getCount(): Int = titles.size

        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                ScoringExamListFragment.newInstance(isManager, types)
            } else {
                ExamScheduleListFragment.newInstance(types)
            }
        }
    }


    private val binding: FragmentHomeWorkExamBinding by FragmentViewBinding(
        FragmentHomeWorkExamBinding::class.java, this
    )

    /**
     * Scoped to the activity, so sendEntity and hiddenNav are the same instance child fragments
     * see.
     */
    private val viewModel: HomeWorkVM by activityViewModels()

    /**
     * Holds the zipped role request so that loadUserStatus can tell whether one is already
     * running.
     */
    private var disposable: Disposable? = null

    @org.greenrobot.eventbus.Subscribe
    fun subscribeOpenReportEvent(event: OpenReportEvent) {
        // The entity is stored in the shared view model before the report fragment starts, so it
        // is already set when that fragment begins.
        viewModel.sendEntity = HomeWorkSentEntity().also {
            it.id = event.id
            it.title = event.title
            it.isExam = true
        }
        _mActivity.start(HomeWorkReportFragment.newInstance())
    }


    override fun initView() {
        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        findViewById<View?>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<View?>(R.id.iv_right)?.setOnClickListener(this)
        binding.svSearchBar.setSearchListener(this)
        binding.rlTitle.setTitle("精准教学")
        loadUserStatus()
    }

    override fun onSearch(search: String) {
        dispatchSearch(search)
        hideSoftInput()
    }

    override fun onCancel() {
        // An empty keyword clears the filters on every existing page.
        dispatchSearch("")
        // Swiping was turned off when the search bar opened, and is turned back on here.
        binding.vpFragment.setCanScroll(true)
        binding.svSearchBar.setGone()
        binding.svSearchBar.edtInput.setText("")
        hideSoftInput()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> _mActivity.finish()
            R.id.iv_right -> {
                // Swiping is disabled while the search bar is visible, so the keyword applies to
                // the page the user is on.
                binding.vpFragment.setCanScroll(false)
                binding.svSearchBar.setVisible()
                showSoftInput(binding.svSearchBar.edtInput)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * 查询用户多重身份状态
     */
    private fun requestUserStatus(): Observable<UserMultipleStatus> {
        return MkHttp.get(ApiUrls.getUserMultipleStatus())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("userId", UserInfo.getUserId())
            .asResponse(UserMultipleStatus::class.java)
            .compose(RxSchedulers.switchSchedulers())
    }

    /**
     * 查询考试角色
     */
    private fun requestExamRole(): Observable<Int> {
        return MkHttp.get(ApiUrls.getSourceExamRole())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("source", 4)
            .asResponse(Int::class.java)
            .compose(RxSchedulers.switchSchedulers())
    }

    fun loadUserStatus() {
        // No new request starts while disposable.isNotDisposed() reports the previous one.
        if (disposable.isNotDisposed()) {
            return
        }

        val userStatus = requestUserStatus()
        val examRole = requestExamRole()
        // zip emits once, after both requests succeed. A role of 1 turns on the monitor page, and
        // any other value leaves a single page. If either request fails, it goes to reportError
        // and no adapter is set.
        disposable = Observable.zip(userStatus, examRole) { status, role ->
            Pair(status, role)
        }.compose(RxSchedulers.showLoading())
            .life(this)
            .subscribe({ result ->
                result.run {
                    setupPages(first, second == 1)
                }
            }) {
                reportError(it)
            }

    }

    fun setupPages(status: UserMultipleStatus, showMonitor: Boolean) {
        // A new adapter is built on each call, using childFragmentManager so the pages belong to
        // this fragment.
        val adapter = PrecisionPageAdapter(childFragmentManager, status.status, status.types, showMonitor)
        binding.run {
            vpFragment.adapter = adapter
            vpFragment.setCanScroll(true)
            val commonNavigator = CommonNavigator(requireContext())
            val titleAdapter = PagerTitleAdapter(vpFragment, adapter.getTitles())
            commonNavigator.adapter = titleAdapter
            mMagicIndicator.navigator = commonNavigator
            // Links the indicator to the pager, so tab taps and page swipes stay in step.
            ViewPagerHelper.bind(mMagicIndicator, vpFragment)
            vpFragment.addOnPageChangeListener(object : OnPageChangeListener, ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    if (position == 1) {
                        binding.rlTitle.setRightIconVisible(R.drawable.ico_search_green)
                    } else {
                        binding.rlTitle.setRightIconVisible(R.drawable.ico_search_green)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
        // Resets the flag so the title bar and swiping start visible. postValue delivers the value
        // later on the main thread, and the observer below receives it.
        viewModel.hiddenNav.postValue(false)
        // When a child sets hiddenNav to true, the title bar is hidden and swiping is locked.
        // Setting it to false restores both.
        viewModel.hiddenNav.observe(viewLifecycleOwner) {
            if (it) {
                binding.rlTitle.setGone()
                binding.vpFragment.setCanScroll(false)
            } else {
                binding.rlTitle.setVisible()
                binding.vpFragment.setCanScroll(true)
            }
        }
    }

    private fun dispatchSearch(search: String) {
        // Only pages the adapter has already added to childFragmentManager receive the keyword. A
        // page created later starts with no keyword.
        childFragmentManager.fragments.forEach {
            if (it is ScoringExamListFragment) {
                it.setSearchKeyword(search)
            }

            if (it is ExamScheduleListFragment) {
                it.applyFilterKey(search)
            }
        }
    }
}
