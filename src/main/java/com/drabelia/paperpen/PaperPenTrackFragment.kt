/*
 * Replays recorded pen handwriting over a set of page images, one page at a time. A zip of
 * per-page JSON dot files is downloaded and unpacked into the cache. The nth file is paired with
 * the nth image URL, and the image is loaded. That page's dots are then parsed, sorted by time and
 * fed to the paint view at a paced rate while the seek bar follows along. Playback state (index,
 * dots, nowPosition, totalSize) is shared by the play loop, the seek handler and page navigation.
 * A running loop stops when interrupted is set or when playGeneration moves past the value it
 * started with.
 */
package com.drabelia.paperpen

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.config.ApiUrls
import util.CoordinateRounder
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.pop.SimplePopupMenu
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleException
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkFileDownloader
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.utils.ZipUtils
import com.drabelia.paperpen.databinding.FragmentPenTrackBinding
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.tqltech.tqlpencomm.bean.Dot
import ink.mode.ReaderModeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.FragmentViewBinding
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * As a ReaderModeProvider it reports a fixed pen mode, a size of 3 and a colour chosen by
 * ConfigFlags.
 */
class PaperPenTrackFragment : BaseFragment(R.layout.fragment_pen_track),ReaderModeProvider {
    private val viewModel: PenCorrectVM by activityViewModels()
    private val bindingDelegate = FragmentViewBinding(FragmentPenTrackBinding::class.java, this)
    private val binding: FragmentPenTrackBinding by bindingDelegate

    /**
     * Used twice: resolved into the zip download URL, and as the name of the cache subdirectory
     * the zip is extracted into.
     */
    private var url: String = ""
    private var paperUrls = ArrayList<String>()
    /**
     * Paper dimensions handed to CoordinateRounder.toViewCoordinate: height scales y against
     * realHeight, and weight scales x against realWidth.
     */
    private var height = 0.0
    private var weight = 0.0

    /**
     * Base delay in milliseconds between dots, divided by speed: 1.0 gives 100 ms, 2.0 gives 50 ms
     * and 0.5 gives 200 ms.
     */
    private var interval = 100
    private var speed = 1.0
    private val speedOptions = mutableListOf<String>()
    private var popupMenu: SimplePopupMenu<String>? = null
    /**
     * The same index selects both the page image in paperUrls and the dot file in localFiles.
     */
    private var index = 0
    private var totalSize = 0
    /**
     * Index of the next dot to draw, from 0 up to totalSize; the play loop and the forward seek
     * both advance it.
     */
    private var nowPosition = 0
    private var localFiles = listOf<File>()
    private var dots = emptyList<Dot>()
    private var seeking = false         //是否正在拖动进度条

