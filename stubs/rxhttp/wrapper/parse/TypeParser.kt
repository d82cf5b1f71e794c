// Stand-in for RxHttp's TypeParser: a parser that knows the asked types; subclasses implement onParse.
package rxhttp.wrapper.parse

import java.lang.reflect.Type

abstract class TypeParser<T>(vararg types: Type) : Parser<T> {
    @JvmField
    protected val types: Array<out Type> = types
}
