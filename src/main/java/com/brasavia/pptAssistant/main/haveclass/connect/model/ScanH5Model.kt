/*
 * Holds a type and a url string, both defaulting to empty.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.model

class ScanH5Model(val type: String = "", val url: String = "")
