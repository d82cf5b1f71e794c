/*
 * Popup item with a String value that can hold child items, forming a tree of nested menus, plus
 * an optional tag. children stays null until setChildren is called; both setters return this so
 * calls can be chained.
 */
package app.popup.model;

import java.util.List;

/**
 * Purpose:有嵌套界面的PopupWindow中间嵌套充当的Bean
 */
public class NestedPopBean extends BasePopBean<String> {

    private List<NestedPopBean> children;

    private String tag;

    public NestedPopBean(String name) {
        super(name);
    }

    public NestedPopBean(String name, String value) {
        super(name, value);
    }

    public NestedPopBean(String name, String value, int iconId) {
        super(name, value, iconId);
    }

    public List<NestedPopBean> getChildren() {
        return children;
    }


    public String getTag() {
        return tag;
    }


    public NestedPopBean setChildren(List<NestedPopBean> children) {
        this.children = children;
        return this;
    }

    public NestedPopBean setTag(String tag) {
        this.tag = tag;
        return this;
    }

}
