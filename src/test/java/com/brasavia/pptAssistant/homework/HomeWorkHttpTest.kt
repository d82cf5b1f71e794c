package com.brasavia.pptAssistant.homework

import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.send.bean.SendHomeWorkRequestBean
import com.google.gson.Gson
import com.google.gson.JsonParser
import environment.ConnectivityHelper
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import session2.UserInfo
import start.AppStart.StartSupport

/** Sending and saving homework (HomeWorkSendFragment's and the editors' calls) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeWorkHttpTest {

    private lateinit var server: StubServer

    @Before
    fun signIn() {
        server = StubServer.start(0)
        StartSupport.pointAtServer(server.baseUrl())
        // the environment model is read once per run; each test's server has its own port
        ConnectivityHelper.getDebugModel().customUrl = server.baseUrl() + "/"
        val body = FormBody.Builder().add("account", "teacher01").add("passWord", "123456").build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/base/baselogin/login").post(body).build())
            .execute().use {
                val data = JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data")
                UserInfo.setUser(Gson().fromJson(data, UserBean::class.java))
            }
    }

    @After
    fun stop() = server.stop()

    private fun workJson(title: String, sendType: Int) = Gson().toJson(SendHomeWorkRequestBean().apply {
        this.title = title
        this.sendType = sendType
        classes = listOf("cls001")
    })

    @Test
    fun sentHomeworkIsOnTheServerForTheChosenClass() = runBlocking {
        val id = HomeWorkHttp.sendHomeWork(
            false, workJson("第四单元练习", 1), UserInfo.getUserId(), "card01", "", "1", "2", "0", "0", "1", "sub02", 0
        ) as String
        val sent = HomeWorkHttp.getTeaHomeWorkById2(id)
        assertEquals("第四单元练习", sent.title)
        assertEquals(4, sent.stucount)
    }

    @Test
    fun savedDraftReadsBackForEditing() {
        val id = HomeWorkHttp.saveDraft(
            false, workJson("草稿作业", 2), UserInfo.getUserId(), "card02", "", "1", "2", "0", "0", "0", "sub02"
        ).blockingFirst() as String
        val draft = HomeWorkHttp.getDraftDetail(false, id).blockingFirst()
        assertEquals("草稿作业", JsonParser.parseString(draft.workJson).asJsonObject.get("title").asString)
    }

    @Test
    fun sendingWithoutTitleGetsTheServersError() = runBlocking {
        val error = runCatching {
            HomeWorkHttp.sendHomeWork(false, workJson("", 1), UserInfo.getUserId(), "c", "", "1", "2", "0", "0", "1", "sub02", 0)
        }.exceptionOrNull()
        assertTrue(error?.message.orEmpty(), error?.message.orEmpty().contains("作业名称不能为空"))
    }
}
