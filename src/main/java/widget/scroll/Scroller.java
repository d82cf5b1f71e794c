package widget.scroll;

/**
 * A fling scroller whose position is read back frame by frame.
 */
public abstract class Scroller {

  public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

  public abstract void forceFinished(boolean immediate);

  public abstract int getCurrX();

  public abstract int getCurrY();

  public abstract boolean isFinished();

  /**
   * Returns true while the fling still runs.
   */
  public boolean computeOffset() {
    return !isFinished();
  }
}
