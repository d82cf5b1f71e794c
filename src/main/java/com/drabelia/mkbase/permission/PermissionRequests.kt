/*
 * Every helper below ends in PermissionGranter.requestPermissions, which finds the hosting
 * FragmentActivity, answers at once when it can, and otherwise hands the request to a
 * RequestFragment kept under one tag in that activity's fragment manager. The fragment files each
 * request's callbacks under its own request code and settles them when the system result for that
 * code comes back, so several requests can share it. A fragment that was just added cannot ask
 * before onCreate, so its first request waits in a field until then.
 */
package com.drabelia.mkbase.permission

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Asks for runtime permissions through a fragment without a view: onGranted runs when all are
 * granted (at once if they already are), onDenied otherwise. With a rationale, a dialog explains
 * the request first and cancelling it counts as denied.
 */
object PermissionGranter {

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        context: Context?,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null,
        permissions: Array<out String>,
        rationale: String? = null,
    ) {
        // A null context, or one whose wrapper chain holds no FragmentActivity (the Application,
        // say), ends as denied without any prompt.
        val activity = context.findFragmentActivity()
        if (activity == null) {
            onDenied?.invoke()
            return
        }
        // With an empty permissions array all() is true, so onGranted runs and nothing is asked.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        // Kept as a closure so the dialog's OK button can start the same request later.
        val ask = { request(activity.supportFragmentManager, permissions, onGranted, onDenied) }
        if (rationale.isNullOrEmpty()) {
            ask()
        } else {
            AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> ask() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onDenied?.invoke() }
                .setOnCancelListener { onDenied?.invoke() }
                .show()
        }
    }

    /**
     * Reuses the fragment already under TAG, so repeated requests from one activity go through a
     * single fragment.
     */
    private fun request(fm: FragmentManager, permissions: Array<out String>, onGranted: () -> Unit, onDenied: (() -> Unit)?) {
        (fm.findFragmentByTag(TAG) as? RequestFragment)?.let { return it.request(permissions, onGranted, onDenied) }
        // commit, not commitNow: the caller may sit inside a running transaction (a fragment's initView);
        // the new fragment asks once it is created.
        val fragment = RequestFragment()
        fragment.first = { fragment.request(permissions, onGranted, onDenied) }
        fm.beginTransaction().add(fragment, TAG).commit()
    }

    /**
     * Unwraps ContextWrapper.baseContext step by step; a context that is neither a
     * FragmentActivity nor a wrapper ends the walk with null.
     */
    private fun Context?.findFragmentActivity(): FragmentActivity? {
        var c = this
        while (c != null) {
            if (c is FragmentActivity) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    private const val TAG = "PermissionGranter.RequestFragment"

    class RequestFragment : Fragment() {
        /**
         * Maps a request code to its (onGranted, onDenied) pair; an entry lives from the request
         * until its result arrives.
         */
        private val pending = SparseArray<Pair<() -> Unit, (() -> Unit)?>>()
        private var nextCode = 1
        var first: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Retained across configuration changes, so the pending callbacks are still here when
            // a result arrives after rotation.
            retainInstance = true
            first?.invoke()
            first = null
        }

        @Suppress("DEPRECATION")
        fun request(permissions: Array<out String>, onGranted: () -> Unit, onDenied: (() -> Unit)?) {
            // Codes count 1, 2, … 255, then wrap: the 256th request gets 0 and the 257th gets 1,
            // so every code stays within 8 bits.
            val code = nextCode++ and 0xff
            pending.put(code, onGranted to onDenied)
            requestPermissions(arrayOf(*permissions), code)
        }

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // A code with no entry, because it was already settled or not issued here, is ignored.
            val callbacks = pending.get(requestCode) ?: return
            pending.remove(requestCode)
            // An empty grantResults, as when the request is interrupted, counts as denied.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                callbacks.first()
            } else {
                callbacks.second?.invoke()
            }
        }
    }
}

fun Activity.requestPermissions(onSuccessListener: () -> Unit, permissions: Array<out String>) =
    PermissionGranter.requestPermissions(this, onSuccessListener, null, permissions)

/**
 * Uses the fragment's context, which is null once the fragment is detached, so a detached fragment
 * gets onDenied.
 */
fun Fragment.requestPermissionsFromFragment(onGranted: () -> Unit, onDenied: (() -> Unit)? = null, vararg permissions: String) =
    PermissionGranter.requestPermissions(context, onGranted, onDenied, permissions)

/**
 * This and the next three differ only in name: each asks with no denied callback and no rationale.
 */
fun Fragment.requestPermissions(onGranted: () -> Unit, vararg permissions: String) =
    requestPermissionsFromFragment(onGranted, null, *permissions)

fun Fragment.requestPermission(onGranted: () -> Unit, vararg permissions: String) =
    requestPermissionsFromFragment(onGranted, null, *permissions)

fun Fragment.runWithPermissions(onGranted: () -> Unit, vararg permissions: String) =
    requestPermissionsFromFragment(onGranted, null, *permissions)

fun Fragment.showExternalResource(onGranted: () -> Unit, vararg permissions: String) =
    requestPermissionsFromFragment(onGranted, null, *permissions)

fun requestFragmentPermission(
    fragment: Fragment,
    onGranted: () -> Unit,
    onDenied: (() -> Unit)?,
    permissions: Array<out String>,
    rationale: String?,
) = PermissionGranter.requestPermissions(fragment.context, onGranted, onDenied, permissions, rationale)
