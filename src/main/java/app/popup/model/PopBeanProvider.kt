package app.popup.model

/** An item that a popup list shows through the row bean it makes. */
interface PopBeanProvider {
    fun createPopBean(): NestedPopBean
}
