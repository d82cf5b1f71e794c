// Stands in for MagicIndicator's BadgeRule (where a badge sits on its title), under its obfuscated name lb.a_2.
package lb;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;

public class a_2 {
    private final BadgeAnchor anchor;
    private final int offset;

    public a_2(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
