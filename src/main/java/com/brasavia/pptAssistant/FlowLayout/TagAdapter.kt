package com.brasavia.pptAssistant.FlowLayout

import android.view.View

/**
 * Supplies one tag view per item to a TagFlowLayout.
 */
abstract class TagAdapter<T>(private val datas: List<T>) {

  val count: Int
    get() = datas.size

  fun getItem(position: Int): T = datas[position]

  abstract fun getView(parent: FlowLayout, position: Int, t: T): View

  internal fun createView(parent: FlowLayout, position: Int): View = getView(parent, position, getItem(position))
}
