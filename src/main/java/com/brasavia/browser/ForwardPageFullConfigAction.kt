/*
 * Fills an MKWebConfig field for field like ForwardPageConfigAction. showNav is the inverse of
 * full, and the tool, title, download and add17external settings come from the interface's config.
 */
package com.brasavia.browser

import com.drabelia.mkwebview.model.MKWebConfig

/**
 *
 * @desc: 跳转页面配置
 *
 */
class ForwardPageFullConfigAction(
    private val full: Boolean,
    private val yqai: MKBrowserFragment.YiQiAndroidInterface
) : (MKWebConfig) -> Unit {
    override fun invoke(config: MKWebConfig) {
        config.apply {
            showNav = !full
            showWebViewTool = yqai.config.showWebViewTool
            showWebViewToolIds = yqai.config.showWebViewToolIds
            hiddenWebViewToolTitle = yqai.config.hiddenWebViewToolTitle
            showWebTitle = yqai.config.showWebTitle
            supportDownload = yqai.config.supportDownload
            add17external = yqai.config.add17external
        }
    }
}
