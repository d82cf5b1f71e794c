/*
 * Builds the absolute URLs the app requests, mostly as static methods that each append one fixed
 * path to getBaseUrl(). getBaseUrl() and the environment checks are read from ConnectivityHelper
 * on every call, so switching environment changes the next URL built and nothing here needs
 * resetting. Sibling hosts pick a fixed address with isProduction, isTestEnv or isXwTestEnv, and
 * several of them fall back to the base URL. These include the teaching research, Kkl service,
 * screen web, mobile and word addresses. resolveUrl, getFileUrl and stripBaseUrls convert between
 * relative file paths and full file-host or CDN addresses.
 */
package api;

import android.text.TextUtils;

import app.AppFlags;

import environment.ConnectivityHelper;

import server.ConfigApi;

/**
 * No fields are declared, so no address is cached. Environment state lives in ConnectivityHelper,
 * AppFlags and ConfigApi, and every result is rebuilt from them on each call.
 */
public class ApiUrls {

    /**
     * Read from ConnectivityHelper on every call, so a change of environment applies to the next
     * URL built; no base address is stored here. Every path below starts with "/", so the base
     * should not end with one.
     */
    public static String getBaseUrl() {
        return ConnectivityHelper.getBaseUrl();
    }

    public static String stuInteractListUrl() {
        return getBaseUrl() + "/public/interact/getStuInteractList";
    }

    /**
     * Builds exactly the same string as getTeaStuInteractContent(). If the route changes, both
     * methods must change, or their callers will reach different URLs.
     */
    public static String teaStuInteractContentUrl() {
        return getBaseUrl() + "/public/interact/getTeaStuInteractContent";
    }

    /**
     * Same URL as saveInteractContent(); keep the two identical if the path changes.
     */
    public static String saveInteractContentUrl() {
        return getBaseUrl() + "/public/interact/saveInteractContent";
    }

    public static String readNoticeUrl() {
        return getBaseUrl() + "/public/readNotice";
    }

    /**
     * The capital M in /screen/Msg also appears in updateReadStateUrl and findPersonalUnreadTips.
     * URL paths are compared with case, so it must stay as written.
     */
    public static String msgListUrl() {
        return getBaseUrl() + "/screen/Msg/getMsgList";
    }

    public static String updateReadStateUrl() {
        return getBaseUrl() + "/screen/Msg/updateReadState";

    }

    /**
     * Same URL as getResourceFileListByIds(); keep the two in step.
     */
    public static String resourceFileListUrl() {
        return getBaseUrl() + "/resource/file/getResourceFileListByIds";
    }

    /**
     * Same URL as clearRead(); keep the two in step.
     */
    public static String clearReadUrl() {
        return getBaseUrl() + "/public/interact/clearRead";
    }

    public static String deleteSchoolResource() {  //删除校本资源
        return getBaseUrl() + "/resource/school/delSchoolResource";
    }

    public static String createQuesHomework() {//推送电子书练习
        return getBaseUrl() + "/homework/quesTeaHomeWork/createQuesHomework";
    }

    public static String getClassMaterialUrl() {  //课堂活动资源详情
        return getBaseUrl() + "/resource/classMaterial/getClassMaterialById";
    }

    /**
     * The CDN host comes from ConfigApi.instance, not from ConnectivityHelper, so none of the
     * isProduction checks here affect it. resolveUrl, getFileUrl and stripBaseUrls all read it
     * again on each call.
     */
    public static String getCdnUrl() {
        return ConfigApi.instance.getCdnHost();
    }

    public static String getSchoolWhiteboardList() {  //学校白板公共信息列表
        return getBaseUrl() + "/screen/schoolWhiteboard/getSchoolWhiteboardList";
    }

    public static String getTeachingSupplementsType() {//获取教辅类型
        return getBaseUrl() + "/questionbank/17question/teachingSupplementsType";
    }

    public static String removeChatMessage() {
        return getBaseUrl() + "/public/interact/removeChatMessage";
    }

    public static String deleteUsers() {
        return getBaseUrl() + "/base/baselogin/delUsers";
    }

    /**
     * AppFlags.useClassroomInteraction is read on every call and picks one of two page paths on
     * the screen web host. getDraftsListUrl, getArrangeQuestionUrl, getReportUrl and
     * getReportListUrl append their own suffix to this value, so flipping the flag moves all four
     * together. Example: with the flag true, getReportUrl gives getScreenWebUrl() +
     * "/classroomInteraction/report".
     */
    public static String getClassroomInteractionUrl() {
        if (AppFlags.useClassroomInteraction) {
            return getScreenWebUrl() + "/classroomInteraction";
        }
        return getScreenWebUrl() + "/criteraction";
    }

    /**
     * Ends with "/". Only production has the dedicated file host; every other environment is served
     * from the base URL's /oss/ path.
     */
    public static String getFsUrl() {
        if (ConnectivityHelper.isProduction()) {
            return "http://fs.filehost.example/";
        }
        // For a base URL b this yields b + "/oss/". resolveUrl(false, "img/a.png") then gives b +
        // "/oss/img/a.png".
        return ConnectivityHelper.getBaseUrl() + "/oss/";
    }

    public static String getSchoolYearList() {  //作业获取学年列表
        return getBaseUrl() + "/homeworkstatic/common/getSchoolYearList";
    }

    /**
     * Production gets a fixed host and every other environment gets the base URL. The
     * regionResource endpoints below are built on this value, so they follow the same switch
     * rather than getBaseUrl() alone.
     */
    public static String getTeaResearchUrl() {
        if (ConnectivityHelper.isProduction()) {
            return "https://tearesearch.classhub.example/";
        }
        return ConnectivityHelper.getBaseUrl();
    }

    public static String removeResCatalog() {
        return getBaseUrl() + "/resource/resource/removeResCatalog";
    }

    public static String deleteUserbook() {
        return getBaseUrl() + "/resource/userbook/delete";//删除用户收藏
    }

    /**
     * The path spells Darft, as do getQuesDarftById, deleteDarftById and renameDraftById. Keep the
     * segment exactly as written when editing, since the URL must match the route.
     */
    public static String getDarftById() {
        return getBaseUrl() + "/homework/teaHomeworkDarft/getDarftById";//获取单元作业草稿接口
    }

    /**
     * Not the same as getQuestionBankPaperList(), which uses /questionbank/17paper/getPaperList.
     * Both end in getPaperList but sit under different services.
     */
    public static String getTestBankPaperList() {
        return getBaseUrl() + "/testbank/testBank/getPaperList";
    }

    public static String getSchoolPaperGrade() {//校本卷库年级
        return getBaseUrl() + "/testbank/testBank/getSchoolPaperGrade";
    }

    public static String getSchoolPaperSubject() {//校本卷库学科
        return getBaseUrl() + "/testbank/testBank/getSchoolPaperSubject";
    }

    public static String getSearchKeyWord() {//获取搜索关键字
        return getBaseUrl() + "/questionbank/jyeooques/getSearchKeyWord";
    }

    public static String getTestBankQuestionInfo() {
        return getBaseUrl() + "/testbank/TBQuestion/getTestBankQuestionInfo";//获取题库试题信息
    }

    public static String removeStudentByClassId() {  //根据classId删除某班级下学生
        return getBaseUrl() + "/base/baseclass/removeStudentByClassId";
    }

    public static String deleteClassify() {
        return getBaseUrl() + "/screen/evaltype/deleteClassify";//删除分类
    }

    public static String getDefaultImgList() {
        return getBaseUrl() + "/screen/evaltype/getDefaultImgList";//获取默认图片列表
    }

    public static String getPaperProperty() {
        return getBaseUrl() + "/questionbank/17paper/getPaperProperty";//获取试卷属性
    }

    public static String searchReport() {//搜索报告
        return getBaseUrl() + "/questionbank/jyeooques/SearchReport";
    }

    public static String getTestBankSearchInfo() {//获取题库搜索信息
        return getBaseUrl() + "/testbank/testBank/getTestBankSearchInfo";
    }

