/*
 * Full-screen dialog that lists online student sessions in a four-column grid and lets the teacher
 * pick up to four to put on the class screen, or take the screen down. On create it fills the grid
 * from SessionManager.sessionsByUid, sorted by name initials, and then calls
 * SessionManager.initSessionList. While the window is attached, SessionChangeMsg refreshes the
 * list, StuOnScreenMsg swaps the visible screen button, and EndClassMsg closes the dialog.
 * Selection is held in ClassMemberAdapter. This dialog reads it to build ClassStudentBean
 * payloads, class-record text and point reports.
 */
package com.brasavia.launcher.class_member

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.launcher.classRecord.ClassRecordHelper
import com.brasavia.launcher.class_member.bean.ClassStudentBean
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.SessionManager
import com.brasavia.pptAssistant.databinding.DialogClassMemberBinding
import com.brasavia.pptAssistant.utils.PinyinInitialUtil.toPinyinInitials
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import model.status.EndClassMsg
import events.SessionChangeMsg
import events.StuOnScreenMsg
import ui.binding.DialogViewBinding

/**
 * 班级成员在线列表弹框
 */
class ClassMemberDialog(context: Context) : AlertDialog(context), View.OnClickListener {

    private val binding by DialogViewBinding(DialogClassMemberBinding::class.java)

    private val adapter = ClassMemberAdapter()

    /**
     * 获取已选学生列表
     */
    private fun getSelectedStudents(): List<ClassStudentBean> {
        // Follows the adapter's sorted data order, not pick order. A uid that is still selected
        // but has left the list after a refresh is dropped here, so it does not count toward the
        // four-student limit.
        return adapter.data
            .filter { adapter.getSelectedIds().contains(it.uid) }
            .map {
                ClassStudentBean(it.uid, it.studentName.name, it.studentName.connect)
            }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_class_member)
        setCanceledOnTouchOutside(false)
        binding.rvMemberList.layoutManager = GridLayoutManager(context, 4)
        binding.rvMemberList.addItemDecoration(
            GridSpaceDecoration(
                dimenPx(DimenRes2.dp_11),
                0
            )
        )
        binding.rvMemberList.adapter = adapter
        // The adapter is still empty at this point, so both buttons start disabled until
        // refreshStudentList below finds students.
        setButtonsEnabled(adapter.data.isNotEmpty())
        updateScreenButtons()  //根据上课屏状态更新按钮显示
        adapter.setOnItemClickListener { adapter, _, position ->
            val stu = this.adapter.getItem(position) ?: return@setOnItemClickListener
            // The limit is checked only when adding. With four picked, tapping a fifth shows the
            // toast, but tapping one of the four still removes it.
            if (!this.adapter.isSelected(stu.uid) && getSelectedStudents().size >= 4) {
                ToastUtils.showShort("最多选择4人")
                return@setOnItemClickListener
            }
            this.adapter.toggleSelection(stu.uid, position)
            return@setOnItemClickListener
        }
        adapter.setEmptyView(LayoutIds.empty_member_list, binding.rvMemberList)

        binding.tvStuOnScreen.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.tvCloseStuOnScreen.setOnClickListener(this)

