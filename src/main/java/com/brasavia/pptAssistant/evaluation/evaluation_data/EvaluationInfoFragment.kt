/*
 * Shows one page of evaluation rows. newInstance stores a JSON string in the arguments under
 * DATA_INFO. initView parses that string into EvaluationDataClassModel items and lists them
 * vertically in a RecyclerView.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentEvaluationInfoBinding
import com.brasavia.pptAssistant.evaluation.evaluation_data.model.EvaluationDataClassModel
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.utils.GsonUtil
import ui.binding.FragmentViewBinding

class EvaluationInfoFragment : BaseFragment(R.layout.fragment_evaluation_info) {

    private val binding: FragmentEvaluationInfoBinding by FragmentViewBinding(FragmentEvaluationInfoBinding::class.java, this)
    /**
     * This is read lazily once. A missing or non-string argument becomes an empty string.
     */
    private val dataInfo by lazy { arguments?.get("DATA_INFO") as? String ?: "" }
    private lateinit var mAdapter: EvaluationDataClassAdapter

    override fun initView() {
        // When the data is empty, mAdapter is never assigned, so any later access to this lateinit
        // field throws. The RecyclerView is also left with no adapter.
        if (dataInfo.isNotEmpty()) {
            val data = GsonUtil.jsonToList(dataInfo, EvaluationDataClassModel::class.java)
            // The adapter starts with an empty list and is filled by replaceData only after it is
            // attached with its layout manager.
            mAdapter = EvaluationDataClassAdapter(arrayListOf())
            binding.recyclerView.adapter = mAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            mAdapter.replaceData(data)
        }
    }

    companion object {
        fun newInstance(dataJson: String): EvaluationInfoFragment {
            val fragment = EvaluationInfoFragment()
            val bundle = Bundle()
            bundle.putString("DATA_INFO", dataJson)
            fragment.arguments = bundle
            return fragment
        }
    }
}