    public static String modifyDraftHomeWork() {
        return getBaseUrl() + "/homework/teahomework/modifyDraftHomeWork";//修改作业草稿
    }

    /**
     * Uses the /userMgr/classGroup service. deleteGroupByIds() uses /userMgr/group with
     * delGroupByIds, so the two names lead to different routes.
     */
    public static String deleteClassGroupByIds() {//删除班级分组(按id)
        return getBaseUrl() + "/userMgr/classGroup/deleteGroupByIds";
    }

    public static String deleteGroupByClassId() {
        return getBaseUrl() + "/userMgr/group/delGroupByClassId";//根据classId删除该班级下分组
    }

    /**
     * Under /homeworkstatic/analysis. getStatsStuRankingList() builds a different route,
     * /homework/statsanalysis/getStuRankingList, which ends in the same segment.
     */
    public static String getStuRankingList() {//获取情况分析学生名次学校班级名次等信息
        return getBaseUrl() + "/homeworkstatic/analysis/getStuRankingList";
    }

    public static String getSelectedSubject() {  //获取精选 选中学科消息数据
        return getBaseUrl() + "/userMgr/catch/getSelectedSubject";
    }

    public static String getQuesDarftById() {
        return getBaseUrl() + "/homework/teaHomeworkDarft/getQuesDarftById";//获取电子书草稿接口
    }

    public static String renameWhiteboard() {
        return getBaseUrl() + "/screen/base/renameWhiteboard";//云课纸重命名
    }

    public static String deleteGroupScheme() {//删除组方案(批量)
        return getBaseUrl() + "/userMgr/baseGroupScheme/deleteGroupScheme";
    }

    public static String deleteEvaType() {
        return getBaseUrl() + "/screen/evaltype/deleteEvaType";//删除评价类型
    }

    public static String getPersonWorkKnowledgeAnalysis() {//获取情况分析中个人对个知识点掌握情况
        return getBaseUrl() + "/homeworkstatic/analysis/getPersonWorkKnowledgeAnalysis";
    }

    public static String getMyShare() {//获取我的共享内容
        return getBaseUrl() + "/resource/share/getMyShare";
    }

    /**
     * The path segment is spelled paperPriview, unlike the method name. The URL must keep that
     * spelling to reach the same route.
     */
    public static String paperPreview() {    //试卷预览
        return getBaseUrl() + "/questionbank/quesbasket/paperPriview";
    }

    public static String repulseStuHomework() {
        return getBaseUrl() + "/homework/stuhomework/repulseStuHomework";//不予通过作业接口
    }

    public static String deleteRecycleBinWork() {
        return getBaseUrl() + "/homework/teahomework/deleteRecycleBinWork";//作业删除（物理删除）
    }

    /**
     * Goes to /userMgr/group, not the /userMgr/classGroup route used by deleteClassGroupByIds().
     */
    public static String deleteGroupByIds() {
        return getBaseUrl() + "/userMgr/group/delGroupByIds";//删除分组
    }

    public static String getPersonWorkStatic() {//获取情况分析中个人对各个作业统计情况
        return getBaseUrl() + "/homeworkstatic/analysis/getPersonWorkStatic";
    }

    public static String shareTeaHomeWork() {
        return getBaseUrl() + "/homework/quesTeaHomeWork/shareTeaHomeWork";//分享
    }

    public static String getQuestionList() {
        return getBaseUrl() + "/questionbank/17question/questionList";//查询课程体系下的课堂习题
    }

    public static String reductionRecycleBinWork() {
        return getBaseUrl() + "/homework/teahomework/reductionRecycleBinWork";//作业恢复
    }

    public static String deleteNoticeId() {
        return getBaseUrl() + "/public/deleteNoticeId";//删除通知公告
    }

    public static String deleteCourseWares() {
        return getBaseUrl() + "/online/courseWares/delete";//删除课件
    }

    public static String getPlatFromInfoBySchoolId() {
        return getBaseUrl() + "/platformManage/getPlatFromInfoBySchoolId";//根据学校Id获取学校与平台信息
    }

    public static String getShareToMeCourseware() {
        return getBaseUrl() + "/resource/share/getShareToMeCourseware";//获取分享给我的课件资源
    }

    public static String getQuesByKnowLedge() {
        return getBaseUrl() + "/questionbank/17question/getQuesByKnowLedge";//根据知识点获取相关题目
    }

    public static String saveChooseGroupScheme() {//保存已选组方案
        return getBaseUrl() + "/userMgr/baseGroupScheme/saveChooseGroupScheme";
    }

    public static String deleteQuesMicroCourse() {
        return getBaseUrl() + "/homework/teahomework/deleteQuesMicroCourse";//电子书删除微课
    }

    public static String deleteResource() {
        return getBaseUrl() + "/resource/resource/delete";
    }

    public static String getPointsBySubId() {
        return getBaseUrl() + "/questionbank/jyeooques/getPointsBySubId";//根据学科获取知识点
    }

    public static String getShareToMeResource() {//获取分享给我的资源文件
        return getBaseUrl() + "/resource/share/getShareToMeResource";
    }

    public static String getUser17InfoById() {
        return getBaseUrl() + "/questionbank/basequestion/getUser17InfoById";//获取用户第三方平台信息
    }

    public static String saveCorrectData() {//批改云考
        return getBaseUrl() + "/homework/cloudexam/saveCorrectData";
    }

    public static String deleteResourceByIds() {
        return getBaseUrl() + "/resource/resource/deleteByIds";
    }

    public static String deleteShare() {
        return getBaseUrl() + "/resource/share/deleteShare";//删除自己的某项共享
    }

    public static String getShareList() {
        return getBaseUrl() + "/resource/share/getShareList";//获取分享列表
    }

    /**
     * Despite the get prefix, this builds the saveCloud route under /resource/share.
     */
    public static String getSaveCloud() {
        return getBaseUrl() + "/resource/share/saveCloud";//分享给我的资源加入网盘
    }

    /**
     * Only two outcomes. Production gets one fixed host, and every other environment gets the
     * other. That includes environments that elsewhere fall back to the base URL. The result has
     * no trailing slash.
     */
    public static String getRegionHost() {
        return ConnectivityHelper.isProduction() ? "https://gc.classhub.example" : "https://regiontest.classhub.example";
    }

    public static String getShareToMeWhiteboard() {
        return getBaseUrl() + "/resource/share/getShareToMeWhiteboard";//获取分享给我的云课纸资源
    }

    public static String getQueWorkInfoByWorkId() {
        return getBaseUrl() + "/homework/quesTeaHomeWork/getQueWorkInfoByWorkId";//获取习题作业详细信息
    }

    public static String saveCorrectResult() {//保存批改结果
        return getBaseUrl() + "/homework/teahomework/saveCorrectResult";
    }

    public static String deleteSchoolWhiteBoardCloud() {
        return getBaseUrl() + "/screen/schoolWhiteboard/deleteSchoolWhiteBoardCloud";//删除分享到云课纸的白板
    }

    /**
     * Uses /userMgr/basedict. getBasicDictList() builds the same last segment under
     * /base/basedict, so the two are separate routes.
     */
    public static String getDictList() {
        return getBaseUrl() + "/userMgr/basedict/getDictList";//根据字典Id、字典码值、机构类型获取字典
    }

    public static String getPublicNoticeInfo() {
        return getBaseUrl() + "/public/getPublicNoticeInfo";//获取通知公告详情
    }

    public static String shareToSchool() {
        return getBaseUrl() + "/resource/center/shareToSchool";//分享资源到学校教育资源资源接口
    }

    public static String getToTeacherRecord() {
        return getBaseUrl() + "/resource/share/getToTeacherRecord";//获取所有分享给老师信息
    }

    /**
     * Uses /userMgr/classGroup/saveGroupList. saveGroupList() posts to
     * /userMgr/group/saveGroupList instead.
     */
    public static String saveClassGroupList() {//保存班级分组列表
        return getBaseUrl() + "/userMgr/classGroup/saveGroupList";
    }

