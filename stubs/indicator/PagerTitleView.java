// Stands in for MagicIndicator's IPagerTitleView under the name the tree's adapters use.
package indicator;

public interface PagerTitleView extends kb.d_2 {
}
