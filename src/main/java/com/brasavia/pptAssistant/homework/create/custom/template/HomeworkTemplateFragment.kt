/*
 * Shows a paged list of saved answer-card templates for the current subject. The teacher can
 * rename or delete a template through a bottom action menu, or pick one and hand it back to the
 * previous screen as a fragment result. initView builds the adapter and routes its child clicks,
 * and lazyInit attaches the adapter to the recycler view, whose refresh drives getList.
 * clickedPosition, set on each child click, is the state the menu callbacks read to find which
 * item to act on. Each request type keeps its own Disposable, so a repeated tap while that request
 * is in flight is ignored.
 */
package com.brasavia.pptAssistant.homework.create.custom.template

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import api.ApiUrls
import com.brasavia.common.view.ActionListDialog
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkTemplateBinding
import com.brasavia.pptAssistant.homework.create.custom.template.bean.TemplateBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.widget.RenameDialog
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import app.popup.showCommonPopupFromFragment
import app.res3.ColorRes2 as ColorIds
import com.brasavia.pptAssistant.R.dimen as DimenIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import session2.UserInfo
import ui.binding.FragmentViewBinding

class HomeworkTemplateFragment : BaseFragment(LayoutIds.fragment_home_work_template), View.OnClickListener {
    /**
     * Read lazily from the arguments set by newInstance; it throws if the fragment was created
     * without that key, for example with the bare constructor.
     */
    private val haveOldData: Boolean by lazy {
        this.arguments?.get("INTENT_HAVE_OLD_DATA") as? Boolean
            ?: throw IllegalArgumentException("INTENT_HAVE_OLD_DATA")
    }

    private val viewModel by activityViewModels<HomeWorkVM>()

    private val binding by FragmentViewBinding(FragmentHomeWorkTemplateBinding::class.java, this)

    /**
     * Each request type has its own handle, so getList, deleteTemplate and editTemplate only block
     * repeats of themselves, not each other.
     */
    private var listDisposable: Disposable? = null
    private var deleteDisposable: Disposable? = null
    private var editDisposable: Disposable? = null
    /**
     * Assigned in initView; lazyInit and the click callbacks read it, so initView must have run
     * before them.
     */
    private lateinit var mAdapter: HomeworkTemplateAdapter

    companion object {
        fun newInstance(
            haveOldData: Boolean
        ): HomeworkTemplateFragment {
            val data = bundleOf("INTENT_HAVE_OLD_DATA" to haveOldData)
            val fragment = HomeworkTemplateFragment()
            fragment.arguments = data
            return fragment
        }
    }

