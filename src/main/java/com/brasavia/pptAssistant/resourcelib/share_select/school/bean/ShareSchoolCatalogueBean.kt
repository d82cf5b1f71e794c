/*
 * Models one node of a selectable catalogue tree; the parentEntity link lets fullCode, fullTitle
 * and getLevel walk up to the root, either joining ancestor values with "/" or counting the depth.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.school.bean

import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean

class ShareSchoolCatalogueBean : ISelectableCatalogueBean<ShareSchoolCatalogueBean>() {

  var isExpand: Boolean = false

  var sort: Int = 0// 排序字段

  var id: String = ""

  var title: String = ""

  var pid: String = ""

  var code: String = ""

  /**
   * For example, codes A, then B, then C down the tree give "A/B/C"; a node with no parent returns
   * only its own code.
   */
  val fullCode: String
    get() = parentEntity?.fullCode?.let { "$it/$code" } ?: code

  override val showName: String
    get() = title

  var quesCount: String = ""

  var startPageCode: String = ""

  var endPageCode: String = ""

  var fullTitle: String = title
    get() = parentEntity?.fullTitle?.let { "$it/$title" } ?: title


  /**
   * A root node is level 0, and each step down adds one.
   */
  override fun getLevel(): Int = parentEntity?.let { it.getLevel() + 1 } ?: 0

  val children: List<ShareSchoolCatalogueBean> = emptyList()

  var pcode: String = ""//父目录编号

}
