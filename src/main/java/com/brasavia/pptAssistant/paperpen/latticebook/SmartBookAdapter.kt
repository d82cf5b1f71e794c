/*
 * Binds each teacher book row: its name, the more and report icons reported through this adapter's
 * item-child clicks, and a nested class list backed by SmartBookClassAdapter. A tap on a class's
 * switch ends here. An already enabled class only gets a toast; otherwise the row's book and class
 * go to the OnClassSwitchListener set through setListener.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.paperpen.model.TeacherBookListBean
import app.res3.LayoutIds
import app.res3.ViewIds
import com.drabelia.mkbase.utils.ToastUtils

class SmartBookAdapter : BaseQuickAdapter<TeacherBookListBean, BaseViewHolder>(LayoutIds.item_smart_book_list) {

    private lateinit var cAdapter: SmartBookClassAdapter
    private var listener: OnClassSwitchListener? = null

    override fun convert(helper: BaseViewHolder, bean: TeacherBookListBean?) {
        // Expects a non-null bean with a non-null class list; a null fails at this cast or at
        // bean!!.
        val classList = bean?.classList as List<TeacherBookListBean.ClassList>
        helper.setText(ViewIds.tv_title,bean!!.bookName)
            .addOnClickListener(ViewIds.img_more).addOnClickListener(ViewIds.stv_report)

        val recycleBook = helper.getView<RecyclerView>(ViewIds.book_recyclerview)
        //检测数据是不是变化了，从而判断是否要刷新数据
        if (recycleBook.tag!=null&&recycleBook.tag==bean.classList){
            return
        }
        // A new class adapter is built from a copy of the list on each bind, and cAdapter keeps
        // only the latest one.
        cAdapter = SmartBookClassAdapter(bean.classList.toMutableList()).apply {
            onItemChildClickListener = OnItemChildClickListener { _, view, position ->
                val itemClass = getItem(position)?:return@OnItemChildClickListener
                when (view.id) {
                    ViewIds.iv_select -> {
                        // An enabled class (isEnable 1) gets only a toast. Any other value asks
                        // the listener to enable it, passing 1.
                        if (itemClass.isEnable==1){
                            ToastUtils.showToast("开启其他智能本后，此智能本默认关闭")
                        }else{
                            //调用界面的去处理
                            listener?.let {
                                it.onSwitchClass(bean.id,itemClass.classId,1,bean.bookName,itemClass.className)
                            }
                        }
                    }
                }
            }
        }

        recycleBook.layoutManager = GridLayoutManager(mContext, 1)

        recycleBook.adapter = cAdapter
        if (recycleBook.tag==classList){

        }


    }
    fun setListener(listener: OnClassSwitchListener?){
        this.listener = listener
    }

    interface OnClassSwitchListener{
        fun onSwitchClass(bookId: Int, classId: String, enable:Int ,bookName:String ,className:String)
    }
}
