package com.brasavia.pptAssistant.interactive.notice.adapter

import android.text.TextUtils
import android.widget.ImageView
import api.ApiUrls
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.interactive.notice.model.NoticeReadClassModel
import com.brasavia.pptAssistant.interactive.notice.model.NoticeReadStuModel
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.loadWithOptions
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.sortedCall
import com.drabelia.mkbase.http.toResponse
import kotlinx.coroutines.Job

class NoticeStuReadAdapter(private val noticeId: String, val state: String, list: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    private val scope by lazy {
        lifecycleScopeOf(mContext)
    }
    private var expandJob: Job? = null

    init {
        addItemType(0, R.layout.item_study_situation_header)
        addItemType(1, R.layout.item_study_situation_body)
    }

    override fun convert(holder: BaseViewHolder, itemEntity: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {//班级
                val model = itemEntity as NoticeReadClassModel
                holder.setText(R.id.tv_header,
                        "${model.className} （${model.count}人）")

                val stateIv = holder.getView<ImageView>(R.id.iv_state)
                if (model.isExpanded) {
                    holder.setGone(R.id.view, model.studentList.isEmpty())
                    stateIv.rotation = 180f
                } else {
                    holder.setGone(R.id.view, true)
                    stateIv.rotation = 0f
                }
                holder.itemView.setOnClickListener {
                    val adapterPosition = holder.adapterPosition
                    when {
                        model.isExpanded -> collapse(adapterPosition)

                        else -> {
                            if (model.studentList.isNotEmpty()) {
                                expand(adapterPosition)
                            } else {
                                // a request for the student list is still running
                                if (isJobActive(expandJob)) {
                                    return@setOnClickListener
                                }

                                expandJob = launchWithCatch(scope, {
                                    val studentList = MkHttp.post(ApiUrls.getNoticeStuList()).checkParam("noticeId", noticeId).checkParam("classId", model.classId)
                                            .checkParam("state", state)
                                            .toResponse<List<NoticeReadStuModel>>().sortedCall { o1, o2 ->
                                                compareValues((if (o1.state == -1) o1.pinyin else o1.readTime), (if (o2.state == -1) o2.pinyin else o2.readTime))
                                            }.await()
                                    model.studentList = studentList
                                    model.subItems = model.studentList
                                    expand(adapterPosition)
                                }, { logError(it) })
                            }
                        }
                    }
                }
            }
            1 -> {//学生状态
                val model = itemEntity as NoticeReadStuModel
                holder.setText(R.id.tv_body, model.stuName)
                if (!TextUtils.isEmpty(model.readTime)) {
                    holder.setText(R.id.tv_time, model.readTime.substring(0, 16))
                }
                val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
                ivAvatar.loadWithOptions(ApiUrls.resolveApiUrl(model.avatar))
            }
            else -> {
            }
        }
    }

    companion object
}
