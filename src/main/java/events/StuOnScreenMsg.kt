package events

/**
 * 上课屏人员发生变化
 */
class StuOnScreenMsg
