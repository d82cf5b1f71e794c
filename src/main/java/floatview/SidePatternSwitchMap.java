package floatview;

import com.lzf.easyfloat.enums.SidePattern;

/**
 * Tables from SidePattern ordinal to a small case number so a switch can branch on a fixed int.
 * Each array is sized by values().length, and an ordinal left unset reads as 0, meaning no case.
 */
public final class SidePatternSwitchMap{
    /**
     * LEFT through AUTO_SIDE map to 1 through 7 in declaration order.
     */
    public static final int[] $SwitchMap$com$lzf$easyfloat$enums$SidePattern = new int[SidePattern.values().length];
    public static final int[] $SwitchMap$com$lzf$easyfloat$enums$SidePattern$;
    public static final int[] $SwitchMap$com$lzf$easyfloat$enums$SidePattern$$;

    static {
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern[SidePattern.LEFT.ordinal()] = 1;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern[SidePattern.RIGHT.ordinal()] = 2;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern[SidePattern.TOP.ordinal()] = 3;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern[SidePattern.BOTTOM.ordinal()] = 4;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern[SidePattern.AUTO_HORIZONTAL.ordinal()] = 5;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern[SidePattern.AUTO_VERTICAL.ordinal()] = 6;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern[SidePattern.AUTO_SIDE.ordinal()] = 7;
        // RESULT_ values map in order LEFT, RIGHT, TOP, BOTTOM, HORIZONTAL, VERTICAL, SIDE as 1
        // through 7.
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$ = new int[SidePattern.values().length];
        SidePattern resultLeft = SidePattern.RESULT_LEFT;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$[resultLeft.ordinal()] = 1;
        SidePattern resultRight = SidePattern.RESULT_RIGHT;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$[resultRight.ordinal()] = 2;
        SidePattern resultTop = SidePattern.RESULT_TOP;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$[resultTop.ordinal()] = 3;
        SidePattern resultBottom = SidePattern.RESULT_BOTTOM;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$[resultBottom.ordinal()] = 4;
        SidePattern resultHorizontal = SidePattern.RESULT_HORIZONTAL;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$[resultHorizontal.ordinal()] = 5;
        SidePattern resultVertical = SidePattern.RESULT_VERTICAL;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$[resultVertical.ordinal()] = 6;
        SidePattern resultSide = SidePattern.RESULT_SIDE;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$[resultSide.ordinal()] = 7;
        // Same RESULT_ values, numbered differently: HORIZONTAL is 3, TOP 4, BOTTOM 5. A switch
        // must read the table whose numbering it was written for.
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$$ = new int[SidePattern.values().length];
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$$[resultLeft.ordinal()] = 1;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$$[resultRight.ordinal()] = 2;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$$[resultHorizontal.ordinal()] = 3;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$$[resultTop.ordinal()] = 4;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$$[resultBottom.ordinal()] = 5;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$$[resultVertical.ordinal()] = 6;
        $SwitchMap$com$lzf$easyfloat$enums$SidePattern$$[resultSide.ordinal()] = 7;
    }
}
