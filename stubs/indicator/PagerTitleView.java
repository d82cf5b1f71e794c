// Stands in for MagicIndicator's IPagerTitleView under the name the tree's adapters use.
package indicator;

public interface PagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
}
