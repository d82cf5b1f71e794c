/*
 * Describes a theme by logo, background image, id, title and version. The nested data holds raw
 * JSON that becomes a ThemeModel when read.
 */
package com.brasavia.pptAssistant.api.appmgrapi.response

import com.brasavia.pptAssistant.themeapp.model.ThemeModel
import com.drabelia.mkbase.utils.GsonUtil

class ThemeModelResponse {
    var logo: String = ""
    var bg_img: String = ""
    var id: String = ""
    var title: String = ""
    var version: String = ""
    var data: ThemeModelJson? = null

    class ThemeModelJson {
        var json: String = ""

        /**
         * Parses json with GsonUtil again on every read, so callers should keep the result rather
         * than read this repeatedly.
         */
        val themeModel: ThemeModel
            get() = GsonUtil.fromJson(json, ThemeModel::class.java)
    }
}
