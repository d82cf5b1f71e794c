/*
 * Plain response holder for user data, debug settings, login info and a nullable login flag; @Keep
 * stops the shrinker from removing or renaming it.
 */
package com.brasavia.common.user.tchuser;

import androidx.annotation.Keep;

import com.brasavia.common.config.environment.DebugModel;

@Keep
public class UserResponse {
    public  UserBean data;
    public DebugModel debugModel;
    public LoginUserBean loginUserInfoBean;
    public Boolean isLogin;
}
