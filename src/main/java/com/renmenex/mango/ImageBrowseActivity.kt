/*
 * Shows a swipeable image viewer for the MangoConfigModel and save flag carried in the launching
 * intent, with a page counter, title, prev/next buttons and optional refresh, rotate and save
 * tools. launch packs the extras, and the lazy properties read them back on first use. onCreate
 * runs initView, which closes the screen when there is no model, applies the window options and
 * then builds the ViewPager2 through setupViewPager. From then on, the page-change callback keeps
 * the counter, title and nav buttons in step. Buttons, the index popup and dragging across the
 * title all move pages through setCurrentPage.
 */
package com.renmenex.mango

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.renmenex.mango.adapter.ImagerAdapter
import com.renmenex.mango.databinding.ActivityImageBrowseNewBinding
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.pop.PageIndexPopup
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.getResBoolean
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.view.CommonLoadView
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import ui.binding.ActivityViewBinding

class ImageBrowseActivity : AppCompatActivity(), View.OnTouchListener, View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityImageBrowseNewBinding::class.java, this)
    /**
     * Read from the extra on first access and then cached by lazy, so later intents never change
     * it; null when the extra is missing or of another type, which makes initView finish.
     */
    private val modelLazy = lazy { intent?.extras?.get("INTENT_MANGO_DATA") as? MangoConfigModel }
    /**
     * Null when the extra is absent; only an exact true shows the save button.
     */
    private val canSaveLazy = lazy { intent?.extras?.get("INTENT_CAN_SAVE") as? Boolean }
    private val configModel by modelLazy
    private val canSave by canSaveLazy

    /**
     * Read from the pager on each use, so it reflects user swipes as well as setCurrentPage calls.
     */
    private val currentItemIndex: Int
        get() = binding.viewPager.currentItem
    /**
     * X position of the last touch that produced a page step; onTouch measures each drag from
     * here.
     */
    private var lastTouchX = 0f

    /**
     * Built on the first tap of the counter and reused afterwards.
     */
    private var pageIndexPopup: PageIndexPopup? = null

    private lateinit var imageAdapter: ImagerAdapter
    /**
     * Written only by setCurrentPage, so swipes do not update it.
     */
    private var currentPosition: Int = 0
    /**
     * The popup's callback receives a 1-based page number, so 3 selects index 2; numbers outside
     * 1..size are ignored. The popup is sized to 60% of the screen height and preselects the
     * current page on every show.
     */
    private fun showPageIndexPopup() {
        if (pageIndexPopup == null) {
            val height =
                (AppContextHolder.getApp().resources.displayMetrics.heightPixels * 0.6).toInt()
            pageIndexPopup = PageIndexPopup.create(this, configModel!!.images.size, height) { index ->
                if (index > 0 && index <= imageAdapter.data.size) {
                    setCurrentPage(index-1)
                }
            }
        }
        pageIndexPopup?.apply {
            setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            selectPage(currentItemIndex + 1)
            showPopupWindow(binding.hint)
        }
    }

    /**
     * With a single image both buttons hide, since 0 is also size - 1.
     */
    private fun updateNavButtons(i: Int) {
        if (i == 0) {
            binding.pre.visibility = View.GONE
        } else {
            binding.pre.visibility = View.VISIBLE
        }
        if (i == imageAdapter.data.size - 1) {
            binding.next.visibility = View.GONE
        } else {
            binding.next.visibility = View.VISIBLE
        }
    }

    private fun updateToolVisibility() {
        binding.refresh.visibility =
            if (configModel!!.canRefresh)
                View.VISIBLE
            else
                View.GONE
        binding.rotate.visibility = if (configModel!!.canRotate) View.VISIBLE else View.GONE
    }

    /**
     * The data is filled in before the adapter is attached, and the callback is registered before
     * the jump to the start page.
     */
    private fun setupViewPager() {
        imageAdapter = ImagerAdapter(configModel!!.useCache)
        imageAdapter.replaceData(configModel!!.images)
        binding.viewPager.apply {
            adapter = imageAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The counter is 1-based, so position 0 of 12 images shows 1/12.
                    binding.hint.text =
                        String.format(Locale.CHINA, "%d/%d", position + 1, imageAdapter.data.size)
                    // With no item at this position, the title and nav buttons keep their old
                    // state while the counter is still updated.
                    val item = imageAdapter.getItem(position) ?: return
                    binding.tvTitle.text = item.title
                    updateNavButtons(position)
                }
            })
        }
        // Written directly as well, so the counter is filled even when setCurrentItem does not
        // change the page, as when the start position is already the current one.
        binding.hint.text = String.format(
            Locale.CHINA,
            "%d/%d",
            configModel!!.position + 1,
            imageAdapter.data.size
        )
        // false jumps without animation; the position from the model is used unclamped.
        binding.viewPager.setCurrentItem(configModel!!.position, false)
    }

    /**
     * setupViewPager must run before updateTitle, which reads the lateinit imageAdapter; nav
     * button visibility is left to the page-change callback.
     */
    private fun initView() {
        if (configModel == null) {
            finish()
            return
        }
        if (configModel!!.fullScreen) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        if (configModel!!.keepScreenOn) {
            window.decorView.findViewById<View>(android.R.id.content).setKeepScreenOn(true)
        }
        // Taken as is from the model as a screen orientation constant.
        requestedOrientation = configModel!!.orientation
        ImmersionBar.with(this)
            .statusBarDarkFont(getResBoolean(R.bool.myStatusBarDarkFont))
            .fitsSystemWindows(true)
            .statusBarColor(R.color.myStatusBarColor).keyboardEnable(true).init()
        binding.apply {
            refresh.setOnClickListener(this@ImageBrowseActivity)
            rotate.setOnClickListener(this@ImageBrowseActivity)
            pre.setOnClickListener(this@ImageBrowseActivity)
            next.setOnClickListener(this@ImageBrowseActivity)
            ivBack.setOnClickListener(this@ImageBrowseActivity)
            hint.setOnClickListener(this@ImageBrowseActivity)
            save.setOnClickListener(this@ImageBrowseActivity)
            // A touch listener instead of a click listener, so that horizontal drags on the title
            // can seek pages.
            tvTitle.setOnTouchListener(this@ImageBrowseActivity)
            save.visibility = if (canSave == true) View.VISIBLE else View.GONE
        }
        setupViewPager()
        updateToolVisibility()
        updateTitle()
    }

    private fun updateTitle() {
        // Falls back to an empty title when there is no item at the current index.
        binding.tvTitle.text = imageAdapter.getItem(currentItemIndex)?.title ?: ""
    }

    /**
     * Type 1 loads the path as a bitmap in the background; type 6 treats the path as a base64 data
     * string. The loading indicator is shown first; early exits and errors dismiss it, while a
     * decoded bitmap is handed to ImageHelper.saveImage.
     */
    private fun saveImage() {
        val multiplexImage = imageAdapter.getItem(currentItemIndex) ?: return
        CommonLoadView.showLoading("保存中，请稍等")
        try {
            when (multiplexImage.type) {
                1 -> {
                    Coroutine.async {
                        BitmapUtils.loadBitmap(this@ImageBrowseActivity, multiplexImage.path)
                    }.onSuccess { bitmap ->
                        bitmap?.let { ImageHelper.saveImage(it) } ?: CommonLoadView.dismissAll()
                    }.onError {
                        CommonLoadView.dismissAll()
                    }
                }
                6 -> {
                    if (!ImagerAdapter.isBase64Image(multiplexImage.path)) {
                        CommonLoadView.dismissAll()
                        return
                    }

                    // Takes the part after the first comma, as in "header,payload"; with no comma,
                    // the indicator is dismissed and nothing is saved.
                    val base64Str = multiplexImage.path.split(",").getOrNull(1) ?: run {
                        CommonLoadView.dismissAll()
                        return
                    }
                    // Runs on the calling thread, so a decode exception reaches the catch below;
                    // failures inside the async blocks arrive through onError instead.
                    val bytes = Base64.decode(base64Str, Base64.DEFAULT)
                    Coroutine.async {
                        // submit().get() blocks until the bitmap is ready, which is why it runs
                        // inside Coroutine.async.
                        Glide.with(this@ImageBrowseActivity).asBitmap().load(bytes).submit().get()
                    }.onSuccess {
                        ImageHelper.saveImage(it)
                    }.onError {
                        CommonLoadView.dismissAll()
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("saveImage", "onerror", e.toJson())
            CommonLoadView.dismissAll()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.refresh -> {
                val multiplexImage = imageAdapter.getItem(currentItemIndex) ?: return
                // Deleting the cached file and rebinding the current item makes the adapter load
                // the image again.
                FileUtils2.deleteFile(multiplexImage.getGlideCachePath())
                imageAdapter.notifyItemChanged(currentItemIndex)
            }
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.pre -> {
                // The bounds checks keep a tap from stepping past either end.
                if (currentItemIndex > 0) {
                    setCurrentPage(currentItemIndex - 1)
                }
            }
            R.id.next -> {
                if (currentItemIndex < imageAdapter.data.size - 1) {
                    setCurrentPage(currentItemIndex + 1)
                }
            }
            R.id.rotate -> {
                imageAdapter.getItem(currentItemIndex)?.let {
                    // The angle grows by 90 on each tap, so three taps from 0 give 270; every page
                    // is rebound so the change shows.
                    it.rotateAngle += 90
                    imageAdapter.notifyDataSetChanged()
                }
            }
            R.id.hint -> {
                // The index popup only opens when there is more than one image.
                if (imageAdapter.data.size > 1) {
                    showPageIndexPopup()
                }
            }
            R.id.save -> {
                saveImage()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces the stored intent; the model and save flag were already cached, so the
        // shown images stay the same.
        setIntent(intent)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    private fun setCurrentPage(g: Int) {
        currentPosition = g
        // The property setter animates the scroll and fires onPageSelected, which refreshes the
        // counter, title and buttons.
        binding.viewPager.currentItem = g
    }

    // Dragging horizontally across the title seeks through the pages in proportion to the drag distance
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v == binding.tvTitle) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> lastTouchX = event.getX()
                MotionEvent.ACTION_MOVE -> {
                    val x: Float = event.getX()
                    // The drag's fraction of the title width, scaled by the image count, becomes a
                    // page step: with 20 images and a 300px title, a 45px drag moves 3 pages
                    // forward, and dragging left gives a negative step.
                    val offset =
                        ((x - lastTouchX) / v.width.toFloat() * configModel!!.images.size).roundToInt()
                    // Small moves round to 0 and leave lastTouchX unchanged, so they add up until
                    // a full step is reached.
                    if (offset != 0) {
                        // Clamped to the range 0 through size - 1.
                        val current = max(currentItemIndex + offset, 0)
                        setCurrentPage(current.coerceAtMost(imageAdapter.data.size - 1))
                        lastTouchX = x
                    }
                }
            }
        }
        // Returning true consumes every event, which keeps MOVE events coming after DOWN.
        return true
    }

    companion object {
        fun launch(
            context: Context,
            configModel: MangoConfigModel,
            canSave: Boolean = false,
            callback: DLauncher.Callback? = null
        ) {
            val intent = Intent(context, ImageBrowseActivity::class.java)
            // The keys must match those read by modelLazy and canSaveLazy.
            intent.putExtra("INTENT_MANGO_DATA", configModel)
            intent.putExtra("INTENT_CAN_SAVE", canSave)
            // Only an Activity context goes through DLauncher with the callback; any other context
            // starts the activity directly and ignores the callback.
            if (context is Activity) {
                DLauncher.ofActivity(context).launchIntent(intent, callback)
            } else {
                context.startActivity(intent)
            }
        }
    }


}
