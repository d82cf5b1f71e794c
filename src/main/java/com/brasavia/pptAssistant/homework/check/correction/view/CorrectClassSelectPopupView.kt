/*
 * Shows HwCorrectClassEntity rows in a popup placed at the bottom and centred horizontally, with
 * slide-in and slide-out translation animations. findFirstWithIndexId loads the adapter and
 * returns a default choice. Tapping a row dismisses the popup first, then passes the row position
 * and its entity to the listener given at construction.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.brasavia.pptAssistant.databinding.ItemHomeWorkCorrectClassSelectPopupViewBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectionClassSelectPopAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import ui.popup.PopupViewBinding

class CorrectClassSelectPopupView(
    fragment: Fragment,
    private val listener: (Int, HwCorrectClassEntity) -> Unit
) : BasePopupWindow(fragment) {
    private val binding by PopupViewBinding(ItemHomeWorkCorrectClassSelectPopupViewBinding::class.java)
    private val adapter = HomeWorkCorrectionClassSelectPopAdapter()

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setAlignBackground(true)
        binding.recyclerView.adapter = adapter
        // If getItem yields nothing for the tapped position, the tap is ignored and the popup
        // stays open.
        adapter.setOnItemClickListener { _, _, i ->
            adapter.getItem(i)?.let {
                dismiss()
                listener(i, it)
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(app.res3.LayoutIds.item_home_work_correct_class_select_popup_view)
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
    }

    // Shows the classes and returns the first one that has an index id, or null.
    fun findFirstWithIndexId(data: List<HwCorrectClassEntity>): HwCorrectClassEntity? {
        adapter.replaceData(data)
        // The adapter receives the whole list, including entries with an empty indexId. For
        // example, when the first entry's indexId is empty and the next two hold A and B, the
        // second entry is returned.
        return data.firstOrNull {
            it.indexId.isNotEmpty()
        }
    }
}
