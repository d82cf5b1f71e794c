/*
 * Lets the user choose a subject while registering. It shows the chosen school's name from the
 * activity-scoped RegisterViewModel, fetches the subject list for that school's level and fills
 * SubjectAdapter with the result. Tapping a subject stores it in the shared registration data and
 * starts the existing RegisterUserNameFragment, which reads the subject back when it becomes
 * visible.
 */
package com.drabelia.tchlogin.register

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiUrls
import app.resources.LayoutIds
import app.resources.ViewIds
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentRegisterSubjectBinding
import com.drabelia.tchlogin.register.adapter.SubjectAdapter
import com.drabelia.tchlogin.register.model.SubjectEntity
import com.drabelia.tchlogin.register.viewmodel.RegisterViewModel
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import ui.binding.FragmentViewBinding

/**
 * 注册-选择学科
 */
class RegisterSubjectFragment : BaseFullScreenFragment() {

    /**
     * activityViewModels gives every registration fragment in the same activity this one instance,
     * so RegisterUserNameFragment sees what is written here.
     */
    private val viewModel: RegisterViewModel by activityViewModels()
    private lateinit var adapter: SubjectAdapter
    private val binding by FragmentViewBinding(FragmentRegisterSubjectBinding::class.java, this)
    private var disposable: Disposable? = null

    companion object {
        fun newInstance() = RegisterSubjectFragment()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_register_subject
    }

    override fun initView() {
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener {
            _mActivity.onBackPressed()
        }
        binding.subjectSchool.text = viewModel.data.value?.school?.name
        adapter = SubjectAdapter()
        binding.subjectList.layoutManager = LinearLayoutManager(context)
        binding.subjectList.adapter = adapter
        adapter.setOnItemClickListener { _, _, pos ->
            val item = adapter.getItem(pos) as? SubjectEntity ?: return@setOnItemClickListener
            // Navigation needs a RegisterUserNameFragment that already exists. If there is none,
            // the tap does nothing and the subject is not stored either.
            val subjectNameFragment = findFragment(RegisterUserNameFragment::class.java)
            if (subjectNameFragment != null) {
                viewModel.data.value?.subject = item
                start(subjectNameFragment, 2)
            }
        }
        loadSubjectList()
    }

    private fun loadSubjectList() {
        // Returns early while an earlier request is still running, so repeated calls do not start
        // duplicate loads.
        if (disposable.isNotDisposed()) return

        // The school's level goes up as the "phase" parameter. On success the list replaces the
        // adapter's contents, errors go to handleError, and life(this) ties the subscription to
        // this fragment's lifecycle.
        disposable = MkHttp.get(ApiUrls.subjectListUrl())
            .checkParam("phase", viewModel.data.value?.school?.level.toString())
            .asList(SubjectEntity::class.java)
            .compose(RxTransformer.showLoading())
            .life(this)
            .subscribe({
                adapter.replaceData(it)
            }, {
                it.handleError()
            })
    }
}
