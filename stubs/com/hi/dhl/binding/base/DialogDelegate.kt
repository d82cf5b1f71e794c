// Stands in for hi-dhl binding's DialogDelegate: keeps a dialog's ViewBinding until the given lifecycle ends.
// b() reads it, c() stores it.
package com.hi.dhl.binding.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class DialogDelegate<T : ViewBinding>(lifecycle: Lifecycle?) {
    private var binding: T? = null

    init {
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
    }

    fun b(): T? = binding

    fun c(binding: T) {
        this.binding = binding
    }
}
