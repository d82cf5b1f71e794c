/*
 * Lets the user choose CPU or GPU encoding and a frame rate, and stores both through SPUtils under
 * "ENCODING" and "FrameRate". initView loads the saved values, builds six rate options from 5 to
 * 30, and calls updateSelection to sync the radios and the grid. Clicking a grid item changes only
 * the in-memory choice. Only the confirm button saves; cancel just dismisses.
 */
package com.brasavia.pptAssistant.main.haveclass.dialog

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.pptAssistant.homework.word.adapter.WordTypeAdapter
import com.brasavia.pptAssistant.homework.word.model.WordTypeBean
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SPUtils

/**
 * 视频转码硬编配置
 */
class MediaConfigDialog : BaseDialogFragment(LayoutIds.layout_media_config_dialog), View.OnClickListener {
    private var rateRecycler: RecyclerView? = null
    private var cpuRadio: RadioButton? = null
    private var gpuRadio: RadioButton? = null

    /**
     * True means the CPU radio is checked. This value is written to storage only by saveConfig.
     */
    private var cpuEncoding: Boolean = false
    /**
     * The selected rate, compared with each item's score to decide which grid cell is marked.
     */
    private var frameRate = 20
    private var rateAdapter = WordTypeAdapter()

    private var onConfirm: (() -> Unit)? = null

    /**
     * Reads the CPU radio again, so a radio change made without touching the grid is also saved.
     * onConfirm runs after both values are stored.
     */
    private fun saveConfig() {
        cpuEncoding = cpuRadio?.isChecked == true
        SPUtils.getInstance().putBoolean("ENCODING", cpuEncoding)
        SPUtils.getInstance().putInt("FrameRate", frameRate)
        onConfirm?.invoke()
    }

    private fun onRateItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Returns early for a position with no item. Clicking the rate that is already selected
        // does nothing.
        val bean = rateAdapter.getItem(i)?:return
        LogUtils.log("setOnItemClickListener", bean.title,bean.isSelect)
        if(bean.isSelect){//选中了
            return
        }
        bean.isSelect=true
        // score holds the rate as a float; for example, 15f becomes 15.
        frameRate=bean.score.toInt()
        // Captures the radio state first, because updateSelection rewrites both radios from
        // cpuEncoding; without this, an unsaved radio change would be undone.
        cpuEncoding = cpuRadio?.isChecked == true
        updateSelection()
    }

    /**
     * Makes the two radios mirror cpuEncoding and marks only the items whose score equals
     * frameRate, which also clears the previous selection. For example, a frameRate of 20 selects
     * only the "20" cell. A stored rate that matches no item leaves all cells unselected.
     */
    private fun updateSelection(){
        cpuRadio?.isChecked=cpuEncoding
        gpuRadio?.isChecked=!cpuEncoding
        for (item in rateAdapter.data){
            item.isSelect=(item.score.toInt())==frameRate
        }
        rateAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        // Back presses and outside taps do not close the dialog; only the cancel and confirm
        // buttons do.
        isCancelable = false
        findViewById<TextView>(ViewIds.tv_cancel)?.setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_sure)?.setOnClickListener(this)
        // When nothing has been saved, CPU encoding is on and the rate is 20.
        cpuEncoding=SPUtils.getInstance().getBoolean("ENCODING",true)
        frameRate=SPUtils.getInstance().getInt("FrameRate",20)
        cpuRadio = findViewById<RadioButton>(ViewIds.rb_encoding_cpu)
        gpuRadio = findViewById<RadioButton>(ViewIds.rb_encoding_gpu)
        rateRecycler = findViewById<RecyclerView>(ViewIds.rv_rate)
        // Two columns, so the six rates form three rows.
        rateRecycler!!.layoutManager = GridLayoutManager(context,2)
        rateRecycler!!.adapter = rateAdapter
        rateAdapter.setOnItemClickListener { adapter, view, i -> onRateItemClick(adapter, view, i) }
        val rateCheckes = mutableListOf<WordTypeBean>()
        rateCheckes.add(WordTypeBean().apply {
            this.isSelect = false
            this.score = 5f
            this.title = "5"
        })
        rateCheckes.add(WordTypeBean().apply {
            this.isSelect = false
            this.score = 10f
            this.title = "10"
        })
        rateCheckes.add(WordTypeBean().apply {
            this.isSelect = false
            this.score = 15f
            this.title = "15"
        })
        rateCheckes.add(WordTypeBean().apply {
            this.isSelect = false
            this.score = 20f
            this.title = "20"
        })
        rateCheckes.add(WordTypeBean().apply {
            this.isSelect = false
            this.score = 25f
            this.title = "25"
        })
        rateCheckes.add(WordTypeBean().apply {
            this.isSelect = false
            this.score = 30f
            this.title = "30"
        })
        // Every item starts unselected, and updateSelection then marks the one that matches the
        // saved rate.
        rateAdapter.replaceData(rateCheckes)
        updateSelection()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_cancel -> {
                dismiss()
            }

            ViewIds.tv_sure -> {
                // Saving runs before dismiss, so onConfirm is invoked while the dialog is still
                // showing.
                saveConfig()
                dismiss()
            }
        }
    }
}
