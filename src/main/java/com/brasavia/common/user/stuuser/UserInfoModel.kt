package com.brasavia.common.user.stuuser

import android.text.TextUtils
import androidx.annotation.Keep
import com.brasavia.common.config.environment.DebugModel
import com.brasavia.common.utils.DesCipher
import com.brasavia.common.utils.Md5Util
import java.util.Locale

/**
 * Holds one signed-in user's state in one object: the raw response fields (code, msg, data,
 * responsetime), the credentials in loginUserInfoBean, and the optional detail, YQ and textbook
 * models, which stay null until they are assigned.
 */
@Keep
class UserInfoModel {
    var ext: String? = null
    var loginUserInfoBean: LoginUserInfoBean? = null
    var debugModel: DebugModel? = null
    /**
     * Starts as an empty UserInfoBean, so callers can read data without a null check; inside it
     * only user_name, id and schoolid default to "" while the other text fields default to null.
     */
    var data = UserInfoBean()
    var responsetime = 0L
    var msg: String? = null
    var code = 0
    @JvmField
    var isLogin = false
    var toc = 0
    var userDetailModel: UserDetailModel? = null
    var userYQModel: UserYQModel? = null
    var textBookModel: TextBookModel? = null
    var isTest = false
        private set

    @Keep
    class UserInfoBean {
        var isdelete = 0
        var pinyin_first: String? = null
        var gmt_create: String? = null
        var sex: String? = null
        var phase: String? = null
        var card_id: String? = null
        var huohua_id: String? = null
        var mobile: String? = null
        var expire_type: String? = null
        var sub_name_list: String? = null
        var expire_datetime: String? = null
        var state = 0
        var realname: String? = null
        var avatar: String? = null
        var email: String? = null
        var admin_type = 0
        var sub_list: String? = null
        var center_id: String? = null
        var school_type = 0
        var token: String? = null
        var user_type = 0
        var user_name = ""
        var id = ""
        var schoolid = ""
        var school_name: String? = null
        var subjectid: String? = null
    }

    /**
     * Keeps the login credentials: name fields, TokenID and tgt, and the password in two forms, an
     * uppercase MD5 hex in password and a DES hex in DESPassword, which initNewPassword always
     * writes together.
     */
    @Keep
    class LoginUserInfoBean {
        var isRememberPassword = false
        @JvmField
        var username: String? = null
        @JvmField
        var loginName: String? = null
        /**
         * Returns md5Password when it is non-empty and the backing field otherwise; the setter is
         * private and initNewPassword writes the same digest to both, and after the no-argument
         * constructor both are null, so this returns null until initNewPassword runs.
         */
        var password: String? = null
            get() = if (!TextUtils.isEmpty(md5Password)) {
                md5Password
            } else field
            private set
        @JvmField
        var TokenID: String? = null
        @JvmField
        var tgt: String? = null

        var DESPassword: String? = null
        /**
         * Reverses DESPassword back to the plain text passed to initNewPassword; if DesCipher
         * throws, the early return hands back the initial "", so callers get an empty string
         * instead of an exception.
         */
        fun getReallyPassword(): String {
            var value = ""
            value = try {
                DesCipher().decryptHex(DESPassword)
            } catch (e: Exception) {
                return value
            }
            return value
        }

        /**
         * value must not be null, because value!! throws NullPointerException, and the !! on
         * Md5Util's result throws too if that returns null. Locale.CHINA fixes the uppercase
         * mapping so it does not depend on the device locale. A DES failure is only logged and
         * leaves DESPassword as "", so getReallyPassword then has no ciphertext to recover.
         */
        fun initNewPassword(value: String?) {
            md5Password = Md5Util.md5String(value!!)!!.uppercase(Locale.CHINA)
            password = md5Password
            try {
                DESPassword = DesCipher().encryptToHex(value)
            } catch (e: Exception) {
                DESPassword = ""
                e.printStackTrace()
            }
        }

        /**
         * Declared below initNewPassword, but like every property initializer it runs before any
         * secondary constructor body, so this null cannot overwrite the digest set by the
         * constructor's call.
         */
        private var md5Password: String? = null

        /**
         * Stores the name and derives both stored password forms from the plain password; a null
         * password throws through initNewPassword.
         */
        constructor(username: String?, password: String?) {
            this.username = username
            initNewPassword(password)
        }

        constructor()

        @JvmField
        var userId = ""
    }

    @Keep
    class UserDetailModel {
        var code = 0
        var msg: String? = null
        var ext: String? = null
        var data: DataBean? = null

        @Keep
        class DataBean {
            var card_id: String? = null
            var school_name: String? = null
            var sub_list: String? = null
            var sub_name_list: String? = null
            var user_type = 0
            var subjectid: String? = null
            var subjectName: String? = null
            var auxNames: String? = null
            var realname: String? = null
            var password: String? = null
            var schoolid: String? = null
            var id: String? = null
            var cycoreid: String? = null
            var huohua_id: String? = null
            var mobile: String? = null
            var user_name: String? = null
            var admin_type = 0
            var avatar: String? = null
            var email: String? = null
            var sex: String? = null
            var auxIds: String? = null
            var adminClassName: String? = null
            var adminClassId: String? = null
            var state = 0
            var sex_text: String? = null
            var classNames: String? = null
            var isdelete = 0
            /**
             * TextUtils.isEmpty is true for null as well as for "", so if the field ever holds
             * null despite its non-null type, this getter still returns ""; otherwise it returns
             * the stored text.
             */
            var classIds: String = ""
                get() = if (TextUtils.isEmpty(field)) {
                    ""
                } else field
            /**
             * Uses the same null-to-"" guard as classIds.
             */
            var classId: String = ""
                get() = if (TextUtils.isEmpty(field)) {
                    ""
                } else field
        }
    }

    /**
     * Groups one textbook per subject; the three nested beans share the same id, shortName and
     * name shape.
     */
    @Keep
    class TextBookModel {
        var cHINESE: CHINESEBean? = null
        var eNGLISH: ENGLISHBean? = null
        var mATH: MATHBean? = null

        @Keep
        class CHINESEBean {
            var id: String? = null
            var shortName: String? = null
            var name: String? = null
        }

        @Keep
        class ENGLISHBean {
            var id: String? = null
            var shortName: String? = null
            var name: String? = null
        }

        @Keep
        class MATHBean {
            var id: String? = null
            var shortName: String? = null
            var name: String? = null
        }
    }

    @Keep
    class UserYQModel {
        var id = 0

        //用户的系统CODE
        var systemCode: String? = null
        var centerId: String? = null
        var parentCenterId: String? = null
        var userType = 0
        var parentRelation: String? = null
        var parentMobile: String? = null
        var schoolName: String? = null
        var grade = 0
        var classId: String? = null
        var classJie: String? = null
        var className: String? = null
        var dateduId: String? = null
        var schoolId: String? = null
        var userFrom = 0

        //用户状态
        var userState = 0
        var otherInfo: String? = null
        var parentInfo: String? = null
        var schoolCountyName: String? = null
        var schoolCountyCode: String? = null
        var stuName: String? = null
        var creatTime: String? = null
        var stuMobile: String? = null
        var gender = 0

        // Kotlin maps this to isDelete() / setDelete(int)
        var isDelete = 0
    }

    /**
     * True exactly when userYQModel is set, so assigning null to that model is what turns this
     * flag off.
     */
    val isYQUserLearn: Boolean
        get() = userYQModel != null
}
