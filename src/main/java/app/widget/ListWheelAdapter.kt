/*
 * Exposes a list to a wheel picker; an out-of-range index returns an empty string instead of
 * throwing.
 */
package app.widget

import wheel.WheelDataSource

class ListWheelAdapter<T>(private val items: List<T>) : WheelDataSource<Any?> {
    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): Any? =
        if (index in items.indices) items[index]
        else ""
}
