/*
 * Holds one subject's knowledge points as a list of KnowledgeBean tags, which starts empty.
 */
package com.brasavia.pptAssistant.homework.create.select.review.bean

class KnowledgeCatalogueBean {
    var subject: String? = null
    var tags: List<KnowledgeBean> = ArrayList()
}
