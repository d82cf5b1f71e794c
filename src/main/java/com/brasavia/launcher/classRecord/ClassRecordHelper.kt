/*
 * Sends classroom-record events to the server. A fixed table of ClassRecordInfo beans, built once
 * in init, is searched by addRecord for the entry whose id equals the given type. That bean is
 * filled with the caller's values, and its title, formatted text, label and type are posted to
 * ApiUrls.insertDetail() along with the user id. Nothing is sent until a classRecordId has been
 * stored under "classRecordId" in SpUtils.
 */
package com.brasavia.launcher.classRecord

import android.text.TextUtils
import api.ApiUrls
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpUtils
import session2.UserInfo

object ClassRecordHelper {
    /**
     * Several entries share a title, such as the three "5 课堂作业" rows, so lookups go through id
     * rather than title; several descriptions carry a %s placeholder.
     */
    private val records = mutableListOf<ClassRecordInfo>()
    init {
        records.add(ClassRecordInfo("上课", "使用账号密码登录上课", "0001", "account"))
        records.add(ClassRecordInfo("1 移动授课", "将教师端一键同屏到大屏幕，进行移动教学", "0017", "samescreen"))

        records.add(ClassRecordInfo("3 展示课件", "展示课件《%s》，并对课件进行文字批注", "0018", "courseware"))
        records.add(ClassRecordInfo("3 展示PPT课件", "展示课件《%s》，并对课件进行文字批注", "0019", "courseware"))
        records.add(ClassRecordInfo("3 查看文件", "查看文件《%s》", "0030", "courseware"))

        records.add(ClassRecordInfo("3 打开白板", "打开《白板》", "0032", "whiteboard"))

        records.add(ClassRecordInfo("3 打开课本", "打开电子课本《%s》", "0031", "courseware"))

        records.add(ClassRecordInfo("3 打开微课", "打开微课《%s》", "0033", "microlesson"))
        records.add(ClassRecordInfo("2 广播", "将教师端屏幕广播到所有学生端，同步呈现授课内容", "0020", "interact"))

        records.add(ClassRecordInfo("4 锁屏", "通过锁屏管控学生机，让学生更专注", "0021", "interact"))
        records.add(ClassRecordInfo("4 解锁", "解锁学生机，给以学生自由操作空间", "0022", "interact"))

        records.add(ClassRecordInfo("5 课堂作业", "实时展示%s的主观题答题过程", "0025", "interact"))
        records.add(ClassRecordInfo("5 课堂作业", "将包含一道单选题，一道多选题，一道主观题的课堂作业《%s》推送到所有学生端", "0023", "homework"))
        records.add(ClassRecordInfo("6 课堂作业", "展示课堂作业《%s》，查看是否开始作答、作答完成人数、作答时间、作答轨迹等信息", "0024", "homework"))
        records.add(ClassRecordInfo("7 课堂作业", "查看课堂作业《%s》的客观题分析结果，包括总人数、参与人数、正确率、正确及错误学生的具体名单、分析图表，以及个人分析报告等信息", "0026", "homework"))

        records.add(ClassRecordInfo("5 课堂作业", "将包含混合题型的课堂作业推送到所有学生端", "0027", "homework"))
        records.add(ClassRecordInfo("6 课堂作业", "展示课堂作业是否开始作答、作答完成人数、作答时间等信息", "0028", "homework"))
        records.add(ClassRecordInfo("7 课堂作业", "查看课堂作业的分析结果，包括总人数、参与人数、作答时间、正确率、正确及错误学生的具体名单、分析图表等信息", "0029", "homework"))
    }

    @JvmStatic
    fun getClassRecordId(): String {
        // Returns an empty string when nothing is stored, which addRecord treats as not
        // initialised.
        return SpUtils.getInstance().getString("classRecordId", "")
    }

    @JvmStatic
    fun addRecord(type: String, value: String? = "", moduleExtra: String? = "") {
        if (TextUtils.isEmpty(getClassRecordId())) {
            //需要先初始化课堂实录
            return
        }
        // Stops at the first match; a type with no matching id sends nothing.
        for (bean in records) {
            if (TextUtils.equals(type, bean.id)) {
                bean.withValue(moduleExtra, value)
                // A null label is sent as an empty operateId.
                sendRequest(getClassRecordId(), bean.title, bean.formatText(), bean.label ?: "", bean.type)
                break
            }
        }
    }

    private fun sendRequest(classRecordId: String, moduleName: String, description: String, operateId: String, operateType: String) {
        LogUtils.log("课堂实录埋点", "userId=${UserInfo.getUserId()} classRecordId = $classRecordId moduleName=$moduleName description=$description operateId=$operateId operateType=$operateType")
        // Fire-and-forget: both callbacks are empty, so success and failure are ignored and the
        // caller gets no feedback.
        MkHttp.factory.create(ApiUrls.insertDetail())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("classRecordId", classRecordId)
            .checkParam("moduleName", moduleName)
            .checkParam("description", description)
            .checkParam("operateId", operateId)
            .checkParam("operateType", operateType)
            .asResponse2(Any::class.java)
            .subscribe({

            }, {

            }).isDisposed()
    }
}
