/*
 * Login channels keyed by int value, as stored by AppConfig.loginChannel, and grouped into
 * AppLoginType categories.
 */
package com.brasavia.common.config

enum class AppLoginChannel(@JvmField val value: Int) {
    iClass30(1),
    AhjyglTelit(2),
    AhjyglDatedu(3),
    NjeduJlwx(4),
    QQEdu(5),
    ShenMu(6),
    DsyzZhxy(7),
    Nwfs(8),
    Pl(9),
    Lhq(10),
    Xhwl(11),
    Gzdjg(16),
    Boya(17),
    Zkyx(18),
    BuXue(19);

    companion object {
        // 提供一个根据 value 值获取对应枚举的方法
        @JvmStatic
        fun valueInt(value: Int): AppLoginChannel{
            // Values 12 to 15, and any other unmatched int, resolve to the current channel's login
            // channel rather than to a fixed entry.
            return values().firstOrNull { it.value == value } ?: AppConfig.currentChannel.loginChannel()
        }
    }


    fun loginType(): AppLoginType {
        // Pl, Xhwl, Nwfs, Zkyx, BuXue and iClass30 all fall through to iClass30.
        return when (this) {
            AhjyglTelit,
            AhjyglDatedu -> AppLoginType.Ahjygl

            NjeduJlwx -> AppLoginType.Njedu

            ShenMu -> AppLoginType.ShenMu
            QQEdu,
            DsyzZhxy,
            Lhq -> AppLoginType.Web

            Gzdjg -> AppLoginType.Gzdjg
            Boya -> AppLoginType.Boya
            else -> AppLoginType.iClass30
        }
    }
}
