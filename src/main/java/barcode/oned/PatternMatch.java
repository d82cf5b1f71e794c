/*
 * Records a finder pattern found in one image row: its pattern index, its element counts and two
 * end points. Equality and hash use only the index, so two matches with the same index but
 * different counts, positions or rows count as the same match in sets and maps.
 */
package barcode.oned;

import com.google.zxing.ResultPoint;

public final class PatternMatch {
    private final int[] counts;
    private final int index;
    private final ResultPoint[] points;

    /**
     * Both points share y = rowNumber, at x = start and x = end. The counts array is kept as given.
     */
    public PatternMatch(int index, int[] counts, int start, int end, int rowNumber) {
        this.index = index;
        this.counts = counts;
        float y = rowNumber;
        this.points = new ResultPoint[]{new ResultPoint(start, y), new ResultPoint(end, y)};
    }

    public int[] getCounts() {
        return this.counts;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * The stored array itself is returned, so a change made by one caller is seen by every later
     * caller.
     */
    public ResultPoint[] getPoints() {
        return this.points;
    }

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
