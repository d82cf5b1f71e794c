/*
 * Models one node of an evaluation-metric tree that can be selected, expanded, cloned and
 * parcelled. The children list forms the tree, rank gives the node's depth and is reported as its
 * level, and leaf nodes carry their evaluation items. initEvaCount walks the tree and fills the
 * praise and improve counts from the leaves upward.
 */
package com.brasavia.pptAssistant.evaluation.bean

import android.os.Parcel
import android.os.Parcelable

import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableExpandBean

import java.util.ArrayList

class MetricsBean : ISelectableExpandBean<MetricsBean>(),
        Parcelable,Cloneable {

    //表扬数量
    var praiseCount: Int = -1

    //待提升数量
    var improveCount: Int = -1

    var isHeader = false
    var id = ""
    var parentId = ""
    var title = ""
    var sort = 0
    var schoolId = ""
    var teacherId = ""
    var targetType = 0 // 1 评价分类 2 评价指标

    // 挂在该评价指标下的评价项
    var screenEvaluateCustomTypeList: List<EvaluationBean> = ArrayList()

    var children: MutableList<MetricsBean> = ArrayList()

    // 评级指标分类树目录等级 1 -> n
    var rank = 1

    override fun describeContents(): Int = 0

    /**
     * The selectable-expand base class takes its depth from rank, so rank must be set correctly
     * when nodes are built.
     */
    override fun getLevel(): Int = rank

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    public override fun clone(): Any {
        return super.clone()
    }

    // 查询节点数量及统计表扬和批评数量
    fun initEvaCount() {
        var praise = 0
        var improve = 0
        // Children are counted first through recursion, so each child's totals are final before
        // they are summed. A node with children ignores its own item list, and a leaf counts its
        // items instead.
        if (children.isNotEmpty()) {
            children.forEach {
                it.initEvaCount()
                praise += it.praiseCount
                improve += it.improveCount
            }
        } else {
            screenEvaluateCustomTypeList.forEach {
                if (it.praise == 1) {
                    praise++
                } else {
                    improve++
                }
            }
        }
        praiseCount = praise
        improveCount = improve
    }

    class Creator : Parcelable.Creator<MetricsBean> {
        override fun createFromParcel(parcel: Parcel): MetricsBean {
            parcel.readInt()
            return MetricsBean()
        }

        override fun newArray(size: Int): Array<MetricsBean?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetricsBean> = Creator()
    }
}