    /**
     * Built on getTeaResearchUrl(), not getBaseUrl(). In production it goes to that separate host;
     * every other environment sends it to the base URL.
     */
    public static String deleteScreenThematicResource() {
        return getTeaResearchUrl() + "/regionResource/thematicResource/deleteScreenThematicResource";//删除专题资源
    }

    /**
     * Built on getKklServiceUrl(). That helper has production and test hosts but no isXwTestEnv
     * branch, so that environment sends this request to the base URL.
     */
    public static String getDictionaryInfo() {//根据类型获取字典信息
        return getKklServiceUrl() + "/ptask/baseDictionary/getDictionaryInfo";
    }

    public static String getResourcePublicList() {
        return getBaseUrl() + "/resource/public/getList";//获取公用资源列表
    }

    /**
     * Returns a new two-element array on each call: a host name first and a numeric string second.
     * Both values are fixed and ignore the environment checks used elsewhere. Callers read the
     * elements by index.
     */
    public static String[] getImServerAddress() {
        return new String[]{"imservice.classhub.example", "7901"};
    }

    /**
     * The host comes from getPartnerHostUrl(), which depends only on isTestEnv(). The base URL is
     * never used for this request.
     */
    public static String getRequestTokenUrl() {
        return getPartnerHostUrl() + "/api-hh/oauth/request/token";
    }

    //保存作业微课
    public static String saveHomeWorkMicroCourse() {
        return getBaseUrl() + "/homework/teahomework/saveHomeWorkMicroCourse";
    }

    public static String deleteShareToTeacherByShareId() {
        return getBaseUrl() + "/resource/share/deleteShareToTeacherByShareId";//根据分享Id删除用户分享
    }

    public static String getDtQuestionBatch() {
        return getBaseUrl() + "/testbank/DtQuestion/getDtQuestionBatch";//根据题库试题Id集合获取答案
    }

    public static String getQuesByCategoryId() {
        return getBaseUrl() + "/questionbank/jyeooques/getQuesByCategoryId";//根据分类获取题目
    }

    public static String getSourceExamList() {
        return getKklServiceUrl() + "/pexam/exam/getSourceExamList";//获取源考试列表
    }

    public static String getTypeList() {
        return getBaseUrl() + "/screen/evaltype/getTypeList";//获取分类列表
    }

    /**
     * Same URL as saveInteractContentUrl().
     */
    public static String saveInteractContent() {
        return getBaseUrl() + "/public/interact/saveInteractContent";//发送消息
    }

    public static String deleteShareToUser() {
        return getBaseUrl() + "/resource/share/deleteShareToUser";//删除全员分享
    }

    public static String updateCourseWares() {
        return getBaseUrl() + "/online/courseWares/coursewareUpdate";//编辑课件
    }

    public static String getQuesByPointId() {
        return getBaseUrl() + "/questionbank/jyeooques/getQuesByPointId";//根据知识点获取题目
    }

    public static String getSourceExamRole() {
        return getKklServiceUrl() + "/pexam/exam/getSourceExamRole";//获取源考试角色
    }

    public static String getUserbookList() {
        return getBaseUrl() + "/resource/userbook/list";//获取用户收藏列表
    }

    public static String insertSelectedSubjectData() {//插入精选 选中学科消息数据
        return getBaseUrl() + "/userMgr/catch/insertSelectedSubjectData";
    }

    public static String deleteTeaCardTemplate() {
        return getBaseUrl() + "/homework/teahomework/deleteTeaCardTemplate";//删除自定义批改模板
    }

    public static String getEmotionList() {//获取表情列表
        return getBaseUrl() + "/public/interact/getEmotionList";
    }

    public static String getQuesHistory() {
        return getBaseUrl() + "/homework/stuhomework/getQuesHistory";//学生电子书习题做题历史
    }

    public static String getStaticByWorkId() {
        return getBaseUrl() + "/homework/teahomework/getStaticByWorkId";//根据作业Id获取答案、答题答案、获取做题状态
    }

    public static String findPersonalUnreadTips() {
        return getBaseUrl() + "/screen/Msg/findPersonalUnreadTips";//获取当日未读消息
    }

    public static String saveShareObject() {
        return getBaseUrl() + "/resource/share/saveShareObject";//保存单个分享记录
    }

    public static String deleteThematic() {//删除专题
        return getTeaResearchUrl() + "/regionResource/thematicManagement/deleteThematic";
    }

    /**
     * Built on the private getMobileUrl(). Unlike getWebUrl(), that helper also has a separate
     * address for isXwTestEnv().
     */
    public static String getEvaluateHomeUrl() {
        return getMobileUrl() + "/evaluateHome";
    }

    public static String getQuesInfoByWorkId() {
        return getBaseUrl() + "/homework/teahomework/getQuesInfoByWorkId";//初次保存获取电子书信息
    }

    public static String stuDoHomework() {
        return getBaseUrl() + "/homework/stuhomework/stuDoHomework";//学生做作业
    }

    public static String updateUserPress() {
        return getBaseUrl() + "/questionbank/17question/updateUserPress";// 修改用户教材
    }

    public static String saveTeaCardTemplate() {
        return getBaseUrl() + "/homework/teahomework/saveTeaCardTemplate";//新增自定义批改模板
    }

    public static String deleteComments() {
        return getBaseUrl() + "/homework/teahomework/deleteComments";//删除批改数据
    }

    public static String getExamDetailAnalyzeList() {
        return getBaseUrl() + "/homework/cloudexam/getExamDetailAnalyzeList";//考试详细分析列表
    }

    public static String getQuesStudentsResources() {
        return getBaseUrl() + "/homework/stuhomework/getQuesStudentsResources";//获取源电子书资源
    }

    /**
     * Same service and path as stuDoHomework() except that the last segment carries the _TK
     * suffix.
     */
    public static String stuDoHomeworkTk() {
        return getBaseUrl() + "/homework/stuhomework/stuDoHomework_TK";//学生做题库作业
    }

    public static String getSchChapter() {//获取大纲章节
        return getKklServiceUrl() + "/pbook/teachingProgress/schChapter";
    }

    public static String deleteWhiteboard() {
        return getBaseUrl() + "/screen/base/deleteWhiteboard";//删除云课纸
    }

    public static String getExamInfo() {
        return getBaseUrl() + "/homework/cloudexam/getExamInfo";//考试基本信息（不带题目）
    }

    public static String getQueTypeListBySubId() {
        return getBaseUrl() + "/questionbank/17question/getQueTypeListBySubId";//根据学科获取题型列表
    }

    public static String getStuListByClassId() {
        return getBaseUrl() + "/base/baseclass/getStuListByClassId";//获取学生列表
    }

    public static String getUserCapacityLimit() {
        return getBaseUrl() + "/resource/center/getUserCapacityLimit";//查询用户容量上限
    }

    public static String screenQueryThematicManagement() {
        return getTeaResearchUrl() + "/regionResource/thematicManagement/screenQueryThematicManagement";//查询专题管理列表
    }

    public static String editHomeWorkMicroCourse() {
        return getBaseUrl() + "/homework/teahomework/editHomeWorkMicroCourse";//编辑微课
    }

    public static String getExamQueScoreList() {
        return getBaseUrl() + "/homework/cloudexam/getExamQueScoreList";//老师获取考试题目成绩列表
    }

    public static String getQuesWithPoint() {
        return getKklServiceUrl() + "/pbook/search/getQuesWithPoint";//获取带知识点的题目
    }

    public static String getStuListByState() {
        return getBaseUrl() + "/homework/stuhomework/getStuListByState";//获取学生列表
    }

    public static String getUserGradeSubjectList() {
        return getBaseUrl() + "/userMgr/teachManage/getUserGradeSubjectList";//获取用户上课所在年级科目
    }

    public static String sendGradeStatisticsMessage() {
        return getBaseUrl() + "/homeworkstatic/analysis/sendGradeStatisticsMessage";//发送年级作业统计消息
    }

    public static String editTeaCardTemplate() {
        return getBaseUrl() + "/homework/teahomework/editTeaCardTemplate";//编辑自定义批改模板
    }

