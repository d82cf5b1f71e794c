// Stands in for hi-dhl binding's FragmentDelegate: keeps a fragment's ViewBinding until its view is destroyed.
// c() reads it, d() stores it.
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class FragmentDelegate<T : ViewBinding>(fragment: Fragment) {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    fun c(): T? = binding

    fun d(binding: T) {
        this.binding = binding
    }
}
