/*
 * Shows one student's paper-pen homework on a drawing view so it can be corrected or answered, and
 * draws both the saved dots and the live dots from the pen. When PenCorrectVM.penOneData changes,
 * the fragment shows the student's name and starts a per-book time counter, which is saved to
 * preferences on every tick. History dots come from a zip that is downloaded into the cache dir,
 * unzipped and parsed, and then drawn on the main thread as translucent strokes. Live dots from
 * realTimeDotFlow go through handlePenDot, then to DotCollector once a paper is set. Submitting
 * uploads a screenshot, then calls correct, clears the state and pops the fragment.
 */
package com.drabelia.paperpen

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.utils.CountdownScheduler
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.isRunning
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.http.MkFileDownloader
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpUtils
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.utils.ZipUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.paperpen.data.ConnectFailedState
import com.drabelia.paperpen.data.ConnectedState
import com.drabelia.paperpen.data.ConnectingState
import com.drabelia.paperpen.data.DisconnectedState
import com.drabelia.paperpen.data.FoundState
import com.drabelia.paperpen.data.NotFoundState
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.databinding.FragmentPenCorrectBinding
import com.drabelia.paperpen.model.Paper
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.tqltech.tqlpencomm.bean.Dot
import app.config.ApiUrls
import app.popup.PopupHelper.Companion.showDialogWithCancel
import app.popup.showCommonPopupFromFragment
import util.CoordinateRounder
import session.UserUtils
import ink.mode.ReaderModeProvider
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * The three getCurrent…Mode overrides supply the ReaderModeProvider values. initView passes this
 * fragment to bindPenBarView.
 */
