/*
 * Delegate for a BasePopupWindow that builds a binding from the popup's contentView with the
 * reflected view-taking factory on first read and returns the cached binding on later reads.
 */
package ui.popup

import androidx.viewbinding.ViewBinding
import binding.ViewBindingInflaters
import razerdp.basepopup.BasePopupWindow
import kotlin.reflect.KProperty

internal class PopupViewBinding<T: ViewBinding>(
    classes: Class<T>
) {
    private var binding:T? = null
    private val inflateViewMethod = ViewBindingInflaters.inflateViewMethod(classes)
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: BasePopupWindow, property: KProperty<*>): T {
        //仅调用一次（第一次反射）
        if (binding != null) return binding!!
        // Reads contentView at first access, so the popup's content has to be in place before the
        // property is first used.
        binding = inflateViewMethod.invoke(null, thisRef.contentView) as T
        return binding!!
    }
}
