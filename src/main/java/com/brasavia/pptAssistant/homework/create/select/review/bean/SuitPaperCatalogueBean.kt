/*
 * One suit paper entry with its name, company, year and view count, plus a list of districts, each
 * given as an id and a name.
 */
package com.brasavia.pptAssistant.homework.create.select.review.bean

/**
 * suit_papers
 */
class SuitPaperCatalogueBean {
    var _id: String? = null
    var name: String? = null
    var company: String? = null
    var year = 0
    var view_count = 0
    var district: List<DistrictBean>? = null

    class DistrictBean {
        var _id: String? = null
        var name: String? = null
    }
}
