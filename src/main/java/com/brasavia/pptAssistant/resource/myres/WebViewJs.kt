package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkwebview.MKWebView

/**
 * The object the cloud whiteboard page reaches as "JsBridge": the board it shows and its web view.
 */
class WebViewJs(val item: ResourceModel, val view: MKWebView)
