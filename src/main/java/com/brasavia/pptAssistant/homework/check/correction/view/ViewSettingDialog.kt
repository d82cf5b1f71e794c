/*
 * Shows the cached homework-correction settings as radio groups and a switch, lets the user edit
 * them, and on submit uploads the edited entity as JSON before saving it locally and reporting
 * through the callback. initView loads the cache into `setting`, checks the matching buttons and
 * sets which dependent controls are enabled. Each listener writes its change into that same
 * `setting` object and reapplies the visibility and enable rules. The `initializing` flag keeps
 * the listener calls caused by initView from setting `dirty`, so `dirty` turns true only for
 * changes made after initView returns.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogViewSettingScoreBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.commoncache.CommonCacheAPI
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.ToastUtils
import io.reactivex.disposables.Disposable
import ui.binding.FragmentViewBinding

/**
 * 查看设置弹窗
 */
class ViewSettingDialog(private val scoreSettingClick: HwCorrectSaveCallback? = null) :
    BaseDialogFragment(
        R.layout.dialog_view_setting_score
    ), View.OnClickListener, RadioGroup.OnCheckedChangeListener,
    CompoundButton.OnCheckedChangeListener {

    private val binding by FragmentViewBinding(DialogViewSettingScoreBinding::class.java, this)

    /**
     * Holds the pending upload. While it is not disposed, further submit taps are ignored, so one
     * tap sends one request.
     */
    private var disposable: Disposable? = null

    /**
     * Replaced in initView by the cached entity. Every write goes through `?.`, and submit only
     * dismisses when this is null.
     */
    private var setting: HwCorrectSettingCacheEntity? = HwCorrectSettingCacheEntity()

    /**
     * Passed as the first argument of onSaveResult, so the owner can tell whether anything was
     * changed.
     */
    private var dirty = false

    /**
     * True only while initView sets the starting checks. The listeners read it before setting
     * `dirty`.
     */
    private var initializing = true

    override fun initView() {
        // Recreated by the system (rotation, process restore) without its owner: there is no
        // callback to apply the settings, so the dialog closes.
        if (scoreSettingClick == null) {
            dismiss()
            return
        }
        // Makes the dialog window fill the screen in both directions.
        requireDialog().window?.let { window ->
            window.attributes = window.attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Listeners are attached before the starting checks are set. That way, each programmatic
        // check runs through the same branches as a user tap and applies the same visibility
        // rules. For example, checking rbCustom hides the order group.
        binding.apply {
            rgScoringMethod.setOnCheckedChangeListener(this@ViewSettingDialog)
            rgScoringOrder.setOnCheckedChangeListener(this@ViewSettingDialog)
            rgScoringTime.setOnCheckedChangeListener(this@ViewSettingDialog)
            rgScoringCustom.setOnCheckedChangeListener(this@ViewSettingDialog)
            swSelect.setOnCheckedChangeListener(this@ViewSettingDialog)
            ivBack.setOnClickListener(this@ViewSettingDialog)
            tvSubmit.setOnClickListener(this@ViewSettingDialog)
        }
        setting = CorrectSettingCache.getHwCorrectSetting()
        // 0 is bar, 1 is keyboard and 2 is custom. Any other value leaves no scoring-method button
        // checked, so no method branch runs.
        if (setting?.isScoreKeyboard == 0) {
            binding.rbBar.isChecked = true
        } else if (setting?.isScoreKeyboard == 1) {
            binding.rbKeyboard.isChecked = true
        } else if (setting?.isScoreKeyboard == 2) {
            binding.rbCustom.isChecked = true
        }
        // Any value other than 0, including null, shows ascending order.
        if (setting?.isScoreOrder == 0) {
            binding.rbDesc.isChecked = true
        } else {
            binding.rbAsc.isChecked = true
        }
        // Any value other than 1 shows subtract.
        if (setting?.isScoreAdd == 1) {
            binding.rbAdd.isChecked = true
        } else {
            binding.rbSub.isChecked = true
        }
        // An unlisted value checks rbTime1. Through the listener, that also writes 1000 into
        // setting. For example, a cached 3000 becomes 1000 in the saved result.
        when (setting?.autoCorrectTime) {
            2000 -> binding.rbTime2.isChecked = true
            1500 -> binding.rbTime15.isChecked = true
            1000 -> binding.rbTime1.isChecked = true
            500 -> binding.rbTime05.isChecked = true
            0 -> binding.rbTime01.isChecked = true
            else -> binding.rbTime1.isChecked = true
        }
        binding.swSelect.isChecked = setting?.isAutoSubmit == 1
        // Time options can be chosen only while auto-submit is on.
        binding.rgScoringTime.children.forEach {
            if (it is RadioButton) {
                it.isEnabled = binding.swSelect.isChecked
            }
        }
        // Order options are enabled only for scoring method 0. With keyboard (1), the order group
        // is visible but disabled.
        binding.rgScoringOrder.children.forEach {
            if (it is RadioButton) {
                it.isEnabled = setting?.isScoreKeyboard == 0
            }
        }
        // From here on, every listener call counts as an edit.
        initializing = false
    }

    /**
     * Serves all four radio groups. A checkedId that matches no case, such as -1 when a group is
     * cleared, leaves setting unchanged but still marks it dirty.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (radioGroup.id) {
            //评分顺序
            R.id.rg_scoring_order -> {
                when (checkedId) {
                    R.id.rb_asc -> {
                        setting?.isScoreOrder = 1
                    }
                    R.id.rb_desc -> {
                        setting?.isScoreOrder = 0
                    }
                }
            }
            //评分方式
            R.id.rg_scoring_method -> {
                when (checkedId) {
                    R.id.rb_keyboard -> {
                        setting?.isScoreKeyboard = 1
                        binding.swSelect.isEnabled = true
                        binding.tvScoringCustom.visibility = View.GONE
                        binding.rgScoringCustom.visibility = View.GONE
                        binding.tvScoringOrder.visibility = View.VISIBLE
                        binding.rgScoringOrder.visibility = View.VISIBLE
                    }
                    R.id.rb_bar -> {
                        setting?.isScoreKeyboard = 0
                        binding.swSelect.isEnabled = true
                        binding.tvScoringCustom.visibility = View.GONE
                        binding.rgScoringCustom.visibility = View.GONE
                        binding.tvScoringOrder.visibility = View.VISIBLE
                        binding.rgScoringOrder.visibility = View.VISIBLE
                    }
                    // Custom scoring turns the switch off and disables it. The switch listener
                    // then stores isAutoSubmit = 0 and disables the time buttons. Checking rbAsc
                    // stores isScoreOrder = 1 before the order group is hidden.
                    R.id.rb_custom -> {
                        setting?.isScoreKeyboard = 2
                        binding.swSelect.isChecked = false
                        binding.swSelect.isEnabled = false
                        binding.rbAsc.isChecked = true
                        binding.tvScoringCustom.visibility = View.VISIBLE
                        binding.rgScoringCustom.visibility = View.VISIBLE
                        binding.tvScoringOrder.visibility = View.GONE
                        binding.rgScoringOrder.visibility = View.GONE
                    }
                }
                // Re-run after every method change, because only the bar method (0) allows picking
                // an order.
                binding.rgScoringOrder.children.forEach {
                    if (it is RadioButton) {
                        it.isEnabled = setting?.isScoreKeyboard == 0
                    }
                }
            }
            //评分时间
            R.id.rg_scoring_time -> {
                when (checkedId) {
                    R.id.rb_time2 -> {
                        setting?.autoCorrectTime = 2000
                    }
                    R.id.rb_time15 -> {
                        setting?.autoCorrectTime = 1500
                    }
                    R.id.rb_time1 -> {
                        setting?.autoCorrectTime = 1000
                    }
                    R.id.rb_time05 -> {
                        setting?.autoCorrectTime = 500
                    }
                    R.id.rb_time01 -> {
                        setting?.autoCorrectTime = 0
                    }
                }
            }
            //加减分
            R.id.rg_scoring_custom -> {
                when (checkedId) {
                    R.id.rb_add -> {
                        setting?.isScoreAdd = 1
                    }
                    R.id.rb_sub -> {
                        setting?.isScoreAdd = 0
                    }
                }
            }
        }
        // Set after the group-specific handling, so a programmatic check during initView never
        // counts as an edit.
        if (!initializing) {
            dirty = true
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                dismiss()
            }
            R.id.tv_submit -> {
                // With no setting, submit only closes the dialog.
                setting?.let { setting ->
                    if (disposable.isNotDisposed()) return
                    // The entity is sent as JSON under the fixed key "610". The success handler
                    // runs only after the server accepts it.
                    disposable = CommonCacheAPI.uploadCommonCache(
                        "610", setting.toJson()
                    ).subscribe({
                        // The local cache is written only after the upload succeeds. On failure
                        // the error is shown and the dialog stays open with the edits.
                        CorrectSettingCache.saveHwCorrectSetting(setting)
                        //显示提交结果
                        scoreSettingClick?.onSaveResult(dirty, true, "")
                        //关闭窗口
                        dismiss()
                    }, {
                        // The failure message includes the error text. The dialog stays open so
                        // the user can retry.
                        ToastUtils.show("更新批改设置失败 ${it.message}")
                    })
                } ?: dismiss()
            }
        }
    }

    /**
     * Handles the auto-submit switch only. Its state is mirrored as 1 or 0 and also decides
     * whether the time options can be picked.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (button.id) {
            R.id.sw_select -> {
                if (checked) {
                    setting?.isAutoSubmit = 1
                } else {
                    setting?.isAutoSubmit = 0
                }
                binding.rgScoringTime.children.forEach { radio ->
                    if (radio is RadioButton) {
                        radio.isEnabled = checked
                    }
                }
            }
        }
        if (!initializing) {
            dirty = true
        }
    }

    override fun onDestroyView() {
        // Disposed before the view goes away, so an upload that finishes later cannot save, report
        // or dismiss through a destroyed view.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object

}
