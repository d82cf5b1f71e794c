/*
 * Persists homework-creation state per user in SpUtil stores whose names include the user id.
 * Homework and question-list keys are built from the current list source, a type and the current
 * subject. setListSource and setSubject must therefore be set before a getter runs, so that it
 * rebuilds the same key the saver wrote. Values are stored as JSON through GsonUtil. getHomeWork
 * falls back to an empty bean, getQuesList to an empty list, and the other getters may return
 * null. Catalogue-expand, last-subject and special/synchronization records live in separate stores
 * ("temp_", "TEMP" and the bare user id), so they are kept apart from the "HOME_WORK_" store.
 */
package com.brasavia.pptAssistant.homework.create

import app.quiz.CommonQuesTypeHelper
import app.quiz.QuestionTypeHelper
import app.quiz.SubjectQuesTypeHelper
import app.quiz.TiKuHelper
import app.quiz.YQTikuDataHelper
import app.quiz.YQTikuQuesHelper
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.create.custom.bean.LocalCacheModel
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.select.local.bean.CommonLocalBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpUtil
import session2.UserInfo

/**
 * 前置条件userid、type、listSource
 */
object HomeWorkLocalCache {

    /**
     * Wipes only the "HOME_WORK_" store; the "temp_", "TEMP" and bare-user-id stores keep their
     * data.
     */
    fun clear() {
        SpUtil.getInstance("HOME_WORK_" + UserInfo.getUserId()).clear()
    }

    /**
     * Both keys follow the source_type_subject pattern with source 2, type 103 and an empty
     * subject, so only that one combination is reset. They are overwritten with empty strings
     * rather than removed.
     */
    fun clearSelectedWork() {
        val cacheKey = "HOME_WORK_" + UserInfo.getUserId()
        SpUtil.getInstance(cacheKey).put("SELECTED_HOME_WORK_2_103_", "")
        SpUtil.getInstance(cacheKey).put("SELECTED_LIST_2_103_", "")
    }

    /**
     * 前置：userid、选择来源
     */
    fun setListSource(source: String) {
        SpUtil.getInstance("HOME_WORK_" + UserInfo.getUserId())
            .put("CURRENT_LIST_SOURCE", source)
    }

    fun setCreateType(type: String) {
        SpUtil.getInstance("HOME_WORK_" + UserInfo.getUserId())
            .put("CURRENT_CREATE_TYPE", type)
    }

    /**
     * 前置：userid、选择来源
     */
    private fun getListSource(): String {
        // Falls back to an empty string so keys built from it never contain "null".
        return SpUtil.getInstance("HOME_WORK_" + UserInfo.getUserId()).getString("CURRENT_LIST_SOURCE")
            ?: ""
    }

    /**
     * 前置：userid、选择来源
     */
    fun setSubject(subjectTitle: String?) {
        SpUtil.getInstance("HOME_WORK_" + UserInfo.getUserId())
            .put("CURRENT_SUBJECT", subjectTitle)
    }

    /**
     * 校内目录--展开目录数据
     */
    fun saveSchoolCatalogueExpand(bookCode: String, ids: List<String>) {
        LogUtils.log("saveSchoolCatalogueExpand", bookCode, ids)
        // Expanded catalogue node ids are kept per book code, so each book restores its own
        // expansion state.
        SpUtil.getInstance("temp_" + UserInfo.getUserId())
            .put("SCHOOL_CATALOGUE_EXPAND_$bookCode", GsonUtil.toJson(ids))
    }

    fun getSchoolCatalogueExpand(bookCode: String): List<String> {
        val info = SpUtil.getInstance("temp_" + UserInfo.getUserId())
            .getString("SCHOOL_CATALOGUE_EXPAND_$bookCode")

        // An empty string means nothing has been saved for this book; an empty list is returned
        // without parsing.
        if (info.isEmpty()) {
            LogUtils.log("getSchoolCatalogueExpand", "null")
            return arrayListOf()
        }
        LogUtils.log("getSchoolCatalogueExpand", bookCode, info)

        return GsonUtil.jsonToList(
            info,
            String::class.java
        )
    }

