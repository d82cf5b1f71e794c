/*
 * Intercepts OkHttp calls and, for URLs registered in the companion's static map, repeats
 * unsuccessful requests after a fixed pause up to a set count; all other URLs get one attempt.
 */
package app.lorravo

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.ConcurrentHashMap

// Retries unsuccessful requests whose URL has a registered retry config.
class RetryInterceptor : Interceptor {
    companion object {
        private val configs = ConcurrentHashMap<String, RetryConfig>()

        fun addRetryConfig(url: String, config: RetryConfig) {
            configs[url] = config
        }

        fun removeRetryConfig(url: String) {
            configs.remove(url)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        var response = chain.proceed(originRequest)
        // Looked up once per call, so changes made during the retries are ignored; with 3 retries
        // and 1000 ms, a failing URL gets at most 4 attempts and 3 s of sleep.
        val config = configs[originRequest.url.toString()]
        var tryCount = 0
        while (!response.isSuccessful && config != null && tryCount < config.maxRetries) {
            Thread.sleep(config.delayMillis)
            tryCount++
            response.close()
            response = chain.proceed(originRequest)
        }
        return response
    }
    class RetryConfig(val maxRetries: Int, val delayMillis: Long)
}
