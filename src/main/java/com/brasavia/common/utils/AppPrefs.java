/*
 * Stores the app's local settings as key-value pairs, mostly through PrefStore instances chosen by
 * file name (PPT_ASSISTANT, DeviceConnectTime, RANDOM_STUDENTS, SCHOOL_CONFIG, WB_PAGE,
 * VIEW_MODEL, PicsPathTemp). The raw userInfo string is the exception: it goes to platform
 * SharedPreferences named after the package. Beans are turned into JSON by GsonUtil on write and
 * parsed back on read. Whiteboard page and notice keys embed UserInfo.getUserId(), so they read
 * and write the current user's slot. packageName is read once, at class load, from
 * AppContextHolder, so that context must exist before this class is first touched.
 */
package com.brasavia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasavia.common.user.tchuser.LoginUserBean;
import com.drabelia.mkbase.utils.AppContextHolder;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.PrefStore;
import session2.UserInfo;

/**
 * 本地APP数据存取,统一存取点
 */
public class AppPrefs {

    /**
     * 当前app的包名
     */
    public static final String packageName = AppContextHolder.getContext().getPackageName();

    /**
     * 保存是否已确认协议
     */
    public static void setAgreementConfirmed(boolean hasLogin) {
        // Writes the AgreementConfirm key that isAgreementConfirmed reads; the parameter is the
        // flag value that gets stored.
        PrefStore.getInstance("PPT_ASSISTANT").putBoolean("AgreementConfirm", hasLogin);
    }

    /**
     * 获取是否已确认协议
     */
    public static boolean isAgreementConfirmed() {
        // The default false means a fresh install reports the agreement as not confirmed.
        return PrefStore.getInstance("PPT_ASSISTANT").getBoolean("AgreementConfirm", false);
    }


    //*************************** app内部相关参数***********************************

    public static void removeAppValue(String appKey) {
        // Removes any key from PPT_ASSISTANT, including fixed keys written by the setters below,
        // such as "user".
        PrefStore.getInstance("PPT_ASSISTANT").remove(appKey);
    }

    public static void putAppValue(String appKey, String appValue) {
        // Caller keys share the PPT_ASSISTANT file with the fixed keys here, so a key such as
        // "deviceId" would overwrite that stored value.
        PrefStore.getInstance("PPT_ASSISTANT").putString(appKey, appValue);
    }

    //***************************用户登录相关信息********************************
    //保存用户信息
    public static void setUser(com.brasavia.common.user.tchuser.UserBean user) {
        // Stores the whole bean as one JSON string under "user"; getUser reads the same key.
        PrefStore.getInstance("PPT_ASSISTANT").putString("user", GsonUtil.toJson(user));
    }

    //获取用户信息
    public static com.brasavia.common.user.tchuser.UserBean getUser() {
        // Parses the JSON saved by setUser; what comes back when nothing was saved depends on
        // PrefStore's one-argument getString and on GsonUtil.
        return GsonUtil.fromJson(PrefStore.getInstance("PPT_ASSISTANT").getString("user"), com.brasavia.common.user.tchuser.UserBean.class);
    }

    //保存展示用的用户信息
    public static void setLoginUser(LoginUserBean user) {
        // Uses its own key, user_login, so this display copy and the full "user" record never
        // overwrite each other.
        PrefStore.getInstance("PPT_ASSISTANT").putString("user_login", GsonUtil.toJson(user));
    }

    //获取展示用的用户信息
    public static LoginUserBean getLoginUser() {
        return GsonUtil.fromJson(PrefStore.getInstance("PPT_ASSISTANT").getString("user_login"), LoginUserBean.class);
    }


    //***************************设备连接时间记录**************************

    public static void putDeviceConnectTime(String uuid, String time) {
        // One entry per device uuid in a separate file; saving again for the same uuid replaces
        // the old time.
        PrefStore.getInstance("DeviceConnectTime").putString(uuid, time);
    }

    public static String getDeviceConnectTime(String uuid) {
        // Returns null for a uuid that was never recorded.
        return PrefStore.getInstance("DeviceConnectTime").getString(uuid, null);
    }


    //***************************内部保存的数据**************************

    public static void setPushBroadModel(String pushBroadModel) {
        PrefStore.getInstance("PPT_ASSISTANT").putString("PushBroadModel", pushBroadModel);
    }

    public static String getPushBroadModel() {
        return PrefStore.getInstance("PPT_ASSISTANT").getString("PushBroadModel");
    }

    //保存点名的学生名单
    public static void putRandomStudents(String classCode, String students) {
        // The class code is appended to the key, so class "A1" is stored under RANDOM_STUDENTS_A1,
        // giving one list per class.
        PrefStore.getInstance("RANDOM_STUDENTS").putString("RANDOM_STUDENTS_" + classCode, students);
    }

    //获取保存的点名名单
    public static String getRandomStudents(String classCode) {
        // Returns an empty string when no list was saved for that class.
        return PrefStore.getInstance("RANDOM_STUDENTS").getString("RANDOM_STUDENTS_" + classCode, "");
    }


