/*
 * A base dialog fragment. In onCreate it applies a no-title style with the given theme. It
 * inflates the constructor layout, or getLayoutId() when that is 0. Once the view exists it
 * applies cancelability and calls the subclass's initView. When fullScreen is set, onStart sizes
 * the dialog window to the display's pixel metrics.
 */
package com.drabelia.mkbase.base

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.brasavia.pptAssistant.R.style as Styles

abstract class BaseDialogFragment(
    private val layoutId: Int = 0,
    @StyleRes private val themeId: Int = Styles.BaseDialogTheme,
    private val fullScreen: Boolean = false,
    private val cancelable: Boolean = true
) : DialogFragment() {

    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(@IdRes id: Int): T {
        // The cast to T is unchecked, so a mismatched type throws where the caller uses the
        // result. Before the view exists, it yields null.
        return view?.findViewById<View>(id) as T
    }

    /**
     * 子类的布局 ID，如果子类不想使用这种方式，可以覆盖该方法
     */
    @LayoutRes
    protected open fun getLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, themeId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(if (layoutId == 0) getLayoutId() else layoutId, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (fullScreen) {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // This runs in onStart, when the dialog and its window have been created.
            dialog?.window?.setLayout(dm.widthPixels, dm.heightPixels)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = cancelable
        initView()
    }

    /**
     * 布局渲染完成，可以进行一些初始化操作
     */
    protected abstract fun initView()

}
