/*
 * Calls the producer on every call and returns the ViewModelStore of the object it gives back.
 * That object must implement ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package com.brasavia.pptAssistant.homework.precision

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

}
