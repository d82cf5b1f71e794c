/*
 * A value object holding one type string fixed at creation.
 */
package tabswitch

class TabSwitchEvent(val type: String)
