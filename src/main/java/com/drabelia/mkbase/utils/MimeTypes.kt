/*
 * Maps file extensions, without the dot, to MIME types, grouped by kind, and each getter builds a
 * new map per call. buildViewIntent in FileOpenUtils merges the document, audio, video and image
 * maps; in that merge, a key repeated in a later map would replace the earlier value. The GeoGebra
 * map is not part of that merge.
 */
package com.drabelia.mkbase.utils

object MimeTypes {

    fun getAudioMimeTypes(): Map<String, String> {
        return mapOf(
            "mp3" to "audio/mpeg",
            "wav" to "audio/x-wav",
            "m4a" to "audio/mp4a-latm",
            "aac" to "audio/x-aac",
            "wma" to "audio/x-ms-wma",
        )
    }

    fun getDocumentMimeTypes(): Map<String, String> {
        return mapOf(
            "ppt" to "application/vnd.ms-powerpoint",
            "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "doc" to "application/msword",
            "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "xls" to "application/vnd.ms-excel",
            "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "txt" to "text/plain",
            "pdf" to "application/pdf"
        )
    }

    fun getGeogebraMimeTypes(): Map<String, String> {
        return mapOf(
            "ggb" to "application/vnd.geogebra.file"
        )
    }

    /**
     * Lookups in buildViewIntent ignore case, so ".JPG" also matches "jpg".
     */
    fun getImageMimeTypes(): Map<String, String> {
        return mapOf(
            "jpg" to "image/jpeg",
            "jpeg" to "image/jpeg",
            "png" to "image/png",
            "bmp" to "image/bmp",
            "gif" to "image/gif"
        )
    }

    /**
     * Values are set as the intent type by buildViewIntent, so a ".rm" file is offered to apps
     * that handle audio/x-pn-realaudio.
     */
    fun getVideoMimeTypes(): Map<String, String> {
        return mapOf(
            "avi" to "video/x-msvideo",
            "mpg" to "video/mpeg",
            "mpeg" to "video/mpeg",
            "3gp" to "video/3gpp",
            "flv" to "video/x-msvideo",
            "rmvb" to "audio/x-pn-realaudio",
            "rm" to "audio/x-pn-realaudio",
            "wmv" to "video/x-ms-wmv",
            "mov" to "video/quicktime",
            "mts" to "application/metastream",
            "mp4" to "video/mp4"
        )
    }
}
