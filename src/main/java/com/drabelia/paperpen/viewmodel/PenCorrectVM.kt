/*
 * Collects one student's handwritten pen pages and submits them for correction; the companion
 * object holds process-wide state shared with other screens. createOneData starts a PenDataModel
 * for a student in penOneData, and correct later writes each page's dot path as JSON, zips the
 * files, uploads the zip and sends a work message naming its storage key. clearDotData and
 * clearViewDotData reset the shared state between students.
 */
package com.drabelia.paperpen.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ZipUtils
import com.brasavia.common.config.ConfigFlags
import com.drabelia.paperpen.model.CorrectStudent
import com.drabelia.paperpen.model.Paper
import com.drabelia.paperpen.model.PenDataModel
import com.tqltech.tqlpencomm.bean.Dot
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import app.evmerex.api.EvmeRexApi
import session.UserUtils

/**
 * 纸笔批改相关
 */
class PenCorrectVM : ViewModel() {
    companion object {
        val stuDotLiveData = MutableLiveData<Dot>()

        /**
         * The replay buffer is unbounded, so every dot since the last resetReplayCache reaches
         * each new collector; the clear methods reset it to end a session.
         */
        val realTimeDotFlow = MutableSharedFlow<Dot>(replay = Int.MAX_VALUE)

        val penOneData = MutableLiveData<PenDataModel>()
        // 纸笔作业批改的标记
        var paperpenCorrected = MutableLiveData(false)

        fun clearDotData() {
            // Each page key of the current student goes to PaperPenVM.removePaper with the
            // student's userId and classId; with no current data the loop does nothing.
            penOneData.value?.papers?.keys?.forEach {
                PaperPenVM.removePaper(
                    it, UserUtils.userId2, penOneData.value?.student?.userId,
                    penOneData.value?.student?.classId
                )
            }
            stuDotLiveData.value = null
            penOneData.value = null

            realTimeDotFlow.resetReplayCache()
            PaperPenVM.realTimeDotFlow.resetReplayCache()
            PaperPenVM.currentPaper = null
        }

        //清除数据但不清除笔记
        fun clearViewDotData() {
            // Unlike clearDotData, no page is passed to PaperPenVM.removePaper, so only in-memory
            // view state is dropped.
            penOneData.value = null

            PaperPenVM.realTimeDotFlow.resetReplayCache()
            PaperPenVM.currentPaper = null

            realTimeDotFlow.resetReplayCache()
            stuDotLiveData.value = null
        }

        fun createOneData(student: CorrectStudent) {
            val pen = PenDataModel().also {
                it.student = student
            }
            penOneData.value = pen
        }
    }

    var currentPaper: Paper? = null
    var uploadType = 1// 手写识别，0：无；1: 实时；2：延迟
    var hwDuration: Int = 0// 手写作业的耗时

    fun clearPaperInfo() {
        currentPaper = null
        realTimeDotFlow.resetReplayCache()
    }

    fun getTempCorrectPaperFile(pageCodeKey: String): File {
        // Each file gets a fresh uniqueId folder. The file name is the whole key, so "12_3" becomes
        // "12_3.json" and two pages of one book get two entries in the zip.
        val file = "${
            AppUtils.getApp().cacheDir.absolutePath
        }/paper_pen/correct/${NumberUtils.uniqueId()}/${pageCodeKey}.json"
        FileUtils2.createOrExistsFile(file)
        return File(file)
    }

    suspend fun correct(
        data: PenDataModel,
        progress: ((Float) -> Unit)? = null
    ) {
        val student = data.student
        withContext(Dispatchers.IO) {
            val list = arrayListOf<File>()
            data.papers.forEach { (key, u) ->
                getTempCorrectPaperFile(key).also {
                    it.writeText(u.dotPath.toJson())
                    list.add(it)
                }
            }
            val zipFile = File.createTempFile("dotPath", ".zip")
            ZipUtils.zipFiles(list, zipFile)
            list.forEach {
                it.delete()
            }
            // The zip's MD5 is part of the storage key, so identical dot data for one student on
            // one day gives the same key.
            val md5sign = FileUtils2.getMd5(zipFile)
            // Key shape:
            // homework/evmeRex/note/<year>/<month>/<day>/<school>/<student>/answer_<md5>.zip, with
            // correct in place of answer when ConfigFlags.isActive().
            val ossKey =
                "homework/evmeRex/note/${TimeUtils.format("yyyy/MM/dd/")}${UserUtils.userSchoolId}/${data.student.userId}/${if (ConfigFlags.isActive()) "correct" else "answer"}_${md5sign}.zip"
            // The upload's progress value is multiplied by 100 and reported on Main, so 0.25 is
            // reported as 25f; a null callback reports nothing.
            OssHelper.uploadSuspend(ossKey, zipFile.absolutePath, scope = this, onProgress = { p ->
                withContext(Dispatchers.Main) {
                    progress?.invoke(100 * p)
                }
            })
            // Reported once uploadSuspend returns, even if no progress callback reached 100.
            withContext(Dispatchers.Main) { progress?.invoke(100f) }
            zipFile.delete()

            EvmeRexApi.sendWorkMessage(
                if (ConfigFlags.isActive()) UserUtils.userId2 else null,
                student.userId,
                student.classId,
                ossKey,
                GsonUtil.toJson(data.papers.values.map {
                    // Pages go as one JSON array of codeKey, imageUrl and pageNumber maps;
                    // pageIndex values follow separately in the same order.
                    mapOf(
                        "codeKey" to it.codeKey,
                        "imageUrl" to it.imageUrl,
                        "pageNumber" to it.pageNumber
                    )
                }),
                data.relationId,
                data.bookId,
                data.papers.values.map { it.pageIndex },
                hwDuration = if (ConfigFlags.isActive()) null else hwDuration,
                uploadType = if (ConfigFlags.isActive()) 0 else uploadType,
                relationType = data.relationType
            )
        }
    }
}
