package com.brasavia.pptAssistant.homework.create.select.primary

/**
 * Replaces each `<q…>` tag of this HTML with the first such tag followed by a listening-material link.
 */
fun String?.insert(link: String?, showText: String?): String {

    if (this.isNullOrEmpty()) {
        return ""
    }
    if (link.isNullOrEmpty()) {
        return this
    }
    val linkText =
        "<a class=\"listening\" href=\"$link\">${if (showText.isNullOrEmpty()) "听力材料" else showText}</a>"
    // The match is non-greedy, so it ends at the first ">". For example, "<q>a</q>" becomes "<q><a
    // …>听力材料</a>a</q>".
    val insertRegex = Regex("<q.*?>")
    val matchResult = insertRegex.find(this)
    val q1 = matchResult?.value
    return if (q1.isNullOrEmpty()) this else this.replace(insertRegex, Regex.escapeReplacement(q1.plus(linkText)))
}
