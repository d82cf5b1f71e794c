// Stands in for hi-dhl binding's DialogDelegate: keeps a dialog's ViewBinding until the given lifecycle ends
// (viewBinding holds it).
package com.hi.dhl.binding.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class DialogDelegate<T : ViewBinding>(lifecycle: Lifecycle?) {
    protected var viewBinding: T? = null

    init {
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewBinding = null
            }
        })
    }
}
