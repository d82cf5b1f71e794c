/*
 * Holds a no-op callback: invoking it has no effect at all.
 */
package com.brasavia.pptAssistant.resource.sharecenter

val WBCloudConvertCallback: () -> Unit = {
}
