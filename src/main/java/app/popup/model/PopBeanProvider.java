package app.popup.model;

/**
 * A list item that a popup shows; it gives the label and value to show.
 */
public interface PopBeanProvider {

    NestedPopBean createPopBean();
}
