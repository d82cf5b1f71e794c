/*
 * Holds an integer passed at construction as a read-only value.
 */
package app.counter

class Counter(x: Int) {
    val value = x
}
