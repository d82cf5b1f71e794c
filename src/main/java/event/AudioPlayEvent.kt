package event

/**
 * 播放第 position 题的音频; -1 表示全部停止
 */
class AudioPlayEvent(val position: Int)
