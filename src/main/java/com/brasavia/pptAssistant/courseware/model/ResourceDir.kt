package com.brasavia.pptAssistant.courseware.model

/**
 * 描述：目录节点
 */
class ResourceDir {
}
