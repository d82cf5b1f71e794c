/*
 * Lets the user pick words from a lesson's word list, and question types, for a word homework,
 * keeping an activity-scoped WordVM in step. loadWordList rebuilds the type grid and both
 * selection maps from the view model's type data, then fetches the lesson's words and marks those
 * already chosen. Taps go through toggleWord and toggleType, which update the maps and push
 * additions or removals into the view model. Each change ends in updateBar, which refreshes the
 * counters and snapshots the view model. The preview opens only after validateSelection passes.
 */
package com.brasavia.pptAssistant.homework.word

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.popup.PopupHelper
import app.res3.ColorRes2 as ColorIds
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import app.wordselect.WordSelectAdapter
import com.brasavia.common.config.ConfigFlags
import com.brasavia.pptAssistant.databinding.FragmentWordSelectBinding
import com.brasavia.pptAssistant.homework.word.adapter.WordTypeAdapter
import com.brasavia.pptAssistant.homework.word.model.WordBean
import com.brasavia.pptAssistant.homework.word.model.WordModel.Word
import com.brasavia.pptAssistant.homework.word.model.WordTypeBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

//单词配置
class WordSelectFragment : BaseFragment(LayoutIds.fragment_word_select), View.OnClickListener {
    private val binding: FragmentWordSelectBinding by FragmentViewBinding(FragmentWordSelectBinding::class.java,this)
    /**
     * activityViewModels scopes this to the hosting activity, so fragments of the same activity
     * share one instance.
     */
    private val wordVM by activityViewModels<WordVM>()
    private var loadJob: Job? = null
    private var allSelect = false
    private lateinit var adapter: WordSelectAdapter
    /**
     * Number of distinct words from other lessons already in the view model; toggleSelectAll
     * subtracts it from the word limit.
     */
    private var count = 0
    /**
     * Number of word entries from other lessons summed over every type, so a word under two types
     * counts twice; it is the base of the preview total and lets validateSelection pass on its
     * own.
     */
    private var count0 = 0
    private var lessonId = ""
    /**
     * Words of this lesson as returned by WordAPI; their isSelect flags mirror selectedWordMap.
     */
    private var wordBeans: MutableList<WordBean> = arrayListOf()

