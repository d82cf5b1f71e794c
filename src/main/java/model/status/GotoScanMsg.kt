package model.status

/**
 * 去扫码; value 为 true 时不切换标签
 */
class GotoScanMsg(val value: Boolean? = null)
