/*
 * A no-op lambda; calling it performs no work and returns Unit.
 */
package com.brasavia.pptAssistant.resource.sharecenter

internal val shareToMeResourceNoOp: () -> Unit = {
    
}
