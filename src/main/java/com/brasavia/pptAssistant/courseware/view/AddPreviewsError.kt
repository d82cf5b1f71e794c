/*
 * A no-op handler: any Throwable passed in is discarded.
 */
package com.brasavia.pptAssistant.courseware.view

val AddPreviewsError: (Throwable) -> Unit = { }
