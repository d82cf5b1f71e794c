/*
 * Login categories that AppLoginChannel.loginType groups channels into, with iClass30 as its
 * fallback.
 */
package com.brasavia.common.config

enum class AppLoginType {
    iClass30, Ahjygl, Njedu, ShenMu,Web,Pl,Gzdjg,Boya
}
