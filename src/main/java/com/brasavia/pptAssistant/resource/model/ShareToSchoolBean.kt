/*
 * Represents one catalogue node for sharing to a school, carrying both ordinary catalogue fields
 * and thematic fields. fullCode, fullTitle and getLevel each walk up parentEntity recursively, so
 * a root node yields its own code, its own title and level 0.
 */
package com.brasavia.pptAssistant.resource.model

import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean

/**
 * 分享到校本的目录节点
 */
class ShareToSchoolBean:ISelectableCatalogueBean<ShareToSchoolBean>() {
    //是否展开
    var isExpand:Boolean=false

    //是否是专题
    var isThematic:Boolean=false

    var rank:Int=0
    var sort:Int=0
    var id:String=""
    var title:String=""
    var pid:String=""
    var code:String=""
    var quesCount:String=""
    var startPageCode:String=""
    var endPageCode:String=""
    var pcode:String=""
    val children:List<ShareToSchoolBean> =emptyList()

    //专题使用
    var catalogueName=""
    var thematicId=""
    var parentId=""
    var parentName=""
    val childCatalogues:List<ShareToSchoolBean> =emptyList()


    // 由父节点逐级拼接而成的完整编码
    val fullCode:String get() = parentEntity?.let { "${it.fullCode}/$code" }?:code
    // 由父节点逐级拼接而成的完整标题
    var fullTitle:String = title
        get() = parentEntity?.let { "${it.fullTitle}/$title" }?:title

    /**
     * For example, a node whose parent's parent is a root returns 0 + 1 + 1 = 2.
     */
    override fun getLevel(): Int {
        return parentEntity?.let { it.getLevel() + 1 }?:0
    }

    override val showName: String
        get() = title
}
