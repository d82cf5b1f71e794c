/*
 * Lookup table from each ShowPattern constant's ordinal to a fixed case number from 1 to 4, so
 * code can switch on stable ints. The array is sized from the enum, so any constant not assigned
 * here maps to 0.
 */
package app.floatwindow;

import com.lzf.easyfloat.enums.ShowPattern;

/**
 * ShowPattern 枚举到 switch 分支序号的映射
 */
public final class ShowPatternMapping {
    public static final int[] SHOW_PATTERN_CASES = new int[ShowPattern.values().length];

    static {
        SHOW_PATTERN_CASES[ShowPattern.CURRENT_ACTIVITY.ordinal()] = 1;
        SHOW_PATTERN_CASES[ShowPattern.FOREGROUND.ordinal()] = 2;
        SHOW_PATTERN_CASES[ShowPattern.BACKGROUND.ordinal()] = 3;
        SHOW_PATTERN_CASES[ShowPattern.ALL_TIME.ordinal()] = 4;
    }
}
