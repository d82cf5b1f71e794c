/*
 * Shows one class from the activity-scoped MyClassVM as a title bar plus two swipeable tabs, the
 * member list and the groups, with a popup for switching to another class. initView reads the
 * class list from the arguments and subscribes the title to the view model's classEntity. It needs
 * classEntity to already hold a value, and lazyInit needs the same. Choosing a class in the popup
 * goes through chooseClass, and the observer then updates the title. The pager adapter gets the id
 * and name the class has when lazyInit runs. Destroying the fragment posts "refreshEvaluation" on
 * EvaluationEventBus.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.pager2.PagerTitleAdapter
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.databinding.FragmentSpecificClasslistBinding
import com.brasavia.pptAssistant.evaluation.child.SelectionListener
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.main.user.myclass.adapter.SpecificClassListAdapter
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.drabelia.mkbase.base.BaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import razerdp.basepopup.BasePopupWindow
import ui.binding.FragmentViewBinding

class SpecificClassListFragment : BaseFragment(LayoutIds.fragment_specific_classlist),
        View.OnClickListener,
        SelectionListener,
        ViewPager.OnPageChangeListener {
    /**
     * Position in classList of the class the view model currently holds. It is passed to the popup
     * as its starting selection and overwritten when the user picks a row.
     */
    private var selectedIndex: Int = 0 // 从0开始
    /**
     * The classes offered in the popup, filled from the "CLASS_LIST" argument in initView.
     */
    private var classList: List<ClassEntity> = ArrayList()
    private lateinit var navigator: CommonNavigator
    /**
     * A new popup is built every time the selector is opened. The callbacks reach the current
     * instance through this field.
     */
    private var popup: TopMiddlePopup<ClassEntity>? = null
    /**
     * Scoped to the activity, so a class chosen here is the same classEntity seen by other
     * fragments of that activity.
     */
    private val viewModelLazy: MyClassVM by activityViewModels()


    companion object {
        fun newInstance(classBeans: List<ClassEntity>): SpecificClassListFragment {
            return SpecificClassListFragment().apply {
                // The key must match the one initView reads back.
                arguments = bundleOf("CLASS_LIST" to classBeans)
            }
        }
    }

    override fun onSelectionChanged(position: Int) {
    }

    private val binding: FragmentSpecificClasslistBinding by FragmentViewBinding(
            FragmentSpecificClasslistBinding::class.java, this
    )

    override fun initView() {
        // A missing argument yields an empty list. The popup then has no rows and selectedIndex
        // stays 0.
        classList = arguments?.getParcelableArrayList<ClassEntity>("CLASS_LIST") ?: mutableListOf()

        // Tied to the view lifecycle. It fires for every class change, including those made
        // through the popup.
        viewModelLazy.classEntity.observe(viewLifecycleOwner) {
            binding.tvSelectClass.text = it.fullName
        }

        // Matches by id and throws if classEntity has no value yet. With no match the index stays
        // 0. With duplicate ids the last match wins.
        classList.forEachIndexed { index, classEntity ->
            if (classEntity.id == viewModelLazy.classEntity.value!!.id) {
                selectedIndex = index
            }
        }

        binding.llSelectClass.setOnClickListener(this)


        binding.rlTitle.setListener(this)
    }

    /**
     * 展示班级的筛选popup
     */
    private fun showClassPopup() {
        // The callback gets the picked index. It forwards the popup's selected item to chooseClass
        // and does nothing when that item is null.
        popup = TopMiddlePopup<ClassEntity>(this) {
            selectedIndex = it
            popup!!.getSelectedItem()?.let { item ->
                viewModelLazy.chooseClass(item)
            }
        }
        popup!!.showPopupWindow(binding.rlTitle)
        // Undoes the 180° arrow rotation that onClick applies when the popup opens.
        popup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                binding.ivSelectClass.rotation = 0F
            }
        })
        // Items and the preselected index are supplied after the popup is shown.
        popup!!.setItems(classList, selectedIndex)
    }

    override fun lazyInit() {
        super.lazyInit()
        val classEntity = viewModelLazy.classEntity.value!!
        // The adapter receives the class id and name once. Later class changes reach this screen
        // only through the title observer.
        val adapter = SpecificClassListAdapter(childFragmentManager, this, classEntity.id, classEntity.fullName)
        binding.vpSpecific.adapter = adapter
        binding.vpSpecific.addOnPageChangeListener(this)
        navigator = CommonNavigator(context)
        // Spreads the titles evenly across the indicator's width.
        navigator.isAdjustMode = true
        val pagerTitleAdapter = PagerTitleAdapter(binding.vpSpecific, adapter.titles)
        navigator.adapter = pagerTitleAdapter
        binding.magicIndicator.navigator = navigator
        // Keeps the indicator in step with pager scrolling and selection.
        ViewPagerHelper.bind(binding.magicIndicator, binding.vpSpecific)
        // In evaluation mode the screen opens on index 1, the "小组" page.
        if (viewModelLazy.isEvaluate) {
            binding.vpSpecific.currentItem = 1
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.ll_select_class -> {
                binding.ivSelectClass.rotation = 180F
                showClassPopup()
            }
            ViewIds.iv_back -> {
                _mActivity.onBackPressed()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EvaluationEventBus.postMessage("refreshEvaluation")
    }
}
