/*
 * Pairs a DataCharacter with the PatternMatch it came from, and keeps its own count, which starts
 * at zero and rises by one for each incrementCount call.
 */
package barcode.oned;

import com.google.zxing.oned.rss.DataCharacter;

final class CountedPattern extends DataCharacter {
    private final PatternMatch pattern;
    private int count;

    CountedPattern(int value, int count, PatternMatch pattern) {
        super(value, count);
        this.pattern = pattern;
    }

    int getCount() {
        return this.count;
    }

    PatternMatch getPattern() {
        return this.pattern;
    }

    void incrementCount() {
        this.count++;
    }
}
