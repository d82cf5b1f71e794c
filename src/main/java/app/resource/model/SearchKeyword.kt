/*
 * Pairs a search keyword with the integer order it sorts by.
 */
package app.resource.model

class SearchKeyword(val keyWord: String, val sortOrder:Int)
