/*
 * Delegate for a custom ViewGroup that inflates a binding once and caches it in binding. When a
 * container is given it calls the factory that takes an inflater and a parent. Without a container
 * it calls the inflater-only factory and adds the new root to the owning view group itself.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import binding.ViewBindingInflaters
import kotlin.reflect.KProperty

internal class InflateViewBinding<T : ViewBinding>(
    classes: Class<T>,
    private val inflater: LayoutInflater,
    private val container: ViewGroup?
) {
    private var binding: T? = null
    /**
     * The factory is chosen once from the immutable container, so its parameter list always
     * matches the branch getValue takes when it invokes it.
     */
    private val inflateMethod = if (container != null) {
        ViewBindingInflaters.inflateMethodWithViewGroup(classes)
    } else {
        ViewBindingInflaters.inflateMethod(classes)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
        if (binding != null) return binding!!
        return (if (container!=null) {
            inflateMethod.invoke(null, inflater,container) as T
        } else {
            inflateMethod.invoke(null, inflater) as T
        }).also {
            if (container == null) {
                thisRef.addView(it.root)
            }
            binding = it
        }
    }
}
