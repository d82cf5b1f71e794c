/*
 * Fills the shared drop-down popup with subjects fetched for the current user's phase, puts a
 * local all-subjects entry in front, and labels each row by subject_name.
 */
package com.brasavia.lib_schoolmessage.home.notice.view

import android.content.Context
import android.util.AttributeSet
import com.brasavia.common.subjecthelper.SubjectBean
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.view.downselectpop.BaseDownSelectPopView
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.toSuspendCall
import com.drabelia.mkbase.http.param.ResponseParserFactory
import app.config.ApiUrls
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SubjectPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDownSelectPopView<SubjectBean>(context, attrs, defStyleAttr) {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun loadBeanList(): List<SubjectBean> {
        // 构造“全部学科”选项
        val allSubject = SubjectBean().apply {
            subject_name = "全部学科"
            subject_code = ""
            id = ""
        }

        // 请求学科列表
        val http = MkHttp.get(ApiUrls.getSubjectListUrl())
            .checkParam("phase", UserInfoHelper.getPhase2())
        // The get, form and JSON parameter builders are tried in that order, and the first
        // non-null one is used. Each parses the body into a mutable subject list, and if all three
        // are null the method throws.
        val call = http.getParam()?.let {
            it.toAwait(ResponseParserFactory.wrapResponseParser<MutableList<SubjectBean>>(typeOf<MutableList<SubjectBean>>().javaType))
        }?.toSuspendCall()
            ?: http.formParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<MutableList<SubjectBean>>(typeOf<MutableList<SubjectBean>>().javaType))
            }?.toSuspendCall()
            ?: http.jsonParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<MutableList<SubjectBean>>(typeOf<MutableList<SubjectBean>>().javaType))
            }?.toSuspendCall()
            ?: throw IllegalStateException("请先使用get或postForm")
        // Suspends until the parsed subject list is returned.
        val list = call.execute()

        // 插入到第 0 位
        list.add(0, allSubject)
        return list
    }

    override fun getItemText(t: SubjectBean) = t.subject_name
}
