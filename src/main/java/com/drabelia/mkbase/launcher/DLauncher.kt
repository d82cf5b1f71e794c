/*
 * Routes activity results back to callbacks. Every launch goes through one shared ResultFragment,
 * found or added under TAG. That fragment keys each callback by a fresh request code and hands it
 * the result once the started Activity finishes.
 */
package com.drabelia.mkbase.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Starts an Activity for a result and hands the result to a callback, through a fragment without
 * a view that is added to the caller's FragmentManager once.
 */
class DLauncher private constructor(private val fragmentManager: FragmentManager) {

    fun interface Callback {
        fun onResult(resultCode: Int, data: Intent?)
    }

    fun launchIntent(intent: Intent, callback: Callback? = null) {
        holder().launch(intent, callback)
    }

    fun launchClass(clazz: Class<out Activity>, callback: Callback? = null) {
        val fragment = holder()
        fragment.launch(Intent(fragment.requireContext(), clazz), callback)
    }

    fun launch(intent: Intent, callback: Callback? = null) = launchIntent(intent, callback)

    fun startActivityForResult(clazz: Class<out Activity>, callback: Callback? = null) = launchClass(clazz, callback)

    private fun holder(): ResultFragment {
        (fragmentManager.findFragmentByTag(TAG) as? ResultFragment)?.let { return it }
        // commitNow attaches the fragment before it returns, so requireContext and
        // startActivityForResult in launch work on the new fragment.
        return ResultFragment().also {
            fragmentManager.beginTransaction().add(it, TAG).commitNow()
        }
    }

    class ResultFragment : Fragment() {
        private val callbacks = SparseArray<Callback?>()
        private var nextCode = 1

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The retained instance, with its pending callbacks, survives a configuration change
            // instead of being recreated empty.
            retainInstance = true
        }

        @Suppress("DEPRECATION")
        fun launch(intent: Intent, callback: Callback?) {
            // Masks the counter to the 16 bits a Fragment's request code may use.
            val code = nextCode++ and 0xffff
            callbacks.put(code, callback)
            startActivityForResult(intent, code)
        }

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            val callback = callbacks.get(requestCode)
            // The entry is removed before the callback runs, so each code is answered once; a code
            // with no entry yields null and is ignored.
            callbacks.remove(requestCode)
            callback?.onResult(resultCode, data)
        }
    }

    companion object {
        private const val TAG = "DLauncher.ResultFragment"

        @JvmStatic
        fun ofFragmentActivity(activity: FragmentActivity) = DLauncher(activity.supportFragmentManager)

        /**
         * Casts, so an Activity that is not a FragmentActivity throws ClassCastException.
         */
        @JvmStatic
        fun ofActivity(activity: Activity) = ofFragmentActivity(activity as FragmentActivity)

        /**
         * Uses the child manager, so the holder fragment belongs to this fragment and results come
         * back through it.
         */
        @JvmStatic
        fun ofFragment(fragment: Fragment) = DLauncher(fragment.childFragmentManager)

        @JvmStatic
        fun from(fragment: Fragment) = ofFragment(fragment)

        @JvmStatic
        fun from(activity: FragmentActivity) = ofFragmentActivity(activity)

        @JvmStatic
        fun with(fragment: Fragment) = ofFragment(fragment)

        @JvmStatic
        fun with(activity: FragmentActivity) = ofFragmentActivity(activity)
    }
}
