package app.quiz

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

/**
 * 题型规则集合
 */
object QuestionTypeHelper {

    /**
     * Returns true when questionType is in the choice list and choiceKind is not 1, or when
     * questionType is 2. Since && binds tighter than ||, type 2 is split whatever its choiceKind.
     * Example: (3, 1001) gives true, (1, 1001) gives false, (1, 2) gives true, and (3, 1) gives
     * false.
     */
    fun isSplitAnswerType(choiceKind: Int, questionType: Int): Boolean {
        if (intArrayOf(
                //选择题类型
                1001, 2001, 3001, 4001,
                5301, 5302, 5304, 5310, 5323, 5349,
                5209//单项选择
            ).contains(questionType) && choiceKind != 1
            //单项类型 不拆分
            || questionType == 2 //多选题 拆分
        ) {
            return true
        }
        return false
    }

    /**
     * A plain membership test against a fixed list of codes; unknown codes give false.
     */
    fun isTextAnswerType(questionType: Int): Boolean {
        // Codes 4, 5, 6, 8, 1002, 2002, 3002, 4002, 5335, 5345 and 5353 also appear in
        // isChoiceType, so both checks return true for them and callers cannot treat the two as
        // exclusive.
        return intArrayOf(
                4, 5, 6, 8, 9,
                1002, 1003,
                2002, 2003, 2004, 2005, 2006, 2007, 2008, 2009, 2010,
                3002, 3004, 3005, 3006,
                4002, 4003, 4004,
                5318, //听独白问题填空
                5321, //听力信息转述
                5328, //阅读理解阅读n选n
                5329, //阅读理解阅读回答问题
                5332, //阅读理解阅读翻译句子
                5334, //混合型阅读
                5335, //语音与单词
                5343, //汉译英
                5344, //英译汉
                5345, //词组互译
                5346, //连词成句
                5347, //短文改错
                5348, //书面表达
                5353, //句子改错
                5212, //阅读理解-阅读回答问题
                5217, //混合型阅读
                5227, //汉译英
                5228, //英译汉
                5229, //改错
                5230, //书面表达
                5208, //听对话回答问题
                5213, //阅读完成句子
            ).contains(questionType)
    }

    /**
     * A membership test like isTextAnswerType; choiceKind plays no part here, so 1001 counts as a
     * choice type for every kind.
     */
    fun isChoiceType(questionType: Int): Boolean {
        return intArrayOf(1, 2, 3, 4, 5, 6, 8,
            1001, 2001, 3001, 4001,
            1002, 2002, 3002, 4002,
            3003, 5206, 5207, 5209, 5216, 5219, 5224,
            5225, 5226, 5301, 5302, 5304, 5310, 5316, 5323, 5335,
            5336, 5340, 5342, 5345, 5349, 5350, 5353
        ).contains(questionType)
    }

