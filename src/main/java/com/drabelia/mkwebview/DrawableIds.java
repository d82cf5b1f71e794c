/*
 * Holds a fixed set of named int constants in a final class whose only constructor is private, so
 * callers read the values statically as DrawableIds.name and never create an instance.
 */
package com.drabelia.mkwebview;

public final class DrawableIds {
   /**
    * Values rise strictly from here down to mkweb_icon_refresh, so no two names share a number and
    * all of them can sit together as case labels in one switch.
    */
   public static final int download = 2131492950;
   public static final int icon_loading = 2131493132;
   public static final int icon_top_back = 2131493305;
   public static final int img_failed = 2131493366;
   public static final int img_loading = 2131493367;
   public static final int mkweb_icon_back = 2131493418;
   public static final int mkweb_icon_browser = 2131493419;
   public static final int mkweb_icon_chrome = 2131493420;
   public static final int mkweb_icon_cleanrefresh = 2131493421;
   public static final int mkweb_icon_close = 2131493422;
   public static final int mkweb_icon_close_b = 2131493423;
   public static final int mkweb_icon_copy = 2131493424;
   public static final int mkweb_icon_forward = 2131493425;
   public static final int mkweb_icon_home = 2131493426;
   public static final int mkweb_icon_more = 2131493427;
   public static final int mkweb_icon_refresh = 2131493428;

   private DrawableIds() {
   }
}
