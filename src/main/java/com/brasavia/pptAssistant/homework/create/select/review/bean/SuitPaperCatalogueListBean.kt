/*
 * A list of suit papers, which starts empty, together with a total count and the subject.
 */
package com.brasavia.pptAssistant.homework.create.select.review.bean

class SuitPaperCatalogueListBean {
    var suit_papers: List<SuitPaperCatalogueBean> = ArrayList()
    var total_count = 0
    var subject: String? = null
}
