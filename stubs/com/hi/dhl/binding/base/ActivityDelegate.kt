// Stands in for hi-dhl binding's ActivityDelegate: keeps an activity's ViewBinding and drops it when the
// activity is destroyed (viewBinding holds it; addLifecycleFragment() hooks the activity's lifecycle).
package com.hi.dhl.binding.base

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class ActivityDelegate<T : ViewBinding>(activity: Activity) {
    protected var viewBinding: T? = null

    fun addLifecycleFragment(activity: Activity) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewBinding = null
            }
        })
    }
}