    /**
     * Set to true by loadImage and animateToProgress so a running play loop returns before drawing
     * its next dot.
     */
    private var interrupted = false
    /**
     * Each playDotsLoop call increments this and keeps its own copy, so an older loop that is
     * still sleeping exits once a newer one starts.
     */
    private val playGeneration = AtomicInteger()
    companion object {
        fun newInstance(
            url: String,
            imgList: ArrayList<String?>,
            height: String,
            weight: String
        ): PaperPenTrackFragment {
            val args = Bundle()
            args.putString("PAPER_PEN_TRACK", url)
            args.putStringArrayList("PAPER_PEN_URL", imgList)
            args.putString("HEIGHT",height)
            args.putString("WEIGHT",weight)
            val fragment = PaperPenTrackFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun getColorHex(dot: Dot, isTrends: Boolean): String {
        // Masking with 0xFFFFFF drops the alpha byte: a colour of 0xFF123456 gives "#123456". In
        // trends mode the result becomes "#66123456", an ARGB string with alpha 0x66.
        val colorHex = String.format("#%06X", 0xFFFFFF and dot.color)
        return if (isTrends) {
            colorHex.replace("#", "#66")
        } else {
            colorHex
        }
    }

    private fun getDotWidth(dot: Dot, isTrends: Boolean): Float {
        val width = if (dot.color == -2021607) 3f else 2.7f
        return width
    }

    /**
     * Runs on the IO dispatcher. If the download or unzip throws, the error is logged and handled
     * and no page is loaded.
     */
    private suspend fun loadLocalPaper() {
        withContext(Dispatchers.IO) {
            try {
                localFiles = unzipPaper(url)
            } catch (e: Exception) {
                LogUtils.errorTag("PaperPenTrackFragment", e)
                handleException(e)
                return@withContext
            }
            // Only the page at the current index (0 on first load) is shown here; later pages load
            // through the prev and next buttons.
            if (localFiles.isNotEmpty()) {
                loadImage(paperUrls[index])
            } else {
                LogUtils.warnTag("PaperPenTrackFragment", "未获取到json文件")
                ToastUtils.show("未获取到json文件")
            }
        }
    }

    //解压zip
    @Throws(IOException::class)
    private fun unzipPaper(paperUrl: String): List<File> {
        // Each paper URL gets its own cache subdirectory, which prepareDir readies before
        // extraction.
        val dir = getPaperDir(paperUrl)
        FileUtils2.prepareDir(dir)
        val service: MutableList<File> = ArrayList<File>()
        val tmpFile: File = File.createTempFile("newDotPath", ".zip")
        try {
            MkFileDownloader.predownload(ApiUrls.resolveUrl(paperUrl), tmpFile.absolutePath)
            ZipUtils.unzipFile(tmpFile, dir)

            // Only regular files are kept; subdirectories in the extracted zip are skipped. The
            // files are ordered by the page number after the last "_" of their name, so
            // "1_1_20_9.json" comes before "1_1_20_10.json" and each pairs with its page's image.
            for (f in dir.listFiles()!!.sortedBy { it.nameWithoutExtension.substringAfterLast("_").toIntOrNull() }) {
                if (f.isFile) {
                    service.add(f)
                }
            }
        } finally {
            // The temporary zip is removed once its contents are in the cache dir, or on failure.
            tmpFile.delete()
        }
        return service
    }


    /**
     * The raw paper URL is appended to the cache path, so any slashes in it produce nested
     * directories.
     */
    private fun getPaperDir(paperUrl: String): File {
        return File(AppContextHolder.getApp().cacheDir.absolutePath + "/" + paperUrl)
    }


    private fun loadImage(imageUrl: String) {
        // Stops any current playback before the canvas is cleared and the seek bar is reset to 0.
        interrupted = true
        updateSeekBarProgress(0)
        // Keeps the popup's highlighted option in line with speed, which prev and next have just
        // reset to 1.0.
        popupMenu?.selectPosition(speedOptions.indexOf(speed.toString()))
        viewLifecycleOwner.lifecycleScope.launchWithCatch {
            binding.touchView.getPaintView().clearCanvas()
            val imageUrl: String = ApiUrls.resolveUrl(imageUrl)
            binding.touchView.setImage(
                imageUrl,
                "",
                0f
            )
            // Dots are loaded only when the wait reports true; otherwise the page shows the image
            // with no strokes.
            if (binding.touchView.awaitTouchViewImageLoaded(3000) == true) {
                loadHistoryDotData()
            }
        }
    }

    private fun onBackClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressed()
            }
        }
    }

    private fun onPrevClick(view: View) {
        // No-op on the first page; on a real move, speed returns to 1.0 before the new page loads.
        if (index != 0) {
            index--
            updateButtons()
            speed = 1.0
            binding.speedText.setText("${speed}X")
            loadImage(paperUrls[index])
        }
    }

    private fun onNextClick(view: View) {
        // No-op on the last page, which keeps index inside paperUrls even when there is a single
        // page.
        if (index != paperUrls.size - 1) {
            index++
            updateButtons()
            speed = 1.0
            binding.speedText.setText("${speed}X")
            loadImage(paperUrls[index])
        }
    }

    private suspend fun playDotsLoop() {
        val generation = playGeneration.incrementAndGet()
        interrupted = false
        if (dots.isEmpty()) {
            return
        }
        // i runs from nowPosition to size inclusive. The final pass at i == size draws nothing and
        // only pushes the seek bar to 100%. For 3 dots, dots 0, 1 and 2 are drawn, then i = 3 sets
        // the bar to 100.
        var i = nowPosition
        val size = totalSize
        while (i <= size) {
            LogUtils.debugTag("processDot", "${i},nowPostion:${nowPosition},totalSize:$totalSize")
            // Cancellation is checked only once per dot, so a stop takes effect after at most one
            // sleep.
            if (interrupted || generation != playGeneration.get()) {
                return
            }
            nowPosition = i
            withContext(Dispatchers.Main){
                updateSeekBarProgress(i)
                if (i < size) processDot2(dots[i], true)
            }
            // Thread.sleep blocks the IO worker thread rather than suspending. speed is read on
            // every pass, so a new speed applies from the next dot: 1.5 gives 66 ms.
            Thread.sleep((interval / speed).toLong())
            if (i == size) break
            i++
        }
    }

    private fun processDot2(dot: Dot, isTrends: Boolean) {
        // Dots with negative force are skipped entirely.
        if (dot.force < 0) {
            return
        }

        if (dot.PageID >= 0 && dot.BookID >= 0) {
            //添加小尺寸板
            if (dot.SectionID == 2 && dot.OwnerID == 200) {
                val x: Int = dot.x
                val y: Int = dot.y
                if (x > 405 && y > 20 && x < 615 && y < 175) {
                    LogUtils.debugTag("PaperPenTrackFragment", "processEachDot: 小尺寸板")
                    dot.x = x - 405
                    dot.y = y - 20
                } else if (x > 0 && y > 200 && x < 260 && y < 390) {
                    LogUtils.infoTag("PaperPenTrackFragment", "processEachDot: 大尺寸板")
                    dot.x = x - 0
                    dot.y = y - 200
                } else {
                    return
                }
            }



            // Integer and fractional parts are combined first, then scaled from paper units to the
            // touch view's real size.
            val dotX = CoordinateRounder.combine(dot.x, dot.fx)
            val dotY = CoordinateRounder.combine(dot.y, dot.fy)
            val currentX =
                CoordinateRounder.toViewCoordinate(dotX, binding.touchView.realWidth, weight)
            val currentY =
                CoordinateRounder.toViewCoordinate(dotY, binding.touchView.realHeight, height)

            // Paint codes: 0 for PEN_DOWN and 2 for PEN_MOVE with force above 0; 1 for PEN_UP with
            // force exactly 0.
            if (dot.force > 0) {
                //不是离屏状态下
                if (dot.type == Dot.DotType.PEN_DOWN) {
                    binding.touchView.getPaintView()
                        .processDot(0, currentX, currentY, getColorHex(dot, isTrends), getDotWidth(dot, isTrends))
                }
                if (dot.type == Dot.DotType.PEN_MOVE) {
                    binding.touchView.getPaintView()
                        .processDot(2, currentX, currentY, getColorHex(dot, isTrends), getDotWidth(dot, isTrends))
                }
            } else {
                if (dot.type == Dot.DotType.PEN_UP) {
                    binding.touchView.getPaintView()
                        .processDot(1, currentX, currentY, getColorHex(dot, isTrends),getDotWidth(dot, isTrends))
                }
            }
        }
    }

    private suspend fun loadHistoryDotData() {
        withContext(Dispatchers.IO) {
           // If the current page has no file on disk, nothing plays and the bar stays at 0.
           if(localFiles[index].exists()){
               val json = localFiles[index].readText()
               // Sorting by timelong makes playback follow writing order whatever order the JSON
               // holds.
               dots = GsonUtil.jsonToList(json, Dot::class.java).sortedBy { it.timelong }
               totalSize = dots.size
               nowPosition = 0
               playDotsLoop()
           }
        }
    }

    private suspend fun animateToProgress(progress: Int) {
        withContext(Dispatchers.IO) {
            val preposition = nowPosition
            interrupted = true
            // Converts a percentage to a dot index, capped at the last dot. With 200 dots, 50
            // gives 100, and 100 gives 200, which is capped to 199.
            var position = (progress * totalSize / 100).coerceAtMost(totalSize - 1)
            if (dots.isNotEmpty() && preposition != position) {
                // Only forward moves are replayed: every dot from the old position through the
                // target is drawn at once, with no delay.
                if (preposition <= position) {
                    var i = preposition
                    while (true) {
                        LogUtils.verboseTag("progressDrag","${i},runPosition:$nowPosition,position:$totalSize")
                        withContext(Dispatchers.Main){
                            updateSeekBarProgress(i)
                            processDot2(dots[i], true)
                        }
                        if(i == position)break else i++
                    }
                }
                // Playback resumes from the target position in a new loop with a new generation.
                nowPosition = position
                playDotsLoop()
            }
        }
    }

    private fun updateButtons() {
        // All three branches set up the touch view the same way; only the prev and next button
        // visibility depends on whether the page is the first, the last or in between.
        if (index == 0) {
            binding.touchView.setResize(true)
            binding.touchView.allowInnerWrite = false
            binding.touchView.getPaintView().bindPenBarView(this)
            binding.touchView.getPaintView().showAllPoint = true
            binding.preButton.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE
        } else if (index == paperUrls.size - 1) {
            binding.touchView.setResize(true)
            binding.touchView.allowInnerWrite = false
            binding.touchView.getPaintView().bindPenBarView(this)
            binding.touchView.getPaintView().showAllPoint = true
            binding.preButton.visibility = View.VISIBLE
            binding.nextButton.visibility = View.GONE
        } else {
            binding.touchView.setResize(true)
            binding.touchView.allowInnerWrite = false
            binding.touchView.getPaintView().bindPenBarView(this)
            binding.touchView.getPaintView().showAllPoint = true
            binding.preButton.visibility = View.VISIBLE
            binding.nextButton.visibility = View.VISIBLE
        }
    }

    private fun initSpeedControls() {
        // These strings must equal Double.toString(speed) (for example "1.0") for indexOf to find
        // the current option; any other value gives -1.
        speedOptions.add("0.5")
        speedOptions.add("1.0")
        speedOptions.add("1.5")
        speedOptions.add("2.0")
        binding.speedText.setText("${speed}X")
        binding.speedText.setOnClickListener { onSpeedClick(it) }
        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                LogUtils.debugTag("onStopTrackingTouch", "当前：${seekBar.progress},最大：${seekBar.max}")
                seeking = false
                // pre is the current playback percentage: 30 of 120 dots gives 25. A drop behind
                // it snaps the bar back, since rewinding is not supported; a drop at or past it
                // fast-forwards.
                val pre = if (totalSize == 0) 0 else nowPosition * 100 / totalSize
                LogUtils.debugTag("onStopTrackingTouch", "pre：${pre},nowPostion:${nowPosition},")
                if (seekBar.progress < pre) {
                    binding.progressSeekBar.setProgress(pre)
                } else {
                    viewLifecycleOwner.lifecycleScope.launchWithCatch {
                        val progress = binding.progressSeekBar.progress
                        animateToProgress(progress)
                    }
                }
            }
        })
    }


    private fun onSpeedClick(view: View) {
        showSpeedPopupMenu()
    }


    private fun updateSeekBarProgress(nowPostion: Int) {
        // The bar moves only forward by at least one percent, or back to 0 on reset. A new value
        // of 40 with the bar already at 40 is ignored, and so is every update while the user is
        // dragging.
        val progress = if (totalSize == 0) 0 else (nowPostion * 100) / totalSize
        if (progress - binding.progressSeekBar.progress < 1 && progress != 0) {
            return
        }
        if (seeking) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressSeekBar.setProgress(progress, true)
        } else {
            binding.progressSeekBar.setProgress(progress)
        }
    }


    private fun showSpeedPopupMenu() {
        // A new popup is built on each click. Its callback updates speed, which the running loop
        // picks up on its next sleep.
        popupMenu = SimplePopupMenu<String>(this,
            { position: Int, `val`: String? ->
                if (null != popupMenu) {
                    popupMenu?.selectPosition(position)
                    speed = `val`?.toDouble() ?: speed
                    binding.speedText.setText("${`val`}X")
                }
            })
        val selectPosition = speedOptions.indexOf(speed.toString())
        popupMenu?.setData(speedOptions, selectPosition)
        popupMenu?.setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        popupMenu?.showPopupWindow(binding.speedText)
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.header.setListener { onBackClick(it) }
        // A missing argument becomes the string "null", because Kotlin turns null into "null" when
        // concatenating.
        url = requireArguments().getString("PAPER_PEN_TRACK") + ""
        paperUrls = requireArguments().getStringArrayList("PAPER_PEN_URL")!!
        height = requireArguments().getString("HEIGHT")!!.toDouble()
        weight = requireArguments().getString("WEIGHT")!!.toDouble()
        updateButtons()
        binding.preButton.setOnClickListener { onPrevClick(it) }
        binding.nextButton.setOnClickListener { onNextClick(it) }
        initSpeedControls()
    }


    /**
     * Loading starts here, after initView has read url, paperUrls and the paper dimensions.
     */
    override fun lazyInit() {
        super.lazyInit()
        viewLifecycleOwner.lifecycleScope.launchWithCatch {
            loadLocalPaper()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }


    override fun isMark(): Boolean {
        return true
    }

    override fun getCurrentColorMode(): String {
        // The size mode is 3 on both branches; only the colour depends on ConfigFlags.
        return if (ConfigFlags.isActive()) "#E12719" else "#112211"
    }

    override fun getCurrentSizeMode(): Int {
        return if (ConfigFlags.isActive()) 3 else 3
    }

    override fun getCurrentPenMode(): String {
        return "pen"
    }
}
