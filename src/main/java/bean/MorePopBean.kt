package bean

/**
 * One entry of the web view's "more" menu: icon is a mipmap name.
 */
data class MorePopBean(val id: Int, val title: String?, val icon: String?)
