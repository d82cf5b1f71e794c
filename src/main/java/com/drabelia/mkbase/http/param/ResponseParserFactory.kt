package com.drabelia.mkbase.http.param

import com.drabelia.mkbase.http.ResponseParser
import java.lang.reflect.Type
import rxhttp.wrapper.parse.Parser

/**
 * Makes the parser that reads the backend's envelope into T (type is T's full generic type).
 */
object ResponseParserFactory {
    @JvmStatic
    fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)
}

fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)

typealias ResponseParsers = ResponseParserFactory
typealias Parsers = ResponseParserFactory
