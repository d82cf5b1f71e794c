/*
 * Creates a FileFilterPopup per call, wired to FilterTypeCallback so a chosen type updates the
 * view's filter label and reloads it.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.FileFilterPopup

class FilterPopupProvider(
    private val context: Context,
    private val view: ResourceFileView,
) : (() -> FileFilterPopup) {
    override fun invoke(): FileFilterPopup {
        return FileFilterPopup(context, FilterTypeCallback(view))
    }
}
