package event

/**
 * 刷新教材
 */
class RefreshBookEvent
