// Stands in for hi-dhl binding's FragmentDelegate: keeps a fragment's ViewBinding until its view is destroyed
// (viewBinding holds it).
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class FragmentDelegate<T : ViewBinding>(fragment: Fragment) {
    protected var viewBinding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewBinding = null
                        }
                    })
                }
            }
        })
    }
}
