// Stands in for MagicIndicator's pager title interface (IPagerTitleView), under its obfuscated name kb.d_2.
package kb;

public interface d_2 {
    /** The title's page was deselected. */
    void a(int index, int totalCount);

    /** The pager enters this title's page; enterPercent runs 0..1. */
    void b(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** The title's page was selected. */
    void c(int index, int totalCount);

    /** The pager leaves this title's page; leavePercent runs 0..1. */
    void d(int index, int totalCount, float leavePercent, boolean leftToRight);
}
