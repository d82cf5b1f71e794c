/*
 * Adds computeOffset by advancing the wrapped OverScroller. It returns false once the scroll has
 * ended.
 */
package widget.scroll;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class OffsetScroller extends FlingScroller {

  public OffsetScroller(Context context) {
    super(context);
  }

  @Override
  public boolean computeOffset() {
    return scroller.computeScrollOffset();
  }
}
