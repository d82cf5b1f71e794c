/*
 * Holds one integer view id; the private constructor blocks instances.
 */
package app.res.ids;

@SuppressWarnings("all")
public final class HeaderIds {
  public static final int view_header = 2131428309;

  private HeaderIds() {
  }
}
