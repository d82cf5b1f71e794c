/*
 * Caches the current user's profile in static fields and keeps it in step with a
 * shared-preferences copy and with external content providers. Every getter goes through
 * getUserInfoModel, which runs loadUserInfo on an empty cache. loadUserInfo picks a source order
 * from the ConfigFlags mode (login provider, desktop provider, preferences) and ends in
 * updateCache, which sets or clears the cached fields together. saveUserModel and clear work in
 * the other direction: they replace the cache and write the JSON out through writeUserToProviders,
 * and saveUserModel posts an EventBus event naming what changed. No field is guarded by a lock.
 */
package com.brasavia.common.user.stuuser;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brasavia.common.config.ConfigFlags;
import com.brasavia.common.config.environment.DebugModel;
import com.brasavia.common.user.tchuser.LoginUserBean;
import com.brasavia.common.utils.AppPrefs;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.ToastUtils;
import com.drabelia.mkbase.utils.AppContextHolder;

import event.UserEvents;
import org.greenrobot.eventbus.EventBus;

public class UserInfoHelper {

    private static String TAG = "UserInfoHelper";

    /**
     * Kept apart from the cached model; set through the two setters and reset to empty strings
     * when saveUserModel receives a user with a different id.
     */
    private static String secondaryToken;
    private static String secondaryId;

    /**
     * Cache shared by every getter; null means nothing is loaded, so the next getter call rereads
     * the sources. userInfoBean and userYQModel hold the model's data part and YQ part and are
     * replaced together with it by updateCache and updateModel.
     */
    private static UserInfoModel             userInfoModel;
    private static UserInfoModel.UserInfoBean userInfoBean;
    private static UserInfoModel.UserYQModel  userYQModel;

    /**
     * 清空用户信息
     *
     * @param context
     */
    public static void clear(Context context) {
        // Besides emptying the cache, this replaces the stored JSON in preferences, and in the
        // providers chosen by the current mode, with an empty string, so the previous user's JSON
        // is no longer held there.
        userInfoModel = null;
        userInfoBean = null;
        userYQModel = null;
        writeUserToProviders(context, "");
    }

    /**
     * 获取用户头像
     *
     * @return
     */
    public static String getAvatar2() {
        // Returns an empty string when no model or no data part can be loaded; a null avatar
        // inside the data part is returned as null.
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        String        avatar    = "";
        if (modelJson != null && modelJson.getData() != null) {
            avatar = modelJson.getData().getAvatar();
        }
        return avatar;
    }

    /**
     * 获取 DebugModel
     *
     * @return
     */
    @Nullable
    public static DebugModel getDebugModel() {
        // Null both when nothing can be loaded and when the loaded model has no debug part.
        UserInfoModel modelJson   = getUserInfoModel(AppContextHolder.getContext());
        DebugModel    debugModel = null;
        if (modelJson != null && modelJson.getDebugModel() != null) {
            debugModel = modelJson.getDebugModel();
        }
        return debugModel;
    }


