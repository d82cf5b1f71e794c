package com.brasavia.pptAssistant.FlowLayout

import android.view.View

/**
 * Supplies one tag view per item to a TagFlowLayout.
 */
abstract class TagAdapter<T>(private var datas: List<T>) {

  internal var onDataChanged: (() -> Unit)? = null

  val count: Int
    get() = datas.size

  fun getItem(position: Int): T = datas[position]

  abstract fun getView(parent: FlowLayout, position: Int, t: T): View

  fun setData(datas: List<T>) {
    this.datas = datas
    notifyDataChanged()
  }

  /** Rebuilds the tag views of the layout showing this adapter. */
  fun notifyDataChanged() {
    onDataChanged?.invoke()
  }

  internal fun createView(parent: FlowLayout, position: Int): View = getView(parent, position, getItem(position))
}
