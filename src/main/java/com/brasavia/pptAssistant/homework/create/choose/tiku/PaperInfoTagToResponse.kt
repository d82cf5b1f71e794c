/*
 * Parses the bean's yiqiInfo JSON string into a TikuTagResponse using GsonUtil.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.PaperInfoTagBean
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.TikuTagResponse
import com.drabelia.mkbase.utils.GsonUtil

object PaperInfoTagToResponse : (PaperInfoTagBean) -> TikuTagResponse {
    override fun invoke(it: PaperInfoTagBean): TikuTagResponse {
        // When parsing yields null, a default-constructed TikuTagResponse is returned, so this
        // mapper never hands back null.
        return GsonUtil.fromJson(it.yiqiInfo, TikuTagResponse::class.java) ?: TikuTagResponse()
    }
}
