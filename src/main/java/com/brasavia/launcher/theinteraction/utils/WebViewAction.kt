/*
 * Handles two actions raised from a web view: starting a class exercise and opening a side-by-side
 * comparison of student work. startExercise proceeds only while the connection manager reports a
 * connection. It forwards the question data, may open answers for mutual viewing, stores the
 * current work id, pushes the submission list screen and logs records. toCompare parses question
 * info, fetches student resources in the context's lifecycle scope and hands the resolved URLs to
 * the comparison screen.
 */
package com.brasavia.launcher.theinteraction.utils

import rxhttp.toAwait
import android.content.Context
import android.os.Bundle
import api.ApiUrls
import com.brasavia.launcher.classRecord.ClassRecordHelper
import com.brasavia.launcher.theinteraction.exercise.StuSubmitListFragment
import com.brasavia.launcher.theinteraction.model.ExerciseBean
import com.brasavia.launcher.theinteraction.model.QuestionInfo
import com.brasavia.pptAssistant.compare.CompareActivity
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuResList
import com.drabelia.mkbase.ext.getString
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScope
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toSuspendCall
import com.drabelia.mkbase.pointreport.model.PointWork
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportActivity
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import res.R
import explain.ExplainStore

/**
 * describe: webViewJs
 */
object WebViewAction {


    fun startExercise(activity: SupportActivity, data: String, args: Bundle?, isPlus: Boolean) {
        if (ConnectManager.getInstance().isConnected()) {
            // The raw JSON string is sent unchanged, before it is parsed locally.
            ConnectManager.getInstance().sendArrangeQuestion(data)
            // When parsing yields null, a default ExerciseBean is used, so the steps below run
            // with its default fields.
            val bean = GsonUtil.fromJson(data, ExerciseBean::class.java) ?: ExerciseBean()
            // Only the exact string "1" opens the subject; any other value skips it.
            if (bean.lookEachOther == "1") {
                ConnectManager.getInstance().sendOpenSubject(bean.topicid)
            }
            ExplainStore.instance.setCurrentWorkId(bean.topicid)
            // A caller-supplied Bundle is reused and gets these keys added; otherwise a new one is
            // created.
            activity.start(StuSubmitListFragment.newInstance((args ?: Bundle()).apply{
                putString("KEY_WORK_ID", bean.topicid)
                putInt("KEY_IS_BIG", bean.isbig)
            }))
            ClassRecordHelper.addRecord("0027")
            PointWork.saveTea(
                if (isPlus) "0155" else "0152",
                bean.topicid, "normal_interact", "mixture"
            )
        } else {
            // On no connection nothing is sent, stored or started.
            ToastUtils.show(getString(R.string.connect_not_connect_ns))
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun toCompare(context: Context,data: String) {
        // Unparsable data yields null, so no request is made.
        GsonUtil.fromJson(data, QuestionInfo::class.java)?.let {
            context.lifecycleScope.launchWithCatch {
                // Student ids are comma-joined, e.g. ids a and b become "a,b".
                val http = MkHttp.get(ApiUrls.getQuesStudentsResources())
                    .checkParam("workId", it.workId)
                    .checkParam("stuIds", it.stuList.joinToString(","))
                    .checkParam("quesId", it.bigId)
                    .checkParam("type", "1")
                    .checkParam("stuResType", "0")
                val list = http.await<List<HomeWorkStuResList>>()
                val imagesPathList = mutableListOf<String>()
                // Flattens each student's resources in order, e.g. students with 2 and 1 resources
                // give 3 paths.
                list.forEach { info ->
                    imagesPathList.addAll(info.stuResList.map {
                        ApiUrls.resolveApiUrl(it.url)
                    })
                }
                CompareActivity.start(context, ArrayList(imagesPathList))
            }
        }
    }
}
