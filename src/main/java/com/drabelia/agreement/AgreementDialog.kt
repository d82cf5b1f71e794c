/*
 * A modal dialog that asks for confirmation and saves it, gated by app flags, company type and a
 * saved confirmation. The companion show checks those conditions, builds a dialog that cannot be
 * cancelled, attaches the caller's listener and displays it. onCreate wires four TextViews to
 * onClick. Confirm saves the flag and notifies the listener, cancel exits the app, and the two
 * document links open pages through AgreementHelper.
 */
package com.drabelia.agreement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.ConfigFlags.ModeFlags
import com.brasavia.common.config.ConfigFlags.StudentFlags
import com.brasavia.common.config.ConfigFlags.TeacherFlags
import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkbase.utils.AppInfo

class AgreementDialog : Dialog, View.OnClickListener {

    /**
     * Keeps the constructor's context for AgreementHelper launches; when built through show it is
     * the calling Activity, which lets the helper read its orientation.
     */
    private val context: Context
    /**
     * Set only by show before the dialog is displayed; it stays null when show receives null.
     */
    private var listener: OnConfirmListener? = null

    constructor(mContext: Context) : super(mContext, R.style.DialogMircoTheme) {
        context = mContext
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                // The dialog is dismissed before the flag is saved and the listener runs, so the
                // callback never sees it on screen.
                dismiss()
                AppPrefs.setAgreementConfirmed(true)
                // A null listener passed to show is skipped here; confirmation is already saved.
                listener?.onConfirm()
            }

            // Cancel saves nothing, so a later show call displays the dialog again.
            R.id.tv_cancel -> AppInfo.exitApp()

            // The document links leave the dialog open, so the user comes back to it after
            // reading.
            R.id.tv_user_agreement -> AgreementHelper.startLocalUserAgreement(context)

            R.id.tv_privacy_policy -> AgreementHelper.startLocalPrivacyPolicy(context)
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object {
        /**
         * Shows only for these flagged app types under DrabeLia, and only until confirmed; when
         * skipped, the listener is never called.
         */
        fun show(activity: Activity, listener: OnConfirmListener?) {
            if (!(ModeFlags.isApp || TeacherFlags.isApp || StudentFlags.flagB)) {
                return
            }
            if (AppConfig.companyType != AppCompanyType.DrabeLia) {
                return
            }
            if (AppPrefs.isAgreementConfirmed()) {
                return
            }
            AgreementDialog(activity).apply {
                setCanceledOnTouchOutside(false)
                // Blocks the back key as well as outside touches, so only the confirm and cancel
                // views close the dialog.
                setCancelable(false)
                this.listener = listener
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain all four ids below; a missing one yields a null view and
        // setOnClickListener then throws.
        setContentView(R.layout.agreement_dialog_layout)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvUserAgreement = findViewById<TextView>(R.id.tv_user_agreement)
        val tvPrivacyPolicy = findViewById<TextView>(R.id.tv_privacy_policy)
        tvConfirm.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvUserAgreement.setOnClickListener(this)
        tvPrivacyPolicy.setOnClickListener(this)
    }
}
