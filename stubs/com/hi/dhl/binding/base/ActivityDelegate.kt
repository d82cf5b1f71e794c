// Stands in for hi-dhl binding's ActivityDelegate: keeps an activity's ViewBinding and drops it when the
// activity is destroyed. d() reads it, e() stores it, b() hooks the activity's lifecycle.
package com.hi.dhl.binding.base

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class ActivityDelegate<T : ViewBinding>(activity: Activity) {
    private var binding: T? = null

    fun d(): T? = binding

    fun e(binding: T) {
        this.binding = binding
    }

    fun b(activity: Activity) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
    }
}
