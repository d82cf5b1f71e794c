package model.status

/**
 * 保存作业答案
 */
class SaveWorkAnswerMsg(val workId: String)