    override fun initView() {
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        mAdapter = HomeworkTemplateAdapter().apply {
            // Saves the tapped position before routing, so the rename and delete actions chosen
            // later in the menu resolve the same item.
            setOnItemChildClickListener { adapter, view, position ->
                val bean = mAdapter.getItem(position)
                bean ?: return@setOnItemChildClickListener
                clickedPosition = position
                when (view.id) {
                    ViewIds.iv_more -> showMoreMenu()
                    ViewIds.stv_use -> {
                        // When the creation screen already holds questions, using a template
                        // replaces them, so the teacher must confirm first.
                        if (haveOldData) {
                            // 使用模板会删除已有数据
                            showReplaceTipDialog(bean)
                        } else {
                            returnSelectedTemplate(bean)
                        }
                    }
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // onRefresh makes getList the loader for this list, and the trailing refresh() starts the
        // first load as soon as the list is set up.
        binding.recyclerView.setAdapter(mAdapter).addItemDecoration(LinearSpaceItemDecoration().apply {
            setColorAndSpacing(ColorIds.head_view_line, DimenIds.dp_1)
            setEdgeSpacing(DimenIds.dp_12)
        }).configureEmptyView {
            setErrorAction { view, t ->
                view.setThrowable(t)
            }
            // On an empty list, the tip's button goes back so the teacher can set up an answer
            // card and save it as a template first.
            setRetryAction {
                it.setTipText(
                    text = "暂无模板",
                    buttonText = "设置答题卡",
                    contentText = "设置答题卡后将其保存为模板\n下次布置作业即可直接调取使用啦~",
                    action = { _mActivity.onBackPressedSupport() }
                )
            }
        }.onRefresh {
            getList()
        }.refresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_back -> _mActivity.onBackPressedSupport()
        }
    }

    // 模板列表
    private fun getList() {
        // While a list request is still running, a further refresh is dropped, not queued.
        if (listDisposable.isNotDisposed()) return
        listDisposable = MkHttp.json(ApiUrls.getTeaCardTemplateList())
            .add("userId", UserInfo.getUserId())
            .add("subjectId", viewModel.currentSubjectId)
            .add("firstType", "0")
            .add("page", binding.recyclerView.page.toString())
            .add("limit", binding.recyclerView.limit.toString())
            .asPageList(TemplateBean::class.java).life(this).subscribe({
                binding.recyclerView.loadData(it.rows)
            }, {
                binding.recyclerView.showError(it)
            })
    }

    /**
     * Index of the last item whose child view was tapped; it stays 0 until the first tap.
     */
    private var clickedPosition: Int = 0
    /**
     * Built once, on first use; which is the index into the action list below, so 0 renames and 1
     * deletes, and any other value does nothing.
     */
    private val mBottomSelectDialog: ActionListDialog by lazy {
        ActionListDialog(
            requireContext(),
            ActionListDialog.ActionListener { which, label ->
                val bean = mAdapter.getItem(clickedPosition)
                when {
                    which == 0 -> {
                        showRenameDialog(clickedPosition, bean)
                    }
                    which == 1 -> {
                        showDeleteDialog(clickedPosition, bean)
                    }
                }
            },
            listOf(
                ActionListDialog.ActionItem(ResourceStrings.home_work_create_template_dialog_rename),
                ActionListDialog.ActionItem(ResourceStrings.home_work_create_template_dialog_delete)
            )
        )
    }

    private fun showMoreMenu() {
        // If the menu is already open, it is closed and then shown again.
        if (mBottomSelectDialog.isShowing) {
            mBottomSelectDialog.dismiss()
        }
        mBottomSelectDialog.show()
    }

    private fun showDeleteDialog(position: Int, bean: TemplateBean?) {
        showCommonPopupFromFragment(
            content = "删除后将不可恢复，确定删除该模板吗？",
            onConfirm = { deleteTemplate(position, bean) }
        )
    }

    // 删除模板
    private fun deleteTemplate(position: Int, bean: TemplateBean?) {
        if (deleteDisposable.isNotDisposed()) return
        // On success, only the local row at the saved position is removed; the list is not
        // reloaded from the server.
        deleteDisposable = MkHttp.json(ApiUrls.deleteTeaCardTemplate())
            .add("ids", bean?.id.toString())
            .asResponse(Any::class.java).life(this).subscribe({
                mAdapter.remove(position)
            }, {
                handleError(it)
            })
    }

    // 重命名模板
    private fun showRenameDialog(position: Int, bean: TemplateBean?) {
        val dialog = RenameDialog(
            requireContext()
        )
        dialog.show()
        // Filters are applied after show(): emoji are rejected and titles are capped at 50
        // characters, and the field starts with the current title, or empty when there is none.
        dialog.setFilters(arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(50)))
        dialog.setText2(bean?.title ?: "")
        dialog.setListener(object : RenameDialog.RenameDialogListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                // The text is trimmed before both the empty check and the request, so "  a  " is
                // sent as "a", while whitespace-only input shows a toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(dialog.getText().toString().trim())) {
                    ToastUtils.show("请输入模板标题")
                } else {
                    editTemplate(position, bean, dialog.getText().toString().trim())
                    dialog.dismiss()
                }
            }
        })
    }

    private fun editTemplate(position: Int, bean: TemplateBean?, newName: String) {
        if (editDisposable.isNotDisposed()) return
        // On success, the bean's title is changed in place and only that row is redrawn, with no
        // reload.
        editDisposable = MkHttp.form(ApiUrls.editTeaCardTemplate())
            .add("id", bean?.id.toString())
            .add("cardJson", "")
            .add("title", newName)
            .add("type", "1")
            .asResponse(Any::class.java).life(this).subscribe({
                bean?.title = newName
                mAdapter.notifyItemChanged(position)
            }, {
                handleError(it)
            })
    }

    /**
     * Confirming this prompt leads to the same return path as a screen without prior data.
     */
    private fun showReplaceTipDialog(item: TemplateBean) {
        showCommonPopupFromFragment(
            "当前答题卡已有题目，使用模板将删除 已设置的题目，确定使用该模板吗？",
            onConfirm = {
                returnSelectedTemplate(item)
            }
        )
    }

    // 选择模板，返回创建页面
    fun returnSelectedTemplate(item: TemplateBean) {
        // 返回当前布置作业
        val result = Bundle()
        // The chosen template is parcelled under RESULT_TEMPLATE_LIST with RESULT_OK, and pop()
        // then closes this fragment so the previous screen can read the result.
        result.putParcelable("RESULT_TEMPLATE_LIST", item)
        setFragmentResult(Activity.RESULT_OK, result)
        pop()
    }
}
