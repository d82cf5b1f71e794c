package com.drabelia.mkwebview

/**
 * The page's web view as an MKWebViewCallBack receives it.
 */
interface MKWebView {
    fun addJSInterface(obj: Any, name: String)
}

interface MKWebViewCallBack {
    fun onCallBack(view: MKWebView?)
}
