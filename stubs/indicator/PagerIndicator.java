// Stands in for MagicIndicator's IPagerIndicator under the name the tree's adapters use.
package indicator;

public interface PagerIndicator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
}
