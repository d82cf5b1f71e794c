/*
 * Holds the graffiti pen palette as hex colour strings, the stroke widths, and string names for
 * marks and tools, plus four static converters between these values and small integer codes.
 * Colour codes run from 2 to 6, and 1 or any unknown code means red. Size codes 1 and 2 mean
 * small, 4 means large, and any other code means middle.
 */
package com.brasavia.common.view.graffiti2;

/**
 * 画笔颜色，画笔粗细常量
 */
public class PenConstant {
    /**
     * These strings also serve as case labels in transColorStr2Type, so editing one changes which
     * input maps to which code.
     */
    public static final String RED = "#E12719";
    public static final String BLUE = "#4683ff";
    public static final String YELLOW = "#ffb128";
    public static final String WHITE = "#ffffff";
    public static final String BLACK = "#112211";
    public static final String GREEN = "#009d04";

    public static final String NONE = "none";
    public static final String CHECK = "check";//正确
    public static final String ALLOW = "allow";//勾
    public static final String CIRCLE = "circle";//圈
    public static final String CROSS = "cross";//叉


    public static final String PEN = "pen";//笔
    public static final String ERASER = "eraser";//橡皮


    /**
     * 大小
     */
    public static final int SMALL = 4;
    public static final int MIDDLE = 8;
    public static final int LARGE = 12;
    public static final int FINE = 2;


    /**
     * Unknown codes fall back to red, so 1, 0 and 7 all give RED.
     */
    public static String transColorType2Str(int type) {
        String color;
        switch (type) {
            case 2:
                color = BLUE;
                break;
            case 3:
                color = YELLOW;
                break;
            case 4:
                color = WHITE;
                break;
            case 5:
                color = BLACK;
                break;
            case 6:
                color = GREEN;
                break;
            default:
                color = RED;
                break;
        }
        return color;
    }

    public static int transColorStr2Type(String color) {
        int type;
        // Matching is exact and case-sensitive, so "#4683FF" gives 1 rather than 2, and a null
        // color throws NullPointerException in the switch.
        switch (color) {
            case BLUE:
                type = 2;
                break;
            case YELLOW:
                type = 3;
                break;
            case WHITE:
                type = 4;
                break;
            case BLACK:
                type = 5;
                break;
            case GREEN:
                type = 6;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    public static int transSizeType2Width(int type) {
        int bold;
        switch (type) {
            case 1:
            case 2:
                bold = SMALL;
                break;
            case 4:
                bold = LARGE;
                break;
            default:
                bold = MIDDLE;
                break;
        }
        return bold;
    }

    /**
     * This is not a strict inverse of transSizeType2Width: code 1 becomes width 4 and comes back
     * as 2, and FINE (2) falls into the default and gives 3.
     */
    public static int transWidth2SizeType(int pwidth) {
        switch (pwidth) {
            case SMALL:
                return 2;
            case LARGE:
                return 4;
            default:
                return 3;
        }
    }
}
