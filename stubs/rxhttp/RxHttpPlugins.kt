// Stand-in for RxHttp's RxHttpPlugins: the shared OkHttp client and the hook run on every request's parameters.
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    @JvmStatic
    var okHttpClient: OkHttpClient = OkHttpClient()
        private set
    private var onParamAssembly: ((Param<*>) -> Unit)? = null

    @JvmStatic
    fun init(client: OkHttpClient): RxHttpPlugins = apply { okHttpClient = client }

    @JvmStatic
    fun setOnParamAssembly(block: (Param<*>) -> Unit): RxHttpPlugins = apply { onParamAssembly = block }

    internal fun assemble(param: Param<*>) {
        onParamAssembly?.invoke(param)
    }
}
