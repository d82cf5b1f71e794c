/*
 * Renders a class roster with three row types: a member row for a teacher or student, a section
 * header with a head count and an invite action, and an invite switch row. Every bind reads the
 * classEntity field, so allow_register, leader and isXZ follow whatever setClassEntity last
 * stored. Rows already on screen keep their old state until they are rebound. Clicks on iv_more,
 * switch_invite and tv_invite_students are only registered here, and the owner of the adapter
 * handles them.
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.main.user.myclass.entity.CMemberEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.ItemHeader
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.loadCircle
import com.drabelia.mkbase.utils.SpanUtils
import api.ApiUrls
import session2.UserInfo
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds

class ClassMemberAdapter(classEntity: ClassEntity) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    companion object {
        /**
         * Each type constant must match what the items report as their type, because init maps
         * each one to its own layout.
         */
        const val TYPE_BODY = 0
        const val TYPE_HEADER = 1
        const val TYPE_INVITE = 2
    }

    private var classEntity = classEntity
    /**
     * A getter, so it re-reads the current classEntity on every access.
     */
    private val isAllowRegister
        get() = classEntity.allow_register

    init {
        addItemType(TYPE_BODY, LayoutIds.item_myclass_member_body)
        addItemType(TYPE_HEADER, LayoutIds.item_myclass_member_header)
        addItemType(TYPE_INVITE, LayoutIds.item_myclass_member_invite)
    }

    /**
     * With no argument it checks the logged-in user. Member rows pass the member's own userid
     * instead.
     */
    fun isLeaderId(teacherId: String = UserInfo.getUserId()): Boolean {
        return classEntity.isLeader(teacherId)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_BODY -> {
                val entity = item as CMemberEntity
                // A previous row that is not a member, such as a header, makes last null.
                val lastItem = getItem(helper.adapterPosition - 1)
                val last = if (lastItem is CMemberEntity) {
                    lastItem
                } else null
                helper.setGone(
                    ViewIds.tv_target,
                    entity.isStudent && (helper.adapterPosition == 0 || last?.pinyin != entity.pinyin)
                )
                    .setText(ViewIds.tv_target, entity.pinyin)
                    .setText(ViewIds.tv_student_name, entity.realname)
                    .setText(
                        ViewIds.tv_student_account,
                        if (entity.isTeacher) {
                            String.format("手机号:%s", entity.teacher?.mobile)
                        } else {
                            String.format("账号:%s", entity.user_name)
                        }
                    )
                    .setText(ViewIds.stv_tea_sub_name, entity.teaSubName)
                    .setGone(ViewIds.stv_tea_sub_name, entity.isTeacher)
                    .setGone(
                        ViewIds.stv_tea_is_leader,
                        entity.isTeacher && isLeaderId(entity.userid)
                    )
                    .addOnClickListener(ViewIds.iv_more)
                // The avatar path is resolved to a full URL and loaded as a circle.
                helper.getView<ImageView>(ViewIds.img_student_icon).loadCircle(ApiUrls.resolveApiUrl(entity.avatar))
            }
            TYPE_INVITE -> {
                // Only the icon reflects allow_register. Toggling it is left to the click handler.
                helper.setBackgroundRes(
                    ViewIds.switch_invite,
                    if (isAllowRegister) {
                        DrawableIds.icon_dakai
                    } else {
                        DrawableIds.icon_guanbi
                    }
                ).addOnClickListener(ViewIds.switch_invite)
            }
            TYPE_HEADER -> {
                val entity = item as ItemHeader
                // Shows a bold 15sp "教师" or "学生" followed by the count in default style, for
                // example "学生  共30人".
                SpanUtils.with(helper.getView(ViewIds.tv_member_type))
                    .append(if (entity.isTeacherTitle) "教师" else "学生")
                    .setFontSize(ResourceExt.getDimen(DimenRes2.sp_15)).setBold()
                    .setForegroundColor(ResourceExt.getColor(ColorRes2.text_black_3))
                    .append("  共" + entity.size + "人").create()
                // Main colour when registration is open, grey otherwise. The same flag also
                // disables the invite text.
                val invite_text_color = if (isAllowRegister) {
                    ResourceExt.getColor(ColorRes2.myMainColor)
                } else {
                    ResourceExt.parseColor("#8F8F8F")
                }
                // Visible only on the student header, when the current user leads the class and
                // isXZ is true.
                helper.setGone(
                    ViewIds.tv_invite_students,
                    !entity.isTeacherTitle && isLeaderId() && classEntity.isXZ
                )
                    .setEnabled(ViewIds.tv_invite_students, isAllowRegister)
                    .setTextColor(ViewIds.tv_invite_students, invite_text_color)
                    .addOnClickListener(ViewIds.tv_invite_students)
                // Tints the drawable so the icon matches the text colour.
                helper.getView<SuperTextView>(ViewIds.tv_invite_students).setDrawableTint(invite_text_color)
            }
        }
    }

    /**
     * Does not refresh the list by itself.
     */
    fun setClassEntity(ce: ClassEntity) {
        classEntity = ce
    }
}
