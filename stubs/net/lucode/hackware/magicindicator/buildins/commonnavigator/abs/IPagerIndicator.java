// Stands in for MagicIndicator's IPagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator extends kb.c {
}
