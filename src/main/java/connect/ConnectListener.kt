/*
 * Runs a block once when a lifecycle owner is destroyed, removing its observer first so the block
 * cannot run again.
 */
package connect

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 页面销毁时回调，用于随页面关闭弹窗
 */
object ConnectListener {

    @JvmStatic
    fun listen(owner: LifecycleOwner, block: () -> Unit) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                block()
            }
        })
    }
}
