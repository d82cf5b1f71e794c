/*
 * Hosts the cloud exam screen: a title bar, a tab indicator bound to a pager of child pages, and a
 * search bar that stays hidden until needed. Tapping the right icon shows the bar and locks pager
 * swiping. A search or cancel is then pushed to each attached list or analysis page. It also
 * listens on EventBus for OpenReportEvent, sets the chosen exam on the activity-scoped HomeWorkVM,
 * and then starts the report fragment.
 */
package com.brasavia.pptAssistant.homework.exam

import android.view.View
import androidx.fragment.app.activityViewModels
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkExamBinding
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.exam.adapter.CloudExamPageAdapter
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.pointreport.model.PointNormal
import net.lucode.hackware.magicindicator.ViewPagerHelper
import event.OpenReportEvent
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.pager2.PagerTitleAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.binding.FragmentViewBinding

class CloudExamMainFragment : BaseFragment(LayoutIds.fragment_home_work_exam), View.OnClickListener,
  HomeWorkSearchView.SearchListener {

  companion object {
    fun newInstance() = CloudExamMainFragment()
  }

  /**
   * Because the view model is scoped to the activity, it is shared with other fragments in the
   * same activity, including the report screen started below.
   */
  private val viewModel: HomeWorkVM by activityViewModels()

  private val binding: FragmentHomeWorkExamBinding by FragmentViewBinding(
    FragmentHomeWorkExamBinding::class.java, this
  )

  override fun initView() {
    // This registration is paired with the unregister in onDestroyView, so events are received
    // only while this view exists.
    EventBus.getDefault().register(this)
    findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
    findViewById<View>(ViewIds.iv_right)?.setOnClickListener(this)
    binding.svSearchBar.setSearchListener(this)
    binding.rlTitle.setTitle("云考试")
    val adapter = CloudExamPageAdapter(childFragmentManager)
    binding.vpFragment.adapter = adapter
    binding.vpFragment.setCanScroll(true)
    binding.mMagicIndicator.navigator = CommonNavigator(requireContext()).apply {
      // The tab titles come from the same pager adapter, so tabs and pages line up.
      // ViewPagerHelper.bind then keeps the indicator in step with paging.
      this.adapter = PagerTitleAdapter(binding.vpFragment, adapter.titles)
    }
    ViewPagerHelper.bind(binding.mMagicIndicator, binding.vpFragment)
    PointNormal.save("0210")
  }

  override fun onCancel() {
    // Passing an empty string clears the filter in every child page before the bar is hidden and
    // its text is reset.
    refreshChildFragments("")
    binding.vpFragment.setCanScroll(true)
    binding.svSearchBar.setGone()
    binding.svSearchBar.edtInput.setText("")
    hideSoftInput()
  }

  override fun onSearch(search: String) {
    refreshChildFragments(search)
    hideSoftInput()
  }

  override fun onClick(v: View) {
    when (v.id) {
      ViewIds.iv_back -> _mActivity.finish()
      ViewIds.iv_right -> {
        // Swiping is locked while the search bar is open and is unlocked again in onCancel.
        binding.vpFragment.setCanScroll(false)
        binding.svSearchBar.setVisible()
        showSoftInput(binding.svSearchBar.edtInput)
      }
    }
  }

  private fun refreshChildFragments(s: String) {
    // Only fragments currently added to the child manager receive the keyword. Pages not yet
    // created keep their own default.
    for (it in childFragmentManager.fragments) {
      if (it is CloudExamListFragment) {
        it.applySearchKey(s)
      }
      if (it is CloudExamAnalyzeFragment) {
        it.search(s)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe
  fun subscribeOpenReportEvent(event: OpenReportEvent) {
    // The entity carries only id, title and isExam true from the event.
    viewModel.sendEntity = HomeWorkSentEntity().apply {
      id = event.id
      title = event.title
      isExam = true
    }
    _mActivity.start(HomeWorkReportFragment.newInstance())
  }
}
