/*
 * Plain holders for lessons, types and words. A Lesson lists its words and types, and each Type
 * keeps a score defaulting to 1, plus its lesson ids and words.
 */
package com.brasavia.pptAssistant.homework.word.model

class WordModel {
    class Lesson{
        var id:String=""
        var words: List<Word> = ArrayList()
        var typeList: List<Type> = ArrayList()
    }
    class Type{
        var id=0
        var title=""
        var score=1f
        var lessonIds: MutableList<String> = ArrayList()
        var words: MutableList<Word> = ArrayList()
    }
    class Word{
        var id=""
        var word=""
        var type=0
        var lessonId=""
    }
}
