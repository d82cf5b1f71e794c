/*
 * Reads an OkHttp response body as text without consuming it, and can turn that text into a
 * generic Response through Gson. readBodyString buffers the whole source and rejects bodies whose
 * first code points look binary. It then reads a clone of the buffer in the declared charset, or
 * UTF-8. Empty, binary or failing bodies yield null, and parseResponse passes that null through.
 */
package com.drabelia.mkbase.http

import com.google.gson.Gson
import java.io.EOFException
import java.nio.charset.StandardCharsets
import okio.Buffer
import okhttp3.ResponseBody

object ResponseBodies {

    private val UTF8 = StandardCharsets.UTF_8

    fun parseResponse(response: ResponseBody): Response<Any>? {
        return readBodyString(response)?.let {
            Gson().fromJson(it, Response::class.java) as Response<Any>?
        }
    }

    fun readBodyString(body: ResponseBody): String? {
        try {
            val source = body.source().apply {
                // Pulls the entire body into the source buffer so the clone below sees all of it,
                // while the buffer itself stays unread for later consumers.
                request(Long.MAX_VALUE)
            }
            val buffer = source.buffer
            if (!isReadableText(buffer)) return null

            // A declared length of 0 returns null; OkHttp reports an unknown length as -1, so such
            // bodies are still read.
            if (body.contentLength() != 0L) {
                return buffer.clone().readString(body.contentType()?.charset(UTF8) ?: UTF8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun isReadableText(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // Samples at most 64 bytes and 16 code points: a 10-byte body is copied whole, and
            // running out before 16 code points counts as text.
            val byteCount = if (buffer.size < 64) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) return true
                val cp = prefix.readUtf8CodePoint()
                if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) {
                    return false
                }
            }
            true
        } catch (_: EOFException) {
            false
        }
    }
}
