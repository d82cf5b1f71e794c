// Stand-in for RxHttp's response converter (rxhttp.wrapper.utils.Converter): the body as JSON, read by Gson.
@file:JvmName("Converter")
package rxhttp.wrapper.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response

object GsonHolder {
    @JvmStatic
    var gson: Gson = Gson()
}

/** Reads the body as rawType<types…>, e.g. Response<List<Bean>>. */
@Throws(IOException::class)
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R {
    // a primitive asked type (Int::class.java) is read as its box, as the library's own parameterized type allows
    val boxed = types.map { if (it is Class<*> && it.isPrimitive) it.kotlin.javaObjectType else it }.toTypedArray()
    val type: Type = if (types.isEmpty()) rawType.java else TypeToken.getParameterized(rawType.java, *boxed).type
    val text = body?.string() ?: throw IOException("empty body")
    return GsonHolder.gson.fromJson<R>(text, type) ?: throw IOException("empty data")
}
