/*
 * Builds one child per adapter item, wrapping each adapter view in a TagView. Assigning an adapter
 * clears the children and rebuilds them all. It also hooks the adapter's onDataChanged to reassign
 * that same adapter, so notifyDataChanged triggers a full rebuild.
 */
package com.brasavia.pptAssistant.FlowLayout

import android.content.Context
import android.util.AttributeSet

/**
 * FlowLayout filled from a TagAdapter; each tag view is wrapped in a TagView.
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FlowLayout(context, attrs, defStyleAttr) {

  var adapter: TagAdapter<*>? = null
    set(value) {
      field = value
      removeAllViews()
      // A null adapter leaves the layout empty and hooks nothing.
      val adapter = value ?: return
      adapter.onDataChanged = { this.adapter = adapter }
      for (i in 0 until adapter.count) {
        val tagView = TagView(context)
        tagView.addView(adapter.createView(this, i))
        addView(tagView)
      }
    }
}