    /**
     * 从桌面读取用户信息
     *
     * @param context
     * @return
     */
    private static UserInfoModel loadFromDesktopProvider(Context context) {
        // Tries the teacher user-info provider first; a null cursor, meaning the provider is
        // absent or refused the query, falls back to the launcher user provider.
        ContentResolver contentResolver = context.getContentResolver();
        Uri             uri             = Uri.parse("content://com.brasavia.launcher.teacher.userinfo.provider/user");

        Cursor c = contentResolver.query(uri, null, null, null, null);

        if (c == null) {
            uri = Uri.parse("content://com.brasavia.launcher.userprovider/user");
            c = contentResolver.query(uri, null, null, null, null);
            // On the fallback path, if either provider-mode flag is already on, the student
            // launcher flag is forced on. These flags are static and shared, so later mode checks
            // elsewhere see the change.
            if (ConfigFlags.PadFlags.teacherProviderMode || ConfigFlags.StudentFlags.launcherProviderMode) {
                ConfigFlags.StudentFlags.launcherProviderMode = true;
            }
        } else {
            // When the first provider answers, a set launcher flag also turns the teacher flag on.
            if (ConfigFlags.StudentFlags.launcherProviderMode) {
                ConfigFlags.PadFlags.teacherProviderMode = true;
            }
        }
        if (c != null) {
            // Scans the rows and returns the first one whose name column parses; blank or
            // unparsable rows are logged and skipped. The cursor is closed both on the early
            // return and after the loop.
            while (c.moveToNext()) {
                // Expects a name column holding the whole model as JSON.
                String json = c.getString(c.getColumnIndex("name"));
                if (!TextUtils.isEmpty(json)) {
                    UserInfoModel model = GsonUtil.fromJson(json, UserInfoModel.class);
                    if (model != null) {
                        Log.i(TAG, "桌面数据库，用户信息获取成功");
                        c.close();
                        return model;
                    } else {
                        Log.i(TAG, "桌面数据库，用户信息解析失败");
                    }
                } else {
                    Log.i(TAG, "桌面数据库，用户信息不存在");
                }
            }
            c.close();
        } else {
            Log.i(TAG, "未获取到桌面数据库");
        }
        // Null when no provider answered or no row parsed; loadUserInfo then falls back to
        // preferences.
        return null;
    }

