/*
 * Builds the server endpoint URLs used by the paper-and-pen features by appending a fixed path to
 * ApiUrls.getBaseUrl(). The base is read again on every call rather than kept here, so each URL
 * follows whatever ApiUrls returns at that moment. The paths sit under resource, homework,
 * evmerex/teacherBook and testbank.
 */
package com.brasavia.pptAssistant.paperpen.api

import app.config.ApiUrls

object EvmeRexUrls {


    /**
     * Each getter returns a fresh string and has no parameters, so callers attach their query or
     * body data separately.
     */
    fun getBookInfoWithCodesUrl(): String {
        return ApiUrls.getBaseUrl() + "/resource/book/getBookInfoWithCodes"
    }

    /**
     * This path is on the homework service, unlike the resource path above and the evmerex paths
     * below.
     */
    fun getPenTeachWorksUrl(): String {
        return ApiUrls.getBaseUrl() + "/homework/teaPersonalWork/getPenTeachWorks"
    }

    fun getStructureCatalogListUrl(): String {
        return ApiUrls.getBaseUrl() + "/resource/catalog/getStructureCatalogList"
    }

    //作业ID
    fun getEvmeRexWorkIdUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/getEvmeRexWorkId"
    }

    fun getTeacherBookReportListUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/getTeacherBookReportList"
    }

    fun getClassPageReportListUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/getClassPageReportList"
    }

    //查询报告模板
    fun getReportTemplateUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/getReportTemplate"
    }


    fun getPageHomeworkListUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/getPageHomeworkList"
    }

    //获取页面作业单元详情
    fun getPageHomeworkInfoUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/getPageHomeworkInfo"
    }

    fun getEnableClassUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/enableClass"
    }

    fun getTeacherBookListUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/getTeacherBookList"
    }


    fun getAddTeacherBookUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/addTeacherBook"
    }

    fun getAddClassToTeacherBookUrl(): String {
        return ApiUrls.getBaseUrl() + "/evmerex/teacherBook/addClassToTeacherBook"
    }

    /**
     * Unlike the others here, this path is on the testbank service, not evmerex or resource.
     */
    fun getSmartBookListUrl(): String {
        return ApiUrls.getBaseUrl() + "/testbank/testBank/getSmartBookList"
    }
}
