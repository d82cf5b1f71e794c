// Stands in for EasyFloat's ShowPattern enum: when a floating window shows.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
