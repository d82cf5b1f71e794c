/*
 * Runs a random student picker in a full-width dialog. It loads a class roster, or the students in
 * connected sessions, rolls their names in a snapping list, and picks the pickCount rows after the
 * first visible one. Each run uploads the image once, sends a "rand" command and then a "randend"
 * command through ConnectManager, and records the result with PointWork. Ids already picked stay
 * in pickedIds so later runs skip them until too few remain. On dismiss they are saved to AppPrefs
 * per class, and they are read back when the roster loads.
 */
package com.brasavia.launcher.theinteraction.random

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.brasavia.common.utils.AppPrefs
import com.brasavia.launcher.theinteraction.model.QuestionCommand
import com.brasavia.launcher.theinteraction.random.adapter.RandomResultAdapter
import com.brasavia.launcher.theinteraction.random.adapter.RandomScrollAdapter
import com.brasavia.launcher.theinteraction.utils.BeepSound
import com.brasavia.launcher.theinteraction.utils.sendPraiseComment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.SessionManager
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.databinding.DialogTeaRandomBinding
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setInvisible
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.pointreport.model.PointWork
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import api.ApiUrls
import rxhttp.toAwait
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.SoundRes
import app.res3.StyleIds
import app.res3.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ui.binding.FragmentViewBinding
import kotlin.math.min
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class RandomDialog : BaseDialogFragment(LayoutIds.dialog_tea_random, StyleIds.AlertDialogFullWidthStyle, true, false),
    View.OnClickListener {

    companion object {
        /**
         * The arguments are expected to carry KEY_CLASS_ID, KEY_CLASS_NAME and KEY_IMAGE_PATH, and
         * the image path must be present once a pick starts.
         */
        fun newInstance(bundle: Bundle): RandomDialog {
            val fragment = RandomDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the running pick job, which startRandom checks so that only one pick runs at a time.
     */
    private var randomJob: Job? = null
    private val scrollAdapter = RandomScrollAdapter()
    /**
     * Tapping a picked student sends praise for that student under the current topicId, which
     * after a pick is the id of the result command. The praise sound plays in the callback.
     */
    private val resultAdapter = RandomResultAdapter().apply {
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position) ?: return@setOnItemClickListener
            sendPraiseComment(
                item.id, item.realname, classId, className, topicId
            ) {
                BeepSound.playRawResource(viewLifecycleOwner, SoundRes.sound_praise)
            }
        }
    }

    /**
     * Remote URL of the uploaded image. It stays empty until the first successful upload, so a
     * failed upload is tried again on the next run.
     */
    private var imageUrl = ""
    private val binding by FragmentViewBinding(DialogTeaRandomBinding::class.java, this)
    private val students = arrayListOf<CStudentEntity>()
    /**
     * Number of students per pick. The plus and minus views keep it between 1 and
     * min(students.size, 4) by turning their clickability on and off.
     */
    private var pickCount = 1
    /**
     * Ids picked in earlier runs. They are restored from AppPrefs in initView and saved back in
     * dismiss.
     */
    private val pickedIds = arrayListOf<String>()
    /**
     * Empty when the argument is missing, which makes initView build the list from the connected
     * sessions instead of the server.
     */
    private val classId: String by lazy { arguments?.getString("KEY_CLASS_ID") ?: "" }
    private val className: String by lazy { arguments?.getString("KEY_CLASS_NAME") ?: "" }
    /**
     * Each build function replaces it with a fresh UUID, so it names the most recently built
     * command, and dismiss closes that one.
     */
    private var topicId: String = ""

    /**随机点名中间状态的json*/
    private fun buildRandJson(): String {
        topicId = NumberUtils.getUUID()
        return QuestionCommand().apply {
            topicid = topicId
            questype = "rand"
            cid = arguments?.getString("KEY_CLASS_ID") ?: ""
            classname = NumberUtils.urlEncode(arguments?.getString("KEY_CLASS_NAME"))
            topicname = "随机选人"
            imgpaths = listOf(imageUrl)
        }.toJsonString()
    }

    /**随机点名结果的json*/
    private fun buildRandResultJson(list: List<CStudentEntity>): String {
        // A new id again, so the result command does not share the topicId of the "rand" command
        // sent before it.
        topicId = NumberUtils.getUUID()
        return QuestionCommand().apply {
            topicid = topicId
            questype = "randend"
            cid = arguments?.getString("KEY_CLASS_ID") ?: ""
            classname = NumberUtils.urlEncode(arguments?.getString("KEY_CLASS_NAME"))
            topicname = "随机选人"
            imgpaths = listOf(imageUrl)
            randResult = list.map {
                QuestionCommand.Student(it.id, NumberUtils.urlEncode(it.realname))
            }
        }.toJsonString()
    }

    /**
     * Also makes the action view unclickable while the names roll.
     */
    private fun showPickingState() = binding.apply {
        setVisible(clMiddleIng)
        setInvisible(groupRandomCount)
        setVisible(rvStudentScroll)
        setGone(clRandomRightResult)
        randomActionView.text = "选人中..."
        randomActionView.isClickable = false
    }

    /**
     * Only the middle picking layer is hidden here. The rolled list stays visible beside the
     * result panel.
     */
    private fun showResultState() = binding.apply {
        setInvisible(clMiddleIng)
        setVisible(clRandomRightResult)
    }

    private fun checkStudentsNotEmpty(): Boolean {
        if (students.isEmpty()) {
            ToastUtils.show("班级没有学生")
            return false
        }
        return true
    }

    private fun startRandom() {
        if (!checkStudentsNotEmpty()) return
        if (!ConnectManager.getInstance().isConnected()) {
            ToastUtils.show(ResourceExt.getString(ResourceStrings.connect_not_connect_ns))
            return
        }
        // Returns early while a previous pick job is still running, so extra taps during the roll
        // start nothing.
        if (randomJob.isJobActive()) return
        randomJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                withContext(Dispatchers.Main) {
                    // 尚未上传过图片时先上传
                    if (imageUrl.isEmpty()) {
                        // The finally block dismisses the loading view even if the upload throws.
                        // The exception then reaches catchBlock, and imageUrl stays empty.
                        val progressDialog = CommonLoadView.show("上传中...")
                        try {
                            imageUrl = withContext(Dispatchers.IO) {
                                NsUploadFile.toUpload(
                                    NsUploadFile(arguments?.getString("KEY_IMAGE_PATH")!!, channel = "cls")
                                )
                            }
                            delay(500)
                        } finally {
                            progressDialog?.dismiss()
                        }
                    }

                    // Starts a new cycle when the unpicked students cannot fill this pick. With 30
                    // students, 28 picked and pickCount 3, 28 + 3 > 30, so every student becomes
                    // eligible again.
                    if (pickedIds.size + pickCount > students.size) pickedIds.clear()
                    // Students picked earlier are dropped from the pool the names roll in, so
                    // join_rand_num below counts only those still eligible.
                    scrollAdapter.replaceData(students.filterNot { pickedIds.contains(it.id) })
                    BeepSound.playRawResource(viewLifecycleOwner, SoundRes.random)

                    binding.rvStudentScroll.startAutoScroll()
                    showPickingState()
                    // The intermediate command goes out while the names spin, and the spin lasts
                    // 1.5 s before auto-scroll stops.
                    ConnectManager.getInstance().sendSaveRandom(buildRandJson())
                    delay(1500L)
                    binding.rvStudentScroll.stopAutoScroll()

                    // Waits before reading positions so that the list has come to rest after the
                    // stop.
                    delay(500)
                    val layoutManager = binding.rvStudentScroll.layoutManager as LinearLayoutManager
                    // Takes the rows after the first visible one. If row 4 is first visible and
                    // pickCount is 2, the range is 5 until 7, which gives rows 5 and 6.
                    val r =
                        (layoutManager.findFirstVisibleItemPosition() + 1).let { it.until(it + pickCount) }
                    val pickList = arrayListOf<CStudentEntity>().apply {
                        r.forEach {
                            add(scrollAdapter.getItem(it)!!)
                        }
                    }
                    // The picks are recorded before the result command is sent, so dismiss saves
                    // them even if a later step in this block throws.
                    pickedIds.addAll(pickList.map { it.id })
                    showResultState()
                    resultAdapter.replaceData(pickList)
                    ConnectManager.getInstance().sendSaveRandom(buildRandResultJson(pickList))

                    // The topicId here is the result command's id, set by buildRandResultJson just
                    // above.
                    PointWork.saveTea(
                        "0158", topicId, "normal_interact", "rand",
                        PointWork.TeacherContent().apply {
                            send_class = arguments?.getString("KEY_CLASS_ID") ?: ""
                            rand_result = pickList.map {
                                PointWork.Student(it.id, it.realname)
                            }
                            join_rand_num = scrollAdapter.data.size
                        }
                    )
                }
            },
            catchBlock = {
                reportError(it)
            }
        )
    }

    /**
     * With 3 students the plus view stops being clickable at 3, and with 10 students it stops at
     * 4. The minus view stops at 1.
     */
    private fun updateCountViews() = binding.apply {
        randomNumberView.text = pickCount.toString()
        countMinusIcon.isClickable = pickCount > 1
        countPlusIcon.isClickable = pickCount < min(students.size, 4)
    }

    /**
     * topicId is empty if no pick ran. pickedIds are stored as JSON under the class id, and the
     * host activity is finished along with the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        ConnectManager.getInstance().sendCloseQuestion(topicId)
        AppPrefs.putRandomStudents(arguments?.getString("KEY_CLASS_ID"), pickedIds.toJson())
        activity?.finish()
    }

    /**
     * The opt-in is needed for typeOf(...).javaType, which builds the list type passed to the
     * response parser.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun initView() {
        binding.apply {
            countMinusIcon.setOnClickListener(this@RandomDialog)
            countPlusIcon.setOnClickListener(this@RandomDialog)
            randomActionView.setOnClickListener(this@RandomDialog)
            randomAgainView.setOnClickListener(this@RandomDialog)
            ingCloseIcon.setOnClickListener(this@RandomDialog)
            resultCloseIcon.setOnClickListener(this@RandomDialog)

            rvStudentScroll.adapter = scrollAdapter
            studentResultView.adapter = resultAdapter
            rvStudentScroll.run {
                // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener,
                // so the snap helper is attached only when none is set.
                if (onFlingListener == null)
                    PagerSnapHelper().attachToRecyclerView(this)
            }
        }

        // Loads the students from session entries when classId is empty and from the server
        // otherwise. It then fills the scroll list, updates the count views and restores earlier
        // picks.
        viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                if (classId.isEmpty()) {
                    // Session names are URL-decoded here, while the commands sent out carry names
                    // URL-encoded.
                    students.addAll(SessionManager.instance.sessionsByUid.values.map {
                        CStudentEntity().apply {
                            id = it.uid
                            realname = NumberUtils.urlDecode(it.studentName.name)
                        }
                    })
                } else {
                    val http = MkHttp.get(ApiUrls.getStuListByClassId())
                        .checkParam("classId", classId)
                    // The same list type is handed to whichever request form the chain below ends
                    // up using.
                    val listType = typeOf<List<CStudentEntity>>().javaType
                    // 按已设置的请求参数类型依次尝试
                    val result = http.noBodyParam()
                        ?.toAwait(ResponseParserFactory.wrapResponseParser<List<CStudentEntity>>(listType))
                        ?.toMAwait()
                        ?: http.formParam()
                            ?.toAwait(ResponseParserFactory.wrapResponseParser<List<CStudentEntity>>(listType))
                            ?.toMAwait()
                        ?: http.jsonParam()
                            ?.toAwait(ResponseParserFactory.wrapResponseParser<List<CStudentEntity>>(listType))
                            ?.toMAwait()
                        ?: throw IllegalStateException("请先使用get或postForm")
                    // Null entries in the response are dropped before the list is used.
                    students.addAll(result.await().filterNotNull())
                }
                scrollAdapter.replaceData(students)
                updateCountViews()
                binding.rvStudentScroll.smoothScrollBy(0, 200)
                pickedIds.clear()
                pickedIds.addAll(
                    GsonUtil.jsonToList(AppPrefs.getRandomStudents(classId), String::class.java)
                )
            },
            catchBlock = {
                reportError(it)
            }
        )
    }

    override fun onClick(v: View) {
        // Both count buttons require a non-empty roster. Their upper and lower limits come from
        // the clickability set in updateCountViews.
        when (v.id) {
            ViewIds.iv_count_minus -> {
                if (checkStudentsNotEmpty()) {
                    pickCount--
                    updateCountViews()
                }
            }
            ViewIds.iv_count_plus -> {
                if (checkStudentsNotEmpty()) {
                    pickCount++
                    updateCountViews()
                }
            }
            // Starting and repeating a pick share startRandom, so a repeat keeps excluding earlier
            // picks.
            ViewIds.stv_random_action,
            ViewIds.stv_random_again -> startRandom()
            // Either close view ends the whole session through dismiss.
            ViewIds.iv_ing_close,
            ViewIds.iv_result_close -> dismiss()
        }
    }
}
