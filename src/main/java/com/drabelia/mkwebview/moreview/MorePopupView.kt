/*
 * Shows a bottom-anchored popup with a title, a cancel button and two horizontal rows of
 * MorePopBean entries. The companion's show fills the title, both lists and the listener, then
 * calls initViews, then shows the popup. initViews reads title and both lists when it runs, so
 * they must be assigned before it. Tapping an entry in either row passes that entry's id to the
 * listener and closes the popup. Cancel only closes it.
 */
package com.drabelia.mkwebview.moreview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.MorePopBean
import com.coorchice.library.SuperTextView
import app.res3.ViewIds as WebViewIds
import app.res3.LayoutIds as WebViewLayouts
import razerdp.basepopup.BasePopupWindow

class MorePopupView(context: Context?) : BasePopupWindow(context), View.OnClickListener {
    private var listener: OnSelectListener? = null

    /**
     * Read once by initViews, so assigning after show has no effect on the displayed rows.
     */
    var topItems: List<MorePopBean> = ArrayList()
    var bottomItems: List<MorePopBean> = ArrayList()
    var title = ""

    companion object Launcher {
        /**
         * 通过item的 id 区分
         */
        fun show(
            context: Context?,
            listener: OnSelectListener?,
            title: String,
            mData1: List<MorePopBean>,
            mData2: List<MorePopBean>
        ) {
            // The steps run in order: title, data and listener are set, initViews binds them, and
            // only then is the popup shown.
            val pw = MorePopupView(context)
            ////////////////各种内部数据赋值///////////////
            // data
            pw.title = title
            pw.topItems = mData1
            pw.bottomItems = mData2
            // listener
            pw.listener = listener
            // ui
            pw.initViews()
            ////////////////内部方法///////////////
            // start
            pw.showPopupWindow()
        }
    }

    /**
     * Anchors the popup to the bottom of the screen and dims the area behind it with a translucent
     * black backdrop.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    private fun initViews() {
        findViewById<View>(WebViewIds.btn_cancel).setOnClickListener(this)
        findViewById<SuperTextView>(WebViewIds.tv_title).text = title

        val rcv1 = findViewById<RecyclerView>(WebViewIds.recyclerView1)
        val rcv2 = findViewById<RecyclerView>(WebViewIds.recyclerView2)

        // Both rows scroll sideways, not in reading-reversed order.
        rcv1.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rcv2.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        val topAdapter = MorePopupAdapter(topItems)
        rcv1.adapter = topAdapter
        // Reports the tapped entry's id and closes the popup, so at most one selection is
        // delivered per tap. With no listener set, the tap just closes it.
        topAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as MorePopBean
            listener?.onSelect(bean.id)
            dismiss()
        }
        val bottomAdapter = MorePopupAdapter(bottomItems)
        rcv2.adapter = bottomAdapter
        bottomAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as MorePopBean
            listener?.onSelect(bean.id)
            dismiss()
        }
    }

    /**
     * Only the cancel button is registered with this handler; other view ids fall through without
     * action.
     */
    override fun onClick(v: View) {
        if (v.id == WebViewIds.btn_cancel) {
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(WebViewLayouts.layout_mkwebview_more)
    }

    /**
     * Receives the id of the chosen entry; entries are told apart only by id.
     */
    interface OnSelectListener {
        fun onSelect(id: Int)
    }
}
