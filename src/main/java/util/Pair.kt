package util

/**
 * A mutable key / value pair.
 */
class Pair<K, V>(var key: K, var value: V)
