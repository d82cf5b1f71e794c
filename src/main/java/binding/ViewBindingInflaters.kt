package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.Method

object ViewBindingInflaters {
    fun inflateMethod(classes: Class<*>): Method =
        classes.getMethod("inflate", LayoutInflater::class.java)

    fun inflateMethodWithViewGroup(classes: Class<*>): Method =
        classes.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)

    fun inflateViewMethod(classes: Class<*>): Method =
        classes.getMethod("bind", View::class.java)
}
