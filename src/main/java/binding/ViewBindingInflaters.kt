package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.Method

/**
 * The static factory methods that every generated ViewBinding class has, looked up by reflection.
 */
object ViewBindingInflaters {

    /** `inflate(LayoutInflater)` */
    @JvmStatic
    fun inflateMethod(classes: Class<*>): Method =
        classes.getMethod("inflate", LayoutInflater::class.java)

    /** `bind(View)` */
    @JvmStatic
    fun inflateViewMethod(classes: Class<*>): Method =
        classes.getMethod("bind", View::class.java)

    /** `inflate(LayoutInflater, ViewGroup)`, as merge layouts have it */
    @JvmStatic
    fun inflateMethodWithViewGroup(classes: Class<*>): Method =
        classes.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
}
