/*
 * Publishes the current user through a content provider whose authority is the app package name
 * plus a fixed suffix, and only when the shareUserInfo flag is on. Each call first deletes the
 * rows at USER_URI. A non-null user is then wrapped in a UserResponse together with the debug
 * model and the stored login user, turned into JSON, and inserted as one row. A null user leaves
 * the provider empty.
 */
package app.userdb;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.brasavia.common.config.ConfigFlags;
import com.brasavia.common.user.tchuser.LoginUserBean;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.common.user.tchuser.UserResponse;
import com.brasavia.common.utils.AppPrefs;
import com.drabelia.mkbase.utils.AppInfo;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.LogUtils;

import environment.ConnectivityHelper;

public class UserProviderHelper {
    public static final String AUTHORITY = (AppInfo.getAppPackageName() + ".userinfo.provider");
    public static final Uri USER_URI = Uri.parse("content://" + AUTHORITY + "/user");

    public static void saveUser(Context context, @Nullable UserBean userBean) {
        if (ConfigFlags.PadFlags.shareUserInfo) {
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.delete(USER_URI, null, null);
            ContentValues contentValues = new ContentValues();
            if (userBean != null) {
                UserResponse userResponse = new UserResponse();
                userResponse.data = userBean;
                userResponse.debugModel = ConnectivityHelper.INSTANCE.getDebugModel();
                LoginUserBean loginUser = AppPrefs.getLoginUser();
                userResponse.loginUserInfoBean = loginUser;
                // isLogin is copied only when a login user is stored; otherwise it keeps
                // UserResponse's default.
                if (loginUser != null) {
                    userResponse.isLogin = loginUser.isLogin;
                }
                // The whole response goes into the name column as one JSON string.
                contentValues.put("name", GsonUtil.toJson(userResponse));
                contentResolver.insert(USER_URI, contentValues);
                LogUtils.i("TeacherProviderHelper", "保存数据成功 userName = " + userBean.getUser_name());
                return;
            }
            // Reached only for a null user, after the earlier delete has cleared the stored data.
            LogUtils.i("TeacherProviderHelper", "清除数据成功");
        }
    }
}
