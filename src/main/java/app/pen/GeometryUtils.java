/*
 * Angle and nib-shape helpers working in whole degrees; the nib functions read their offset and
 * scale factors from PenConfig.
 */
package app.pen;

/**
 * 画笔绘制相关计算方法
 */
public class GeometryUtils {

    /**
     * 求角度差
     */
    public static int angleDifference(int a1, int a2) {
        int abs = Math.abs(a1 - a2);
        // Folds the gap into 0..180, e.g. 350 and 10 give 340, then 360-340 = 20.
        return abs > 180 ? 360 - abs : abs;
    }

    /**
     * 笔头形状函数X
     */
    public static double circleX(int i) {
        double offset = (double) ((PenConfig.threshold + i) % 360) * 3.141592653589793d / 180.0d;
        return (Math.cos(offset) * PenConfig.nibFactor) / PenConfig.dotWidth;
    }

    /**
     * 笔头形状函数Y
     */
    public static double circleY(int i) {
        double offset = (double) ((PenConfig.threshold + i) % 360) * 3.141592653589793d / 180.0d;
        // Same angle as circleX, but the sine is negated and divided by dotHeight instead of
        // dotWidth.
        return ((Math.sin(offset) * -1.0d) * PenConfig.nibFactor) / PenConfig.dotHeight;
    }

    /**
     * 两点之间的角度
     */
    public static int angleBetween(float x1, float y1, float x2, float y2) {
        // atan2 radians converted to degrees and truncated toward zero, so (0,0) to (0,1) gives
        // 90.
        return (int) ((Math.atan2(y2 - y1, x2 - x1) / 3.141592653589793d) * 180.0d);
    }
}
