/*
 * Checks that SubjectAdapter shows each subject's name in its row and reports the tapped row's
 * position to the item click listener. An activity hosts a RecyclerView sized 1080 by 1920, and
 * the adapter is bound and given two subjects. A manual measure and layout then produce the rows
 * that the assertions read.
 */
package com.drabelia.tchlogin.register.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.brasavia.pptAssistant.R
import com.drabelia.tchlogin.register.model.SubjectEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubjectAdapterTest {

    /**
     * An EXACTLY spec makes the view take this size whatever its content asks for.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun showsSubjectNamesAndReportsTheClickedRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val recyclerView = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(recyclerView, 1080, 1920) })
        val adapter = SubjectAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.replaceData(listOf(SubjectEntity("01", "语文"), SubjectEntity("02", "数学")))
        var clicked = -1
        adapter.setOnItemClickListener { _, _, position -> clicked = position }
        // Measuring and laying out by hand at the full size lays out rows for both items, so
        // childCount is 2 and row 1 can be read and clicked.
        recyclerView.measure(exactly(1080), exactly(1920))
        recyclerView.layout(0, 0, 1080, 1920)

        assertEquals(2, recyclerView.childCount)
        assertEquals("数学", recyclerView.getChildAt(1).findViewById<TextView>(ViewIds.tv_body).text.toString())
        recyclerView.getChildAt(1).performClick()
        assertEquals(1, clicked)
        assertEquals("数学", adapter.getItem(clicked)!!.subject_name)
    }
}
