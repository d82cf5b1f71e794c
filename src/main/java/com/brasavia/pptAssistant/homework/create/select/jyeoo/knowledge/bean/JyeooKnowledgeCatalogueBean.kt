/*
 * Holds one node of a knowledge-point catalogue tree parsed from JSON. It gives the node's name
 * for display and works out its depth from the parent link held by the selectable base class.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean

import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.drabelia.mkbase.utils.GsonUtil

class JyeooKnowledgeCatalogueBean : ISelectableCatalogueBean<JyeooKnowledgeCatalogueBean>() {

    private var childs: Any? = null
    var id: String? = null
    var num: String? = null
    var parentId: String? = null
    var pointDesc: String? = null
    var pointName: String? = null
    var sort = 0
    var subId = 0
    var subName: String? = null

    // Child nodes arrive as raw JSON objects and are re-parsed into beans
    val children: MutableList<JyeooKnowledgeCatalogueBean>
        get() = if (childs is ArrayList<*>) {
            GsonUtil.jsonToList(GsonUtil.toJson(childs!!), JyeooKnowledgeCatalogueBean::class.java)
        } else ArrayList()

    /**
     * Depth is counted up the parent chain: a root is 0, its child 1 and a grandchild 2.
     */
    override fun getLevel(): Int = if (parentEntity == null) 0 else parentEntity!!.level + 1
    override val showName: String get() = pointName!!
}
