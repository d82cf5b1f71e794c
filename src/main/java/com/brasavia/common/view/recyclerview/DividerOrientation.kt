package com.brasavia.common.view.recyclerview

/**
 * 分割线类型
 */
enum class DividerOrientation {
    /**
     * 垂直线
     */
    VERTICAL,

    /**
     * 水平线
     */
    HORIZONTAL,

    /**
     * 网格线
     */
    GRID
}
