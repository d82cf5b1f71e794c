/*
 * Holds one private status string; its companion object is empty.
 */
package app.status

/**
 * 状态持有者
 */
class StatusHolder (
    private val status: String,
) {

    companion object

}
