// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionEntity (com.chad.library.adapter.base.entity, CymChad),
// which no registry serves: either a section header with its title or an item holding t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
