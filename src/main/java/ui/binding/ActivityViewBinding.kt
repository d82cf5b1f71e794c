package ui.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.ActivityDelegate
import binding.ViewBindingInflaters
import kotlin.reflect.KProperty

internal class ActivityViewBinding<T: ViewBinding>(
    classes: Class<T>,
    private val activity: Activity
):ActivityDelegate<T>(activity) {
    private val inflateMethod = ViewBindingInflaters.inflateMethod(classes)
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // If viewBinding holds a binding, return it without inflating again or calling setContentView
        // again.
        viewBinding?.let { return it }
        addLifecycleFragment(activity)
        //仅调用一次（第一次反射）
        return (inflateMethod.invoke(null,
            thisRef.layoutInflater) as T).also {
            // The content view is set from the new root before the binding is stored in viewBinding.
            thisRef.setContentView(it.root)
            viewBinding = it
        }
    }
}
