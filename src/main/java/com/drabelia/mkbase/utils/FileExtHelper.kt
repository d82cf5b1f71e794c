package com.drabelia.mkbase.utils

/**
 * Extensions of the documents a whiteboard opens, without the dot, with their MIME types.
 */
object FileExtHelper {

    @JvmStatic
    fun getExtMap(): Map<String, String> = MimeTypes.getDocumentMimeTypes()
}
