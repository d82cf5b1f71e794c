/*
 * Receives whether the requested permission was granted.
 */
package floatcallback

interface PermissionCallback {
    fun onPermissionResult(granted: Boolean)
}
