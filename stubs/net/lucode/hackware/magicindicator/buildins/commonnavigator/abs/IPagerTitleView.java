// Stands in for MagicIndicator's IPagerTitleView.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** The title's page was deselected. */
    void onDeselected(int index, int totalCount);

    /** The pager enters this title's page; enterPercent runs 0..1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** The title's page was selected. */
    void onSelected(int index, int totalCount);

    /** The pager leaves this title's page; leavePercent runs 0..1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
