/*
 * Supplies a fixed three-entry read-status filter to the shared drop-down popup base, which gets
 * its rows from loadBeanList and labels each row with the option's name.
 */
package com.brasavia.lib_schoolmessage.home.notice.view

import android.content.Context
import android.util.AttributeSet
import com.brasavia.common.view.downselectpop.BaseDownSelectPopView

class NoticeReadPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDownSelectPopView<NoticeReadPopView.FilterOption>(context, attrs, defStyleAttr) {

    /**
     * No request is made; the codes are 2 for all messages, 1 for read and -1 for unread.
     */
    override suspend fun loadBeanList(): List<FilterOption> {
        return listOf(
            FilterOption(2, "全部消息"),
            FilterOption(1, "已读"),
            FilterOption(-1, "未读")
        )
    }

    override fun getItemText(t: FilterOption): String = t.name
    /**
     * 消息已读状态筛选项
     */
    class FilterOption(
        val code: Int,
        val name: String
    )
}
