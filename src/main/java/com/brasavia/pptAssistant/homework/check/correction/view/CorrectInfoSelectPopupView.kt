/*
 * Shows a popup at the bottom of the screen with a list of TopInfoEntity items. Tapping a row
 * closes the popup and then passes that row's position and item to the callback given to the
 * constructor. updateDataAndGetSelected puts a new list into the adapter and returns the entry
 * that is marked as selected. The popup slides up from the bottom when it opens and slides back
 * down when it closes.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.brasavia.pptAssistant.databinding.ItemHomeWorkCorrectClassSelectPopupViewBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectionInfoSelectPopAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class CorrectInfoSelectPopupView(
    fragment: Fragment,
    private val listener: (position: Int, info: TopInfoEntity) -> Unit
) :
    BasePopupWindow(fragment) {
    private val binding: ItemHomeWorkCorrectClassSelectPopupViewBinding by PopupViewBinding(
        ItemHomeWorkCorrectClassSelectPopupViewBinding::class.java
    )
    private val adapter: HomeWorkCorrectionInfoSelectPopAdapter

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setAlignBackground(true)
        adapter = HomeWorkCorrectionInfoSelectPopAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // The popup is dismissed before the callback runs, so the callback can open other UI
            // without this popup still on screen.
            dismiss()
            listener(position, item)
        }
    }

    // 替换列表数据并返回选中项
    fun updateDataAndGetSelected(data: MutableList<TopInfoEntity>) =
        data.apply {
            adapter.replaceData(this)
        }.find {
            // Returns the first item whose isSelect is true, or null when the list is empty or no
            // item is marked.
            it.isSelect
        }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
    }

    override fun onCreateContentView(): View {
        // The content layout comes from CorrectLayoutResolver, not from a fixed resource here.
        return createPopupById(CorrectLayoutResolver.getClassSelectPopupLayout())
    }
}
