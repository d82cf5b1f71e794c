/*
 * Mutable name-and-Int node whose optional child list of the same type forms a tree.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.bean

class ItemTypesBean {

    var name: String? = null
    var value: Int = 0
    var childs: List<ItemTypesBean>? = null

    constructor() : this(null, 0)

    constructor(name: String?, value: Int) {
        this.name = name
        this.value = value
    }
}
