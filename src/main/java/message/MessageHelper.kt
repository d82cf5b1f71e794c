package message

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.notify.NotifyCache

/**
 * Ties the message page to the shown notifications: each time the page comes to the front, the
 * notifications it would open are cancelled.
 */
object MessageHelper {
    @JvmStatic
    fun attach(fragment: Fragment) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                fragment.context?.let { NotifyCache.getInstance().cancelAll(it) }
            }
        })
    }
}
