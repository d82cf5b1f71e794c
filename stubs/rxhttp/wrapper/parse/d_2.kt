// Stand-in for RxHttp's TypeParser (obfuscated d_2): a parser that knows the asked types; a(response) parses.
package rxhttp.wrapper.parse

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response

abstract class d_2<T>(vararg types: Type) : Parser<T> {
    @JvmField
    protected val a: Array<out Type> = types

    @Throws(IOException::class)
    abstract fun a(response: Response): T

    override fun onParse(response: Response): T = a(response)
}
