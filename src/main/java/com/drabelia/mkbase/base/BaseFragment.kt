/*
 * A base fragment. It inflates the constructor layout, or getLayoutId() when that is 0. It calls
 * initView once the view is created, and calls observeData from the library's lazyInit hook.
 */
package com.drabelia.mkbase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.weikaiyun.fragmentation.SupportFragment

abstract class BaseFragment @JvmOverloads constructor(val layout: Int = 0) : SupportFragment() {
    /**
     * Returns null before the view exists or when no view has that id.
     */
    fun <T : View?> findViewById(@IdRes id: Int): T? {
        return view?.findViewById(id)
    }

    /**
     * 子类的布局 ID，如果子类不想使用这种方式，可以覆盖该方法
     */
    @LayoutRes
    protected open fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(if (layout == 0) getLayoutId() else layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun lazyInit() {
        super.lazyInit()
        observeData()
    }

    /**
     * Empty by default; subclasses override it to start observing their data.
     */
    protected open fun observeData() {

    }

    protected abstract fun initView()

}
