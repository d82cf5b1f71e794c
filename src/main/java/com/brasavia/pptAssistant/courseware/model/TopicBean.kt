package com.brasavia.pptAssistant.courseware.model

import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil

/**
 * 专题详情
 */
class TopicBean {

    class Catalogue : ISelectableCatalogueBean<Catalogue>() {
        var sort = 0
        var id = ""
        var schoolId = ""
        var catalogueName = ""
        var thematicId = ""
        var parentId = ""
        var parentName = ""
        var rank = 1
        var childCatalogues: Any? = null

        /**
         * Parses the children again on every call; nothing is cached, so callers in loops should
         * keep the result.
         */
        fun getChilds(): List<Catalogue> {
            // childCatalogues is untyped, so a String value or null yields an empty list rather
            // than a parse error.
            if (childCatalogues != null && childCatalogues !is String) {
                // Whatever object was stored is turned back into JSON so it can be parsed as a
                // list of Catalogue.
                val json = childCatalogues!!.toJson()
                return GsonUtil.jsonToList(json, Catalogue::class.java)
            }
            return emptyList()
        }

        /**
         * Both overrides just expose catalogueName and rank, so level starts at 1.
         */
        override val showName: String
            get() = catalogueName
        override fun getLevel(): Int = rank
    }

    class Resourcee {
        var catalogueId = ""
        var catalogueName = ""
        var createTime = ""
        var deleteState = -1
        var fileExt = ""
        var fileType = 0
        var fileUrl = ""
        var id = ""
        var imgCount = ""
        var imgUrl = ""
        var isPublish = 1
        var likes = 0
        var parentCatalogueId = ""
        var parentCatalogueName = ""
        var previews = 0
        var regionId = ""
        var resourceId = ""
        var resourceType = 4
        var resultUrl = ""
        var thematicId = ""
        var thematicName = ""
        var threeCatalogueId = ""
        var threeCatalogueName = ""
        var timeLength = 0
        var title = ""
        var typeCode = ""
        var typeName = ""
        var userId = ""
        var userRealname = ""
        var userType = 1
        var fileSize = 0L
        var convertState = 0
        var downloads = 0
    }

    class Subject {
        var id = ""
        var code = ""
        var name = ""
    }
}
