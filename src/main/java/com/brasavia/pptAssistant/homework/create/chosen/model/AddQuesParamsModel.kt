/*
 * Bundles draft state, show type, draft id and hwTypeCode for adding questions; showAdd defaults
 * to false.
 */
package com.brasavia.pptAssistant.homework.create.chosen.model

class AddQuesParamsModel(var draftState:Int,var showType:Int,var draftId:String,var hwTypeCode:String,var showAdd:Boolean=false)
