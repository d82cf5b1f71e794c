/*
 * Shows a grid of answer attachments (DocBean) through QuestionImageListAdapter, where an entry
 * whose file_url is "add" acts as the add button. Tapping add calls onClickChildListener. Tapping
 * other entries previews images or opens documents, and the delete child removes an entry. setSent
 * and setPreview pass their flags to the adapter and switch the button label and tip.
 * updateGridLayout picks the column count from orientation, and it must be run again through
 * onConfigChanged when the screen configuration changes.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls
import app.res3.DimenRes2
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkCreateQuestionAnswerBinding
import com.brasavia.pptAssistant.homework.create.custom.adapter.QuestionImageListAdapter
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.ext.dimen
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.utils.InputUtils

@SuppressLint("ViewConstructor")
class AnswerListView @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {
    private val binding =
        LayoutHomeWorkCreateQuestionAnswerBinding.inflate(LayoutInflater.from(context), this)

    private var visible = false         //是否可见
    private var sent = false            //是否为发送过来的数据
    private var preview = false         //是否为预览数据
    private lateinit var adapter: QuestionImageListAdapter

    /**
     * Called when the add entry is tapped, unless the view is both sent and preview.
     */
    var onClickChildListener: (() -> Unit)? = null

    init {
        binding.view.gone()
        binding.edtTip.gone()
        binding.edtTip.filters =
            arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(200))
        // sent and preview are still false here, so the adapter starts with the limit not reached
        // and deleting enabled. setSent and setPreview change this later.
        adapter = QuestionImageListAdapter(arrayListOf(), false).also {
            it.setLimitReached(sent)
            it.setDeleteDisabled(preview)
        }
        adapter.setOnItemClickListener { _, _, position ->
            handleItemClick(position)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            handleItemChildClick(view, position)
        }
        // The layout manager and decoration are set before the adapter is attached.
        updateGridLayout()
        binding.rvAddQuestion.adapter = adapter
        adapter.updateAddButton()
        updateAnswerButton()
    }

    private fun handleItemClick(position: Int) {
        val item = adapter.getItem(position) ?: return
        if (item.file_url == "add") {
            //处理添加答案，仅为自己创建为请求当前答案状态
            if (sent && preview) return
            onClickChildListener?.invoke()
        } else if (TextUtils.isEmpty(item.localPath)) {
            //在线的
            val imageList = item.imageList
            if (imageList != null) {
                if (imageList.size > 0) {
                    previewImage(position)
                } else {
                    val fileUrl = ApiUrls.addAliYunUrlIfNeed(item.file_url)
                    ResourceOpenHelper.openFile(mContext, fileUrl, item.title, false)
                }
            }
        } else {
            // A local entry is previewed only if its path resolves to an image. Any other type is
            // opened by path.
            if (ResourceOpenHelper.resolveDocType(item.localPath) == DocType.image) {
                previewImage(position)
            } else {
                ResourceOpenHelper.openFileByPath(mContext, item.localPath, true)
            }
        }
    }

    private fun handleItemChildClick(view: View, position: Int) {
        if (view.id == ViewIds.img_del) {
            adapter.remove(position)
            // A full refresh after removal happens only when more than 8 entries remain.
            if (adapter.data.size > 8) {
                adapter.notifyDataSetChanged()
            }
            adapter.updateAddButton()
        }
    }

    /**
     * Flattens every previewable image into one list. pos becomes the flattened index of the
     * tapped entry's first image. Example: entries [online with 3 images, local image, add],
     * tapping position 1 gives pos 3 in a 4-image list.
     */
    private fun previewImage(position: Int) {
        val list = arrayListOf<MultiplexImage>()
        var index = 0
        var pos = 0
        adapter.data.forEachIndexed { p, item ->
            if (item.file_url != "add") {
                // pos is taken before index advances, so it points at the tapped entry's first
                // image.
                if (p == position) {
                    pos = index
                }
                if (TextUtils.isEmpty(item.localPath)) {
                    val imageList = item.imageList
                    if (imageList != null && imageList.size > 0) {
                        list.addAll(imageList)
                        index += imageList.size
                    }
                } else {
                    // Local files that are not images add nothing, so they don't shift later
                    // indices.
                    if (ResourceOpenHelper.resolveDocType(item.localPath) == DocType.image) {
                        list.add(MultiplexImage(item.localPath))
                        ++index
                    }
                }
            }
        }
        //预览图片
        if (list.size > 0) {
            ResourceOpenHelper.browseImages(mContext, "预览", pos, list)
        }
    }

    /**
     * Either flag being set switches the label to the answer text and hides the question tip.
     */
    private fun updateAnswerButton() {
        binding.tvAddQuestion.setText(
            if (sent || preview) {
                ResourceStrings.home_work_answer
            } else {
                ResourceStrings.home_work_add_answer
            }
        )
        binding.tvQuestionTip.visibility = if (sent || preview) View.GONE else View.VISIBLE
    }

    private fun updateTipVisibility() {
        if (visible) {
            binding.llAddQuestionTitle.visibility = View.VISIBLE
        } else {
            binding.llAddQuestionTitle.visibility = View.GONE
        }
    }

    /**
     * Returns the adapter's own list, including any "add" entry.
     */
    fun getData(): List<DocBean> {
        return adapter.data
    }

    /**
     * Counts only real attachments. getItemCount also counts the "add" entry.
     */
    val dataSize: Int
        get() = adapter.data.count { it.file_url != "add" }

    fun getItemCount() = adapter.data.size

    /**
     * Inserts at size - 1, before the last entry, so a trailing "add" entry stays last.
     */
    fun addDoc(docBean: DocBean) {
        adapter.addData(adapter.data.size - 1, docBean)
        adapter.notifyDataSetChanged()
        adapter.updateAddButton()
    }

    fun addDocs(docBeans: List<DocBean>) {
        adapter.addData(adapter.data.size - 1, docBeans)
        adapter.notifyDataSetChanged()
        adapter.updateAddButton()
    }

    /**
     * Replaces every entry at once. Unlike addDoc, it does not insert before a trailing entry.
     */
    fun replaceDocs(docBeans: List<DocBean>) {
        adapter.replaceData(docBeans)
        adapter.updateAddButton()
    }

    fun updateGridLayout() {
        val screenWidth = ScreenConfig.screenWidth
        val itemSpace = DimenRes2.dp_30.dimen()
        val itemWidth = DimenRes2.dp_126.dimen()
        val itemPadding = DimenRes2.dp_10.dimen()
        val isPortrait = ScreenConfig.isPortrait
        // Portrait always uses 3 columns. Landscape divides with integers: if dp_30 is 45 px and
        // dp_126 is 189 px on a 1920 px screen, the result is (1920+45)/(189+45) = 1965/234 = 8.
        val columnCount = if (isPortrait) 3 else (screenWidth + itemSpace) / (itemWidth + itemSpace)
        // The GridLayoutManager is created on the first call. Later calls only change spanCount.
        if (binding.rvAddQuestion.layoutManager == null) {
            binding.rvAddQuestion.layoutManager = GridLayoutManager(
                mContext, columnCount
            )
        } else {
            (binding.rvAddQuestion.layoutManager as GridLayoutManager?)?.spanCount =
                columnCount
        }
        if (binding.rvAddQuestion.itemDecorationCount > 0) {
            for (i in 0 until binding.rvAddQuestion.itemDecorationCount) {
                binding.rvAddQuestion.removeItemDecorationAt(i)
            }
        }
        // Portrait uses itemPadding for both spacings. Landscape uses the six-argument form, which
        // mixes itemSpace and itemPadding.
        if (isPortrait) {
            binding.rvAddQuestion.addItemDecoration(GridSpaceDecoration(itemPadding, itemPadding))
        } else {
            binding.rvAddQuestion.addItemDecoration(
                GridSpaceDecoration(
                    itemSpace,
                    itemPadding,
                    itemSpace,
                    itemSpace,
                    itemPadding,
                    itemPadding
                )
            )
        }
    }

    /**
     * Hides the whole view and the title row together. The visible flag keeps updateTipVisibility
     * in step.
     */
    fun setVisible(isVisible: Boolean) {
        visible = isVisible
        visibility = if (isVisible) View.VISIBLE else View.GONE

        updateTipVisibility()
    }

    fun setPreview(isPreview: Boolean) {
        preview = isPreview
        adapter.setDeleteDisabled(isPreview)
        updateAnswerButton()
    }

    fun setSent(isSent: Boolean) {
        sent = isSent
        adapter.setLimitReached(isSent)
        updateAnswerButton()
    }

    fun setRecyclerShown(isShown: Boolean) {
        binding.rvAddQuestion.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    fun onConfigChanged() = updateGridLayout()

    /**
     * edtTip is set gone in init, and this method does not show it. It only sets the text and
     * whether it can be edited.
     */
    fun setTip(tip: String?, isEnable: Boolean) {
        binding.edtTip.setText(tip)
        binding.edtTip.isEnabled = isEnable
    }
}
