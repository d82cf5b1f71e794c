/*
 * Provides a landscape correction toolbar whose show button collapses or expands a group of
 * controls and whose other buttons pass a chosen Option to a single callback. The collapsed state
 * is kept in a CorrectInfoVM taken from the hosting context, so it is shared with anything else
 * using the same ViewModel owner. setListener replaces the callback, and no Option is delivered
 * until it is called.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ItemHomeWorkCorrectLandscapeToolBarViewBinding
import com.drabelia.mkbase.ext.colorInt
import com.drabelia.mkbase.ext.resColor

class CorrectLandScapeToolBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    enum class Option{
        REVISE,
        EXCELLENT,
        WRONG,
        RETURNHW
    }
    var hide = false

    private val binding = ItemHomeWorkCorrectLandscapeToolBarViewBinding.inflate(LayoutInflater.from(context),this)
    /**
     * The lazy cast runs on the first show click, so the view's context must be a
     * ViewModelStoreOwner by then or a ClassCastException is thrown.
     */
    private val correctInfoVM: CorrectInfoVM by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(CorrectInfoVM::class.java)
    }
    /**
     * The default no-op lambda means clicks before setListener are dropped.
     */
    private var listenerCallback : (Option) ->Unit = {}

    init {
        binding.tvShow.setOnClickListener(this)
        binding.tvRevise.setOnClickListener(this)
        binding.tvExcellent.setOnClickListener(this)
        binding.tvWrong.setOnClickListener(this)
    }

    /**
     * Only correctType is read: type 1 tints the revise icon red and any other value tints it
     * white.
     */
    fun setReviseTextColor(correctType: Int, isNeedSave: Int) {
        if(correctType == 1){
            binding.tvRevise.setDrawableTint("#fd5566".colorInt)
        }else{
            binding.tvRevise.setDrawableTint(R.color.white.resColor())
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_show -> {
                correctInfoVM.apply {
                    // isLoaded() true means the toolbar is collapsed: a click while it is false
                    // hides the group and divider and sets it to true, and the next click reverses
                    // this.
                    if(!isLoaded()){//hide
                        binding.tvShow.text = "展开"
                        binding.groupHide.visibility = View.GONE
                        binding.viewLine.visibility  = View.GONE
                        binding.tvShow.setDrawable(R.mipmap.icon_zhankai_view)
                        correctInfoVM.setLoaded(true)
                    }else{
                        binding.tvShow.text = "收起"
                        binding.groupHide.visibility = View.VISIBLE
                        binding.viewLine.visibility  = View.VISIBLE
                        binding.tvShow.setDrawable(R.mipmap.icon_shouqi_view)
                        correctInfoVM.setLoaded(false)
                    }
                }

            }
            R.id.tv_revise -> {
                listenerCallback.invoke(Option.REVISE)
            }
            R.id.tv_excellent -> {
                listenerCallback.invoke(Option.EXCELLENT)
            }
            R.id.tv_wrong -> {
                listenerCallback.invoke(Option.WRONG)
            }
            R.id.tv_return_hw-> {
                listenerCallback.invoke(Option.RETURNHW)
            }
        }
    }

    fun setListener(listener : (Option) -> Unit) {
        this.listenerCallback = listener
    }


}
