/*
 * Holds two integer view id constants; the private constructor blocks instances.
 */
package app.res.ids;

@SuppressWarnings("all")
public final class ViewIds {
  public static final int item_touch_helper_previous_elevation = 2131231488;
  public static final int title_text = 2131232716;

  private ViewIds() {
  }
}
