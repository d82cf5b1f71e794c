/*
 * Holds the label, optional typed value and drawable icon id of one popup item. getItemName and
 * getItemValue return the same fields as getName and getValue, and getItemId returns the value,
 * not the icon. iconId stays 0 unless the three-argument constructor is used.
 */
package app.popup.model;

import androidx.annotation.DrawableRes;

/**
 * Purpose:PopupWindow Base bean
 */
public class BasePopBean<T> {

   private String name;
   private T value;

    @DrawableRes
    private int iconId;


    public BasePopBean(String name) {
        this.name = name;
    }

    public BasePopBean(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public BasePopBean(String name, T value, @DrawableRes int iconId) {
        this.name = name;
        this.value = value;
        this.iconId = iconId;
    }



    public int getIconId() {
        return iconId;
    }


    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public String getItemName() {
        return name;
    }

    public T getItemValue() {
        return value;
    }

    public T getItemId() {
        return value;
    }

    @Override
    public String toString() {
        return "BasePopBean{" +
                "itemName='" + name + '\'' +
                ", itemValue=" + value +
                ", itemIconId=" + iconId +
                '}';
    }
}
