/*
 * Adapts an OverScroller to the Scroller type. Fling, forceFinished, the current position and the
 * finished state are all forwarded to one wrapped instance, which subclasses reach through the
 * protected field.
 */
package widget.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class FlingScroller extends Scroller {

  /**
   * Protected so OffsetScroller can advance the same instance that fling started; otherwise
   * getCurrX and getCurrY would never move.
   */
  protected final OverScroller scroller;

  private boolean pending = false;

  public FlingScroller(Context context) {
    scroller = new OverScroller(context);
  }

  @Override
  public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
    scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
  }

  @Override
  public void forceFinished(boolean immediate) {
    scroller.forceFinished(immediate);
  }

  @Override
  public int getCurrX() {
    return scroller.getCurrX();
  }

  @Override
  public int getCurrY() {
    return scroller.getCurrY();
  }


  @Override
  public boolean isFinished() {
    return scroller.isFinished();
  }
}
