package barcode.oned;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class AbstractRssReader extends OneDReader {
    /**
     * Lowers the count whose score is smallest; on ties, the first index wins. fArr must be at
     * least as long as iArr. Example: scores {0.3, 0.1, 0.1} lower iArr[1].
     */
    protected static void decrementMinIndex(int[] iArr, float[] fArr) {
        int i2 = 0;
        float f2 = fArr[0];
        for (int i3 = 1; i3 < iArr.length; i3++) {
            if (fArr[i3] < f2) {
                f2 = fArr[i3];
                i2 = i3;
            }
        }
        iArr[i2] = iArr[i2] - 1;
    }

    /**
     * Raises the count whose score is largest; on ties, the first index wins. fArr must be at
     * least as long as iArr.
     */
    protected static void incrementMaxIndex(int[] iArr, float[] fArr) {
        int i2 = 0;
        float f2 = fArr[0];
        for (int i3 = 1; i3 < iArr.length; i3++) {
            if (fArr[i3] > f2) {
                f2 = fArr[i3];
                i2 = i3;
            }
        }
        iArr[i2] = iArr[i2] + 1;
    }

    // The first two counts must make up the expected share of the four, and no count may be ten times another.
    protected static boolean isValidRatio(int[] iArr) {
        // Example: {5,5,1,1} gives 10/12 ≈ 0.833, inside the range, and max 5 < min 1 × 10, so it
        // passes.
        int i2 = iArr[0] + iArr[1];
        float f2 = ((float) i2) / ((float) (i2 + iArr[2] + iArr[3]));
        if (f2 < 0.7916667f || f2 > 0.89285713f) {
            return false;
        }
        int i3 = Integer.MAX_VALUE;
        int i4 = Integer.MIN_VALUE;
        for (int i5 : iArr) {
            if (i5 > i4) {
                i4 = i5;
            }
            if (i5 < i3) {
                i3 = i5;
            }
        }
        return i4 < i3 * 10;
    }

    /**
     * Returns the first pattern under the variance limit, not the lowest one. Throws
     * NotFoundException if none qualifies.
     */
    protected static int findBestPattern(int[] iArr, int[][] iArr2) throws NotFoundException {
        for (int i2 = 0; i2 < iArr2.length; i2++) {
            if (OneDReader.patternMatchVariance(iArr, iArr2[i2], 0.45f) < 0.2f) {
                return i2;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Getters return the internal arrays themselves, so callers share and overwrite them.
     */
    protected final float[] getBestScores() {
        return this.bestScores;
    }

    protected final int[] getCounters() {
        return this.counters;
    }

    protected final int[] getEvenCounters() {
        return this.evenCounters;
    }

    protected final int[] getExpandedCounters() {
        return this.expandedCounters;
    }

    protected final int[] getOddCounters() {
        return this.oddCounters;
    }

    protected final float[] getPatternScores() {
        return this.patternScores;
    }

    private final int[] counters = new int[4];
    private final int[] evenCounters;
    private final int[] expandedCounters = new int[8];
    private final float[] patternScores = new float[4];
    private final float[] bestScores = new float[4];
    private final int[] oddCounters;

    protected AbstractRssReader() {
        // Even and odd counters each get half of the 8 expanded counters, 4 apiece.
        int length = this.expandedCounters.length / 2;
        this.evenCounters = new int[length];
        this.oddCounters = new int[length];
    }
}
