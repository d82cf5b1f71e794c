/*
 * Represents one chapter node in a selectable catalogue tree. Child data is stored untyped and
 * converted to beans on each read, and depth is counted by walking parent links.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.bean

import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil

class JyeooChapterCatalogueBean : ISelectableCatalogueBean<JyeooChapterCatalogueBean>() {
    var publishCode: Int = 0
    var categoryName: String? = null
    var sort: Int = 0
    var categoryDesc: String? = null
    var parentId: String? = null
    var id: String? = null
    var childs: Any? = null
    var bookId: String? = null

    val childrenList: List<JyeooChapterCatalogueBean>
        get() {
            // Each read serializes the raw list to JSON and parses it back as
            // JyeooChapterCatalogueBean, so the work repeats on every access; any value that is
            // not an ArrayList, including null, gives an empty list.
            if (childs is ArrayList<*>) {
                return GsonUtil.jsonToList(
                    (childs as ArrayList<*>).toJson(),
                    JyeooChapterCatalogueBean::class.java
                )
            }
            return ArrayList()
        }
    /**
     * A node with no parentEntity is level 0, its child is 1 and a grandchild is 2.
     */
    override fun getLevel(): Int {
        parentEntity?.let {
            return it.getLevel() + 1
        }
        return 0
    }

    override val showName: String get() {
        // Throws if categoryName is null.
        return categoryName!!
    }
}
