/*
 * Property delegate that creates a Fragment's view binding through reflected static factories on
 * first read and caches it in the base delegate's viewBinding. Before the fragment has a view it
 * inflates a fresh binding from the layout inflater; once a view exists it binds to that view. It
 * never calls setContentView.
 */
package ui.binding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.FragmentDelegate
import binding.ViewBindingInflaters
import kotlin.reflect.KProperty

internal class FragmentViewBinding<T: ViewBinding>(
    classes: Class<T>,
    fragment: Fragment
):FragmentDelegate<T>(fragment) {
    private val inflateMethod = ViewBindingInflaters.inflateMethod(classes)
    private val inflateViewMethod = ViewBindingInflaters.inflateViewMethod(classes)
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // If viewBinding holds a binding, return it and skip both reflective paths.
        viewBinding?.let { return it }
        //仅调用一次（第一次反射）
        return (if (thisRef.view == null) {
            inflateMethod.invoke(null,
                thisRef.layoutInflater) as T
        } else {
            // Builds the binding from the fragment's existing view, so no second view hierarchy is
            // inflated.
            inflateViewMethod.invoke(null,
                thisRef.view) as T
        }).also { viewBinding = it }
    }
}
