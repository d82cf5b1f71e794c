/*
 * Stores correction settings as JSON strings through SpUtils, reads them back with GsonUtil, and
 * also keeps one boolean saved-state flag. Each getter rebuilds the exact key its matching save
 * method writes, so a key string must change in both places together. Most keys start with the
 * current user id from UserInfo, so switching users reads a different entry. The newer homework
 * variant is keyed by examId instead, giving one entry per exam. JSON values live in the
 * "PPT_ASSISTANT" store, while the boolean flag lives in "IS_PAPER_PEN".
 */
package com.brasavia.pptAssistant.utils

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntityNew
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.SpUtils
import session2.UserInfo

/*
 * <pre>
 *     desc   : 批改设置缓存类
 * </pre>
 */
object CorrectSettingCache {

    fun getCorrectSetting(): CorrectSettingSaveBean? {
        val string = SpUtils.getInstance("PPT_ASSISTANT")
            .getString("${UserInfo.getUserId()}_setting_correct_score")
        return GsonUtil.fromJson(string, CorrectSettingSaveBean::class.java)
    }

    /**
     * The key has no user id, so for examId "E1" it is "E1_setting_hw_correct_score_new", and
     * every user on the device reads the same entry.
     */
    fun getHwCorrectSettingNew(examId: String): HwCorrectSettingCacheEntityNew? {
        val string = SpUtils.getInstance("PPT_ASSISTANT")
            .getString("${examId}_setting_hw_correct_score_new")
        return GsonUtil.fromJson(string, HwCorrectSettingCacheEntityNew::class.java)
    }

    fun getHwCorrectSetting(): HwCorrectSettingCacheEntity? {
        val string = SpUtils.getInstance("PPT_ASSISTANT")
            .getString("${UserInfo.getUserId()}_setting_hw_correct_score")
        return GsonUtil.fromJson(string, HwCorrectSettingCacheEntity::class.java)
    }

    /**
     * This reads from the "IS_PAPER_PEN" store, not "PPT_ASSISTANT", so saveSettingState must keep
     * writing to that same store for the flag to be found.
     */
    fun isSettingStateSaved(): Boolean {
        return SpUtils.getInstance("IS_PAPER_PEN")
            .getBoolean("${UserInfo.getUserId()}_setting_state")
    }

    fun saveCorrectSetting(correctSettingBean: CorrectSettingSaveBean?) {
        SpUtils.getInstance("PPT_ASSISTANT").put(
            "${UserInfo.getUserId()}_setting_correct_score",
            GsonUtil.toJsonString(correctSettingBean)
        )
    }

    fun saveHwCorrectSettingNew(examId: String, correctSettingEntity: HwCorrectSettingCacheEntityNew?) {
        SpUtils.getInstance("PPT_ASSISTANT").put(
            "${examId}_setting_hw_correct_score_new",
            GsonUtil.toJsonString(correctSettingEntity)
        )
    }

    fun saveHwCorrectSetting(correctSettingEntity: HwCorrectSettingCacheEntity?) {
        SpUtils.getInstance("PPT_ASSISTANT").put(
            "${UserInfo.getUserId()}_setting_hw_correct_score",
            GsonUtil.toJsonString(correctSettingEntity)
        )
    }

    fun saveSettingState(state: Boolean) {
        SpUtils.getInstance("IS_PAPER_PEN")
            .put("${UserInfo.getUserId()}_setting_state", state)
    }

}