        binding.tvClassName.setText(NsConnectHelper.currentModel?.classname)
        // Shows whatever sessionsByUid holds right now. Later changes reach the grid only through
        // SessionChangeMsg while the dialog is attached.
        refreshStudentList()
        SessionManager.initSessionList()

    }

    /**
     * 刷新学生列表
     */
    private fun refreshStudentList() {
        val sessionsByUid = SessionManager.sessionsByUid
        // The sort key is the pinyin initials of each session's name. sortedWith is stable, so
        // equal keys keep the map's value order.
        val items = sessionsByUid.values.sortedWith(NameComparator())
        adapter.replaceData(items)
        // The count comes from SessionManager.sessionCount, not from the size of the list shown.
        binding.tvOnlineCount.setText(SessionManager.sessionCount.toString())
        val enable = adapter.data.isNotEmpty()
        setButtonsEnabled(enable)
    }


    /**
     * 设置按钮可用状态
     */
    private fun setButtonsEnabled(enable: Boolean) {
        // Both buttons are enabled or disabled together, though updateScreenButtons shows only one
        // of them at a time.
        binding.tvStuOnScreen.isEnabled = enable
        binding.tvCloseStuOnScreen.isEnabled = enable
        if (enable) {
            binding.tvStuOnScreen.setSolid(
                Color.parseColor("#00C7AD")
            )
            binding.tvCloseStuOnScreen.setStrokeColor(
                Color.parseColor("#00C7AD")
            )
            binding.tvCloseStuOnScreen.setTextColor(Color.parseColor("#00C7AD"))
        } else {
            binding.tvStuOnScreen.setSolid(
                Color.parseColor("#C7C7C7")
            )
            binding.tvCloseStuOnScreen.setStrokeColor(
                Color.parseColor("#C7C7C7")
            )
            binding.tvCloseStuOnScreen.setTextColor(Color.parseColor("#C7C7C7"))
        }
    }

    /**
     * 根据是否有人上课屏更新按钮显示
     */
    private fun updateScreenButtons() {
        // When isEnterConfirmed is true, only the close-screen button shows; otherwise only the
        // on-screen button shows.
        val hasScreen = NsConnectHelper.isEnterConfirmed
        binding.tvStuOnScreen.setVisibilityState(!hasScreen, false)
        binding.tvCloseStuOnScreen.setVisibilityState(hasScreen, false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_stu_on_screen -> {
                val targetStudents = getSelectedStudents()
                if (targetStudents.isEmpty()) {
                    ToastUtils.showShort("请选择至少一个学生")
                    return
                }

                // The dialog closes before sending; targetStudents has already captured the
                // selection, so nothing below reads the adapter.
                this.dismiss()
                val sb = StringBuilder()
                // Joins the decoded names with "、". Two students A and B give "A、B". A name that
                // fails to decode is skipped, but its separator is still appended.
                for (i in targetStudents.indices) {
                    val student = targetStudents[i]
                    try {
                        sb.append(URLDecoder.decode(student.username, "UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    if (i != targetStudents.size - 1) {
                        sb.append("、")
                    }
                }
                ClassRecordHelper.addRecord("0025", sb.toString(), "")
                // Sends the selected beans as JSON, with true marking the start of a screen
                // display.
                ConnectManager.getInstance().sendStudentOnScreen(GsonUtil.toJson(targetStudents), true)

                // Builds one map per student for the report, with the username URL-decoded in the
                // same way as the record text.
                val parmas = targetStudents.map { mapOf<String,String>(
                    "userid" to it.userid,
                    "username" to URLDecoder.decode(it.username, "UTF-8")
                ) }
                // The report's class field falls back to an empty string when there is no current
                // model.
                PointNormal.save("0167"){
                    val modle = NsConnectHelper.currentModel
                    dy_data = mapOf("stu" to parmas,"clazz" to (modle?.classname?:""))
                }
                PointNormal.mark("0214")
            }
            ViewIds.tv_close_stu_on_screen -> {
                // An empty payload with false ends the screen display.
                ConnectManager.getInstance().sendStudentOnScreen("", false)
                PointNormal.insert("0214")
                this.dismiss()
            }
            ViewIds.iv_close -> {
                this.dismiss()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keeps the subscribers below active
        // only while the dialog is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 结束课堂事件订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeEndCLassEvent(endClassMsg: EndClassMsg) {
        this.dismiss()
    }

    /**
     * 上课屏人员发生变化事件订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeStuOnScreenEvent(stuOnScreenMsg: StuOnScreenMsg) {
        updateScreenButtons()
    }

    /**
     * 学生人数变化事件订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeStudentCountChange(sessionChangeMsg: SessionChangeMsg) {
        refreshStudentList()
    }

    override fun show() {
        super.show()
        // Runs after super.show() so the size is set on the window that show created. If the
        // window is null, the default size stays.
        this.window?.let {
            val lp = it.attributes
            lp.width = ScreenConfig.screenWidth
            lp.height = ScreenConfig.screenHeight
            it.attributes = lp
        }
    }

    /**
     * Orders by plain string comparison of the pinyin initials of each session's name.
     */
    class NameComparator : Comparator<SessionManager.SessionInfo> {
        override fun compare(o1: SessionManager.SessionInfo, o2: SessionManager.SessionInfo): Int =
            compareValues(
                toPinyinInitials(NumberUtils.safeText(o1.name)),
                toPinyinInitials(NumberUtils.safeText(o2.name))
            )
    }
}
