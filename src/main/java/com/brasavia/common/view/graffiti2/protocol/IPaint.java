/*
 * Contract for a drawing surface that offers undo and a full canvas clear.
 */
package com.brasavia.common.view.graffiti2.protocol;

public interface IPaint {
    void undo();


    void clearCanvas();
}
