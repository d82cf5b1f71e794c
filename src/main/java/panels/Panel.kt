package panels

/**
 * A panel that PanelStateListener reports as shown.
 */
interface Panel
