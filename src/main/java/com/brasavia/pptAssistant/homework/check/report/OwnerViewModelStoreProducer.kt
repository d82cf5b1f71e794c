/*
 * Resolves a ViewModelStore through the supplied owner producer, calling that producer anew on
 * each invoke instead of caching the owner or its store.
 */
package com.brasavia.pptAssistant.homework.check.report

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
