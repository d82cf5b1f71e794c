/*
 * Shows a grid of attached documents and images plus a remark input, and routes taps to an add
 * callback, an in-app image browser or a file opener. The adapter's list holds DocBean entries,
 * and an entry whose file_url is "add" acts as the add tile. addItem and addItems insert before
 * the last entry, and every mutation ends with updateAddButton. The sent and preview flags are set
 * from outside and are shared by the click handling, the adapter and the hint text. tipShown and
 * recyclerShown together decide whether the whole view is visible.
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
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkCreateQuestionAnswerBinding
import com.brasavia.pptAssistant.homework.create.custom.adapter.QuestionImageListAdapter
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.utils.InputUtils
import api.ApiUrls
import app.res3.DimenRes2
import app.res3.DrawableRes2
import app.res3.ViewIds

/**
 * 题目列表视图 / 图片录题视图（图片展示与新增）
 */
@SuppressLint("ViewConstructor")
class QuestionListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this as parent, so the layout's views hang directly under this
     * ConstraintLayout.
     */
    private val binding =
        LayoutHomeWorkCreateQuestionAnswerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * When true, taps on the add tile are ignored, and the adapter gets the same flag through
     * setLimitReached.
     */
    private var sent: Boolean = false
    /**
     * When true, deletion is disabled in the adapter, and together with sent it hides the hint
     * text.
     */
    private var preview: Boolean = false
    /**
     * Together with recyclerShown this decides the view's own visibility: the view is gone only
     * when both are false.
     */
    private var tipShown = false // 备注显示
    private var recyclerShown = false // 列表显示
    val mContext = context
    private lateinit var adapter: QuestionImageListAdapter

    var onClickChildListener: (() -> Unit)? = null

    init {
        setBackgroundResource(DrawableRes2.common_item_bg)
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        // The minimum height is 150dp in portrait and 100dp otherwise. It is chosen once at
        // construction by cloning the current constraints and applying them back with only this
        // change.
        constraintSet.constrainMinHeight(
            ViewIds.edt_tip,
            getDimenPx(if (ScreenConfig.isPortrait) DimenRes2.dp_150 else DimenRes2.dp_100)
        )// 设置备注输入框的最小高度
        constraintSet.applyTo(this)
        // Emoji are rejected and the remark is capped at 200 characters.
        binding.edtTip.filters = arrayOf<InputFilter>(
            InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(200)
        )
        // Starts empty; entries arrive through setData, addItem or addItems.
        adapter = QuestionImageListAdapter(ArrayList<DocBean>(), true)
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClick(quickAdapter, view, position)
        }
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemChildClick(quickAdapter, view, position)
        }
        setupLayout()
        binding.rvAddQuestion.adapter = adapter
        adapter.updateAddButton()
        // Both flags start false, so the hint is visible initially.
        updateActionVisibility()
    }

    /**
     * A remote entry (empty localPath) with images opens the browser. With an empty image list it
     * opens its URL after addAliYunUrlIfNeed, and with a null list nothing happens. A local entry
     * opens the browser if its path resolves to an image type, and otherwise the file is opened by
     * path.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Entries that are not DocBean are ignored.
        val doc = adapter.getItem(position) as? DocBean ?: return
        if (doc.file_url == "add") {
            if (sent) return
            onClickChildListener?.invoke()
        } else {
            if (TextUtils.isEmpty(doc.localPath)) {
                val imageList = doc.imageList
                if (imageList != null) {
                    if (imageList.size > 0) {
                        openPreview(position)
                    } else {
                        ResourceOpenHelper.openFile(
                            mContext, ApiUrls.addAliYunUrlIfNeed(doc.file_url), doc.title, false
                        )
                    }
                }
            } else {
                val path = doc.localPath
                if (ResourceOpenHelper.resolveDocType(path) == DocType.image) {
                    openPreview(position)
                } else {
                    ResourceOpenHelper.openFileByPath(mContext, doc.localPath, true)
                }
            }
        }
    }

    /**
     * Only the delete icon is handled; taps on other child views have no effect.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id = view.id
        if (id == ViewIds.img_del) {
            this.adapter.remove(position)
            // With more than 8 entries left after the removal, the whole list is rebound rather
            // than only the removed row. The add tile is refreshed either way.
            if (this.adapter.data.size > 8) {
                this.adapter.notifyDataSetChanged()
            }
            this.adapter.updateAddButton()
        }
    }

    /**
     * Flattens the images of every entry into one list so the browser can page across entries, and
     * starts it at the clicked entry's first image. Example: entry 0 is remote with 2 images,
     * entry 1 is a local image and entry 2 is the add tile. Tapping position 1 sets j to 2, the
     * list size before entry 1 is added, so the browser opens on the third of three images.
     */
    private fun openPreview(position: Int) {
        val list = mutableListOf<MultiplexImage>()
        var j = 0
        adapter.data.forEachIndexed { i, doc ->
            if (doc == null || doc.file_url == "add") return@forEachIndexed
            if (i == position) {
                j = list.size
            }
            if (TextUtils.isEmpty(doc.localPath)) {
                val imageList = doc.imageList
                if (imageList != null && imageList.size > 0) {
                    list.addAll(imageList)
                }
            } else {
                if (ResourceOpenHelper.resolveDocType(doc.localPath) == DocType.image) {
                    list.add(MultiplexImage(doc.localPath))
                }
            }
        }
        // Nothing opens when no entry yields an image.
        if (list.size > 0) {
            ResourceOpenHelper.browseImages(mContext, "预览", j, list)
        }
    }

    /**
     * The hint shows only while editing, that is when neither sent nor preview is set.
     */
    private fun updateActionVisibility() {
        if (!sent && !preview) {
            binding.tvQuestionTip.visibility = View.VISIBLE
        } else {
            binding.tvQuestionTip.visibility = View.GONE
        }
    }

    private fun updateSelfVisibility() {
        visibility = if (tipShown || recyclerShown) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Counts every entry, including the add tile.
     */
    val itemCount get() = adapter.data.size

    val data: MutableList<DocBean> get() = adapter.data

    /**
     * Counts only real documents: with one document plus the add tile this gives 1, while
     * itemCount gives 2.
     */
    val dataSize: Int get() = adapter.data.count { it.file_url != "add" }

    /**
     * Trimmed, so a remark of only spaces reads as empty.
     */
    val remark: String get() = binding.edtTip.text.toString().trim()

    /**
     * Inserts at size - 1, just before the last entry: with [doc, add] the new doc goes to index 1
     * and the add tile moves to index 2.
     */
    fun addItem(doc: DocBean) {
        adapter.addData(adapter.data.size - 1, doc)
        adapter.notifyDataSetChanged()
        adapter.updateAddButton()
    }

    /**
     * Places a batch the same way as addItem, keeping the batch's order.
     */
    fun addItems(doc: List<DocBean>) {
        adapter.addData(adapter.data.size - 1, doc)
        adapter.notifyDataSetChanged()
        adapter.updateAddButton()
    }

    /**
     * Replaces every entry, then lets the adapter adjust the add tile for the new list.
     */
    fun setData(newData: List<DocBean>) {
        adapter.replaceData(newData)
        adapter.updateAddButton()
    }

    /**
     * Portrait always uses 3 columns; landscape fits as many 126dp cells with 30dp gaps as the
     * width allows. For example, if the screen is 1920 px wide and the dimens resolve to 60 px and
     * 252 px, (1920 + 60) / (252 + 60) gives 6 columns after integer division.
     */
    fun setupLayout() {
        val screenWidth = ScreenConfig.screenWidth
        val spaceWidth = getDimenPx(DimenRes2.dp_30)
        val width = getDimenPx(DimenRes2.dp_126)
        val padding = getDimenPx(DimenRes2.dp_10)
        val count = if (ScreenConfig.isPortrait) {
            3
        } else {
            (screenWidth + spaceWidth) / (width + spaceWidth)
        }
        // Reuses an existing grid manager and only changes its span count, so calling this again
        // keeps the same manager.
        val layoutManager = binding.rvAddQuestion.layoutManager as GridLayoutManager?
        binding.rvAddQuestion.layoutManager = if (layoutManager == null) {
            GridLayoutManager(mContext, count)
        } else {
            layoutManager.apply {
                spanCount = count
            }
        }

        // Old decorations are removed first so that repeated calls do not stack spacing.
        if (binding.rvAddQuestion.itemDecorationCount > 0) {
            val count = binding.rvAddQuestion.itemDecorationCount
            for (i in 0 until count) {
                binding.rvAddQuestion.removeItemDecorationAt(i)
            }
        }
        // Portrait passes 10dp for both spacings; landscape passes a mix of 30dp and 10dp values
        // to the same decoration.
        if (ScreenConfig.isPortrait) {
            binding.rvAddQuestion.addItemDecoration(
                GridSpaceDecoration(padding, padding)
            )
        } else {
            binding.rvAddQuestion.addItemDecoration(
                GridSpaceDecoration(spaceWidth, padding, spaceWidth, spaceWidth, padding, padding)
            )
        }
    }

    /**
     * Toggles the grid, then re-checks whether the whole view should stay visible.
     */
    fun setRecyclerShown(isShow: Boolean) {
        recyclerShown = isShow
        binding.rvAddQuestion.visibility = if (isShow) View.VISIBLE else View.GONE
        updateSelfVisibility()
    }

    /**
     * Toggles the remark input, then re-checks the whole view's visibility the same way.
     */
    fun setTipShown(isShow: Boolean) {
        tipShown = isShow
        binding.edtTip.visibility = if (isShow) View.VISIBLE else View.GONE
        updateSelfVisibility()
    }

    fun setPreview(value: Boolean) {
        preview = value
        adapter.setDeleteDisabled(value)
        updateActionVisibility()
    }

    fun setSent(value: Boolean) {
        sent = value
        adapter.setLimitReached(value)
        updateActionVisibility()
    }

    fun setTip(text: String, enabled: Boolean) {
        binding.edtTip.setText(text)
        binding.edtTip.isEnabled = enabled
    }
}
