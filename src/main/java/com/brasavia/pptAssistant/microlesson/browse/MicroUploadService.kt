/*
 * Uploads a recorded homework micro-lesson video to OSS and then registers it with the server,
 * keeping a HomeWorkLesson row updated as the job moves along. Intents run one at a time. A lesson
 * already in "http_fail" goes straight to save, and any other lesson runs the full upload first.
 * On OSS success, upload calls save, which may register the file as a resource before calling
 * saveHomeWorkMicroCourse. Final success deletes the pending row and rewrites the local
 * MicroLesson under the server's id. Failures leave "oss_fail" or "http_fail" on the row, which
 * the list screen counts and lets the user retry.
 */
package com.brasavia.pptAssistant.microlesson.browse

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.microlesson.browse.model.MicroSaveLesson
import com.brasavia.pptAssistant.resourcelib.upload.model.SaveResourceResultModel
import com.brasavia.pptAssistant.resourcelib.upload.model.UploadResourceModel
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.oss.UploadCallback
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import api.ApiUrls
import session2.UserInfo

class MicroUploadService : IntentService("MicroUploadService") {
    companion object launcher {
        /**
         * saveToNet defaults to the flag stored on the lesson, so a retry repeats the choice made
         * for the first attempt.
         */
        fun start(context: Context, lesson: HomeWorkLesson, saveToNet: Boolean = lesson.saveToNet) {
            val intent = Intent(context, MicroUploadService::class.java).apply {
                putExtra("RECORD_LESSON", lesson)
                putExtra("SAVE_TO_NET", saveToNet)
            }
            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        val parcelableExtra = intent.getParcelableExtra<HomeWorkLesson>("RECORD_LESSON") ?: return
        val saveToNet = intent.getBooleanExtra("SAVE_TO_NET", false)
        // In "http_fail" the file has already reached OSS, so only the server calls are repeated.
        // Every other state re-uploads the file.
        if (parcelableExtra.uploadState == "http_fail") {
            save(parcelableExtra, saveToNet)
        } else {
            upload(parcelableExtra, saveToNet)
        }
    }

    private fun upload(lesson: HomeWorkLesson, saveToNet: Boolean) {
        // A URL that is already set is reused, so a retry writes to the same OSS key. An empty URL
        // gets a path built from the current date, account id, lesson uid and md5.
        lesson.microCourseUrl = lesson.microCourseUrl.ifEmpty {
            // 地址为空时生成 OSS 存放路径
            val dateStr = TimeUtils.getNowString("yyyy/MM/dd")
            "aliba/resources/$dateStr/${UserInfo.getAccountId()}/${lesson.uid}/${lesson.md5}/android.mp4"
        }
        // The row is marked "upload" and stored before the transfer starts, so the list screen
        // counts it as uploading right away.
        lesson.uploadState = "upload"
        lesson.saveToNet = saveToNet
        DatabaseHolder.db.getHomeWorkLessonDao().insertLessons(lesson)

        // This MicroLesson is keyed by the local lesson id with the current time.
        // saveHomeWorkMicroCourse later deletes it by that id and inserts the server-keyed copy.
        DatabaseHolder.db.getMicroLessonDao().insert(
            MicroLesson(lesson.id, lesson.microCourseUrl, TimeUtils.getNowString("yyyy-MM-dd HH:mm"), lesson.title, lesson.duration.toInt(),
                lesson.fileSize,
                lesson.stuId, lesson.stuName, lesson.cardQuestionId,
                lesson.targetType.toInt()
            )
        )
        Coroutine.async {
            OssHelper.createUploadHelper(lesson.microCourseUrl, lesson.path,
                callback = object : UploadCallback {
                    override fun onFailure(msg: String) {
                        // If the source file still exists, the row is kept as "oss_fail" for a
                        // retry. If the file is gone, nothing can be re-sent, so the row is
                        // deleted.
                        if (FileUtils2.isFileExists(lesson.path)) {
                            lesson.uploadState = "oss_fail"
                            DatabaseHolder.db.getHomeWorkLessonDao().updateLessons(lesson)
                        } else {
                            DatabaseHolder.db.getHomeWorkLessonDao().deleteLessons(lesson)
                        }

                    }

                    override fun onSuccess() {
                        save(lesson, saveToNet)
                    }

                    override fun onProgress(progress: Float) {
                        // Each progress callback writes the row, which makes the list observer
                        // emit again.
                        lesson.progress = progress
                        DatabaseHolder.db.getHomeWorkLessonDao().updateLessons(lesson)
                    }
                })
        }

    }

    @SuppressLint("CheckResult")
    private fun save(homeWorkLesson: HomeWorkLesson, saveToNet: Boolean) {
        // With saveToNet set, the file is first registered as a resource so that its id can be
        // sent with the homework record.
        if (saveToNet) {
            //保存微课资源
            val models = ArrayList<UploadResourceModel>().apply {
                add(
                    UploadResourceModel(
                        homeWorkLesson.title,
                        homeWorkLesson.microCourseUrl,
                        FileUtils2.getFileExtension(homeWorkLesson.path),
                        homeWorkLesson.fileSize.toString(),
                        homeWorkLesson.md5
                    ).apply {
                        LogUtils.info("UploadResourceModel", toJson())
                    }
                )
            }

            MkHttp.create(ApiUrls.batchInsertResource())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("files", GsonUtil.toJson(models))
                .asList(SaveResourceResultModel::class.java)
                .subscribe({
                    // Only the first returned result's id is used. An empty result is treated like
                    // a request failure and leaves the row as "http_fail".
                    if (it.isNotEmpty()) {
                        LogUtils.info("batchInsertResource", it[0].toJson())
                        saveHomeWorkMicroCourse(homeWorkLesson, it[0].id)
                    } else {
                        homeWorkLesson.uploadState = "http_fail"
                        DatabaseHolder.db.getHomeWorkLessonDao().updateLessons(homeWorkLesson)
                    }
                }, {
                    homeWorkLesson.uploadState = "http_fail"
                    DatabaseHolder.db.getHomeWorkLessonDao().updateLessons(homeWorkLesson)
                    // The error path also shows a toast and logs the error, unlike the
                    // empty-result path above.
                    ToastUtils.showError(it)
                    LogUtils.error("error", it.toJson())
                })

        } else {
            // Without a network resource, the homework record is saved with an empty resourceId.
            saveHomeWorkMicroCourse(homeWorkLesson, "")
        }

    }


    /**
     * 保存微课记录到服务器，成功后移除上传记录并更新分享数据库（MicroLesson）
     */
    @SuppressLint("CheckResult")
    private fun saveHomeWorkMicroCourse(homeWorkLesson: HomeWorkLesson, resourceId: String?) {
        MkHttp.create(ApiUrls.saveHomeWorkMicroCourse())
            .checkParam("teaId", homeWorkLesson.teaId)
            .checkParam("teaName", homeWorkLesson.teaName)
            .checkParam("workId", homeWorkLesson.workId)
            .checkParam("stuId", homeWorkLesson.stuId)
            .checkParam("stuName", homeWorkLesson.stuName)
            .checkParam("cardQuestionLevel", homeWorkLesson.cardQuestionLevel)
            .checkParam("cardQuestionId", homeWorkLesson.cardQuestionId)
            .checkParam("questionId", homeWorkLesson.questionId)
            .checkParam("resourceId", resourceId)
            .checkParam(
                "questionName",
                if (homeWorkLesson.questionName.length > 50) homeWorkLesson.questionName.substring(
                    0,
                    50
                ) else homeWorkLesson.questionName
            )
            .checkParam("type", homeWorkLesson.type)
            .checkParam("title", homeWorkLesson.title)
            .checkParam("microCourseUrl", homeWorkLesson.microCourseUrl)
            .checkParam("duration", homeWorkLesson.duration)
            .checkParam("fileSize", homeWorkLesson.fileSize.toString())
            .checkParam("targetType", homeWorkLesson.targetType)
            .asResponse2(MicroSaveLesson::class.java)
            .subscribe({
                // On success, the pending upload row is removed and the temporary MicroLesson
                // inserted by upload is replaced with one carrying the server's id and createTime.
                DatabaseHolder.apply {
                    db.getHomeWorkLessonDao().deleteLessons(homeWorkLesson)
                    db.getMicroLessonDao().deleteById(homeWorkLesson.id)
                    db.getMicroLessonDao().insert(
                        MicroLesson(
                            it.id, homeWorkLesson.microCourseUrl, it.createTime,
                            homeWorkLesson.title, homeWorkLesson.duration.toInt(), homeWorkLesson.fileSize,
                            homeWorkLesson.stuId, homeWorkLesson.stuName, homeWorkLesson.cardQuestionId,
                            homeWorkLesson.targetType.toInt()
                        )
                    )
                }
            }, {
                // On failure the row keeps "http_fail", so a retry from the list skips the OSS
                // upload and repeats only the server calls.
                homeWorkLesson.uploadState = "http_fail"
                DatabaseHolder.db.getHomeWorkLessonDao().updateLessons(homeWorkLesson)
            })
    }
}