    public static String getExamTeacherList() {
        return getBaseUrl() + "/homework/cloudexam/getExamTeacherList";//获取考试老师列表
    }

    public static String getRegionInfo() {
        return getBaseUrl() + "/questionbank/jyeooques/getRegionInfo";//获取地区信息
    }

    /**
     * Kkl service path with a literal "_" segment and a hyphenated name. Both are part of the
     * route as written.
     */
    public static String getScanPaperStuNo() {   //扫描考生号
        return getKklServiceUrl() + "/pexam/_/scan-paper-stu-no";
    }

    /**
     * The versioned /userMgr/v2 route. getUserInfoDetail() uses the unversioned /userMgr/baselogin
     * path and getTikuUserInfo() a /questionbank path, so the three URLs are not interchangeable.
     */
    public static String getUserInfo() {
        return getBaseUrl() + "/userMgr/v2/baselogin/getUserInfo";//用户信息详情
    }

    public static String sendHomeworkStatsMessage() {
        return getBaseUrl() + "/homeworkstatic/analysis/sendHomeworkStatsMessage";//发送作业统计消息
    }

    public static String expeditingHomeWork() {
        return getBaseUrl() + "/homework/teahomework/expeditingHomeWork";//提醒作业
    }

    public static String addFeedBack() {//添加意见反馈
        return getBaseUrl() + "/base/feedback/addFeedBack";
    }

    /**
     * Despite the get prefix, the URL built is the addQuesFeedback route under
     * /homework/teahomework.
     */
    public static String getHomeworkFeedback() {//题目纠错反馈
        return getBaseUrl() + "/homework/teahomework/addQuesFeedback";
    }

    public static String renameResource() {
        return getBaseUrl() + "/resource/resource/rename";//资源重命名
    }

    public static String getStuQueHistoryAnswer() {
        return getBaseUrl() + "/homework/stuhomework/getStuQueHistoryAnswer";//获取学生题目历史作答
    }

    public static String getUserInfoDetail() {
        return getBaseUrl() + "/userMgr/baselogin/getUserInfoDetail";//获取用户详情
    }

    public static String setAllowRegister() {
        return getBaseUrl() + "/base/baseclass/setAllowRegister";//设置是否允许注册
    }

    public static String getSearchInfo() {
        return getBaseUrl() + "/questionbank/questionWork/getSearchInfo";//获取用户关键字信息
    }

    public static String getFillBlankStuAnswers() {//获取填空题学生答案
        return getBaseUrl() + "/homework/teahomework/getFillBlankStuAnswers";
    }

    public static String getReportDetail() {
        return getBaseUrl() + "/questionbank/jyeooques/getReportDetail";//获取报告所有数据
    }

    public static String getStuQuesResources() {
        return getBaseUrl() + "/homework/stuhomework/getStuQuesResources";//获取学生题目资源
    }

    public static String getUserMultipleStatus() {
        return getBaseUrl() + "/userMgr/baserole/getUserMultipleStatus";//获取用户多种状态
    }

    public static String setClassBatchProhibit() {
        return getBaseUrl() + "/public/interact/setClassBatchProhibit";//禁言班级
    }

    public static String addEvaType() {
        return getBaseUrl() + "/screen/evaltype/addEvaType";//添加评价类型
    }

    public static String getFolderTree() {  //查看文件夹目录树
        return getBaseUrl() + "/resource/resource/getFolderTree";
    }

    /**
     * Checks production, then the test environment, and otherwise falls back to the base URL.
     * There is no isXwTestEnv branch, so that environment also gets the base URL.
     * getStuEvaluationUrl and getClassEvaUrl append their page names to this result.
     */
    public static String getWebUrl() {
        if (ConnectivityHelper.isProduction()) {
            return "http://mobile.classhub.example";
        } else if (ConnectivityHelper.isTestEnv()) {
            return "https://webtest.classhub.example:98";
        }
        return ConnectivityHelper.getBaseUrl();
    }

    /**
     * Under /homework/statsanalysis. getStuRankingList() uses /homeworkstatic/analysis with the
     * same final segment.
     */
    public static String getStatsStuRankingList() {   //排名列表（作业统计接口）
        return getBaseUrl() + "/homework/statsanalysis/getStuRankingList";
    }

    public static String getUserPress() {
        return getBaseUrl() + "/questionbank/17question/getUserPress";//查询用户教材
    }

    /**
     * Despite sharing a last segment with getUserInfo(), this goes to the /questionbank/17question
     * service.
     */
    public static String getTikuUserInfo() {
        return getBaseUrl() + "/questionbank/17question/getUserInfo";//查询用户当前教材
    }

    public static String getSuitPaperList() {
        return getBaseUrl() + "/questionbank/17question/getSuitPapers";//查询精品套卷
    }

    public static String getPaperTag() {
        return getBaseUrl() + "/questionbank/17question/getPaperTags";//查询套卷的类型、地区、年份
    }

    public static String setCorrectType() {
        return getBaseUrl() + "/homework/teahomework/setCorrectType";//设置批改方式
    }

    public static String getAllQuesCorrectOrReviseList() {
        return getBaseUrl() + "/homework/teahomework/getAllQuesCorrectOrReviseList";//获取题目批改或订正列表
    }

    public static String getGradeClassStatistics() {
        return getBaseUrl() + "/homeworkstatic/analysis/getGradeClassStatistics";//获取年级班级统计
    }

    public static String resetPassWord() {
        return getBaseUrl() + "/base/baselogin/resetPassWord";//重置密码
    }

    public static String getStuSituation() {//获取学生查看情况
        return getBaseUrl() + "/resource/share/getStuSituation";
    }

    public static String getUserRole() {//获取用户角色信息
        return getBaseUrl() + "/userMgr/baseSchoolRole/getUserRole";
    }

    public static String setOrCancelPublicGroupScheme() {
        return getBaseUrl() + "/userMgr/baseGroupScheme/setOrCancelPublicGroupScheme";//设置取消公共组方案
    }

    public static String getAnswerStatic() {
        return getBaseUrl() + "/homework/statsanalysis/getAnswerStatic";//获取答案统计
    }

    public static String getGradeListBySchoolId() {
        return getBaseUrl() + "/userMgr/basegrade/getGradeListBySchoolId";//查询年级列表
    }

    /**
     * Same URL as resourceFileListUrl().
     */
    public static String getResourceFileListByIds() {//获取资源文件列表
        return getBaseUrl() + "/resource/file/getResourceFileListByIds";
    }

    public static String getStuWorkQuePic() {//获取学生作业题目图片
        return getBaseUrl() + "/homework/teahomework/getStuWorkQuePic";
    }

    public static String getUserTextbooks() {
        return getBaseUrl() + "/questionbank/17question/getUserTextbooks";//查询用户所选教辅
    }

    public static String setResCatalog() {
        return getBaseUrl() + "/resource/resource/setResCatalog";//归类共享资源
    }

    public static String getAppAndVersionByCptTypeCodes() {//根据组件类型获取应用及版本
        return getBaseUrl() + "/appmgr/desktopapp/getAppAndVersionByCptTypeCodes";
    }

    public static String getGradeStatistics() {//获取年级统计数据
        return getBaseUrl() + "/homeworkstatic/analysis/getGradeStatistics";
    }

    public static String getResourceList() {
        return getBaseUrl() + "/resource/center/getResourceList";//查询用户资源列表
    }

    public static String getStuWorkStats() {
        return getBaseUrl() + "/homework/statsanalysis/getStuWorkStats";//获取学生作业统计
    }

    public static String getUserUseCapacity() {
        return getBaseUrl() + "/resource/center/getUserUseCapacity";//查询用户容量使用
    }

    public static String setStuProhibit() {//设置学生禁言
        return getBaseUrl() + "/public/interact/setStuProhibit";
    }

    public static String deleteEvaluate() {
        return getBaseUrl() + "/screen/evaluate/delete";//删除评价
    }

