package com.brasavia.pptAssistant.homework.create.custom

/**
 * Action that opens the fragment's image-source dialog, passing true to it.
 */
class ShowImageSelectAction(private val fragment: HomeWorkCustomPreviewFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.showImageSourceDialog(true)
    }

}
