package barcode.oned;

import com.google.zxing.ResultPoint;

public final class PatternMatch {
    private final int[] counts;
    private final int index;
    private final ResultPoint[] points;

    /**
     * Both points share y = i4, at x = i2 and x = i3. The counts array is kept as given.
     */
    public PatternMatch(int index2, int[] iArr, int i2, int i3, int i4) {
        this.index = index2;
        this.counts = iArr;
        float f2 = (float) i4;
        this.points = new ResultPoint[]{new ResultPoint((float) i2, f2), new ResultPoint((float) i3, f2)};
    }

    public int[] getCounts() {
        return this.counts;
    }

    public int getIndex() {
        return this.index;
    }

    public ResultPoint[] getPoints() {
        return this.points;
    }

    /**
     * Equality and hash use only index, so matches with different counts or points are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PatternMatch)) {
            return false;
        }
        return this.index == ((PatternMatch) obj).index;
    }

    @Override
    public int hashCode() {
        return this.index;
    }
}