    /**
     * 上次选择的学科
     */
    fun saveLastSubject(result: FenleLioModel?) {
        // Stored in the "TEMP" store, which differs from the "temp_" store above by name and case.
        SpUtil.getInstance("TEMP" + UserInfo.getUserId())
            .put("LAST_SUBJECT", result?.toJson())
    }

    /**
     * Reads and writes go through the same "LAST_SUBJECT" key; the setter simply delegates to
     * saveLastSubject.
     */
    var lastSubject: FenleLioModel?
        get() {
            val result = SpUtil.getInstance("TEMP" + UserInfo.getUserId())
                .getString("LAST_SUBJECT")
            return GsonUtil.fromJson(result, FenleLioModel::class.java)
        }
        set(value) = saveLastSubject(value)

    /**
     * 自编作业未上传的内容保存
     */
    fun saveCustomCache(cache: LocalCacheModel?, source: String = getListSource()) {
        val cacheKey = "HOME_WORK_" + UserInfo.getUserId()
        SpUtil.getInstance(cacheKey).put("SELECTED_CUSTOM_$source", GsonUtil.toJson(cache))
    }

    fun getCustomCache(): LocalCacheModel? {
        val cacheKey = "HOME_WORK_" + UserInfo.getUserId()
        return GsonUtil.fromJson(
            SpUtil.getInstance(cacheKey).getString("SELECTED_CUSTOM_" + getListSource()),
            LocalCacheModel::class.java
        )
    }

    fun getSubject(): String {
        return SpUtil.getInstance("HOME_WORK_" + UserInfo.getUserId()).getString("CURRENT_SUBJECT")
            ?: ""
    }

    /**
     * 作业模式下的作业缓存
     */
    fun saveHomeWork(
        type: String,
        it: HomeWorkBean?,
        source: String = getListSource(),
        subject: String = getSubject()
    ) {
        // Key example: source "2", type "103", subject "S" gives "SELECTED_HOME_WORK_2_103_S" in
        // the "HOME_WORK_<userId>" store.
        val cacheKey = "HOME_WORK_" + UserInfo.getUserId()
        SpUtil.getInstance(cacheKey).put(
            "SELECTED_HOME_WORK_" + source + "_" + type + "_" + subject,
            GsonUtil.toJson(it)
        )
    }

    /**
     * 获取作业模式下的作业缓存
     */
    fun getHomeWork(type: String): HomeWorkBean {
        val cacheKey = "HOME_WORK_" + UserInfo.getUserId()
        val homeWorkKey = "SELECTED_HOME_WORK_" + getListSource() + "_" + type + "_" + getSubject()
        val cacheKey1 = SpUtil.getInstance(cacheKey).getString(homeWorkKey)
        // When fromJson yields null, a fresh HomeWorkBean is returned instead, so callers never
        // receive null.
        val homeWorkBean = HomeWorkBean()
        val bean = GsonUtil.fromJson(cacheKey1, HomeWorkBean::class.java)
        return bean ?: homeWorkBean
    }

    /**
     * 保存题目数据
     */
    fun saveQuestions(
        type: String,
        questoins: List<BaseTikuQuesModel>?,
        source: String = getListSource(),
        subject: String = getSubject()
    ) {
        val cacheKey = "HOME_WORK_" + UserInfo.getUserId()
        // Same scheme as saveHomeWork, but with the "SELECTED_LIST_" prefix. getQuesList rebuilds
        // the key from the current source and subject, so lists saved with explicit values only
        // read back when those values are current.
        val quesKey = "SELECTED_LIST_" + source + "_" + type + "_" + subject
        SpUtil.getInstance(cacheKey).put(
            quesKey, GsonUtil.toJson(
                questoins
            )
        )
    }

