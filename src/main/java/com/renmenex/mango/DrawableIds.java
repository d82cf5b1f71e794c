/*
 * Integer drawable resource id constants; img_failed, assigned in the static block, is read at
 * runtime instead of inlined.
 */
package com.renmenex.mango;

public final class DrawableIds {
  public static final int icon_loading = 2131493132;

  public static final int icon_top_back = 2131493305;

  public static final int img_failed;

  public static final int img_loading = 2131493367;

  public static final int mango_icon_last = 2131493396;

  static {
    img_failed = 2131493366;
  }

  private DrawableIds() {}
}
