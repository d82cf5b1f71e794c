package com.drabelia.mkbase.http

import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.param.GetParam
import com.drabelia.mkbase.http.param.PostFormParam
import com.drabelia.mkbase.http.param.PostParam
import com.drabelia.mkbase.http.param.RxHttp
import com.drabelia.mkbase.utils.GsonUtil

class MkHttp private constructor(
    val jsonParam: GetParam?=null,
    val formParam: PostParam?=null,
    val partParam: PostFormParam?=null,
) {
    private var observeOnMain=true

    fun checkParam(key:String,value:Any?): MkHttp {
        val canUse = jsonParam?.E(key, value) ?: formParam?.E(key, value)
        ?: partParam?.E(key, value)
        ?: error("请先使用get或postForm")
        return this
    }


    fun <T : Any> asParser(type: Class<T>): io.reactivex.Observable<T> {
        val observable = (jsonParam?.i(type) ?: formParam?.i(type)
        ?: partParam?.i(type))
        return observable?.let { if(observeOnMain)it.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) else it } ?: error("请先使用get或postForm")
    }

    fun <T : Any> asResponse(type: Class<T>): io.reactivex.Observable<T> {
        val observable =
            jsonParam?.o(type) ?: formParam?.o(type)
                ?: partParam?.o(type)
        return observable?.let { if(observeOnMain)it.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) else it } ?: error("请先使用get或postForm")
    }

    fun <T : Any> asList(type: Class<T>): io.reactivex.Observable<MutableList<T>> {
        val observable =
            jsonParam?.p(type) ?: formParam?.p(type)
                ?: partParam?.p(type)
        return observable?.let { if(observeOnMain)it.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) else it } ?: error("请先使用get或postForm")
    }

    fun <T : Any> asPageList(type: Class<T>): io.reactivex.Observable<PageList<T>> {
        val observable =
            jsonParam?.q(type) ?: formParam?.q(type)
                ?: partParam?.q(type)
        return observable?.let { if(observeOnMain)it.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) else it } ?: error("请先使用get或postForm")
    }

    fun <T : Any> asResponseStringToBean(type: Class<T>): io.reactivex.Observable<T> {
        return asResponse(String::class.java).map { GsonUtil.json2Bean(it,type) }
    }
    fun <T : Any> asJsonBean(type: Class<T>): io.reactivex.Observable<T> {
        return asResponse(Any::class.java).map { GsonUtil.json2Bean(it.toJson(),type) }
    }

    fun setCache(cache:Boolean): MkHttp {
        (jsonParam?.B(cache)?:formParam?.B(cache)?:partParam?.B(cache)) ?: error("请先使用get或postForm")
        return this
    }
    /**
     * 设置此请求的url是否为带token的url
     */
    fun setSecure(secure:Boolean): MkHttp {
        val url=jsonParam?.y()?:formParam?.y()?:partParam?.y()?:""
        RxHttpManager.setTokenUrl(secure,url)
        return this
    }
    companion object{

        @JvmStatic
        fun get(url: String,vararg formatArgs:String): MkHttp {
            return MkHttp(jsonParam = RxHttp.u(url,arrayOf(*formatArgs)))
        }
        @JvmStatic
        fun postForm(url: String,vararg formatArgs:String): MkHttp {
            return MkHttp(formParam = RxHttp.A(url,arrayOf(*formatArgs)))
        }
    }
}
