/*
 * Holds one exercise's topic id, filled from workid or topicid through Alias.
 */
package com.brasavia.launcher.theinteraction.model

import alias.Alias

class ExerciseBean {
    @Alias(value = "workid", alternate = ["topicid"])
    var topicid: String = ""
    var isbig: Int = 0
    var lookEachOther: String = ""
}
