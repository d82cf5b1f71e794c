package com.brasavia.pptAssistant.homework.list

import com.brasavia.pptAssistant.utils.schoolconfig.bean.SchoolSettingModel

/**
 * An empty list is accepted too; the result is discarded either way.
 */
class GotoCorrectSettingsHandler: (List<SchoolSettingModel>) -> Unit {
    override fun invoke(list: List<SchoolSettingModel>) {
        // The loaded settings need no further handling here.
    }
}
