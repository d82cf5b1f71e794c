/*
 * Immutable holder that passes a single Int around as an object.
 */
package app.model

class IntHolder(val value: Int)
