/*
 * Holds a template category's type id and its sort position.
 */
package com.brasavia.pptAssistant.evaluation.edit.model

/**
 * 模板分类
 */
class ClassifyType {
    var sort: Int = 0

    var typeId: String = ""
}
