/*
 * Shows classes from MessageMainVm as swipeable tabs with a matching title indicator. lazyInit
 * requests the list, the observer set up in initView passes each result to renderClassList, and
 * that method either shows the empty layout or rebuilds the pager and navigator. A null result is
 * reported as a network error and an empty list as having no classes. In both cases a toast is
 * shown, and tapping the empty layout reloads.
 */
package com.brasavia.pptAssistant.interactive.message

import androidx.fragment.app.viewModels
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentInteractiveMessageMainBinding
import com.brasavia.pptAssistant.interactive.message.adapter.MessagePageFragmentAdapter
import com.brasavia.pptAssistant.interactive.message.vm.MessageMainVm
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.ToastUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.pager2.TitleNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.FragmentViewBinding

/**
 * 消息页签主页面
 */
class MessageMainFragment : BaseFragment(R.layout.fragment_interactive_message_main) {

    private val binding by FragmentViewBinding(FragmentInteractiveMessageMainBinding::class.java, this)

    private val viewModel by viewModels<MessageMainVm>()

    companion object {
        fun newInstance() = MessageMainFragment()
    }

    override fun initView() {
        binding.layoutEmpty.setTipText("暂无班级")
        binding.layoutEmpty.setOnClickListener { viewModel.loadClassList() }
        viewModel.getClassList().observe(this) {
            renderClassList(it?.toMutableList())
        }
    }

    private fun renderClassList(list: MutableList<ClassEntity>?) {
        if (list.isNullOrEmpty()) {
            binding.layoutEmpty.setVisible()
            val tipStr = if (list == null) "网络异常，请检查网络后重试！" else "暂无班级"
            binding.layoutEmpty.setTipText(tipStr)
            ToastUtils.showToast(tipStr)
        } else {
            binding.layoutEmpty.setGone()
            binding.groupInteractiveMain.setVisible()
            val magicIndicator = binding.magicIndicator
            val viewPager = binding.viewPager
            // Any existing entry named "全部" is dropped first so exactly one such tab sits at index
            // 0, e.g. [A, 全部] becomes [全部, A].
            list.removeAll { it.class_name == "全部" }
            // This added entry has an empty id and gradename and is both page 0 and title 0.
            list.add(0, ClassEntity().also {
                it.class_name = "全部"
                it.id = ""
                it.gradename = ""
            })
            viewPager.adapter = MessagePageFragmentAdapter(
                childFragmentManager, list
            )
            // Tabs keep their natural width, the indicator does not follow the drag, and the strip
            // scrolls toward the selected tab.
            val commonNavigator = CommonNavigator(context).apply {
                isAdjustMode = false
                isFollowTouch = false
                isEnablePivotScroll = true
                adapter = TitleNavigatorAdapter(viewPager, list.map { it.fullName }.toTypedArray())
            }
            magicIndicator.navigator = commonNavigator
            // Links the pager's scroll and selection events to the indicator.
            ViewPagerHelper.bind(magicIndicator, viewPager)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // Called together with the empty-layout click, this is what triggers a class list load.
        viewModel.loadClassList()
    }

}
