// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionMultiEntity (com.chad.library.adapter.base.entity,
// CymChad), which no registry serves: a section entity whose items name their view type.
package com.chad.library.adapter.base.entity;

public abstract class SectionMultiEntity<T> extends SectionEntity<T> implements MultiItemEntity {

    public SectionMultiEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionMultiEntity(T t) {
        super(t);
    }
}
