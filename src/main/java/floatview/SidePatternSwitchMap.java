/*
 * Lookup tables that turn SidePattern ordinals into case numbers 1 to 7 for switch statements.
 * Each of the three arrays is sized to the whole enum, and any constant not assigned here keeps 0.
 * For example, SIDE_PATTERN_CASES at SidePattern.TOP.ordinal() is 3, while any RESULT_ constant's
 * slot in that array is 0.
 */
package floatview;

import com.lzf.easyfloat.enums.SidePattern;

public final class SidePatternSwitchMap{
    public static final int[] SIDE_PATTERN_CASES = new int[SidePattern.values().length];
    /**
     * Numbers the RESULT_ constants in the order left, right, top, bottom, horizontal, vertical,
     * side.
     */
    public static final int[] RESULT_SIDE_CASES;
    public static final int[] RESULT_SIDE_CASES_HORIZONTAL_THIRD;

    static {
        SIDE_PATTERN_CASES[SidePattern.LEFT.ordinal()] = 1;
        SIDE_PATTERN_CASES[SidePattern.RIGHT.ordinal()] = 2;
        SIDE_PATTERN_CASES[SidePattern.TOP.ordinal()] = 3;
        SIDE_PATTERN_CASES[SidePattern.BOTTOM.ordinal()] = 4;
        SIDE_PATTERN_CASES[SidePattern.AUTO_HORIZONTAL.ordinal()] = 5;
        SIDE_PATTERN_CASES[SidePattern.AUTO_VERTICAL.ordinal()] = 6;
        SIDE_PATTERN_CASES[SidePattern.AUTO_SIDE.ordinal()] = 7;
        RESULT_SIDE_CASES = new int[SidePattern.values().length];
        RESULT_SIDE_CASES[SidePattern.RESULT_LEFT.ordinal()] = 1;
        RESULT_SIDE_CASES[SidePattern.RESULT_RIGHT.ordinal()] = 2;
        RESULT_SIDE_CASES[SidePattern.RESULT_TOP.ordinal()] = 3;
        RESULT_SIDE_CASES[SidePattern.RESULT_BOTTOM.ordinal()] = 4;
        RESULT_SIDE_CASES[SidePattern.RESULT_HORIZONTAL.ordinal()] = 5;
        RESULT_SIDE_CASES[SidePattern.RESULT_VERTICAL.ordinal()] = 6;
        RESULT_SIDE_CASES[SidePattern.RESULT_SIDE.ordinal()] = 7;
        // Same result constants, but horizontal moves up to 3, which shifts top to 4 and bottom to
        // 5.
        RESULT_SIDE_CASES_HORIZONTAL_THIRD = new int[SidePattern.values().length];
        RESULT_SIDE_CASES_HORIZONTAL_THIRD[SidePattern.RESULT_LEFT.ordinal()] = 1;
        RESULT_SIDE_CASES_HORIZONTAL_THIRD[SidePattern.RESULT_RIGHT.ordinal()] = 2;
        RESULT_SIDE_CASES_HORIZONTAL_THIRD[SidePattern.RESULT_HORIZONTAL.ordinal()] = 3;
        RESULT_SIDE_CASES_HORIZONTAL_THIRD[SidePattern.RESULT_TOP.ordinal()] = 4;
        RESULT_SIDE_CASES_HORIZONTAL_THIRD[SidePattern.RESULT_BOTTOM.ordinal()] = 5;
        RESULT_SIDE_CASES_HORIZONTAL_THIRD[SidePattern.RESULT_VERTICAL.ordinal()] = 6;
        RESULT_SIDE_CASES_HORIZONTAL_THIRD[SidePattern.RESULT_SIDE.ordinal()] = 7;
    }
}