    //最后一次检查通知的时间
    public static void setLastCheckNotificationTime(long time) {
        PrefStore.getInstance("PPT_ASSISTANT").putLong("LastCheckNotificationTime", time);
    }

    //最后一次检查通知的时间
    public static long getLastCheckNotificationTime() {
        // Returns 0 when nothing was saved, so elapsed time measured from it covers the whole
        // clock since the epoch.
        return PrefStore.getInstance("PPT_ASSISTANT").getLong("LastCheckNotificationTime", 0);
    }

    //保存学校配置信息
    public static void putSchoolConfig(String appKey, String appValue) {
        // School settings live in their own file, so they can't collide with keys in
        // PPT_ASSISTANT.
        PrefStore.getInstance("SCHOOL_CONFIG").putString(appKey, appValue);
    }

    //读取学校配置信息
    public static String getSchoolConfig(String appKey) {
        // Returns an empty string for keys that were never saved.
        return PrefStore.getInstance("SCHOOL_CONFIG").getString(appKey, "");
    }


    //保存当前用户的页面数据
    public static void setWbPage(String pageData) {
        // The key carries the current user id: user 42 writes WB_PAGE_42, so each user keeps
        // separate page data.
        PrefStore.getInstance("WB_PAGE").putString("WB_PAGE_" + UserInfo.getUserId(), pageData);
    }

    //获取当前用户的页面数据
    public static String getWbPage() {
        // With no saved data the default "[]" is returned, which parses as an empty JSON array of
        // pages.
        return PrefStore.getInstance("WB_PAGE").getString("WB_PAGE_" + UserInfo.getUserId(), "[]");
    }

    //保存当前用户的页面索引值
    public static void setWbPageIndex(int pageIndex) {
        // Same file as the page data but a distinct prefix, e.g. WB_PAGE_INDEX_42 for user 42.
        PrefStore.getInstance("WB_PAGE").putInt("WB_PAGE_INDEX_" + UserInfo.getUserId(), pageIndex);
    }

    //获取当前用户的页面索引值
    public static int getWbPageIndex() {
        // Returns 0, the first page, when no index was saved for this user.
        return PrefStore.getInstance("WB_PAGE").getInt("WB_PAGE_INDEX_" + UserInfo.getUserId(), 0);
    }

    public static void setTodayDate(String todayDate) {
        // The key is spelled TodayDateStrng in both the setter and the getter; changing only one
        // would lose the stored value.
        PrefStore.getInstance("PPT_ASSISTANT").putString("TodayDateStrng", todayDate);
    }

    public static String getTodayDate() {
        return PrefStore.getInstance("PPT_ASSISTANT").getString("TodayDateStrng");
    }

    //获取保存的notice信息
    public static String getNotice() {
        // The key is the user id directly followed by "notice", e.g. 42notice, so each user has a
        // separate notice.
        return PrefStore.getInstance("PPT_ASSISTANT").getString(UserInfo.getUserId() + "notice");
    }

    //保存notice信息
    public static void saveNotice(String notice) {
        PrefStore.getInstance("PPT_ASSISTANT").putString(UserInfo.getUserId() + "notice", notice);
    }

    //存储userInfo信息
    public static void saveUserInfo(Context context, String info) {
        // Uses platform SharedPreferences named after the package instead of PrefStore; apply()
        // writes to disk in the background.
        SharedPreferences preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        preferences.edit().putString("userInfo", info).apply();
    }

    //读取userInfo信息
    public static String getUserInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        // Returns null when no userInfo was ever saved.
        return preferences.getString("userInfo", null);
    }

    //设置默认图片裁切图片操作
    public static void setCropImageMode(String showCropImage) {
        PrefStore.getInstance("PPT_ASSISTANT").putString("cropImageMode", showCropImage);
    }

    //获取默认图片裁切图片的默认操作
    public static String getCropImageMode(String defult) {
        // The caller's default comes back when no crop mode has been stored.
        return PrefStore.getInstance("PPT_ASSISTANT").getString("cropImageMode", defult);
    }

    //保存登录设备ID
    public static void setDeviceId(String deviceId) {
        PrefStore.getInstance("PPT_ASSISTANT").putString("deviceId", deviceId);
    }

    //获取保存得登陆设备ID
    public static String getDeviceId() {
        return PrefStore.getInstance("PPT_ASSISTANT").getString("deviceId");
    }

    public static String getViewModel(String key) {
        // View state is kept in its own file; returns an empty string for unknown keys.
        return PrefStore.getInstance("VIEW_MODEL").getString(key, "");
    }

    public static void putViewModel(String key, String value) {
        PrefStore.getInstance("VIEW_MODEL").putString(key, value);
    }

    public static void removeViewModel(String key) {
        PrefStore.getInstance("VIEW_MODEL").remove(key);
    }
    public static void setPicPathJson(String json){
        // Only one key is used, so each call replaces the previously saved JSON.
        PrefStore.getInstance("PicsPathTemp").putString("picPathJson", json);
    }

    public static String getPicPathJson(){
       // Returns an empty string when nothing was saved.
       return PrefStore.getInstance("PicsPathTemp").getString("picPathJson", "");
    }

}
