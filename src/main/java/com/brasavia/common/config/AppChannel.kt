/*
 * Distribution channels keyed by a stable int value, each mapped to a company type and a login
 * channel that AppConfig reads.
 */
package com.brasavia.common.config

enum class AppChannel(@JvmField val value: Int) {
    iClass30DateduToB(1),
    AhjyglTelit(2),
    NjeduJiangBei(3),
    iClass30DateduToC(4),
    iClass30Telit(5),
    AhjyglDatedu(6),
    NjeduJlwx(7),
    QQEdu(8),
    ShenMu(9),
    DsyzZhxy(10),
    Nwfs(11),
    Plzhjy(12),
    Lhqzhjy(13),
    iClass30DateduScreen(14),
    Xhwlxx(15),
    Gzdjg(16),
    Boya(17),
    Zkyx(18),
    BuXue(19);

    companion object {

        @JvmStatic
        fun valueInt(value: Int): AppChannel {
            // Unknown values fall back to iClass30DateduToB; for example, valueInt(20) finds no
            // entry and returns it. Values are unique, so firstOrNull finds at most one match.
            return values().firstOrNull { it.value == value } ?: iClass30DateduToB
        }
    }

    fun companyType(): AppCompanyType {
        // Both Telit channels map to Telit, and four channels map to their own type; every other
        // channel, including all iClass30 ones and Zkyx, is DrabeLia.
        return when (this) {
            AhjyglTelit,
            iClass30Telit -> AppCompanyType.Telit
            NjeduJlwx -> AppCompanyType.Jlwx
            Nwfs -> AppCompanyType.Nwfs
            Gzdjg -> AppCompanyType.Gzdjg
            Boya -> AppCompanyType.Boya
            else -> AppCompanyType.DrabeLia
        }
    }

    fun loginChannel(): AppLoginChannel {
        // The result depends only on AppConfig.currentChannel, not on the entry this is called on.
        // NjeduJiangBei shares NjeduJlwx's login channel, and unlisted channels get iClass30.
        return when (AppConfig.currentChannel) {
            AhjyglTelit -> AppLoginChannel.AhjyglTelit
            AhjyglDatedu -> AppLoginChannel.AhjyglDatedu
            NjeduJlwx, NjeduJiangBei -> AppLoginChannel.NjeduJlwx
            QQEdu -> AppLoginChannel.QQEdu
            ShenMu -> AppLoginChannel.ShenMu
            DsyzZhxy -> AppLoginChannel.DsyzZhxy
            Nwfs -> AppLoginChannel.Nwfs
            Plzhjy -> AppLoginChannel.Pl
            Lhqzhjy -> AppLoginChannel.Lhq
            Xhwlxx -> AppLoginChannel.Xhwl
            Gzdjg -> AppLoginChannel.Gzdjg
            Boya -> AppLoginChannel.Boya
            Zkyx -> AppLoginChannel.Zkyx
            BuXue -> AppLoginChannel.BuXue
            else -> AppLoginChannel.iClass30
        }
    }

}
