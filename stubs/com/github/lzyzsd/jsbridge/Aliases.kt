// Stands in for JsBridge's obfuscated names: d_2 is CallBackFunction, c is BridgeWebViewClient.
package com.github.lzyzsd.jsbridge

typealias d_2 = CallBackFunction

typealias c = BridgeWebViewClient
