package com.brasavia.pptAssistant.interactive

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import api.ApiUrls
import badge.BadgeHelper
import com.brasavia.common.config.AppChannel
import com.brasavia.common.config.AppConfig
import com.brasavia.lib_schoolmessage.home.notification_child.NotificationChildFragment
import com.brasavia.lib_schoolmessage.home.notification_child.NotificationIdList
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentInteractiveBinding
import com.brasavia.pptAssistant.interactive.message.MessageListFragment
import com.brasavia.pptAssistant.interactive.message.MessageMainFragment
import com.brasavia.pptAssistant.interactive.notice.NoticeListFragment
import com.brasavia.pptAssistant.main.teach.TeachOpenHelper
import com.brasavia.pptAssistant.themeapp.AppThemeHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.lifeOnMain
import net.lucode.hackware.magicindicator.ViewPagerHelper
import io.reactivex.disposables.Disposable
import app.navigator.LineNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session2.UserInfo
import ui.binding.FragmentViewBinding

class InteractiveNwfsFragment : BaseFragment(R.layout.fragment_interactive), ViewPager.OnPageChangeListener {
    private lateinit var navigatorAdapter: LineNavigatorAdapter
    private var rightTextView: TextView? = null
    private var rightIconView: ImageView? = null
    private var clearReadDisposable: Disposable? = null

    private val binding by FragmentViewBinding(FragmentInteractiveBinding::class.java, this)

    companion object{
        fun newInstance(): InteractiveNwfsFragment {
            return InteractiveNwfsFragment()
        }
    }

    /**
     * Only the visible page reaches RESUMED. The other pages stay at STARTED.
     */
    class InteractiveNwfsPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        companion object{
            // School notices are shown for the Nwfs channel or when the theme configures them
            val isSchoolNoticeEnabled: Boolean
                get() {
                    return AppConfig.currentChannel == AppChannel.Nwfs
                            || AppThemeHelper.themeModel.schoolNoticeModel != null
                }
            fun getTabTitles(): Array<String> {
                if (!isSchoolNoticeEnabled) {
                    return arrayOf("班级通知", "互动答疑")
                }
                return arrayOf("学校通知", "班级通知", "互动答疑")
            }
        }

        override fun getCount(): Int {
            return getTabTitles().size
        }

        override fun getItem(position: Int): Fragment {
            when (getTabTitles().getOrNull(position)) {
                "学校通知" -> return NotificationChildFragment.newInstance("all")
                "班级通知" -> return NoticeListFragment.newInstance()
                "互动答疑" -> return MessageMainFragment.newInstance()
            }
            // An out-of-range position or an unknown title falls back to the class notice list.
            return NoticeListFragment.newInstance()
        }
    }

    override fun initView() {
        findViewById<View>(R.id.iv_back)?.setOnClickListener(View.OnClickListener { v ->
            _mActivity.finish()
        })
        rightTextView = findViewById<TextView>(R.id.tv_right)
        rightIconView = findViewById<ImageView>(R.id.iv_right)
        // The listener is added before the adapter and the initial page jump, so a jump away from
        // page 0 fires onPageSelected and shows or hides the read-all icon.
        binding.vpFragment.addOnPageChangeListener(this)
        rightIconView!!.setOnClickListener { v ->
            clearRead()
        }
        binding.vpFragment.adapter = InteractiveNwfsPageAdapter(childFragmentManager)
        val indicator = CommonNavigator(requireContext())
        indicator.adapter = LineNavigatorAdapter(binding.vpFragment, InteractiveNwfsPageAdapter.getTabTitles()).apply {
                    navigatorAdapter = this
                }
        binding.mMagicIndicator.navigator = indicator
        ViewPagerHelper.bind(binding.mMagicIndicator, binding.vpFragment)
        val tabTitles = InteractiveNwfsPageAdapter.getTabTitles()
        // indexOf gives -1 when a title is absent from the tab list.
        val schoolNoticeIndex = tabTitles.indexOf("学校通知")
        val interactiveIndex = tabTitles.indexOf("互动答疑")
        if (InteractiveNwfsPageAdapter.isSchoolNoticeEnabled) {
            // The school notice tab only gets a badge when the feature is enabled.
            TeachOpenHelper.primaryLiveData.observe(this, Observer { value -> if (schoolNoticeIndex > -1) navigatorAdapter.setBadgeCount(schoolNoticeIndex, value) })
            // Unread school notices take priority when choosing the opening tab. Otherwise unread
            // interactive messages win. With neither, the pager stays on page 0.
            if ((TeachOpenHelper.primaryLiveData.value ?: 0) > 0) {
                binding.vpFragment.currentItem = schoolNoticeIndex
            } else if ((TeachOpenHelper.secondaryLiveData.value ?: 0) > 0) {
                binding.vpFragment.currentItem = interactiveIndex
            }
        } else {
            if ((TeachOpenHelper.secondaryLiveData.value ?: 0) > 0) {
                binding.vpFragment.currentItem = interactiveIndex
            }
        }
        TeachOpenHelper.secondaryLiveData.observe(this, Observer { value -> if (interactiveIndex > -1) navigatorAdapter.setBadgeCount(interactiveIndex, value) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with onDestroyView rather than onDestroy. EventBus rejects a
        // second register of the same subscriber, and the view can be recreated.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        // The read-all icon is shown only on the interactive Q&A tab.
        if (position == InteractiveNwfsPageAdapter.getTabTitles().indexOf("互动答疑")) {
            rightIconView!!.visibility = View.VISIBLE
            rightIconView!!.setImageResource(R.drawable.icon_read_all)
        } else {
            rightIconView!!.visibility = View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeNoticeSingleReadEvent(event: NotificationIdList) {
        // Each single-read event lowers the notice count by one, never below zero. For example, 3
        // becomes 2, and 0 stays 0. The app badge is then that count plus the interactive count.
        val noticeNum: Int = ((TeachOpenHelper.primaryLiveData.value
                ?: 0) - 1).coerceAtLeast(0)
        TeachOpenHelper.primaryLiveData.setValue(noticeNum)
        BadgeHelper.updateBadge(
                _mActivity,
                noticeNum
                        + (TeachOpenHelper.secondaryLiveData.value ?: 0)
        )
    }

    private fun clearRead() {
        // Taps are ignored while a clear-read request is still running.
        if (clearReadDisposable.isNotDisposed()) {
            return
        }
        clearReadDisposable = MkHttp.post(ApiUrls.clearRead())
                .checkParam("userType", UserInfo.getUserType())
                .checkParam("userId", UserInfo.getUserId())
                .asResponse2(Any::class.java).lifeOnMain(this)
                .subscribe(
                        { _ ->
                            val fragments = childFragmentManager.fragments
                            // Message lists sit one level below the pager pages, so both fragment
                            // managers are walked. Only fragments currently added get reloaded.
                            for (item in fragments) {
                                val fragments2 = item.childFragmentManager.fragments
                                for (item2 in fragments2) {
                                    if (item2 is MessageListFragment) {
                                        item2.onRefresh()
                                    }
                                }
                            }
                            // postValue resets the interactive count, and the observer then clears
                            // that tab's badge.
                            TeachOpenHelper.secondaryLiveData.postValue(0)
                            ToastUtils.show("全部已读")
                        }
                ) { e ->
                    ToastUtils.show(e.message ?: "")
                }
    }
}
