package app.floatwindow;

import com.lzf.easyfloat.enums.ShowPattern;

/**
 * ShowPattern 枚举到 switch 分支序号的映射
 */
public final class ShowPatternMapping {
    /**
     * Indexed by enum ordinal, so the table follows ShowPattern's order at class load. Values 1-4
     * are branch numbers. Constants not set here stay 0.
     */
    public static final int[] $SwitchMap$com$lzf$easyfloat$enums$ShowPattern = new int[ShowPattern.values().length];

    static {
        $SwitchMap$com$lzf$easyfloat$enums$ShowPattern[ShowPattern.CURRENT_ACTIVITY.ordinal()] = 1;
        $SwitchMap$com$lzf$easyfloat$enums$ShowPattern[ShowPattern.FOREGROUND.ordinal()] = 2;
        $SwitchMap$com$lzf$easyfloat$enums$ShowPattern[ShowPattern.BACKGROUND.ordinal()] = 3;
        $SwitchMap$com$lzf$easyfloat$enums$ShowPattern[ShowPattern.ALL_TIME.ordinal()] = 4;
    }
}
