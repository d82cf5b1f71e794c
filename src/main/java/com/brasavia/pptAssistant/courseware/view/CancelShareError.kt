/*
 * Binds a function reference to handleError so it can be passed as an error handler.
 */
package com.brasavia.pptAssistant.courseware.view

import com.drabelia.mkbase.ext.handleError

val CancelShareError = ::handleError
