/*
 * Binds a two-level expandable list. Header rows are StudySituationBean and show a grade, a class
 * and its student count. Body rows are StudySituationBean.StudentsBean and show one student's
 * name, time, study duration and avatar. Item types 0 and 1 are registered in init, and convert
 * picks between them by the holder's view type. Tapping a header calls toggleExpand, which asks
 * the library to expand or collapse the rows under it, and the type given at construction decides
 * whether a study duration can appear.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationListFragment
import com.brasavia.pptAssistant.resourcelib.study_situation.bean.StudySituationBean
import com.drabelia.mkbase.utils.TimeUtils
import api.ApiUrls

class StudySituationAdapter(
    data: List<MultiItemEntity>,
    private val type: String,
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    companion object {
        private fun toggleExpand(
            holder: BaseViewHolder,
            item: StudySituationBean,
            adapter: StudySituationAdapter,
            view: View
        ) {
            // The position is read when the click happens rather than at bind time, so it stays
            // correct after rows above were expanded or collapsed.
            val position = holder.adapterPosition
            // The bean's current isExpanded flag picks the direction of the toggle.
            if (item.isExpanded) {
                adapter.collapse(position)
            } else {
                adapter.expand(position)
            }
        }
    }

    init {
        // These layouts are keyed by the same type numbers that convert switches on; an entity
        // reporting any other type has no layout here.
        addItemType(0, R.layout.item_study_situation_header)
        addItemType(1, R.layout.item_study_situation_body)
    }

    /**
     * Formats a duration in milliseconds as "mm分ss秒".
     */
    private fun formatDuration(time: Long?): String? {
        return time?.let {
            val minutes = it / 60000
            val millisPerSecond = 1000L
            // Whole minutes are removed in milliseconds, and the leftover milliseconds are dropped
            // by integer division: 125000 gives minutes 2 and seconds 5, so the result is 02分05秒.
            val seconds = (it - 60 * minutes * millisPerSecond) / millisPerSecond
            // Values are padded to two digits, but 100 minutes or more prints every digit.
            val minutesText = if (minutes == 0L) "00" else if (minutes >= 10L) "$minutes" else "0$minutes"
            val secondsText = if (seconds != 0L) (if (seconds >= 10L) "$seconds" else "0$seconds") else "00"
            "${minutesText}分${secondsText}秒"
        }
    }

    override fun convert(holder: BaseViewHolder, itemEntity: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                (itemEntity as StudySituationBean).let { bean ->
                    holder.setText(
                        R.id.tv_header,
                        "${bean.gradeName}${bean.class_name} （${bean.students.size}人）"
                    )
                    val ivState = holder.getView<ImageView>(R.id.iv_state)
                    // When expanded, the arrow turns 180 degrees and the flag for R.id.view
                    // depends on whether the class has students; when collapsed, true is always
                    // passed.
                    if (bean.isExpanded) {
                        if (bean.students.size > 0) {
                            holder.setGone(R.id.view, false)
                        } else {
                            holder.setGone(R.id.view, true)
                        }
                        ivState.rotation = 180f
                    } else {
                        holder.setGone(R.id.view, true)
                        ivState.rotation = 0f
                    }

                    // The listener is set again on every bind, so a recycled holder toggles the
                    // bean it currently shows.
                    holder.itemView.setOnClickListener {
                        toggleExpand(holder, bean, this@StudySituationAdapter, it)
                    }
                }
            }
            1 -> {
                (itemEntity as StudySituationBean.StudentsBean).let { bean ->
                    holder.setText(R.id.tv_body, bean.realname)
                    // The flag follows whether create_time is non-empty, and the text is set
                    // either way.
                    holder.setGone(R.id.tv_time, !TextUtils.isEmpty(bean.create_time))
                    holder.setText(R.id.tv_time, TimeUtils.formatDate(bean.create_time, "yyyy-MM-dd HH:mm"))
                    // The flag is true only for a positive watch_time outside defaultType, which
                    // is the type the page adapter gives its 未看 tab.
                    holder.setGone(
                        R.id.tv_study_time,
                        bean.watch_time > 0 && type != StudySituationListFragment.defaultType
                    )
                    holder.setText(
                        R.id.tv_study_time,
                        "${formatDuration(bean.watch_time * 1000)}\n学习时长"
                    )
                    val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
                    // The avatar path goes through ApiUrls.resolveApiUrl before loading, and
                    // Glide.with(view) ties the request to that view's lifecycle.
                    Glide.with(ivAvatar).load(ApiUrls.resolveApiUrl(bean.avatar)).into(ivAvatar)
                }
            }
        }
    }

}
