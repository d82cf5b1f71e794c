/*
 * Immutable record holding a send identifier and its count.
 */
package model.message

class SendRecord(val sendId:String,val count:Int)