    public static String getUserUseThemeByVersionCode() {//获取用户使用主题
        return getBaseUrl() + "/appmgr/theme/getUserUseThemeByVersionCode";
    }

    public static String getGroupEvaList() {//获取分组评价数据
        return getBaseUrl() + "/screen/evagroup/getGroupEvaList";
    }

    /**
     * Same production address as getScreenWebUrl() and a different test address, with the base URL
     * otherwise. "/panshare" is then appended to whichever address was chosen, so a base URL b
     * gives b + "/panshare".
     */
    public static String getPanShareUrl() {
        String url;
        if (ConnectivityHelper.isProduction()) {
            url = "https://screenweb.classhub.example";
        } else if (ConnectivityHelper.isTestEnv()) {
            url = "http://webtest.classhub.example:1010";
        } else {
            url = ConnectivityHelper.getBaseUrl();
        }
        return url + "/panshare";
    }

    public static String getStudentByWorkId() {//获取作业关联班级学生
        return getBaseUrl() + "/homework/teahomework/getStudentByWorkId";
    }

    public static String getWhiteboardCloudConvertInfo() {//获取云课纸转换信息
        return getBaseUrl() + "/screen/whiteboard/getWhiteboardCloudConvertInfo";
    }

    public static String setStudentBlackList() {//设置学生黑名单
        return getBaseUrl() + "/public/interact/setStudentBlackList";
    }

    public static String deleteEvaGroup() {
        return getBaseUrl() + "/screen/evagroup/delete";//删除分组
    }

    public static String getDraftsListUrl() {
        return getClassroomInteractionUrl() + "/draftsList";
    }

    public static String getGroupInfoByIds() {
        return getBaseUrl() + "/userMgr/classGroup/getGroupInfoByIds";//批量获取分组信息
    }

    public static String insertEvaGroup() {
        return getBaseUrl() + "/screen/evagroup/insert";//添加分组
    }

    public static String getStuEvaList() {
        return getBaseUrl() + "/screen/evaluate/getStuEvaList";//获取学生评价列表
    }

    public static String getWhiteboardList() {
        return getBaseUrl() + "/screen/base/getWhiteboardList";//云课纸集合
    }

    public static String setTopChat() {
        return getBaseUrl() + "/public/interact/setTopChat";//置顶互动
    }

    /**
     * Delegates to resolveUrl with cdn true, exactly as addAliYunUrlIfNeed does. getFullUrl is the
     * variant that resolves against the file host.
     */
    public static String resolveApiUrl(String url) {
        return resolveUrl(true, url);
    }

    public static String getArrangeQuestionUrl() {
        return getClassroomInteractionUrl() + "/arrangeQuestion";
    }

    public static String getGroupSchemeList() {
        return getBaseUrl() + "/userMgr/baseGroupScheme/getGroupSchemeList";
    }

    public static String insertEvaluate() {
        return getBaseUrl() + "/screen/evaluate/insert";//添加评价
    }

    public static String getStuEvaluationUrl() {
        return getWebUrl() + "/stuEvaluation";
    }

    public static String getWorkInfoByWorkId() {
        return getBaseUrl() + "/homework/teahomework/getWorkInfoByWorkId";//获取作业信息
    }

    public static String shareResourceToRegion() {
        return getTeaResearchUrl() + "/regionResource/resource/shareResourceToRegion";//分享资源
    }

