/*
 * Tree node for an expandable list; its depth and path are worked out by walking parent links up
 * to the root.
 */
package com.brasavia.pptAssistant.courseware.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem

class FolderTree : AbstractExpandableItem<FolderTree>() {
    var parent: FolderTree? = null
    var children: List<FolderTree> = listOf()
    var id: String = ""
    var parent_id: String = ""
    var title: String = ""
    var expand = false
    var select = false

    override fun getLevel(): Int {
        return if (parent == null) 0 else parent!!.getLevel() + 1
    }

    val treeName: String
        get() {
            // The root gives "/", and the root's own title is skipped: a child "a" gives "/a", and
            // its child "b" gives "/a/b".
            return if (parent == null) "/" else (if (parent!!.parent == null) "" else parent!!.treeName) + "/" + title
        }
}
