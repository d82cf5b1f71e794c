/*
 * Shows a side panel of net-disc resource categories and switches between two modes held in a
 * shared MineVM. The nested adapter draws each category row, highlighting the selected position
 * and indenting rows by level. Clicks write to MineVM's typeMode and netDisc, and loadResources
 * swaps the category list before restyling for the current mode. setViewModel must run before any
 * click or mode-2 load, because mineVM is lateinit.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.NetResourceType
import com.brasavia.pptAssistant.courseware.viewmodel.MineVM
import com.brasavia.pptAssistant.databinding.ViewNetDiscBinding
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.visibleOrGone

/**
 * 云盘
 **/
class NetDiscView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    class ResourceTypeAdapter :
        BaseQuickAdapter<NetResourceType, BaseViewHolder>(R.layout.item_net_resource_type) {
        /**
         * Each assignment redraws every row so the old and new selections both update; it is not
         * reset when the data is replaced, so it points into whichever list is current.
         */
        var selectPos: Int = 0
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(helper: BaseViewHolder, item: NetResourceType) {
            helper.setTextColor(
                R.id.stv_resource_type, ResourceExt.getColor(
                    if (selectPos == helper.adapterPosition) R.color.text_white
                    else R.color.text_black_6
                )
            ).setText(R.id.stv_resource_type, item.title)
                .getView<SuperTextView>(R.id.stv_resource_type).apply {
                    setShowState(false)
                    // Level-1 rows get their icon, when one is set (non-zero), and 50dp left
                    // padding; any other level gets 65dp, so sub-categories appear indented under
                    // them.
                    if (item.typeLevel == 1) {
                        if (item.icon != 0) {
                            setDrawable(item.icon)
                        }
                        setPadding(ResourceExt.getDimenPx(R.dimen.dp_50), 0, 0, 0)
                    } else {
                        setPadding(ResourceExt.getDimenPx(R.dimen.dp_65), 0, 0, 0)
                    }
                    // The selected row gets the main-colour fill with white text; other rows get
                    // fill 0 and darker text.
                    setSolid(
                        if (selectPos == helper.adapterPosition) ResourceExt.getColor(R.color.myMainColor)
                        else 0
                    )
                }
        }
    }

    private val binding = ViewNetDiscBinding.inflate(LayoutInflater.from(context), this)
    private val mAdapter = ResourceTypeAdapter()
    private lateinit var mineVM: MineVM

    init {
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL
        binding.recyclerView.adapter = mAdapter

        binding.titleText.setOnClickListener {
            // Posts only when the mode actually changes; postValue delivers later on the main
            // thread, so observers see the new mode after this click returns.
            if (mineVM.typeMode.value != 2) {
                mineVM.typeMode.postValue(2)
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.apply {
                // The chosen category is published to netDisc first, then the highlight moves to
                // this row.
                mineVM.netDisc.value = this
                mAdapter.selectPos = position
            }
        }

        binding.studyTopicButton.setOnClickListener {
            if (mineVM.typeMode.value != 1) {
                mineVM.typeMode.postValue(1)
            }
        }
        mAdapter.replaceData(NetResourceType.myNetRes)
    }

    fun setViewModel(viewModel: MineVM) {
        mineVM = viewModel
    }

    fun getCurNetResourceType(): NetResourceType {
        // Assumes selectPos is still inside the current list; for example, after a list of 3
        // replaces a list of 5, a selectPos of 4 has no item.
        return mAdapter.data[mAdapter.selectPos]
    }

    /**
     * 设置标题为全部资源
     */
    fun setAllResourceTitle() {
        binding.titleText.setDrawable(R.mipmap.icon_school_blue)
        binding.titleText.text = "全部资源"
    }

    fun loadResources(typeMode: Int, funCode: String?) {
        // "MineRes" hides the topic row and loads the personal list, and "ResCenter" loads the
        // school list; any other code, including null, keeps the current list.
        if (funCode == "MineRes") {
            binding.rlTopic.visibleOrGone(false)
            mAdapter.replaceData(NetResourceType.myNetRes)
        } else if (funCode == "ResCenter") {
            mAdapter.replaceData(NetResourceType.schoolNetRes)
        }
        updateModeView(typeMode)
    }

    /**
     * 更新云盘UI
     */
    private fun updateModeView(typeMode: Int) {
        // Mode 1 hides the list with INVISIBLE, which keeps its space, and highlights the topic
        // button; mode 2 shows the list and highlights the title; other values change nothing.
        when (typeMode) {
            1 -> {
                binding.recyclerView.visibility = INVISIBLE
                binding.viewTopicLeftLine.visibleOrGone(true)
                binding.viewLeftLine.visibleOrGone(false)
                binding.titleText.setSolid(0)
                binding.studyTopicButton.setSolid(ResourceExt.parseColor("#33D9E9F6"))
            }
            2 -> {

                binding.recyclerView.visibility = VISIBLE
                binding.viewTopicLeftLine.visibleOrGone(false)
                binding.viewLeftLine.visibleOrGone(true)
                binding.titleText.setSolid(ResourceExt.parseColor("#33D9E9F6"))
                binding.studyTopicButton.setSolid(0)
                // Republishes the selected category so observers reload it on entering mode 2,
                // even when the selection is unchanged.
                mineVM.netDisc.value = this.getCurNetResourceType()
            }
            else -> {
            }
        }
    }
}
