package ui.binding

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.DialogDelegate
import binding.ViewBindingInflaters
import kotlin.reflect.KProperty

internal class DialogViewBinding<T: ViewBinding>(
    classes: Class<T>,
    lifecycle: Lifecycle? = null
):DialogDelegate<T>(lifecycle) {
    private val inflateMethod = ViewBindingInflaters.inflateMethod(classes)
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        // If viewBinding holds a binding, return it without inflating again or calling setContentView
        // again.
        viewBinding?.let { return it }
        //仅调用一次（第一次反射）
        return (inflateMethod.invoke(null,
            thisRef.layoutInflater) as T).also {
            // The content view is set from the new root before the binding is stored in viewBinding.
            thisRef.setContentView(it.root)
            viewBinding = it
        }
    }
}
