/*
 * Exposes the IPaint surface that belongs to a touch component.
 */
package com.brasavia.common.view.graffiti2.protocol;

public interface ITouch {
    IPaint getPaintView();
}
