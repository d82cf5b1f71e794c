/*
 * Shows a bottom-anchored popup listing HwCorrectMarkEntity items. Tapping an item marks it
 * selected by id, dismisses the popup and passes its position and the item to the listener.
 * showData replaces the list and preselects an index, and selectAt moves the selection without a
 * tap.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.brasavia.pptAssistant.databinding.ItemHomeWorkCorrectClassSelectPopupViewBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.CorrectionMarkSelectPopAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMarkEntity
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class CorrectMarkSelectPopupView(
        fragment: Fragment,
        private val listener: (Int,HwCorrectMarkEntity) -> Unit
) : BasePopupWindow(fragment) {
    private val binding by PopupViewBinding(ItemHomeWorkCorrectClassSelectPopupViewBinding::class.java)
    private val adapter = CorrectionMarkSelectPopAdapter()

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setAlignBackground(true)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            adapter.setSelectedId(item.id)
            // The popup is dismissed before the listener runs, so the callback sees it closing.
            dismiss()
            listener(position,item)
        }
    }

    override fun onCreateContentView(): View  = createPopupById(CorrectLayoutResolver.getClassSelectPopupLayout())

    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()

    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()

    fun showData(data: List<HwCorrectMarkEntity>, group2Index: Int) {
        adapter.replaceData(data)
        // group2Index must be a valid index into data; an empty list or an out-of-range index
        // throws.
        adapter.setSelectedId(data[group2Index].id)
    }

    fun selectAt(index: Int) {
        // The index refers to the list last passed to showData and must be in range.
        adapter.setSelectedId(adapter.data[index].id)
    }

}
