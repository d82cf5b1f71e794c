/*
 * Holds the name, icon resource id and description of one list item.
 */
package com.brasavia.pptAssistant.homework.list.bean

class HomeWorkCreateMainBean(var itemName: String,var iconResId:Int,var description:String)
