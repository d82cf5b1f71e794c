/*
 * Company types that AppChannel.companyType returns, with DrabeLia as its fallback.
 */
package com.brasavia.common.config

enum class AppCompanyType {
    DrabeLia, Telit, Jlwx, Nwfs, Gzdjg, Boya
}
