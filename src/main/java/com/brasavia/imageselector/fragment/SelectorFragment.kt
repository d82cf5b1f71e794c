/*
 * Shows the device's images or, in video mode, its videos from MediaStore in a four-column grid,
 * with a tappable confirm label laid over the bottom-end corner. newInstance stores the settings
 * in the arguments bundle, and onCreateView reads them back before anything is built. The
 * selection lives on the Image items themselves through isSelected. toggle flips those flags,
 * redraws the whole adapter and relabels the confirm text, and a click on the label posts the
 * items selected at that moment on the default EventBus.
 */
package com.brasavia.imageselector.fragment

import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.imageselector.ImageSelectorLayouts
import com.brasavia.imageselector.adapter.ImageAdapter
import com.brasavia.imageselector.entry.Image
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportFragment
import event.SelectConfirmEvent
import org.greenrobot.eventbus.EventBus

/**
 * Grid of the device's images (or videos), newest first; the confirm button posts the selection
 * as a SelectConfirmEvent.
 */
class SelectorFragment : SupportFragment() {
    private var isSingle = false
    private var maxSelectCount = 0
    private var isVideo = false
    private var videoMaxDuration = 0L
    private lateinit var adapter: ImageAdapter
    private lateinit var confirmText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These keys must match the ones newInstance writes, letter for letter; a missing bundle
        // or key falls back to false or 0.
        isSingle = arguments?.getBoolean("is_single") ?: false
        maxSelectCount = arguments?.getInt("max_select_count") ?: 0
        isVideo = arguments?.getBoolean("IS_VIDEO") ?: false
        videoMaxDuration = arguments?.getLong("VIDEO_MAX_DURATION") ?: 0L
        // The grid and the confirm label are added to this root in that order, so the label is
        // drawn on top of the grid.
        val root = inflater.inflate(ImageSelectorLayouts.fragment_selector, container, false) as FrameLayout
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = GridLayoutManager(inflater.context, 4)
        adapter = ImageAdapter(isVideo)
        recyclerView.adapter = adapter
        root.addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        confirmText = TextView(inflater.context).apply {
            setPadding(40, 24, 40, 24)
            // The list is rebuilt at click time, so the event carries the selection as it stands
            // when tapped.
            setOnClickListener { EventBus.getDefault().post(SelectConfirmEvent(selectedImages())) }
        }
        root.addView(confirmText, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        adapter.setOnItemClickListener { _, _, position -> toggle(position) }
        // updateConfirm runs after the data is set so the label counts the loaded items; with
        // nothing selected it reads 确定 and is disabled.
        adapter.setNewData(loadImages())
        updateConfirm()
        return root
    }

    /**
     * Scans every item on each call and returns a new list in adapter order, which is newest
     * first.
     */
    private fun selectedImages() = ArrayList(adapter.data.filter { it.isSelected })

    private fun toggle(position: Int) {
        val image = adapter.data[position]
        // Single mode clears every flag before the flip below, so tapping the item that is already
        // selected leaves it selected rather than clearing it.
        if (isSingle) {
            adapter.data.forEach { it.isSelected = false }
        } else if (!image.isSelected && maxSelectCount > 0 && selectedImages().size >= maxSelectCount) {
            ToastUtils.showShort("最多选择${maxSelectCount}个")
            return
        }
        image.isSelected = !image.isSelected
        adapter.notifyDataSetChanged()
        updateConfirm()
    }

    private fun updateConfirm() {
        val count = selectedImages().size
        confirmText.isEnabled = count > 0
        confirmText.text = when {
            // For example, 2 chosen with a limit of 9 reads 确定(2/9), 2 chosen with no limit reads
            // 确定(2), and single mode never shows a count.
            count == 0 || isSingle -> "确定"
            maxSelectCount > 0 -> "确定($count/$maxSelectCount)"
            else -> "确定($count)"
        }
    }

    private fun loadImages(): MutableList<Image> {
        val uri = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = if (isVideo) {
            arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.DURATION)
        } else {
            arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DISPLAY_NAME)
        }
        val images = mutableListOf<Image>()
        // Rows come sorted by DATE_ADDED, newest first; if the query returns null, the list stays
        // empty.
        requireContext().contentResolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                // Column indexes follow the projection order: 0 DATA, 1 DATE_ADDED, 2
                // DISPLAY_NAME, and 3 DURATION, which exists only in video mode.
                val duration = if (isVideo) c.getLong(3) else 0L
                // Videos longer than the limit are left out.
                if (isVideo && videoMaxDuration > 0 && duration > videoMaxDuration) continue
                images.add(Image(c.getString(0), c.getLong(1), c.getString(2), duration))
            }
        }
        return images
    }

    companion object {
        fun newInstance(isSingle: Boolean, maxSelectCount: Int, isVideo: Boolean, videoMaxDuration: Long): SelectorFragment {
            val fragment = SelectorFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("is_single", isSingle)
                putInt("max_select_count", maxSelectCount)
                putBoolean("IS_VIDEO", isVideo)
                putLong("VIDEO_MAX_DURATION", videoMaxDuration)
            }
            return fragment
        }
    }
}
