// Stand-in for RxHttp's HttpsUtils: an SSL socket factory that trusts every certificate (the app's unsafe switch).
package rxhttp.wrapper.ssl

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

object HttpsUtils {
    class SSLParams(@JvmField val sSLSocketFactory: SSLSocketFactory, @JvmField val trustManager: X509TrustManager)

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    @JvmStatic
    fun getSslSocketFactory(): SSLParams {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val context = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }
        return SSLParams(context.socketFactory, trustAll)
    }
}
