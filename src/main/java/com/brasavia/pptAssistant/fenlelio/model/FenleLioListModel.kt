/*
 * Groups substitute and lesson subjects with an optional selection, and both derived views build
 * new lists instead of changing these ones.
 */
package com.brasavia.pptAssistant.fenlelio.model

class FenleLioListModel(
    val substituteSubjectList: List<FenleLioModel> = mutableListOf(),
    val lessonsSubjectList: List<FenleLioModel> = mutableListOf(),
    val selectedSubject: FenleLioModel? = null
) {
    /**
     * Drops phase-1 entries from both lists, but selectedSubject is kept even when its phase is 1.
     */
    fun filterPhase() =
        FenleLioListModel(
            substituteSubjectList.filter { it.phase != 1 }.toMutableList(),
            lessonsSubjectList.filter { it.phase != 1 }.toMutableList(),
            selectedSubject)


    /**
     * Substitutes come first, and duplicates are kept.
     */
    val allSubjectList: List<FenleLioModel>
        get() = (substituteSubjectList + lessonsSubjectList).toMutableList()
}
