/*
 * Wraps one private Boolean flag, false unless constructed with true.
 */
package com.brasavia.pptAssistant.resourcelib.share_record

class ShareFlag(private var enabled: Boolean = false)