class PaperPenCorrectFragment : BaseFragment(
    R.layout.fragment_pen_correct
), ReaderModeProvider, View.OnClickListener {
    /**
     * Both view models are activity-scoped, so other fragments in the same activity share them.
     */
    internal val paperPenViewModel by activityViewModels<PaperPenVM>()
    internal val penCorrectViewModel by activityViewModels<PenCorrectVM>()

    internal val binding by FragmentViewBinding(FragmentPenCorrectBinding::class.java, this)
    private var timer: CountdownScheduler? = null
    /**
     * Book id the current timer was created for. startTimer compares it to decide whether to
     * replace the timer.
     */
    private var timerBookId = ""
    /**
     * Times are stored in a preference file named prefix_userId and keyed by book id, so each user
     * has a separate time per book.
     */
    private val timeKeyPrefix = "HOMEWORK_TIME_TEMP"
    /**
     * Set once a paper with a codeKey loads. The back confirmation uses it to reset that book's
     * saved time to 0.
     */
    internal var currentBookId = ""
    /**
     * When true, the second dialog button reads 取消 and does nothing.
     */
    internal var submitted = false
    /**
     * Kept so processSubmit can ignore taps while a submit is still running.
     */
    private var submitJob: Job? = null
    override fun getCurrentColorMode() =
        if (ConfigFlags.isActive()) {
            "#E12719"
        } else {
            "#112211"
        }

    override fun getCurrentPenMode() = "pen"

    override fun getCurrentSizeMode() = if (ConfigFlags.isActive()) {
        3
    } else {
        3
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.tvSave.setOnClickListener(this)
        // The save button is hidden whenever ConfigFlags is active.
        if (ConfigFlags.isActive()) {
            binding.tvSave.visibility = View.GONE
        } else {
            binding.tvSave.visibility = View.VISIBLE
        }
        binding.tvLinkState.setOnClickListener(this)
        binding.clHeader.setListener { onBackIconClick(it) }
        binding.touchView.setResize(true)
        binding.touchView.allowInnerWrite = false
        binding.touchView.paintView.bindPenBarView(this)
        binding.touchView.paintView.showAllPoint = true
        // Every emission first clears the paper info, even when it then returns early because
        // there is no student name.
        PenCorrectVM.penOneData.observe(viewLifecycleOwner) {
            penCorrectViewModel.clearPaperInfo()
            val span = SpanUtils.with(binding.tvCorrectName).append("当前学生:")
            // 没有学生姓名时不刷新显示，也不加载数据
            val userName = it?.student?.userName ?: return@observe
            span.append(userName).setForegroundColor(getResColor(R.color.myMainColor)).create()
            // Stops quietly when there is no current paper or the paper has no codeKey. Otherwise
            // the timer starts from the view model's hwDuration.
            viewLifecycleOwner.lifecycleScope.launchWithCatch {
                val paper = penCorrectViewModel.currentPaper ?: return@launchWithCatch
                val bookId = paper.codeKey ?: return@launchWithCatch
                currentBookId = bookId
                startTimer(bookId, penCorrectViewModel.hwDuration, paper)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWithCatch {
            // Order matters here. Negative-force dots are dropped first, and handlePenDot then
            // runs for every remaining dot even when no paper is loaded. Only after that does the
            // paper check gate DotCollector. catch logs upstream errors, after which the flow
            // completes.
            PenCorrectVM.realTimeDotFlow
                .filter { it.force >= 0 }
                .onEach { LogUtils.debug("realTimeDot", it.PageID, penCorrectViewModel.currentPaper?.codeKey) }
                .onEach { handlePenDot(it) }
                .filter { penCorrectViewModel.currentPaper != null }
                .catch { LogUtils.error("PaperPenCorrectFragment", it) }
                .collect(DotCollector(this@PaperPenCorrectFragment))
        }
    }

    /**
     * Keeps only the low 24 bits of the color. For example, a color of -1 gives "#FFFFFF", and
     * with mask it gives "#66FFFFFF", which adds the alpha byte 66 in front.
     */
    private fun getDotColorHex(dot: Dot, mask: Boolean): String {
        val hex = String.format("#%06X", dot.color and 0xFFFFFF)
        return if (mask) hex.replace("#", "#66") else hex
    }

    /**
     * Returns 3f only when dot.color equals this exact value, and 2.7f for every other color.
     */
    private fun getDotWidth(dot: Dot, mask: Boolean) = if (dot.color == -2021607) 3f else 2.7f

    /**
     * Returns 0 when nothing has been stored for this book.
     */
    private fun getSavedTime(bookId: String): Int {
        return SpUtils.getInstance("${timeKeyPrefix}_${UserInfoHelper.getUserId()}").getInt(bookId, 0)
    }

    /**
     * Takes the larger of the view model's duration and the saved time, so the count never goes
     * back. For example, a duration of 120 with 300 saved gives 300.
     */
    private fun getMaxHomeworkTime(bookId: String, duration: Int) =
        maxOf(duration, getSavedTime(bookId))

    private fun getPaperCacheDir(noteHead: String): File {
        return File("${AppContextHolder.getApp().cacheDir.absolutePath}/$noteHead")
    }

    private fun getPaperJsonFile(noteHead: String, noteKey: String): File {
        // The json name is the whole key, as PenCorrectVM names it in the zip, so "abc_2" maps to
        // abc_2.json.
        return File("${getPaperCacheDir(noteHead)}/$noteKey.json")
    }

    /**
     * On the first page the cache dir is wiped so that a fresh download happens. The zip is
     * fetched only when this page's json is missing and the dir is empty or absent, because list()
     * returns null for a missing dir. If other pages' files are present, no download happens and
     * the returned file may not exist, which the caller checks. The temp zip is deleted even when
     * the download or unzip throws, and the exception still reaches the caller.
     */
    @Throws(IOException::class)
    private fun prepareNetDotFile(noteHead: String, noteKey: String, isFirstPager: Boolean): File {
        val cache = getPaperCacheDir(noteHead)
        if (isFirstPager) {
            FileUtils2.delete(cache)
        }
        val paperFile = getPaperJsonFile(noteHead, noteKey)
        if (!paperFile.exists() && cache.list().isNullOrEmpty()) {
            val tempFile = File.createTempFile("newDotPath", ".zip")
            try {
                val downloadUrl = ApiUrls.resolveUrl(noteHead)
                MkFileDownloader.predownload(downloadUrl, tempFile.absolutePath)
                ZipUtils.unzipFile(tempFile, cache)
            } finally {
                tempFile.delete()
            }
        }
        return paperFile
    }

    internal fun startTimer(
        correctBookId: String,
        duration: Int,
        paper: Paper,
    ) {
        // hwDuration is raised to the max on every call, even when the timer is kept.
        val maxTime = getMaxHomeworkTime(correctBookId, duration)
        LogUtils.debug("getTime", duration, maxTime)
        penCorrectViewModel.hwDuration = maxTime
        // Only the first call for a book creates the timer. Later calls only update hwDuration.
        if (timer == null || timerBookId != correctBookId) {
            // Cancels the previous book's timer before the new one takes over.
            timer?.cancel()
            timerBookId = correctBookId
            timer = CountdownScheduler().apply {
                // The tick value goes to saveHomeworkTime, which stores it both as hwDuration and
                // as the book's saved time, so reopening the book resumes from it.
                schedule(1000, { saveHomeworkTime(paper, correctBookId, it) }, maxTime)
            }
        }
    }

    private fun saveHomeworkTime(paper: Paper, correctBookId: String, duration: Int) {
        LogUtils.debug("saveHomeWorkTime", duration)
        penCorrectViewModel.hwDuration = duration
        val hwDuration = penCorrectViewModel.hwDuration
        saveHomeworkTimeToStore(correctBookId, hwDuration)
    }

    private fun onBackIconClick(view: View) {
        // Any other view the header listener reports is ignored.
        if (view.id == R.id.iv_back) {
            _mActivity.onBackPressed()
        }
    }

    /**
     * Clears the view-model paper first, then the companion dot data, and only then pops the
     * fragment.
     */
    private fun clearAndExit() {
        penCorrectViewModel.clearPaperInfo()
        PenCorrectVM.clearDotData()
        pop()
    }

    internal suspend fun processHistoryNetDotData(
        netDotPath: String,
        key: String,
        isFirstPager: Boolean,
    ) {
        // The file work runs on IO. If preparing the file fails, the error is logged and shown,
        // and nothing is drawn.
        return withContext(Dispatchers.IO) {
            val file = try {
                prepareNetDotFile(netDotPath, key, isFirstPager)
            } catch (e: Exception) {
                LogUtils.error("PaperPenCorrectFragment", e)
                e.showError()
                return@withContext
            }
            if (file.exists()) {
                val list = GsonUtil.jsonToList(file.readText(), Dot::class.java)
                if (list.isNotEmpty()) {
                    // Drawing moves to Main because processEachDot touches views. mask is true, so
                    // history strokes are translucent.
                    withContext(Dispatchers.Main) {
                        list.forEach { processEachDot(it, true) }
                    }
                }
            }
        }
    }

    /**
     * Drops dots that have negative force, page or book ids.
     */
    internal fun processEachDot(dot: Dot, mask: Boolean) {
        if (dot.force < 0) return
        if (dot.PageID < 0 || dot.BookID < 0) return
        // 区分小尺寸板和大尺寸板的书写区域，换算为区域内坐标
        if (dot.SectionID == 2 && dot.OwnerID == 200) {
            if (dot.x > 405 && dot.y > 20 && dot.x < 615 && dot.y < 175) {
                LogUtils.warn("PaperPenCorrectFragment", "processEachDot: 小尺寸板")
                dot.x -= 405
                dot.y -= 20
            } else if (dot.x > 0 && dot.y > 200 && dot.x < 260 && dot.y < 390) {
                LogUtils.info("PaperPenCorrectFragment", "processEachDot: 大尺寸板")
                dot.x -= 0
                dot.y -= 200
            } else {
                return
            }
        }
        // 转换设计时和实际的宽高
        val displayX = CoordinateRounder.combine(dot.x, dot.fx)
        val displayY = CoordinateRounder.combine(dot.y, dot.fy)
        // Combines each axis with its fractional part, then scales it to the view size against the
        // paper's width and height. When no paper is set, 2550 and 3300 are used instead.
        val realWidth = CoordinateRounder.toViewCoordinate(
            displayX, binding.touchView.realWidth, penCorrectViewModel.currentPaper?.width ?: 2550.0
        )
        val realHeight = CoordinateRounder.toViewCoordinate(
            displayY, binding.touchView.realHeight, penCorrectViewModel.currentPaper?.height ?: 3300.0
        )
        // PEN_DOWN is sent as action 0 and PEN_MOVE as action 2, both only when force is above 0.
        // PEN_UP is sent as action 1 only when force is exactly 0. Any other combination draws
        // nothing.
        if (dot.force > 0) {
            if (dot.type == Dot.DotType.PEN_DOWN) {
                binding.touchView.paintView.processDot(0, realWidth, realHeight, getDotColorHex(dot, mask), getDotWidth(dot, mask))
            }
            if (dot.type == Dot.DotType.PEN_MOVE) {
                binding.touchView.paintView.processDot(2, realWidth, realHeight, getDotColorHex(dot, mask), getDotWidth(dot, mask))
            }
        } else if (dot.type == Dot.DotType.PEN_UP) {
            binding.touchView.paintView.processDot(1, realWidth, realHeight, getDotColorHex(dot, mask), getDotWidth(dot, mask))
        }
    }

    internal fun processSubmit() {
        // A second tap while the earlier job is still running is ignored.
        if (submitJob.isRunning()) return
        // uploadNote runs before the pen data check, so the screenshot is uploaded even when the
        // submit stops early. The toast text depends on uploadType: 3 means save, and any other
        // value means submit. Errors are shown, and the loading view is dismissed in every case.
        submitJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                uploadNote()
                val pen = PenCorrectVM.penOneData.value ?: return@launchWithCatch
                CommonLoadView.show("保存中...")
                penCorrectViewModel.correct(pen)
                clearAndExit()
                if (penCorrectViewModel.uploadType == 3) {
                    ToastUtils.show("保存成功")
                } else {
                    ToastUtils.show("提交成功")
                }
                PenCorrectVM.paperpenCorrected.value = true
            },
            catchBlock = { it.showError() },
            finallyBlock = { CommonLoadView.dismissAll() }
        )
    }

    /**
     * Uses the same file and key as getSavedTime, so a later startTimer reads this value back.
     */
    private fun saveHomeworkTimeToStore(correctBookId: String, duration: Int) {
        SpUtils.getInstance("${timeKeyPrefix}_${UserInfoHelper.getUserId()}").put(correctBookId, duration)
    }

    internal fun saveScreenshot(key: String): String? {
        // The path is filesDir/paperpen/, then correct_ or answer_ depending on the flag, then the
        // student id (empty when unknown), then _key.jpg.
        val path = "${AppContextHolder.getApp().filesDir.path}/paperpen/${if (ConfigFlags.isActive()) "correct" else "answer"}_${PenCorrectVM.penOneData.value?.student?.userId ?: ""}_$key.jpg"
        FileUtils2.createOrExistsFile(path)
        // The bitmap is recycled after saving. A failed save returns null.
        return if (BitmapUtils.save(binding.touchView.loadBitmap(), path, recycle = true)) path else null
    }

    private fun uploadNote() {
        // Does nothing when there is no current paper or it has no codeKey.
        val key = penCorrectViewModel.currentPaper?.codeKey ?: return
        val path = saveScreenshot(key)
        if (path == null) {
            ToastUtils.show("保存图片失败，请稍后重新翻页保存一次")
            return
        }
        // The key is built from a fixed prefix, a yyyy/MM/dd/ date path, the user id, the student
        // id (or the literal studentid) and the file name.
        val ossKey = "homework/evmeRex/note/${
            TimeUtils.getNowString("yyyy/MM/dd/")
        }${UserUtils.infoProvider.getUserId()}/${
            PenCorrectVM.penOneData.value?.student?.userId ?: "studentid"
        }/${FileUtils2.getFileName(path)}"
        OssHelper.upload(ossKey, path)
        // Records the upload key as imageUrl on the pen data's entry for the current paper,
        // creating that entry if needed.
        PenCorrectVM.penOneData.value?.getOrPut(
            penCorrectViewModel.currentPaper!!
        )?.imageUrl = ossKey
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        PaperPenHelper.deviceStateLiveData.observe(viewLifecycleOwner) {
            // State changes are ignored until a cloud device is known.
            if (PaperPenVM.cloudDeviceLiveData.value == null) return@observe
            when (it) {
                is ConnectingState -> {
                    binding.tvLinkState.text = "搜索中"
                }
                is NotFoundState -> {
                    binding.tvLinkState.text = "离线"
                }
                is ConnectedState -> {
                    binding.tvLinkState.text = "已连接"
                }
                is FoundState -> {
                    binding.tvLinkState.text = "连接中"
                }
                is DisconnectedState, is ConnectFailedState -> {
                    binding.tvLinkState.text = "连接失败"
                }
            }
        }
    }

    override fun isMark(): Boolean {
        return true
    }
    /**
     * While selectIndex is -1, back asks for confirmation and returns true to consume the event.
     * Confirming resets this book's saved time to 0 and exits. Otherwise the paper and view dots
     * are cleared and false lets back proceed as normal.
     */
    override fun onBackPressedSupport(): Boolean {
        val value = PenCorrectVM.penOneData.value
        return if (value != null && value.selectIndex == -1) {
            val title = if (ConfigFlags.isActive()) {
                "退出将清空${PenCorrectVM.penOneData.value?.student?.userName}同学的数据"
            } else {
                "退出将清空作答"
            }
            showCommonPopupFromFragment("确认退出？", title) {
                saveHomeworkTimeToStore(currentBookId, 0)
                clearAndExit()
            }
            true
        } else {
            penCorrectViewModel.clearPaperInfo()
            PenCorrectVM.clearViewDotData()
            false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> {
                // The first button submits with uploadType 1. The second saves with uploadType 3,
                // but only when submitted is false.
                context.showDialogWithCancel(
                    "提交后不可修改，确定提交吗？",
                    "(保存后,可继续进行作答)",
                    "提交",
                    if (submitted) "取消" else "保存",
                    {
                        penCorrectViewModel.uploadType = 1
                        processSubmit()
                    },
                    {
                        if (!submitted) {
                            penCorrectViewModel.uploadType = 3
                            processSubmit()
                        }
                    }
                )
            }
            R.id.tv_linkState -> {
                val isBlueToothOpen = BluetoothAdapter.getDefaultAdapter().isEnabled
                // The Bluetooth check only shows a toast; autoConnect runs either way.
                if (!isBlueToothOpen) {
                    ToastUtils.show("检测到未打开蓝牙，请先开启")
                }
                paperPenViewModel.autoConnect()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on from creation until onDestroy clears the flag and cancels the timer.
        _mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    companion object {
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        _mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