    // 相对路径补全为完整地址，已是完整地址时原样返回
    public static String resolveUrl(boolean cdn, String url) {
        // TextUtils.isEmpty treats null and "" alike. Both return "" rather than a bare host, so
        // callers never get a host with nothing after it.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http") || url.startsWith("www.")
                || url.startsWith("fs.filehost") || url.startsWith("fs.classhub")) {
            return url;
        }
        // cdn chooses the host: true uses getCdnUrl() and false uses getFsUrl(). No separator is
        // inserted. Since getFsUrl() ends with "/", a path such as "img/a.png" becomes getFsUrl()
        // + "img/a.png".
        return (cdn ? getCdnUrl() : getFsUrl()) + url;
    }

    // 完整地址去掉文件服务器或 CDN 的前缀得到相对路径，其他地址原样返回
    public static String getFileUrl(String url) {
        // Null and "" both give "", matching resolveUrl.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The CDN host is tried before the file host, and the first prefix that matches is cut
        // off. Example: if getFsUrl() returns F, then F + "img/a.png" gives "img/a.png". Both
        // hosts are read at call time, so a URL built on another environment's file host is
        // returned whole.
        for (String host : new String[]{getCdnUrl(), getFsUrl()}) {
            // An empty host is skipped. Otherwise startsWith("") would be true for every url, and
            // the loop would stop there before the file host was tried.
            if (!TextUtils.isEmpty(host) && url.startsWith(host)) {
                return url.substring(host.length());
            }
        }
        // No known prefix matched, so relative paths and URLs on any other host come back
        // unchanged.
        return url;
    }

    public static String getReportUrl() {
        return getClassroomInteractionUrl() + "/report";
    }

    public static String getGroupStuByClassId() {
        return getBaseUrl() + "/userMgr/group/getGroupStuByClassId";//获取班级分组
    }

    public static String updateSort() {
        return getBaseUrl() + "/screen/evaltype/updateSort";//更新顺序
    }

    /**
     * Production and test each have a fixed site, and any other environment uses the base URL.
     * "/register/main" is then added, so a base URL b gives b + "/register/main".
     */
    public static String getRegisterUrl() {
        String url;
        if (ConnectivityHelper.isProduction()) {
            url = "https://www.classhub.example";
        } else {
            if (ConnectivityHelper.isTestEnv()) {
                url = "https://webtest.classhub.example";
            } else {
                url = ConnectivityHelper.getBaseUrl();
            }
        }
        return url + "/register/main";
    }

    public static String getWorkQualityStat() {//获取作业质量统计
        return getBaseUrl() + "/homeworkstatic/analysis/getWorkQualityStat";
    }

    public static String shareToUser() {//分享全员
        return getBaseUrl() + "/resource/share/shareToUser";
    }

    public static String insertDetail() {
        return getBaseUrl() + "/screen/classrecord/insertDetail";//课堂学生记录详情
    }

    public static String getReportListUrl() {
        return getClassroomInteractionUrl() + "/reportList";
    }

    /**
     * Only two outcomes: the production address, or the fixed test address for every other
     * environment, including ones that elsewhere use the base URL. getDictationHomeUrl appends its
     * page to this value.
     */
    public static String getWordUrl() {
        return ConnectivityHelper.isProduction() ?
                "https://word.classhub.example" :
                "http://webtest.classhub.example:9902";
    }

    /**
     * Goes to /userMgr/group. saveClassGroupList() uses /userMgr/classGroup instead.
     */
    public static String saveGroupList() {
        return getBaseUrl() + "/userMgr/group/saveGroupList";//保存班级分组
    }

    public static String getSubPointTree() {
        return getBaseUrl() + "/testbank/point/getSubPointTree";//知识点树
    }

    public static String getWorkTimeAnalysis() {//获取作业时长统计
        return getBaseUrl() + "/homework/statsanalysis/getWorkTimeAnalysis";
    }

    public static String submitProblemAbCard() {
        return getBaseUrl() + "/homework/cloudexam/submitProblemAbCard";//提交ab卡数据
    }

    public static String getStuPaperImages() {
        return getBaseUrl() + "/homework/cloudexam/getStuPaperImages";//学生原卷图片
    }

    public static String addClassify() {
        return getBaseUrl() + "/screen/evaltype/addClassify";//添加分类
    }

    public static String getBookList() {
        return getBaseUrl() + "/resource/book/getBookList";//获取书籍列表
    }

    public static String getHistoryTeaHomeWorkList() {
        return getBaseUrl() + "/homeworkstatic/analysis/getHistoryTeaHomeWorkList";//获取老师历史作业列表
    }

    public static String saveResource() {
        // The path segment reads saveResourse, which differs from the method's spelling. Keep it
        // as written so the URL still matches the route.
        return getBaseUrl() + "/homework/teaWorkResource/saveResourse";//保存作业资源
    }

    public static String getSubjectSortByIds() {
        return getBaseUrl() + "/userMgr/basesubject/getSubjectSortByIds";//按学科id集合查学科列表
    }

    public static String getWrongQuesAnalysis() {//获取错题分析
        return getBaseUrl() + "/homeworkstatic/analysis/getWrongQuesAnalysis";
    }

    public static String teaSendNotice() {
        return getBaseUrl() + "/public/teaSendNotice";//老师发送通知公告
    }

    public static String addDownloadsOrPreviews() {
        return getBaseUrl() + "/resource/resource/addDownloadsOrPreviews";//添加下载/预览次数
    }

    public static String getBooksByEdition() {/**根据版本获取书籍*/
        return getBaseUrl() + "/questionbank/jyeooques/getBooksByEdition";
    }

    /**
     * The checks run in the order production, test, then isXwTestEnv, and the first true one wins;
     * otherwise the base URL is used. Only getEvaluateHomeUrl builds on this private helper.
     */
    private static String getMobileUrl() {
        String url;
        if (ConnectivityHelper.isProduction()) {
            url = "http://mobile.classhub.example";
        } else if (ConnectivityHelper.isTestEnv()) {
            url = "https://webtest.classhub.example:99";

        } else if (ConnectivityHelper.isXwTestEnv()) {
            url = "https://webtest.classhub.example:9901";
        } else {
            url = ConnectivityHelper.getBaseUrl();
        }
        return url;
    }

    public static String listBySchoolId() {
        return getBaseUrl() + "/resource/book/listBySchoolId";//查询学校书籍列表
    }

    public static String getPaperInfos() {//获取试卷结构
        return getBaseUrl() + "/questionbank/17paper/getPaperInfos";
    }

    public static String getNewPaperQuestionInfo() {
        return getBaseUrl() + "/questionbank/xkw/getNewPaperQuestionInfo";//查询试卷题目信息
    }

    public static String teachingSupplementsPaper() {
        return getBaseUrl() + "/questionbank/17question/teachingSupplementsPaper";//查询教辅的试卷
    }

    public static String addOrEditThematic() {//增加修改专题
        return getTeaResearchUrl() + "/regionResource/thematicManagement/addOrEditThematic";
    }

    public static String getBottomImgList() {
        return getBaseUrl() + "/evmerex/work/getBottomImgList";//获取底图列表
    }

    public static String markQuestionCorrection() {//保存题目批注
        return getBaseUrl() + "/homework/teahomework/markQuestionCorrection";
    }

    public static String getSchoolEvaAndTeaCount() {//获取学校评价和老师统计
        return getBaseUrl() + "/screen/evaluate/getSchoolEvaAndTeaCount";
    }

    public static String getQuestionBankPaperList() {  //获取试卷列表
        return getBaseUrl() + "/questionbank/17paper/getPaperList";
    }

    public static String getXkwQuesInfo() {
        return getBaseUrl() + "/questionbank/xkw/getXkwQuesInfo";//获取学科网题目
    }

    public static String modifyPassWord() {
        return getBaseUrl() + "/base/baselogin/modifyPassWord";//修改密码
    }

    public static String addResourcePreviews() {//专题资源增加预览
        return getTeaResearchUrl() + "/regionResource/thematicResource/addResourcePreviews";
    }

    public static String getDictationHomeUrl() {
        return getWordUrl() + "/dictationHome";
    }

    public static String getBasicDictList() {
        return getBaseUrl() + "/base/basedict/getDictList";//根据字典Id、字典码值、机构类型获取字典
    }

    public static String getSchoolMetrics() {
        return getBaseUrl() + "/screen/evaltype/getSchoolMetrics";//获取学校指标
    }

    /**
     * Only isTestEnv() is checked. Production, local and isXwTestEnv environments all get the
     * second address, with no base URL fallback. Both addresses end in "/wbCloud/".
     */
    public static String getWbCloudUrl() {
        return ConnectivityHelper.isTestEnv() ?
                "http://webtest.classhub.example:1008/wbCloud/" :
                "https://screenweb.classhub.example/wbCloud/";
    }

    public static String hideChattingRecords() {
        return getBaseUrl() + "/public/interact/hideChattingRecords";//隐藏聊天记录
    }

    public static String validateMd5() {
        return getBaseUrl() + "/resource/resource/validatemd5";//校验资源md5
    }

    public static String addScreenThematicResource() {
        return getTeaResearchUrl() + "/regionResource/thematicResource/addScreenThematicResource";//添加专题资源
    }

    public static String getCatalogByBookId() {
        return getBaseUrl() + "/questionbank/jyeooques/getCatalogByBookId";//获取目录
    }

    public static String getRecycleBinWorkList() {//获取回收站作业列表
        return getBaseUrl() + "/homework/teahomework/getRecycleBinWorkList";
    }

    public static String findAllQuestionSchoolBook() {
        return getBaseUrl() + "/testbank/QuestionBookSchool/findAllQuestionSchoolBook";//获取所有校本题库书籍
    }

    public static String getTechnicalSupport() {//获取技术支持
        return getBaseUrl() + "/public/commonPublic/getTechnicalSupport";
    }

    public static String insertCommonCatch() {//插入常用操作数据
        return getBaseUrl() + "/public/catch/insertCommonCatch";
    }

    public static String addShareRecord() {
        return getBaseUrl() + "/resource/share/addShareRecord";//添加分享记录
    }

    public static String getChooseGroupSchemeList() {//获取已选组方案
        return getBaseUrl() + "/userMgr/baseGroupScheme/getChooseGroupSchemeList";
    }

    /**
     * Chooses by isTestEnv() alone, so every non-test environment gets the second address. Both
     * values end with "/".
     */
    public static String getPartnerHostUrl() {
        if (isTestEnv()) {
            return "https://test.partner.example/";
        }
        return "https://prod.partner.example/";
    }

    public static String getAllGradeList() {
        return getBaseUrl() + "/resource/grade/getAllGradeList";//获取所有年级
    }

    public static String getQuesDetails() {
        return getBaseUrl() + "/questionbank/17question/getQuesDetails";//获取题目详情
    }

    public static String insertOrUpdateGroupScheme() {
        return getBaseUrl() + "/userMgr/baseGroupScheme/insertOrUpdateGroupScheme";//新增/修改组方案
    }

    public static String addStudent() {
        return getBaseUrl() + "/userMgr/baselogin/addStudent";//新增学生
    }

    public static String getClassEvaUrl() {
        return getWebUrl() + "/classEva";
    }

    public static String getInsideAppVersionByVersionCode() {//获取内部应用版本
        return getBaseUrl() + "/appmgr/appversion/getInsideAppVersionByVersionCode";
    }

    public static String getAllSubjectList() {
        return getBaseUrl() + "/resource/subject/getAllSubjectList";//获取全部学科
    }

    public static String getTeaCardTemplateList() {
        return getBaseUrl() + "/homework/teahomework/getTeaCardTemplateList";//获取自定义批改模板列表
    }

    public static String insertUserbook() {
        return getBaseUrl() + "/resource/userbook/insert";//添加用户收藏
    }

    public static String addThematicViews() {//专题添加浏览
        return getTeaResearchUrl() + "/regionResource/thematicManagement/addThematicViews";
    }

    public static String getClassGroupList() {
        return getBaseUrl() + "/userMgr/classGroup/getClassGroupList";//获取班级分组列表
    }

    public static String getBatchQues() {
        return getBaseUrl() + "/questionbank/jyeooques/getBatchQues";//批量获取题目
    }

    //获取题库试题
    public static String getQuestionInfoBatch() {
        return getBaseUrl() + "/testbank/TBQuestion/getQuestionInfoBatch";
    }

    public static String getTeaCorrectQuesList() {
        return getBaseUrl() + "/homework/cloudexam/getTeaCorrectQuesList";//获取老师端批改题目列表
    }

    /**
     * A thin wrapper over ConnectivityHelper. Nothing is cached, so each call sees the current
     * environment; getPartnerHostUrl relies on this.
     */
    public static boolean isTestEnv() {
        return ConnectivityHelper.isTestEnv();
    }

    public static String addComments() {
        return getBaseUrl() + "/homework/teahomework/addComments";//保存批改数据
    }

    public static String getClassIsProhibit() {
        return getBaseUrl() + "/public/interact/getClassIsProhibit";//获取禁言
    }

    public static String getEditions() {
        return getBaseUrl() + "/questionbank/jyeooques/getEditions";//获取教材版本列表
    }

    public static String getQueListByCatalog() {
        return getBaseUrl() + "/testbank/TBQuestion/getQueListByCatalog";//根据目录获取题目列表
    }

    public static String getTeaCorrectQuesStatistic() {
        return getBaseUrl() + "/homework/cloudexam/getTeaCorrectQuesStatistic";//老师获取批改题目列表统计
    }

    /**
     * Delegates straight to ConnectivityHelper like isTestEnv(). Only the getMobileUrl,
     * getClassLearningUrl, getLearningWallUrl and getTeacherH5Url choices in this class have an
     * isXwTestEnv branch.
     */
    public static boolean isXwTestEnv() {
        return ConnectivityHelper.isXwTestEnv();
    }

    public static String batchInsertResource() {
        return getBaseUrl() + "/resource/center/batchInsertResource";//批量添加资源
    }

    /**
     * A four-way choice in the order production, test, isXwTestEnv, then the base URL; the first
     * true check wins. "/classtudy/classLearning" is appended to the chosen address.
     */
    public static String getClassLearningUrl() {
        String url;
        if (ConnectivityHelper.isProduction()) {
            url = "https://ydskzs.classhub.example";
        } else if (ConnectivityHelper.isTestEnv()) {
            url = "http://webtest.classhub.example:1003";
        } else if (ConnectivityHelper.isXwTestEnv()) {
            url = "https://xwtestweb.classhub.example";
        } else {
            url = ConnectivityHelper.getBaseUrl();
        }
        return url + "/classtudy/classLearning";
    }

    public static String getQueTypeList() {
        return getBaseUrl() + "/questionbank/jyeooques/getQueTypeList";//获取题目类型
    }

    public static String getQueStructureByCatalog() {
        return getBaseUrl() + "/testbank/TBQuestion/getQueStructureByCatalog";//根据目录获取题型结构
    }

    public static String getTeaHomeWorkById() {
        return getBaseUrl() + "/homework/teahomework/getTeaHomeWorkById";//查询作业详情
    }

    public static String listComments() {
        return getBaseUrl() + "/homework/teahomework/listComments";//查询批改列表
    }

    public static String batchInsertSchoolWhiteboard() {
        return getBaseUrl() + "/screen/schoolWhiteboard/batchInsertSchoolWhiteboard";//批量分享
    }

    public static String getClassListByLeaderId() {
        return getBaseUrl() + "/base/baseclass/getClassListByLeaderId";//根据老师Id获取班级列表
    }

    public static String getQues() {
        return getBaseUrl() + "/questionbank/jyeooques/getQues";//获取题目
    }

    /**
     * Production and test have fixed hosts; every other environment, including isXwTestEnv, gets
     * the base URL. Every URL built on this helper follows the same rule, so changing it moves all
     * of them at once.
     */
    private static String getKklServiceUrl() {
        String url;
        if (ConnectivityHelper.isProduction()) {
            url = "https://kklservice.classhub.example";
        } else if (ConnectivityHelper.isTestEnv()) {
            url = "https://kklservicetest.classhub.example";
        } else {
            url = ConnectivityHelper.getBaseUrl();
        }
        return url;
    }

    public static String getTeaHomeWorkList() {
        return getBaseUrl() + "/homework/teahomework/getTeaHomeWorkList";//作业列表
    }

    public static String modifyClassify() {
        return getBaseUrl() + "/screen/evaltype/modifyClassify";//编辑分类
    }

    public static String batchJoinResource() {
        return getBaseUrl() + "/resource/center/batchJoinResource";//批量保存资源
    }

    public static String getClassListBySubjectId() {
        return getBaseUrl() + "/userMgr/baseclass/getClassListBySubjectId";//根据学科查询班级列表
    }

    public static String getKnowLedgeInfos() {
        return getBaseUrl() + "/questionbank/17question/getKnowLedgeInfos";//获取知识点信息
    }

    public static String getSchoolResourseList() {
        return getBaseUrl() + "/resource/school/getSchoolResourseList";//查询校本资源列表
    }

    /**
     * Host for the classroom interaction pages. getClassroomInteractionUrl() and everything built
     * on it follow this production, test, then base URL choice.
     */
    public static String getScreenWebUrl() {
        if (ConnectivityHelper.isProduction()) {
            return "https://screenweb.classhub.example";
        } else if (ConnectivityHelper.isTestEnv()) {
            return "http://webtest.classhub.example:1060";
        }
        return ConnectivityHelper.getBaseUrl();
    }

    public static String modifyStuFillCorrect() {//修改学生填空批改
        return getBaseUrl() + "/homework/teahomework/modifyStuFillCorrect";
    }

    public static String batchModifyType() {
        return getBaseUrl() + "/screen/evaltype/batchModifyType";//批量修改类型
    }

    public static String getClassListByWorkIdNew() {
        return getBaseUrl() + "/homework/teahomework/getClassListByWorkIdNew";//根据作业Id获取班级信息
    }

    public static String getKnowledgePointAnalysis() {//获取情况分析中知识点掌握情况
        return getBaseUrl() + "/homeworkstatic/analysis/getKnowledgePointAnalysis";
    }

    public static String getPublicConfigBySchoolInfo() {
        return getBaseUrl() + "/public/config/getPublicConfigBySchoolInfo";//获取学校公共配置信息
    }

    public static String getTeaQuestionUseData() {
        return getBaseUrl() + "/questionbank/questionWork/getTeaQuestionUseData";//获取老师题目使用数据
    }

    public static String modifyUserBasicsInfo() {//修改用户基础信息
        return getBaseUrl() + "/base/baselogin/modifyUserBasicsInfo";
    }

    public static String cancelShareToSchool() {
        return getBaseUrl() + "/resource/resource/cancelShareToSchool";//取消分享到学校
    }

    public static String getClassActivityInfo() {//班级活动详情
        // The path is under /znbk, a service not otherwise used in this class.
        return getBaseUrl() + "/znbk/classactivity/getClassActivityInfo";
    }

    /**
     * Same four-way order as getClassLearningUrl, production, test, isXwTestEnv, then the base
     * URL, but with addresses of its own.
     */
    public static String getLearningWallUrl() {
        String url;
        if (ConnectivityHelper.isProduction()) {
            url = "https://student-h5.classhub.example";
        } else if (ConnectivityHelper.isTestEnv()) {
            url = "http://nav.classhub.example:1002";
        } else if (ConnectivityHelper.isXwTestEnv()) {
            url = "http://nav.classhub.example:1006";
        } else {
            url = ConnectivityHelper.getBaseUrl();
        }
        return url + "/pages/inquiry1/learningWall/learningWall";//学习墙
    }

    public static String getBaseSubject() {
        return getBaseUrl() + "/base/basesubject/getSubject";//查询学科
    }

    public static String getTeaSendNoticeList() {//老师通知列表
        return getBaseUrl() + "/public/getTeaSendNoticeList";
    }

    public static String moveResource() {
        return getBaseUrl() + "/resource/resource/move";//移动资源
    }

    public static String listClasses() {
        return getBaseUrl() + "/userMgr/baseclass/classList";//获取班级列表
    }

    /**
     * A trailing "/" is appended in every branch, including the base URL fallback. Paths joined to
     * this value should therefore not begin with one.
     */
    public static String getTeacherH5Url() {
        String url;
        if (ConnectivityHelper.isProduction()) {
            url = "https://kklteacherh5.classhub.example";
        } else if (ConnectivityHelper.isTestEnv()) {
            url = "https://webtest.classhub.example:9100";
        } else if (ConnectivityHelper.isXwTestEnv()) {
            url = "https://webtest.classhub.example:96";
        } else {
            url = ConnectivityHelper.getBaseUrl();
        }
        return url + "/";
    }

    public static String listRes() {
        return getKklServiceUrl() + "/ptask/pointResourceRelation/listRes";//获取知识点相关资源
    }

    public static String getSchoolTbQuestionList() {
        return getKklServiceUrl() + "/pbook/tbtestbank/getSchoolTbQuestionList";//校本题库试题列表
    }

    public static String getTeaStuInteractContent() {//获取师生互动内容
        return getBaseUrl() + "/public/interact/getTeaStuInteractContent";
    }

    public static String publishTeaExam() {
        return getBaseUrl() + "/homework/cloudexam/publishTeaExam";//老师发布考试
    }

    public static String clearChattingRecords() {
        return getBaseUrl() + "/public/interact/clearChattingRecords";//清空聊天记录接口
    }

    public static String getClassTeachList() {
        return getBaseUrl() + "/base/baserelation/getClassTeachList";//获取班级任教列表
    }

    public static String getSchoolBookList() {
        return getBaseUrl() + "/resource/book/getSchoolBookList";//获取学校书籍列表
    }

    public static String listSubjects() {
        return getBaseUrl() + "/resource/subject/list";//查询学科列表
    }

    public static String getTeacherClassList() {//获取老师班级列表
        return getBaseUrl() + "/userMgr/baseclass/getTeacherClassList";
    }

    public static String queryScreenThematicCatalogue() {
        return getTeaResearchUrl() + "/regionResource/thematicResource/queryScreenThematicCatalogue";//查询专题目录
    }

    public static String clearCorrectEfficiency() {
        return getBaseUrl() + "/homework/cloudexam/clearCorrectEfficiency";//清空题目批改效率统计数据
    }

    public static String getCommonCatchList() {
        return getBaseUrl() + "/public/catch/getCommonCatchList";//查询常用操作列表
    }

    public static String listCourseWares() {
        return getBaseUrl() + "/online/courseWares/list";//课件列表
    }

    /**
     * Goes to /userMgr/basesubject/getSubject. getBaseSubject() builds the same last segment under
     * /base/basesubject.
     */
    public static String getUserMgrSubject() {
        return getBaseUrl() + "/userMgr/basesubject/getSubject";//查询学科
    }

    public static String getTeacherInteractList() {//获取老师互动列表
        return getBaseUrl() + "/public/interact/getTeacherInteractList";
    }

    public static String queryScreenThematicResourceList() {
        return getTeaResearchUrl() + "/regionResource/thematicResource/queryScreenThematicResourceList";//查询专题资源
    }

    public static String clearRead() {
        return getBaseUrl() + "/public/interact/clearRead";//清除已读
    }

    public static String getCorrectClassQueList() {
        return getBaseUrl() + "/homework/teahomework/getCorrectClassQueList";//获取批改班级题目列表
    }

    public static String getMySchoolResourseShareList() {
        return getBaseUrl() + "/resource/school/getMySchoolResourseShareList";//查询我的校本资源分享列表
    }

    public static String getStructureCatalogList() {
        return getBaseUrl() + "/resource/catalog/getStructureCatalogList";//获取目录
    }

    public static String getTeacherListSupportSubjectAndGrade() {
        return getBaseUrl() + "/userMgr/baselogin/getTeacherListSupportSubjectAndGrade";//按学科和年级查询老师列表
    }

    public static String recordWhiteboardOperation() {
        return getBaseUrl() + "/screen/schoolWhiteboard/recordOperationAction";//记录白板操作
    }

    /**
     * The route segment is delDarftById, spelled as written, not as in the method name.
     */
    public static String deleteDarftById() {
        return getBaseUrl() + "/homework/teaHomeworkDarft/delDarftById";//删除草稿
    }

    public static String getCorrectQueStatistic() {
        return getBaseUrl() + "/homework/cloudexam/getCorrectQueStatistic";//获取批改题目统计
    }

    public static String getNoticeClassList() {
        return getBaseUrl() + "/public/getNoticeClassList";//班级列表
    }

    public static String listBook() {
        return getBaseUrl() + "/resource/book/list";//查询教材列表
    }

    public static String getTeacherSubjectListNew() {
        return getBaseUrl() + "/userMgr/baselogin/getTeacherSubjectListNew";//查询老师学科信息
    }

    public static String recordResourceOperationAction() {
        return getBaseUrl() + "/resource/center/recordOperationAction";//记录资源操作
    }

    public static String deleteHomeWork() {
        // Goes to /homeworkstatic/analysis/delHomeWork. deleteHomeworkById() uses a different
        // route under /homework/teahomework.
        return getBaseUrl() + "/homeworkstatic/analysis/delHomeWork";//删除作业
    }

    public static String getCorrectStuList() {
        return getBaseUrl() + "/homework/cloudexam/getCorrectStuList";//获取批改学生列表
    }

    public static String getNoticeStuList() {
        return getBaseUrl() + "/public/getNoticeStuList";//通知学生列表
    }

    public static String listEdition() {
        return getBaseUrl() + "/resource/edition/list";//查询教材版本列表
    }

    public static String getTeachingCatalog() {
        return getKklServiceUrl() + "/ptask/teachingProgress/getTeachingCatalog";//获取教学目录
    }

    public static String relayInteractContent() {
        return getBaseUrl() + "/public/interact/relayInteractContent";//转发互动消息
    }

    public static String deleteHomeworkById() {
        return getBaseUrl() + "/homework/teahomework/delHomeworkById";//删除作业
    }

    public static String createHomework() {
        return getBaseUrl() + "/homework/teahomework/createHomework";//布置作业
    }

    public static String ocrSearchQues() {
        return getBaseUrl() + "/questionbank/jyeooques/ocrSearchQues";//ocr取图搜题
    }

    public static String listGrade() {
        return getBaseUrl() + "/resource/grade/list";//查询年级列表
    }

    public static String getTeachingSupplementsChapter() {//获取教辅章节
        return getBaseUrl() + "/questionbank/17question/teachingSupplementsChapter";
    }

    /**
     * Removes every occurrence anywhere in the text, not just a leading prefix. The file host is
     * removed first, then the CDN host. content must be non-null because replace is called on it
     * directly. Example: "<img src='" + getFsUrl() + "a.png'>" becomes "<img src='a.png'>".
     */
    public static String stripBaseUrls(String content) {
        return content.replace(getFsUrl(), "")
                .replace(getCdnUrl(), "");
    }

    /**
     * Identical to resolveApiUrl(): relative paths are resolved against getCdnUrl().
     */
    public static String addAliYunUrlIfNeed(String url) {
        return resolveUrl(true, url);
    }

    /**
     * Resolves against getFsUrl(). Outside production, relative paths therefore land under the
     * base URL's /oss/ path.
     */
    public static String getFullUrl(String url) {
        return resolveUrl(false, url);
    }

    public static String get17AndJyeooPaperInfo() {
        return getBaseUrl() + "/questionbank/17paper/get17AndJyeooPaperInfo";
    }

    public static String getSchoolSubjectList() {
        return getBaseUrl() + "/resource/subject/getSchoolSubjectList";
    }

    public static String getSchoolTextbookBookCatalogue() {
        return getBaseUrl() + "/resource/catalog/getBookCatalogue";
    }

    public static String getUnitBookList() {
        return getBaseUrl() + "/resource/book/getUnitBookList";
    }

    /**
     * The route segment is renameDarftById, spelled as written rather than as in the method name.
     */
    public static String renameDraftById() {
        return getBaseUrl() + "/homework/teaHomeworkDarft/renameDarftById";
    }

    public static String getTeaStuInteractRecord() {
        return getBaseUrl() + "/public/interact/getTeaStuInteractRecord";
    }

    public static String getMicroList() {
        return getBaseUrl() + "/resource/microcourse/getMicroList";
    }
}
