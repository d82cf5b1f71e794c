/*
 * Holds an emoticon's path and title, both fixed at construction.
 */
package com.brasavia.lib_schoolmessage.chat.model

class EmoticonsModel(val path: String, val title: String)