    /**
     * 获取题目数据
     */
    fun getQuesList(type: String): List<BaseTikuQuesModel> {
        val list = arrayListOf<BaseTikuQuesModel>()
        val cacheKey = "HOME_WORK_" + UserInfo.getUserId()
        val cacheKey1 = SpUtil.getInstance(cacheKey)
        val questionKey = "SELECTED_LIST_" + getListSource() + "_" + type + "_" + getSubject()
        val cacheKey2 = cacheKey1
            .getString(questionKey)
        // The same JSON is parsed as up to three model classes in turn. The type code picks which
        // parse is returned, and the first matching branch wins.
        val yqlist =
            GsonUtil.jsonToList(cacheKey2, YQTikuQuesModel::class.java)
        // By operator precedence, isType112 sits outside the isNotEmpty group. For such a type the
        // YQ list is returned even when it is empty, and the later branches are skipped.
        if (yqlist.isNotEmpty() && (QuestionTypeHelper.isSpecialCode(type) ||//专属班级
                    (YQTikuQuesHelper.isType104(type)) ||//老校内
                    (TiKuHelper.isType105(type)) ||//新校内
                    (YQTikuDataHelper.isType110(type))) || //资源夹
            YQTikuQuesHelper.isType112(type)//云题库
        ) {
            list.addAll(yqlist)
            return list
        }

        // Type codes matching isCode103 are read back as JYTiKuQuesModel items.
        val jylist = GsonUtil.jsonToList(cacheKey2, JYTiKuQuesModel::class.java)
        if (jylist.isNotEmpty() && SubjectQuesTypeHelper.isCode103(type)) {
            list.addAll(jylist)
            return list
        }

        // Common type codes are read back as SubjectQuesModel items.
        val cmlist = GsonUtil.jsonToList(cacheKey2, SubjectQuesModel::class.java)
        if (cmlist.isNotEmpty() && CommonQuesTypeHelper.isCommonTypeCode(type)) {
            list.addAll(cmlist)
            return list
        }
        // Reached only when no branch matched, so list is still empty here and an empty list is
        // returned.
        return list.toList()
    }

    /**
     * 上次专属记录
     */
    fun getLastSpecial(): CommonLocalBean? {
        // Special and synchronization records sit in a store named by the bare user id, so clear()
        // leaves them in place.
        val cacheKey = UserInfo.getUserId()
        return  GsonUtil.fromJson(
            SpUtil.getInstance(cacheKey).getString("LAST_SPECIAL"),
            CommonLocalBean::class.java
        )
    }

    /**
     * "LAST_SPECIAL" and "SCHOOL_SPECIAL" are separate slots; writing one never changes the other.
     */
    fun setLastSpecial(result: CommonLocalBean?) {
        SpUtil.getInstance(UserInfo.getUserId()).put("LAST_SPECIAL", result?.toJson())
    }

    fun setSchoolSpecial(result: CommonLocalBean?) {
        SpUtil.getInstance(UserInfo.getUserId()).put("SCHOOL_SPECIAL", result?.toJson())
    }

    fun getSchoolSpecial(): CommonLocalBean? {
        val cacheKey = UserInfo.getUserId()

        return  GsonUtil.fromJson(
            SpUtil.getInstance(cacheKey).getString("SCHOOL_SPECIAL"),
            CommonLocalBean::class.java
        )
    }

    /**
     * 上次校内同步记录
     */
    fun getLastSynchronization(): CommonLocalBean? {
        val cacheKey = UserInfo.getUserId()
        return  GsonUtil.fromJson(
            SpUtil.getInstance(cacheKey).getString("LAST_SYNCHRONIZATION"),
            CommonLocalBean::class.java
        )
    }

    fun setLastSynchronization(result: CommonLocalBean?) {
        val cacheKey = UserInfo.getUserId()
        SpUtil.getInstance(cacheKey).put("LAST_SYNCHRONIZATION", result?.toJson())
    }

    /**
     * Like the special pair, "SCHOOL_SYNCHRONIZATION" is independent of "LAST_SYNCHRONIZATION" in
     * the same store.
     */
    fun setSchoolSynchronization(result: CommonLocalBean?) {
        val cacheKey = UserInfo.getUserId()
        SpUtil.getInstance(cacheKey).put("SCHOOL_SYNCHRONIZATION", result?.toJson())
    }

    fun getSchoolSynchronization(): CommonLocalBean? {
        val cacheKey = UserInfo.getUserId()
        return  GsonUtil.fromJson(
            SpUtil.getInstance(cacheKey).getString("SCHOOL_SYNCHRONIZATION"),
            CommonLocalBean::class.java
        )
    }
}
