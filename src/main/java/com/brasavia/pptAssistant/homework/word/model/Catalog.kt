/*
 * Catalogue tree node for selection lists. showName exposes name, getLevel exposes rank, and
 * nested nodes sit in child.
 */
package com.brasavia.pptAssistant.homework.word.model

import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean

class Catalog() : ISelectableCatalogueBean<Catalog>() {
    override val showName: String get() =name
    override fun getLevel(): Int =rank
    var id=""
    var rank=1
    var pId:String?=null
    var sort:Long=0
    var name=""
    var child: MutableList<Catalog>?=null
}