    private val typeAdapter = WordTypeAdapter()
    /**
     * Words of this lesson chosen so far, keyed by word id; entries here carry no type, which is
     * added when toggleType copies them.
     */
    private var selectedWordMap = LinkedHashMap<String, Word>()
    private var selectedTypeMap = LinkedHashMap<Int, WordTypeBean>()
    companion object {
        // The title is shown in the header and the id becomes lessonId; initView reads both back
        // by these keys.
        fun newInstance(title: String, id: String): WordSelectFragment {
            val fragment = WordSelectFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBar() {
        // Preview total is the other lessons' entries plus one entry per chosen word per chosen
        // type, e.g. count0 6, 4 words and 2 types give 14.
        val sum = count0 + selectedWordMap.size * selectedTypeMap.size
        binding.previewText.text = "作业预览（$sum）"
        // Select-all state is derived from sizes, and it decides whether toggleSelectAll selects
        // or clears.
        allSelect = selectedWordMap.size == wordBeans.size
        binding.wordSelectCount.text = "${selectedWordMap.size}"
        if (allSelect) {
            binding.selectAllIcon.setImageResource(DrawableIds.icon_cricle_selected)
            binding.selectAllText.setTextColor(colorOf(ColorIds.main_green))
        } else {
            binding.selectAllIcon.setImageResource(DrawableIds.icon_cricle_nor)
            binding.selectAllText.setTextColor(colorOf(ColorIds.text_gray_dark))
        }
        // Runs after every selection change so the view model captures the current state before
        // the word tags are redrawn.
        wordVM.syncSnapshot()
        adapter.notifyDataChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun loadWordList(){
        // A load already running is cancelled before the new one starts, so two loads never reset
        // the maps and counters at the same time.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            count0 = 0
            count = 0
            selectedTypeMap = linkedMapOf()
            selectedWordMap = linkedMapOf()
            val tsm =  ArrayList<WordTypeBean>()
            val lwvo = LinkedHashMap<String, Word>()
            wordVM.getTypesLiveData().value?.forEach {
                // Each type becomes a grid item, preselected when its lessonIds already include
                // this lesson.
                val wtb = WordTypeBean()
                wtb.title = it.title
                wtb.queTypeId = it.id
                wtb.score = it.score
                if(it.lessonIds.contains(lessonId)){
                    wtb.isSelect = true
                    selectedTypeMap[it.id] = wtb
                }else{
                    wtb.isSelect = false
                }
                tsm.add(wtb)
                // count0 is counted per type, while lwvo merges the same word id across types into
                // one entry.
                for (e in it.words) {
                    lwvo[e.id] = e
                    if(lessonId != e.lessonId) count0 ++
                }
            }
            for ((idd, v) in lwvo) {
                // Over the distinct words, those of this lesson seed the selection and the rest
                // add to count; a word of another lesson under two types adds 2 to count0 but 1 to
                // count.
                if(lessonId == v.lessonId) selectedWordMap[idd] = v else count++
            }
            LogUtils.i("getWordList",selectedWordMap.size,selectedTypeMap.size,count,count0)
            typeAdapter.replaceData(tsm)
            //获取所有课文单词
            val bookId = wordVM.getBookLiveData().value!!.book_id
            val words = WordAPI.getWordList(bookId, lessonId)
            wordBeans = words as MutableList<WordBean>
            wordBeans.forEach {
                // The lookup uses ids held for this lesson, so a word shows as selected only when
                // it is in selectedWordMap.
                if (selectedWordMap.containsKey(it.id)) it.isSelect = true
            }
            adapter.setData(wordBeans)
            binding.selectCount.text = "/${words.size} 个"
            updateBar()
        }, catchBlock = {
            ToastUtils.showError(it)
        })
    }

    private fun initTagAdapter() {
        adapter = WordSelectAdapter(requireContext(), wordBeans)
        adapter.setShowDelete(false)
        // Only a tap on the word name toggles it, with an immediate bar refresh.
        adapter.setOnWordClickListener { view, position ->
            val item = adapter.getItem(position) as WordBean
            when (view.id) {
                ViewIds.tv_name -> {
                    toggleWord(item,true)
                }
            }
        }
        binding.wordTags.adapter = adapter
    }
    override fun initView() {
        binding.chvHead.setListener(this)
        binding.selectAllIcon.setOnClickListener(this)
        binding.selectAllText.setOnClickListener(this)
        binding.previewText.setOnClickListener(this)
        arguments?.let {
            // A missing id falls back to an empty lessonId.
            lessonId = it.getString("id") ?: ""
            binding.selectTitle.text = it.getString("title")
        }
        initTagAdapter()
        // Four columns in pad mode, three otherwise.
        val column = if(ConfigFlags.PadFlags.isPadMode) 4 else 3
        binding.typeList.layoutManager = GridLayoutManager(context, column)
        binding.typeList.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            typeAdapter.getItem(position)?.let { toggleType(it) }
        }
        loadWordList()
        // A true flag requests a reload; it is set back to false so the same value does not reload
        // again, though postValue applies it later.
        wordVM.getFlagLiveData().observe(this){ change->
            if(change){
                wordVM.getFlagLiveData().postValue(false)
                loadWordList()
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Always returns true, so this fragment consumes back and navigates itself through
        // handleBack.
        return handleBack()
    }

    private fun handleBack():Boolean{
        // toggleWord sends words to the view model only when a type is selected, so words chosen
        // with no type get a confirmation before leaving.
        if(selectedWordMap.size > 0 && selectedTypeMap.size == 0){
            PopupHelper.showConfirmDialog(
                context,
                "",
                "当前有未保存的数据，确定要离开吗？",
                "确定",
                "取消",
                { _mActivity.onBackPressedSupport() },
                { }
            )
        }else{
            _mActivity.onBackPressedSupport()
        }
        return true
    }

    private fun validateSelection():Boolean{
        //已有数据
        if(count0 > 0) return true

        // With no entries from other lessons, at least one word and then at least one type are
        // required, checked in that order.
        if(selectedWordMap.size == 0) {
            ToastUtils.showToast("请选择单词")
            return false
        }

        if(selectedTypeMap.size == 0){
            ToastUtils.showToast("请选择题型")
            return false
        }

        return true
    }
    private fun toggleSelectAll(){
        // Budget for this lesson is the limit minus other lessons' words, e.g. limit 50, count 10
        // and 5 selected leave remain at 35.
        val maxWordSize = wordVM.getMaxWords() - count
        //全选
        if (!allSelect) {
            //剩余可选数量
            var remain = maxWordSize - selectedWordMap.size
            // Unselected words are added in list order until the budget is spent, then one toast
            // is shown and the loop stops.
            for(w in wordBeans){
                //未选才判断超限
                if (!w.isSelect) {
                    if(remain > 0){
                        remain--
                        toggleWord(w, false)
                    }else{
                        ToastUtils.showToast("单词最多只能选择${wordVM.getMaxWords()}个！")
                        break
                    }
                }
            }
        } else {
            //全不选
            wordBeans.forEach { wordBean ->
                if (wordBean.isSelect) {
                    // Each toggle skips the bar refresh, which runs once after the loop.
                    toggleWord(wordBean, false)
                }
            }
        }
        updateBar()
    }

    /**
     * Flips a type's selection; selecting copies every currently chosen word into the view model
     * under this type, and deselecting removes this lesson from the type.
     */
    private fun toggleType(item : WordTypeBean){
        if (item.isSelect) {
            item.isSelect = false
            if (selectedTypeMap.containsKey(item.queTypeId)) {
                selectedTypeMap.remove(item.queTypeId)
            }
            wordVM.removeLesson(lessonId, item.queTypeId)
        } else {
            item.isSelect = true
            //第一步，复制单词，
            val selectTypeWordVo = ArrayList<Word>()
            for ((_, wordVo) in selectedWordMap) {
                // Fresh Word copies carry the type id, so the entries kept in selectedWordMap stay
                // untyped.
                val word = Word()
                word.word = wordVo.word
                word.id = wordVo.id
                word.lessonId = wordVo.lessonId
                word.type = item.queTypeId
                selectTypeWordVo.add(word)
            }
            selectedTypeMap[item.queTypeId] = item
            wordVM.addLessonWords(lessonId, item.queTypeId, selectTypeWordVo)
        }
        updateBar()
        // The type grid is redrawn because this item's isSelect changed.
        typeAdapter.notifyDataSetChanged()
    }

    /**
     * Flips one word; doBar is false during bulk changes so the bar is refreshed once by the
     * caller.
     */
    private fun toggleWord(wordBean: WordBean, doBar : Boolean){
        if (wordBean.isSelect) {
            wordBean.isSelect = false
            if (selectedWordMap.containsKey(wordBean.id)) {
                selectedWordMap.remove(wordBean.id)
            }
            //移除单词
            wordVM.removeWordFromLesson(lessonId, wordBean.id)
        } else {
            wordBean.isSelect = true
            val word = Word()
            // The new entry gets this lesson's id, which loadWordList later uses to recognise it
            // as selected.
            word.lessonId = lessonId
            word.word = wordBean.word
            word.id = wordBean.id
            selectedWordMap[wordBean.id] = word
            //只有在已有TypeList时，才会添加单词
            if(selectedTypeMap.size > 0){
                //后续添加单词
                wordVM.addWord(lessonId, word)
            }
        }
        // Selecting with no type adds to the map only, and toggleType sends those words once a
        // type is picked.
        if(doBar){
            updateBar()
        }
    }
    override fun onClick(v: View) {
        // Back, either select-all control and preview are routed here; the header listener reports
        // back as iv_back.
        when(v.id){
            ViewIds.iv_back ->{
                handleBack()
            }
            ViewIds.iv_select_all,ViewIds.tv_select_all -> {
                toggleSelectAll()
            }
            ViewIds.tv_preview -> {
                if(validateSelection()){
                    _mActivity.start(WordPreviewFragment.newInstance())
                }
            }
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun lazyInit() {
        super.lazyInit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
