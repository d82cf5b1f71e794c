/*
 * Groups two attribute ids in an array; TagFlowLayout_max_select and TagFlowLayout_tag_gravity are
 * their indexes.
 */
package app.res.styleable;

@SuppressWarnings("all")
public final class TagFlowLayoutAttrs {
  public static final int[] TagFlowLayout = {2130903738, 2130904053};

  public static final int TagFlowLayout_max_select = 0;
  public static final int TagFlowLayout_tag_gravity = 1;

  private TagFlowLayoutAttrs() {
  }
}