    /**
     * 读取本地登录用户信息
     *
     * @param context
     */
    public static UserInfoModel loadFromLoginProvider(Context context) {
        // Same row scan as the desktop reader, but against a single login provider, with no
        // fallback URI and no flag changes.
        ContentResolver contentResolver = context.getContentResolver();
        Uri             uri             = Uri.parse("content://com.brasavia.datedulogin.provider/user");
        Cursor          c               = contentResolver.query(uri, null, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                String json = c.getString(c.getColumnIndex("name"));
                if (!TextUtils.isEmpty(json)) {
                    UserInfoModel model = GsonUtil.fromJson(json, UserInfoModel.class);
                    if (model != null) {
                        Log.i(TAG, "登录数据库，用户信息获取成功");
                        c.close();
                        return model;
                    } else {
                        Log.i(TAG, "登录数据库，用户信息解析失败");
                    }
                } else {
                    Log.i(TAG, "登录数据库，用户信息不存在");
                }
            }
            c.close();
        } else {
            Log.i(TAG, "未获取到登录数据库");
        }
        return null;
    }

    /**
     * 获取用户学段
     *
     * @return
     */
    public static String getPhase2() {
        String        phase     = "";
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        // Same pattern as the other getters: an empty string when nothing is loaded, otherwise the
        // data part's value as is, null included.
        if (modelJson != null && modelJson.getData() != null) {
            phase = modelJson.getData().getPhase();
        }
        return phase;
    }

    /**
     * 获取用户真实名字
     *
     * @return
     */
    public static String getRealname2() {
        String        realName  = "";
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        if (modelJson != null && modelJson.getData() != null) {
            realName = modelJson.getData().getRealname();
        }
        return realName;
    }

    /**
     * 获取学校ID
     *
     * @return
     */
    public static String getSchoolId() {
        String        schoolId  = "";
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        if (modelJson != null && modelJson.getData() != null) {
            schoolId = modelJson.getData().getSchoolid();
        }
        return schoolId;
    }


    /**
     * 获取 ClassId
     *
     * @return
     */
    public static String getClassId2() {
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        String        classId   = "";
        // Reads from the user detail part rather than the data part, so all three levels are
        // null-checked before the class id is taken.
        if (modelJson != null && modelJson.getUserDetailModel() != null && modelJson.getUserDetailModel().getData() != null) {
            classId = modelJson.getUserDetailModel().getData().getClassId();
        }
        return classId;
    }

    /**
     * 获取 SubjectId
     *
     * @return
     */
    public static String getSubjectId() {
        String        subjectId = "";
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        if (modelJson != null && modelJson.getData() != null) {
            subjectId = modelJson.getData().getSubjectid();
        }
        return subjectId;
    }

    /**
     * 获取令牌Token
     */
    public static String getToken2() {
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        String        token     = "";
        // The extra null check on the token means this getter, unlike its siblings, returns an
        // empty string rather than null for a missing token.
        if (modelJson != null && modelJson.getData() != null && modelJson.getData().getToken() != null) {
            token = modelJson.getData().getToken();
        }
        return token;
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public static String getUserId() {
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        String        userId    = "";
        if (modelJson != null && modelJson.getData() != null) {
            userId = modelJson.getData().getId();
        }
        return userId;
    }

    public static UserInfoModel.UserInfoBean getUserInfoBean(Context context) {
        // The cached bean is reused only when both its real name and id are non-empty; otherwise
        // all sources are reread.
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getRealname()) && !TextUtils.isEmpty(userInfoBean.getId())) {
            return userInfoBean;
        }
        loadUserInfo(context);
        // If reloading still gives no usable bean, a fixed default bean with a set id, display
        // name and empty token takes its place, so this method never returns null. Only
        // userInfoBean is replaced; userInfoModel keeps whatever loadUserInfo stored.
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getRealname()) || TextUtils.isEmpty(userInfoBean.getId())) {
            userInfoBean = new UserInfoModel.UserInfoBean();
            userInfoBean.setId("4e61e5bf095c4255b9f478edeb70c195");
            userInfoBean.setRealname("测试学生");
            userInfoBean.setToken("");
        }
        return userInfoBean;
    }

    public static UserInfoModel getUserInfoModel(Context context) {
        // A cached model is returned without checking whether the stored copies changed; only
        // clear, reloadUserInfo, setToken2 or saveUserModel alter it. While loading finds nothing
        // the result stays null and each call retries the load.
        if (userInfoModel != null) {
            return userInfoModel;
        }
        loadUserInfo(context);
        return userInfoModel;
    }

    /**
     * 获取user用户名
     */
    public static String getUserName() {
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        String        userName  = "";
        if (modelJson != null && modelJson.getData() != null) {
            userName = modelJson.getData().getUser_name();
        }
        return userName;
    }

    /**
     * 获取用户类型
     *
     * @return
     */
    public static String getUserType() {
        UserInfoModel modelJson    = getUserInfoModel(AppContextHolder.getContext());
        String        userTypeStr  = "";
        if (modelJson != null && modelJson.getData() != null) {
            // String.valueOf turns the type into text, so a type of 2 gives "2".
            userTypeStr = String.valueOf(modelJson.getData().getUser_type());
        }
        return userTypeStr;
    }


    public static boolean isUserInfoIncomplete(Context context) {
        // After the first call fills the cache the later two calls do not reload; if the first
        // call returns null the check stops there and reports true.
        if (getUserInfoModel(context) == null || getUserInfoModel(context).getData() == null || getUserInfoModel(context).getUserDetailModel() == null) {
            return true;
        }
        return false;
    }

    public static boolean isLogin(Context context) {
        // Reads the model's isLogin field; a model that cannot be loaded counts as logged out.
        if (userInfoModel != null) {
            return userInfoModel.isLogin;
        } else {
            loadUserInfo(context);
            if (userInfoModel != null) {
                return userInfoModel.isLogin;
            }
            return false;
        }
    }


    private static void loadUserInfo(Context context) {
        UserInfoModel modelJson = null;
        // The branches are tried in the order loginDesktop, standaloneLogin, studentDesktop,
        // defaultOn, so only the first flag that is set counts. Each branch ends in updateCache,
        // so a failed load clears the cache rather than keeping the older model.
        if (ConfigFlags.StudentFlags.loginDesktop) {
            UserInfoModel modelJson_1 = loadFromLoginProvider(context);
            if (modelJson_1 == null) {
                // Preferences are the fallback when the login provider gives nothing; stored JSON
                // that fails to parse leaves the result null.
                if (AppPrefs.getUserInfo(context) != null) {
                    modelJson_1 = GsonUtil.fromJson(AppPrefs.getUserInfo(context), UserInfoModel.class);
                }
                if (modelJson_1 != null) {
                    modelJson = modelJson_1;
                    Log.i(TAG, "领创学生桌面 用户信息获取成功");
                } else {
                    Log.i(TAG, "领创学生桌面 为空或者解析失败");
                }
            } else {
                // 桌面数据更新且为同一用户时使用桌面数据，否则用登录数据覆盖桌面
                UserInfoModel modelJson_2 = loadFromDesktopProvider(context);
                // The desktop copy wins only when both data parts exist, its responsetime is
                // larger and the ids match. For example, desktop time 200 against login time 150
                // for the same id picks the desktop model, while equal times or a different id
                // keep the login model.
                if (modelJson_2 != null && modelJson_2.getData() != null && modelJson_1.getData() != null && modelJson_2.getResponsetime() > modelJson_1.getResponsetime() && TextUtils.equals(modelJson_2.getData().getId(), modelJson_1.getData().getId())) {
                    modelJson = modelJson_2;
                } else {
                    // Otherwise the login model is pushed out: it replaces the rows of the
                    // launcher user provider and the preferences copy, so the desktop and the
                    // local copy match the login provider.
                    modelJson = modelJson_1;
                    String json = GsonUtil.toJson(modelJson_1);
                    replaceProviderUser(json, context.getContentResolver(), Uri.parse("content://com.brasavia.launcher.userprovider/user"));
                    AppPrefs.saveUserInfo(context, json);

                    // The stored login user is rebuilt from the model's login part; when that part
                    // is missing, a bean built from an empty string with no copied fields is
                    // stored instead.
                    LoginUserBean bean = new LoginUserBean("");
                    if (modelJson_1.getLoginUserInfoBean() != null) {
                        bean.setTokenID(modelJson_1.getLoginUserInfoBean().TokenID);
                        bean.userId = modelJson_1.getLoginUserInfoBean().userId;
                        bean.setTgt(modelJson_1.getLoginUserInfoBean().tgt);
                        bean.setLoginName(modelJson_1.getLoginUserInfoBean().loginName);
                        bean.setUsername(modelJson_1.getLoginUserInfoBean().username);
                        bean.setPassword(modelJson_1.getLoginUserInfoBean().getReallyPassword());
                        bean.isLogin = modelJson_1.isLogin;
                    }
                    AppPrefs.setLoginUser(bean);
                    Log.i("UserInfoHelper", "登录用户更新 userId22 = " + bean.userId);
                }
            }
            updateCache(context, modelJson);
        } else if (ConfigFlags.StudentFlags.standaloneLogin) {
            // Reads the login provider, then preferences; nothing is written back in this branch.
            UserInfoModel modelJson_2 = loadFromLoginProvider(context);
            if (modelJson_2 == null) {
                if (AppPrefs.getUserInfo(context) != null) {
                    modelJson_2 = GsonUtil.fromJson(AppPrefs.getUserInfo(context), UserInfoModel.class);
                }
            }
            if (modelJson_2 != null) {
                modelJson = modelJson_2;
                Log.i(TAG, "领创单独登录 本地user json 用户信息获取成功");
            } else {
                Log.i(TAG, "领创单独登录 本地user json 为空或者解析失败");
            }
            updateCache(context, modelJson);
        } else if (ConfigFlags.StudentFlags.studentDesktop) {

            UserInfoModel modelJson_3 = loadFromDesktopProvider(context);
            if (modelJson_3 == null) {
                if (AppPrefs.getUserInfo(context) != null) {
                    modelJson_3 = GsonUtil.fromJson(AppPrefs.getUserInfo(context), UserInfoModel.class);
                }
            } else {
                // A found desktop model is also saved to preferences, so a later load can still
                // fall back to it if the provider is gone.
                AppPrefs.saveUserInfo(context, GsonUtil.toJson(modelJson_3));
            }
            if (modelJson_3 != null) {
                modelJson = modelJson_3;
                Log.i(TAG, "学生机桌面 本地user json 用户信息获取成功 ");
            } else {
                Log.i(TAG, "学生机桌面 本地user json 为空或者解析失败");
            }
            updateCache(context, modelJson);
        } else if (ConfigFlags.defaultOn) {
            // Same order as the student desktop branch, but a found desktop model also refreshes
            // the stored login user from its login part.
            UserInfoModel modelJson_4 = loadFromDesktopProvider(context);
            if (modelJson_4 == null) {
                if (AppPrefs.getUserInfo(context) != null) {
                    modelJson_4 = GsonUtil.fromJson(AppPrefs.getUserInfo(context), UserInfoModel.class);
                }
            } else {
                AppPrefs.saveUserInfo(context, GsonUtil.toJson(modelJson_4));
                LoginUserBean bean = new LoginUserBean("");
                if (modelJson_4.getLoginUserInfoBean() != null) {
                    bean.setTokenID(modelJson_4.getLoginUserInfoBean().TokenID);
                    bean.userId = modelJson_4.getLoginUserInfoBean().userId;
                    bean.setTgt(modelJson_4.getLoginUserInfoBean().tgt);
                    bean.setLoginName(modelJson_4.getLoginUserInfoBean().loginName);
                    bean.setUsername(modelJson_4.getLoginUserInfoBean().username);
                    bean.setPassword(modelJson_4.getLoginUserInfoBean().getReallyPassword());
                    bean.isLogin = modelJson_4.isLogin;
                }
                AppPrefs.setLoginUser(bean);
                Log.i("UserUtils", "登录用户更新 userId3 = " + bean.userId);
            }
            if (modelJson_4 != null) {
                modelJson = modelJson_4;
                Log.i(TAG, "学生机app或桌面 本地user json 用户信息获取成功 ");
            } else {
                Log.i(TAG, "学生机app或桌面 本地user json 为空或者解析失败");
            }
            updateCache(context, modelJson);
        } else {
            // With none of the flags set, only the preferences copy is read.
            if (AppPrefs.getUserInfo(context) != null) {
                modelJson = GsonUtil.fromJson(AppPrefs.getUserInfo(context), UserInfoModel.class);
            }
            if (modelJson != null) {
                Log.i(TAG, "各种独立app 本地user json 用户信息获取成功");
            } else {
                Log.i(TAG, "各种独立app 本地user json 为空或者解析失败");
            }
            updateCache(context, modelJson);
        }
    }

    /**
     * 重读读取UserInfo
     *
     * @param context
     */
    public static void reloadUserInfo(Context context) {
        // Forces a reread even when the cache is full. Any exception from the provider queries or
        // parsing is caught and shown as a toast asking to install the desktop; since updateCache
        // runs last in every branch, the cache keeps its earlier state in that case.
        try {
            loadUserInfo(context);
        } catch (Exception e) {
            ToastUtils.show("用户信息读取错误，请先安装桌面");
        }
    }

    public static void setToken2(String token) {
        // Changes the token on the cached data part in memory only; the preferences and provider
        // copies are not rewritten, so a later reload brings back the stored token.
        UserInfoModel modelJson = getUserInfoModel(AppContextHolder.getContext());
        if (modelJson != null && modelJson.getData() != null) {
            modelJson.getData().setToken(token);
        }
    }

    /**
     * 设置次要的token和id
     *
     * @param token
     */
    public static void setSecondaryToken(String token) {
        secondaryToken = token;
    }

    public static void setSecondaryId(String id) {
        secondaryId = id;
    }


    private static void updateCache(Context context, UserInfoModel parseGson) {
        // Takes all three cached fields from one model, or clears all of them when the load found
        // nothing.
        if (parseGson != null) {
            userInfoModel = parseGson;
            userInfoBean = parseGson.getData();
            userYQModel = userInfoModel.getUserYQModel();
        } else {
            userInfoModel = null;
            userInfoBean = null;
            userYQModel = null;
        }
    }

    /**
     * 保存用户信息
     *
     * @param model
     */
    public static void saveUserModel(Context context, UserInfoModel model) {
        // The event depends on the cached user, which is compared as it stands, without loading
        // first: no cached data counts as a new user. The same id with a changed isLogin posts
        // loginStateChanged. The same id with an unchanged isLogin posts userInfoUpdated. A
        // different id clears the secondary token and id and posts userChanged. The model and its
        // data part must be non-null, since its id is read.
        if (userInfoModel == null || userInfoModel.getData() == null) {
            updateModel(context, model);
            EventBus.getDefault().post(UserEvents.userChanged());
        } else if (TextUtils.equals(userInfoModel.getData().getId(), model.getData().getId())) {
            // For example, a cached isLogin of true and a new value of false posts only
            // loginStateChanged, while false to true posts loginStateChanged and then
            // userInfoUpdated.
            if (userInfoModel.isLogin != model.isLogin) {
                updateModel(context, model);
                EventBus.getDefault().post(UserEvents.loginStateChanged());
                if (model.isLogin) {
                    EventBus.getDefault().post(UserEvents.userInfoUpdated());
                }
            } else {
                updateModel(context, model);
                EventBus.getDefault().post(UserEvents.userInfoUpdated());
            }
        } else {
            setSecondaryToken("");
            setSecondaryId("");
            updateModel(context, model);
            EventBus.getDefault().post(UserEvents.userChanged());
        }

    }

    private static void updateModel(Context context, UserInfoModel model) {
        // Replaces the cache in memory first, then writes the model's JSON out. The log line reads
        // the bean's id, so the model's data part must not be null here.
        userInfoModel = model;
        userInfoBean = model.getData();
        userYQModel = userInfoModel.getUserYQModel();
        String json = GsonUtil.toJson(model);
        writeUserToProviders(context, json);
        Log.i("UserUtils", "登录 updateModel3 = " + userInfoBean.getId());

    }

    private static void writeUserToProviders(Context context, String json) {
        // Preferences are written first and outside the try, so they are updated even when a
        // provider write throws; exceptions from the provider writes are caught and ignored.
        AppPrefs.saveUserInfo(context, json);
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // The two login modes write the login provider and the launcher user provider; the
            // desktop modes and defaultOn write the teacher user-info provider and the launcher
            // user provider; any other mode writes no provider.
            if (ConfigFlags.StudentFlags.standaloneLogin) {
                replaceProviderUser(json, contentResolver, Uri.parse("content://com.brasavia.datedulogin.provider/user"));
                replaceProviderUser(json, contentResolver, Uri.parse("content://com.brasavia.launcher.userprovider/user"));
            } else if (ConfigFlags.StudentFlags.loginDesktop) {
                replaceProviderUser(json, contentResolver, Uri.parse("content://com.brasavia.datedulogin.provider/user"));
                replaceProviderUser(json, contentResolver, Uri.parse("content://com.brasavia.launcher.userprovider/user"));
            } else if (ConfigFlags.StudentFlags.studentDesktop || ConfigFlags.PadFlags.padDesktop) {
                replaceProviderUser(json, contentResolver, Uri.parse("content://com.brasavia.launcher.teacher.userinfo.provider/user"));
                replaceProviderUser(json, contentResolver, Uri.parse("content://com.brasavia.launcher.userprovider/user"));
            } else if (ConfigFlags.defaultOn) {
                replaceProviderUser(json, contentResolver, Uri.parse("content://com.brasavia.launcher.teacher.userinfo.provider/user"));
                replaceProviderUser(json, contentResolver, Uri.parse("content://com.brasavia.launcher.userprovider/user"));
            } else {
                // 其他独立app无需写入本地
                Log.i(TAG, "单独登录不更改ProviderInfo");
            }
        } catch (Exception e) {

        }
    }


    private static void replaceProviderUser(String json, ContentResolver contentResolver, Uri uri) {
        // The query only checks that the provider answers; a null cursor means nothing is written.
        // Otherwise every row is deleted with a selection-free delete and one row holding the JSON
        // in the name column is inserted, so readers scanning for the first parsable row find this
        // one.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            contentResolver.delete(uri, null, null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", json);
            contentResolver.insert(uri, contentValues);
            cursor.close();
        }
    }


}
