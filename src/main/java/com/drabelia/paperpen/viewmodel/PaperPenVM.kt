/*
 * Keeps app-wide pen and paper caches in a companion object, and offers suspend lookups that fill
 * those caches from EvmeRexApi on first request. Papers are keyed by book number plus page number,
 * and students by student id, so repeated lookups skip the network. The bound pen record flows
 * through cloudDeviceLiveData: queryUserPenByUserId and bindPen set it, unbindPen clears it, and
 * autoConnect reads it to reconnect through PaperPenHelper.
 */
package com.drabelia.paperpen.viewmodel

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evmerex.api.EvmeRexApi
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.http.awaitCall
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.data.ConnectedState
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.model.CorrectStudent
import com.drabelia.paperpen.model.Paper
import com.drabelia.paperpen.model.PenCloudDevice
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.flow.MutableSharedFlow
import session.UserUtils

/**
 * 全局缓存配置
 */
class PaperPenVM : ViewModel() {
    companion object {
        /** 点缓存 */
        val realTimeDotFlow = MutableSharedFlow<Dot>(replay = Int.MAX_VALUE)

        /** 当前练习册数据 */
        var currentPaper: Paper? = null

        /** 学生数据缓存 */
        var studentData = mutableMapOf<String, CorrectStudent>()

        /**
         * 扫描到的试卷缓存
         */
        var paperData = mutableMapOf<String, Paper>()

        /**
         * 学笔绑定信息
         */
        val cloudDeviceLiveData = MutableLiveData<PenCloudDevice>()

        /**
         * Resets dots, students, papers and the current paper together, so the next session starts
         * with none of the previous cached data.
         */
        fun clearDotData() {
            realTimeDotFlow.resetReplayCache()
            studentData.clear()
            paperData.clear()
            currentPaper = null
        }

        suspend fun queryUserPenByUserId() {
            val device = EvmeRexApi.queryUserPenByUserId()
            // An empty penId counts as no bound pen, so observers get null rather than an empty
            // record.
            cloudDeviceLiveData.value = if (device.penId.isNotEmpty()) device else null
        }

        fun removePaper(
            key: String,
            teacherId: String,
            pageNo: String?,
            paperKid: String?
        ) {
            // Only key and pageNo form the map key; for example key "B1" with pageNo "3" removes
            // "B1_3", the same entry getOrPutPaper stores for bookNo "B1" and pageNo "3".
            paperData.remove("${key}_${pageNo ?: ""}")
        }

    }

    suspend fun getOrPutPaper(
        bookNo: String?,
        pno: String?, // 题卡作业Id
        pageNo: String?,
        paperKid: String?,
        onError: ((Throwable) -> Unit)? = null
    ) = paperData.getOrPut("${bookNo}_${pageNo ?: ""}") {
        // Runs only on a cache miss; the awaited result is stored under the same key for later
        // calls.
        awaitCall(
            EvmeRexApi.queryPaperByCodeKey(
                bookNo ?: "",
                pno,
                pageNo,
                paperKid
            ), onError
        )
    }

    suspend fun getOrPutStudent(studentId: String, onError: ((Throwable) -> Unit)? = null) =
        studentData.getOrPut(studentId) {
            // The teacher id is read from the current user at each miss, not cached with the
            // student.
            val teacherId = UserUtils.userId2
            awaitCall(
                EvmeRexApi.queryUserInfoByCodeKey(
                    studentId,
                    teacherId
                ), onError
            )
        }

    /**
     * Goes straight to the API and does not read or fill studentData.
     */
    suspend fun queryCorrectStudent(studentId: String) =
        EvmeRexApi.queryUserInfoByCodeKey(studentId, UserUtils.userId2)


    suspend fun queryUserPenByUserId() {
        val device = EvmeRexApi.queryUserPenByUserId()
        cloudDeviceLiveData.value = if (device.penId.isNotEmpty()) device else null
    }

    fun autoConnect() {
        // Stops if any pen is already connected or if no pen is bound.
        if (PaperPenHelper.deviceStateLiveData.value is ConnectedState)
            return
        val cloudDevice = cloudDeviceLiveData.value ?: return
        autoConnect(cloudDevice)
    }

    fun autoConnect(cloud: PenCloudDevice) {
        viewModelScope.launchWithCatch({
            // Connects only when the bound pen's mac is not already connected.
            if (!PaperPenHelper.isMacConnected(cloud.mac))
                PaperPenHelper.connect(cloud)
        })
    }

    fun bindPen(bluetooth: BluetoothDevice, callback: () -> Unit) {
        viewModelScope.launchWithCatch({
            // Colons are stripped before saving, so "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF".
            val mac = bluetooth.address.replace(":", "")
            EvmeRexApi.insertOrUpdateUserPen(mac)
            // Re-reads the saved record from the server and marks it online; callback runs only
            // after both calls return.
            cloudDeviceLiveData.value =
                EvmeRexApi.queryUserPenByUserId().apply { onLine = true }
            callback()
        }, { reportError(it) })
    }

    fun unbindPen(cloud: PenCloudDevice) {
        viewModelScope.launchWithCatch({
            // Deletes the server binding first, then disconnects and clears the LiveData, so a
            // later autoConnect finds no pen.
            EvmeRexApi.deleteUserPen(cloud.penId)
            PaperPenHelper.disconnect()
            ToastUtils.show("解除绑定成功")
            cloudDeviceLiveData.value = null
        }, { reportError(it) })
    }

}
