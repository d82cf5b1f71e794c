package com.brasavia.pptAssistant.resource.model

/**
 * 专题目录-专题
 */
class ThemeticModel {

    /**
     * The three catalogue levels are flattened into fields, all defaulting to empty strings.
     */
    var thematicId:String=""//专题Id
    var thematicName:String=""//专题名称
    var parentCatalogueId:String=""//一级目录Id
    var parentCatalogueName:String=""//一级目录名称
    var catalogueId:String=""//二级目录Id
    var catalogueName:String=""//二级目录名称
    var threeCatalogueId:String=""//三级目录Id
    var threeCatalogueName:String=""//三级目录名称
}
