/*
 * Copies the web-view tool, title, download and add17external settings from the interface's config
 * onto a new page's MKWebConfig. It hides the navigation bar when full is true.
 */
package com.brasavia.browser

import com.drabelia.mkwebview.model.MKWebConfig

/**
 *
 * @desc: 跳转链接配置
 *
 */
class ForwardPageConfigAction(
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
