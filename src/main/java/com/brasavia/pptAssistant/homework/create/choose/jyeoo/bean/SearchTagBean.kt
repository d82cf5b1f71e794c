/*
 * Holds six lists of tag entries plus a list of years, each starting empty.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean

class SearchTagBean {
    var provinces: List<JyeooSearchTagInnerBean> = ArrayList<JyeooSearchTagInnerBean>()
    var sources: List<JyeooSearchTagInnerBean> = ArrayList<JyeooSearchTagInnerBean>()
    var difficulties: List<JyeooSearchTagInnerBean> = ArrayList<JyeooSearchTagInnerBean>()
    var item_tags: List<JyeooSearchTagInnerBean> = ArrayList<JyeooSearchTagInnerBean>()
    var item_types: List<JyeooSearchTagInnerBean> = ArrayList<JyeooSearchTagInnerBean>()
    var sorts: List<JyeooSearchTagInnerBean> = ArrayList<JyeooSearchTagInnerBean>()
    /**
     * Unlike the six read-only tag lists, years is a MutableList of Int, so entries can be added
     * in place.
     */
    var years: MutableList<Int> = ArrayList()
}
