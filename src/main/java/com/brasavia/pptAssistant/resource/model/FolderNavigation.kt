/*
 * One folder navigation step, an id and title, both defaulting to empty.
 */
package com.brasavia.pptAssistant.resource.model

class FolderNavigation(var id: String = "", var title: String = "")
