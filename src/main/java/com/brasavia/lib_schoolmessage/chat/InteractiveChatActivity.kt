/*
 * Opens a chat screen for one teacher. The `start` method packs the teacher fields and two flags
 * into an Intent, and the activity reads each one lazily, first from the intent data's query
 * parameters, then from extras, then from a default. `initView2` hosts `InteractiveChatFragment`
 * with those values. `onResume` refetches the school settings unless the view model's
 * `isLaunchStart` is set, and broadcasts the chat-open state through EventBus.
 */
package com.brasavia.lib_schoolmessage.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import com.brasavia.common.school.SchoolConfigHelper
import com.brasavia.lib_schoolmessage.chat.model.RefreshDataViewModel
import com.drabelia.mkbase.base.BaseActivity
import app.holder.ChatStateEvent
import app.res2.LayoutIds
import app.res2.ViewIds

/**
 * describe :聊天页
 */
class InteractiveChatActivity : BaseActivity(LayoutIds.activity_chat) {

    companion object {
        /**
         * The extra keys here must match the keys the lazy fields look up, or the screen falls
         * back to the empty or false defaults.
         */
        fun start(context: Context, teaId: String?, teaName: String?, teaRealName: String?, isProhibit: Boolean, isStuInBlack: Boolean) {
            Intent(context, InteractiveChatActivity::class.java)
                .apply {
                    putExtra("KEY_TEA_ID", teaId)
                    putExtra("KEY_TEA_NAME", teaName)
                    putExtra("KEY_TEA_REAL_NAME", teaRealName)
                    putExtra("KEY_IS_PROHIBIT", isProhibit)
                    putExtra("KEY_STU_IN_BLACK", isStuInBlack)
                }.also {
                    context.startActivity(it)
                }
        }
    }

    /**
     * Each value is resolved on first access and then cached, so later intent changes do not reach
     * a field that has already been read.
     */
    private val teaId: String by lazyDataOrValue("KEY_TEA_ID", "")
    private val teaName: String by lazyDataOrValue("KEY_TEA_NAME", "")
    private val teaRealName: String by lazyDataOrValue("KEY_TEA_REAL_NAME", "")
    private val isProhibit: Boolean by lazyDataOrValue("KEY_IS_PROHIBIT", false)
    private val isStuInBlack: Boolean by lazyDataOrValue("KEY_STU_IN_BLACK", false)
    /**
     * The view model is scoped to this activity, so `isLaunchStart` keeps its value across
     * configuration changes.
     */
    private val refreshDataViewModel: RefreshDataViewModel by lazy {
        ViewModelProvider(this)[RefreshDataViewModel::class.java]
    }

    /**
     * 先按默认值类型解析 intent data 中的 query 参数，取不到再取 extras，仍没有则用默认值
     */
    private inline fun <reified T : Any> lazyDataOrValue(key: String, default: T): Lazy<T> = lazy {
        (when (default) {
            is Long -> intent?.data?.getQueryParameter(key)?.toLongOrNull()
            is String -> intent?.data?.getQueryParameter(key)
            is Int -> intent?.data?.getQueryParameter(key)?.toIntOrNull()
            is Boolean -> intent?.data?.getQueryParameter(key)?.let { java.lang.Boolean.parseBoolean(it) }
            is Float -> intent?.data?.getQueryParameter(key)?.toFloatOrNull()
            else -> throw IllegalArgumentException("This type of data is not support!")
        } ?: intent?.extras?.get(key) ?: default) as T
    }

    @SuppressLint("CheckResult")
    fun refreshConfig() {
        // 刷新配置
        SchoolConfigHelper.fetchAllSettings().subscribe(
            { settings ->
                var isOpen = false
                // If there are several "080" entries, the last one wins. With none, isOpen stays
                // false; for example, state "1" gives true and "0" gives false.
                for (model in settings) {
                    if (model.dictCode == "080") {//后端配置键
                        isOpen = model.state == "1"//后端配置值
                    }
                }
                // An event is posted only after a successful fetch. A failed fetch posts nothing,
                // so subscribers keep their previous state.
                EventBus.getDefault().post(ChatStateEvent(isOpen))
            },
            {
                // 获取失败时忽略
            }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the intent so that later `intent` reads see the new one; lazy fields that were
        // already read keep their earlier values.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume while `isLaunchStart` is false, including the first one.
        if (!refreshDataViewModel.isLaunchStart) {
            refreshConfig()
        }
    }

    override fun initView2() {
        // The fragment is added only when none is found, which avoids stacking a duplicate when
        // the activity is recreated with its fragments restored.
        if (findFragment(InteractiveChatFragment::class.java) == null) {
            intent?.let {
                val fragment = InteractiveChatFragment.newInstance(teaId, teaName, teaRealName, isProhibit, isStuInBlack)
                loadRootFragment(ViewIds.fl_container, fragment)
            }
        }
    }
}
