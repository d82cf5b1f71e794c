/*
 * Mutates the given web config in place, setting its title to 报告 and showNav to true.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.drabelia.mkwebview.model.MKWebConfig

private object ReportWebConfigInitializer : (MKWebConfig) -> Unit {
    override fun invoke(config: MKWebConfig) {
        config.apply {
            title = "报告"
            showNav = true
        }
    }
}
