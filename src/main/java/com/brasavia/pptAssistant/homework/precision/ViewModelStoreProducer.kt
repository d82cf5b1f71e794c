/*
 * Gets the ViewModelStore from whatever the producer returns; a result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.brasavia.pptAssistant.homework.precision

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
