/*
 * Plain holder pairing a book name with a page name.
 */
package com.brasavia.pptAssistant.paperpen.model

class PageHomeWorkInfoBean {
    var bookName: String = "" //教材名称
    var pageName: String = "" //目录名称
}
