package com.brasavia.pptAssistant.main.user.api

import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.GroupListModel
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.await
import api.ApiUrls
import session2.UserInfo

/**
 * Group and student requests for the logged-in teacher. Every call reads the user, school and real
 * name from UserInfo at the moment it runs, so the result follows whoever is signed in then.
 * getClassGroupList asks only for page 1 with limit 50 and returns just rows, so a class with more
 * than 50 groups comes back cut to the first 50. It also always sends needUngrouped as "1".
 * saveGroupList2 always sends classType "1" and passes groupList through as one string.
 * addStudent2 sends the current user as optUserId and optRealName next to the student fields.
 * Nothing here catches errors, so whatever await throws reaches the caller.
 */
object GroupAPI {
    /**
     * 获取班级所有分组
     * @param schemeId String
     * @param classId String
     * @return List<NewGroupEntity>
     */
    suspend fun getClassGroupList(
        schemeId : String,
        classId : String,
    ): List<NewGroupEntity>{return MkHttp.get(
        ApiUrls.getClassGroupList(),
    ).checkParam("schemeId" ,schemeId).checkParam("classId" ,classId).checkParam("userId" ,UserInfo.getUserId()).checkParam("needUngrouped" ,"1").checkParam("limit" ,"50").checkParam("page" ,"1").await<PageList<NewGroupEntity> > ().rows}

    /**
     * 添加学生
     * @param avatar String?
     * @param examNo String?
     * @param realName String?
     * @param userName String?
     * @param userId String?
     * @param schoolId String?
     * @param sex String?
     * @param stuNo String?
     * @return Any
     */
    suspend fun addStudent2(
        avatar: String?,
        examNo: String?,
        realName: String?,
        userName: String?,
        userId: String?,
        schoolId: String?,
        sex: String?,
        stuNo: String?,
    ): Any{return MkHttp.postForm(
        ApiUrls.addStudent(),
    ).checkParam("avatar" ,avatar).checkParam("examNo" ,examNo).checkParam("optRealName" ,UserInfo.getRealName()).checkParam("optUserId" ,UserInfo.getUserId()).checkParam("realName" ,realName).checkParam("userName" ,userName).checkParam("userId" ,userId).checkParam("schoolId" ,schoolId).checkParam("sex" ,sex).checkParam("stuNo" ,stuNo).await() }

    /**
     * 获取班级所有分组方案
     * @param classId String?
     * @return List<GroupListModel>
     */
    suspend fun getGroupSchemeList2(
        classId: String?,
    ): List<GroupListModel>{return MkHttp.get(
        ApiUrls.getGroupSchemeList(),
    ).checkParam("schoolId" ,UserInfo.getSchoolId()).checkParam("teacherId" ,UserInfo.getUserId()).checkParam("classId" ,classId).await() }

    /**
     * 获取用户信息
     * @param userId String?
     * @return UserBean
     */
    suspend fun getUserInfoDetail2(
        userId: String?,
    ): UserBean{return MkHttp.postForm(
        ApiUrls.getUserInfoDetail(),
    ).checkParam("userId" ,userId).checkParam("schoolId" ,UserInfo.getSchoolId()).await() }

    /**
     * 新增或修改分组方案
     * @param id String?
     * @param schemeName String?
     * @param classId String?
     * @return GroupListModel
     */
    suspend fun insertOrUpdateGroupScheme2(
        id: String?,
        schemeName: String?,
        classId: String?,
    ): GroupListModel{return MkHttp.postForm(
        ApiUrls.insertOrUpdateGroupScheme(),
    ).checkParam("id" ,id).checkParam("schemeName" ,schemeName).checkParam("classId" ,classId).checkParam("teacherId" ,UserInfo.getUserId()).checkParam("schoolId" ,UserInfo.getSchoolId()).await() }

    /**
     * 保存班级分组数据
     * @param schemeId String?
     * @param classId String?
     * @param groupList String?
     * @return Any
     */
    suspend fun saveGroupList2(
        schemeId: String?,
        classId: String?,
        groupList: String?,
    ): Any{return MkHttp.postForm(
        ApiUrls.saveGroupList(),
    ).checkParam("schemeId" ,schemeId).checkParam("userId" ,UserInfo.getUserId()).checkParam("realName" ,UserInfo.getRealName()).checkParam("classId" ,classId).checkParam("classType" ,"1").checkParam("schoolId" ,UserInfo.getSchoolId()).checkParam("groupList" ,groupList).await() }
}
