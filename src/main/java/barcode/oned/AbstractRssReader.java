package barcode.oned;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class AbstractRssReader extends OneDReader {
    /**
     * Lowers the count whose score is smallest; on ties, the first index wins. scores must be at
     * least as long as counts. Example: scores {0.3, 0.1, 0.1} lower counts[1].
     */
    protected static void decrementMinIndex(int[] counts, float[] scores) {
        int minIndex = 0;
        float min = scores[0];
        for (int i = 1; i < counts.length; i++) {
            if (scores[i] < min) {
                min = scores[i];
                minIndex = i;
            }
        }
        counts[minIndex] = counts[minIndex] - 1;
    }

    /**
     * Raises the count whose score is largest; on ties, the first index wins. scores must be at
     * least as long as counts.
     */
    protected static void incrementMaxIndex(int[] counts, float[] scores) {
        int maxIndex = 0;
        float max = scores[0];
        for (int i = 1; i < counts.length; i++) {
            if (scores[i] > max) {
                max = scores[i];
                maxIndex = i;
            }
        }
        counts[maxIndex] = counts[maxIndex] + 1;
    }

    // The first two counts must make up the expected share of the four, and no count may be ten times another.
    protected static boolean isValidRatio(int[] counts) {
        // Example: {5,5,1,1} gives 10/12 ≈ 0.833, inside the range, and max 5 < min 1 × 10, so it
        // passes.
        int firstTwoSum = counts[0] + counts[1];
        float ratio = (float) firstTwoSum / (firstTwoSum + counts[2] + counts[3]);
        if (ratio < 0.7916667f || ratio > 0.89285713f) {
            return false;
        }
        int minCounter = Integer.MAX_VALUE;
        int maxCounter = Integer.MIN_VALUE;
        for (int counter : counts) {
            if (counter > maxCounter) {
                maxCounter = counter;
            }
            if (counter < minCounter) {
                minCounter = counter;
            }
        }
        return maxCounter < minCounter * 10;
    }

    /**
     * Returns the first pattern under the variance limit, not the lowest one. Throws
     * NotFoundException if none qualifies.
     */
    protected static int findBestPattern(int[] counters, int[][] finderPatterns) throws NotFoundException {
        for (int value = 0; value < finderPatterns.length; value++) {
            if (OneDReader.patternMatchVariance(counters, finderPatterns[value], 0.45f) < 0.2f) {
                return value;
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