    /**
     * 题型
     */
    fun getQuestionTypeName(choiceKind: Int, questionType: Int): String {
        // choiceKind is read only for codes 1001, 2001, 3001 and 4001. Several codes share one
        // name (1002, 2002, 3002 and 4002 all give the fill-in name), and any unlisted code gives
        // an empty string, never null.
        return when (questionType) {
            1 -> "单选题"
            2 -> "多选题"
            3 -> "判断题"
            4 -> "填空题"
            5 -> "解答题"
            6 -> "作文题"
            8 -> "连线题"
            9 -> "复合题"
            // Example: choiceKind 2 with questionType 3001 gives the two-option name; choiceKind 0
            // or 5 falls to else and gives "".
            1001, 2001, 3001, 4001 -> when (choiceKind) {
                1 -> "单项选择题"
                2 -> "双项选择题"
                3 -> "多项选择题"
                4 -> "不定项选择题"
                else -> ""
            }
            1002 -> "填空题"
            1003 -> "解答题"
            2002 -> "填空题"
            2003 -> "解答题"
            2004 -> "实验题"
            2005 -> "模块选做题"
            2006 -> "作图题"
            2007 -> "科普阅读题"
            2008 -> "简答题"
            2009 -> "计算题"
            2010 -> "综合应用题"
            3002 -> "填空题"
            3003 -> "判断题"
            3004 -> "简答题"
            3005 -> "非选择题"
            3006 -> "连线题"
            4002 -> "填空题"
            4003 -> "非选择题"
            4004 -> "计算题"
            5301 -> "听句子选图片"
            5302 -> "听句子选最佳选项"
            5303 -> "听句子看图片选句子"
            5304 -> "听对话选图片"
            5305 -> "听对话选最佳选项"
            5306 -> "听对话表格选择"
            5307 -> "听独白选最佳选项"
            5308 -> "听独白选最佳选项填表格"
            5309 -> "听独白选择意思相近的词语"
            5310 -> "听音辩词"
            5311 -> "听力排序"
            5312 -> "听力判断"
            5313 -> "听对话填表格"
            5314 -> "听独白填表格"
            5315 -> "听对话完成句子"
            5316 -> "听句子完成句子"
            5317 -> "听独白完成句子"
            5318 -> "听独白问题填空"
            5319 -> "听对话补全对话"
            5320 -> "听独白补全短文"
            5321 -> "听力信息转述"
            5322 -> "听句子连线"
            5323 -> "单项选择"
            5324 -> "完形填空"
            5325 -> "阅读理解-阅读判断"
            5326 -> "阅读理解-阅读连线"
            5327 -> "阅读理解-阅读选择"
            5328 -> "阅读理解-阅读n选n"
            5329 -> "阅读理解-阅读回答问题"
            5330 -> "阅读理解-阅读完成句子"
            5331 -> "阅读理解-表格信息"
            5332 -> "阅读理解-阅读翻译句子"
            5333 -> "阅读理解-短文排序"
            5334 -> "混合型阅读"
            5335 -> "语音与单词"
            5336 -> "句子填空"
            5337 -> "对话填空"
            5338 -> "短文填空"
            5339 -> "方框选词"
            5340 -> "句型运用"
            5341 -> "补全对话"
            5342 -> "完成句子"
            5343 -> "汉译英"
            5344 -> "英译汉"
            5345 -> "词组互译"
            5346 -> "连词成句"
            5347 -> "短文改错"
            5348 -> "书面表达"
            5349 -> "听独白选图片"
            5350 -> "听力写字母"
            5351 -> "语法填空"
            5352 -> "阅读理解-阅读完成短文"
            5353 -> "句子改错"
            5201 -> "听对话选择最佳答案"
            5202 -> "听独白选择最佳答案"
            5203 -> "听对话填表格"
            5204 -> "听独白填表格"
            5205 -> "听对话完成句子"
            5206 -> "听独白完成句子"
            5207 -> "听独白补全短文"
            5208 -> "听对话回答问题"
            5209 -> "单项选择"
            5210 -> "完形填空"
            5211 -> "阅读理解-阅读选择"
            5212 -> "阅读理解-阅读回答问题"
            5213 -> "阅读理解-阅读完成句子"
            5214 -> "阅读理解-阅读填表格"
            5215 -> "阅读理解-阅读判断"
            5216 -> "阅读理解-信息匹配"
            5217 -> "混合型阅读"
            5218 -> "单词连线"
            5219 -> "句子填空"
            5220 -> "对话填空"
            5221 -> "短文填空"
            5222 -> "选词填空"
            5223 -> "句型转换"
            5224 -> "完成句子"
            5225 -> "完成对话"
            5226 -> "补全对话"
            5227 -> "汉译英"
            5228 -> "英译汉"
            5229 -> "改错"
            5230 -> "书面表达"
            else -> ""
        }
    }

    /**
     * 格式化答案
     */
    fun formatAnswer(ansObject: Any): String {
        // Builds one string from either a list answer or a single value, joined by commas.
        val valueList = mutableListOf<String>()
        // Only an ArrayList is expanded element by element. Any other collection, including a
        // non-ArrayList List, takes the else branch and is added whole through its own toString.
        if (ansObject is ArrayList<*>) {
            ansObject.forEach {
                // Each element goes through toString, so a null element becomes the text "null"
                // and a Double keeps its decimal form such as "1.0".
                valueList.add(it.toString())
            }
        } else {
            valueList.add(ansObject.toString())
        }
        // An empty ArrayList gives an empty string here.
        var ans = TextUtils.join(",", valueList)
        // Only the end of the joined string is checked. A Double 3.0 becomes "3", but the list
        // [1.0, 2.0] becomes "1.0,2" because only the last ".0" is removed.
        if (ans.endsWith(".0")) {
            ans = ans.substring(0, ans.length - 2)
        }
        return ans
    }

    fun isSpecialCode(code: String?): Boolean {
        // TextUtils.equals accepts null, and a null code gives false because neither literal is
        // null.
        return TextUtils.equals(code, "101") || TextUtils.equals(code, "102")
    }

    /** Types answered once as a whole, so the question is not split into sub-questions. */
    fun isSingleAnswerType(questionType: Int): Boolean {
        // choiceKind is not a parameter, so each listed code counts as single-answer whatever its
        // choice kind. Type 2 is not in the set.
        return questionType == 1 || questionType == 3 || intArrayOf(1001, 2001, 3001, 4001, 3003).contains(questionType)
    }

    fun countOptions(qsBean: YQTikuQuesModel.DataBean.QsBean): Int {
        // Returns the number of entries in qsBean.opts; an empty list gives 0.
        return qsBean.opts.size
    }
}
