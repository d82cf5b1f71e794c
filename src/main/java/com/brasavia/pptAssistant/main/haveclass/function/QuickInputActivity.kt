/*
 * Mirrors a local text field onto a connected large screen through ConnectManager. initView2
 * focuses the field and starts textChange only when a connection exists. textChange collects
 * debounced edits and uses commonPrefixLength against lastText to work out how many trailing
 * characters to delete remotely and which suffix to send. It then stores the new text as lastText.
 * The delete, send and enter buttons and dispatchKeyEvent cover cases the text flow cannot see,
 * such as deleting from an empty field, and onStart and onStop report input states 1 and 0.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.databinding.ActivityInputBinding
import com.brasavia.pptAssistant.utils.TranslationSoftKeyBroadHelper
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.textChangeFlow
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.weikaiyun.fragmentation.SupportHelper
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.ActivityViewBinding

class QuickInputActivity : BaseActivity(LayoutIds.activity_input), View.OnClickListener, View.OnKeyListener {

    private val binding: ActivityInputBinding by ActivityViewBinding(ActivityInputBinding::class.java, this)
    private var inputHelper: TranslationSoftKeyBroadHelper? = null
    private var disposable: Disposable? = null
    /**
     * Holds the text last mirrored to the remote side; each diff in textChange is computed against
     * it, and it is replaced after sending.
     */
    private var lastText = ""//旧文字

    companion object {
        /**
         * The from value is stored under KEY_FROM and later reported in both 0026 PointNormal
         * events, which default to 1 when it is absent.
         */
        fun start(context: Context, from: Int) {
            val intent = Intent(context, QuickInputActivity::class.java)
            intent.putExtra("KEY_FROM", from)
            context.startActivity(intent)
        }
    }

    override fun initView2() {
        binding.titleHeaderView.setListener(this)
        findViewById<View>(ViewIds.btn_Delete).setOnClickListener(this)
        findViewById<View>(ViewIds.btn_Send).setOnClickListener(this)
        findViewById<View>(ViewIds.btn_Enter).setOnClickListener(this)

        binding.edtInput.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or
                EditorInfo.IME_FLAG_NO_FULLSCREEN

        // Without a connection the method returns here, so the field is neither focused nor
        // watched, and no helper or 0026 mark is created.
        if (!ConnectManager.getInstance().isConnected) {
            binding.edtInput.hint = "请先连接大屏"
            return
        }
        binding.edtInput.isFocusable = true
        binding.edtInput.requestFocus()
        toggleKeyboard(binding.edtInput.isFocused)
        binding.edtInput.setOnKeyListener(this)
        textChange()
        // The helper is created half a second later, so inputHelper stays null until this post
        // runs.
        handler.postDelayed({
            inputHelper = TranslationSoftKeyBroadHelper(this, findViewById<View>(ViewIds.view), true)
        }, 500)

        PointNormal.mark("0026") { dy_data = mapOf("type" to intent.getIntExtra("KEY_FROM", 1).toString()) }
    }

    private val instrumentation: Instrumentation = Instrumentation()
    private val handler = Handler()

    /**
     * 返回从 start 起两个字符串最后一个相同字符的下标，没有相同字符时返回 -1
     */
    fun commonPrefixLength(s: String?, t: String?, start: Int): Int {
        if (start < 0) {
            return -1
        }
        if (s == null || t == null) {
            return -1
        }
        // Example: s is "help", t is "hello", start is 0. Then n is 4, the loop stops at i = 3 and
        // the result is 2, the index of the last shared "l". If either string is empty, start >= n
        // and the result is -1.
        val n = Math.min(s.length, t.length)
        if (start >= n) {
            return -1
        }
        var i = start
        while (i < n) {
            if (s[i] != t[i]) {
                break
            }
            i++
        }
        return i - start - 1
    }

    private fun sendString(writeText: String) {
        if (TextUtils.isEmpty(writeText)) {
            return
        }
        Log.i("发送输入框信息", "sendString = '$writeText'")
        ConnectManager.getInstance().sendInput(0, writeText)
    }

    private fun sendDelete(deleteCount: Int, text: String) {
        Log.i("发送输入框信息", "$text sendDelete = $deleteCount")
        // Sends one delete input per character; a count of zero or less sends nothing.
        for (i in 0 until deleteCount) {
            ConnectManager.getInstance().sendInput(1, "")
        }
    }

    private fun sendEnter() {
        Log.i("发送输入框信息", "sendEnter = ")
        ConnectManager.getInstance().sendInput(2, "")
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> finish()
            // With text present, only the local field is shortened and the text flow then sends
            // the delete. With an empty field no text change occurs, so the delete is sent
            // directly.
            ViewIds.btn_Delete -> {
                val editText = binding.edtInput.text.toString()
                if (TextUtils.isEmpty(editText)) {
                    sendDelete(1, "自定义按键-删除 此时输入框为空")
                } else {
                    val newText = editText.substring(0, editText.length - 1)
                    binding.edtInput.setText(newText)
                    binding.edtInput.setSelection(newText.length)
                }
            }
            ViewIds.btn_Enter -> sendEnter()
            // Sends the whole field content, apart from lastText and the diff stream.
            ViewIds.btn_Send -> sendString(binding.edtInput.text.toString())
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Log.v("jqjq", "dispatchKeyEvent $event")
        //过滤enter按键
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            return true
        }
        //只监听删除键
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
            // As with btn_Delete, deleting from an empty field changes no text, so the flow would
            // send nothing and the delete is sent here instead.
            if (TextUtils.isEmpty(binding.edtInput.text.toString())) {
                Log.i("发送", "得到delete指令")
                //按下时发送删除指令
                sendDelete(1, "系统按键-删除 此时输入框为空")
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        Log.i("jqjq", "onKey $event")
        return false
    }


    override fun onDestroy() {
        // Records the final trimmed field content with the KEY_FROM value.
        PointNormal.insert("0026") {
            dy_data = mapOf(
                "type" to intent.getIntExtra("KEY_FROM", 1).toString(),
                "content" to binding.edtInput.text.trim().toString()
            )
        }
        super.onDestroy()
        // inputHelper is still null if the connection check returned early or the delayed post
        // never ran, hence the null-safe call.
        inputHelper?.release()
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each visible period is framed by state 1 here and state 0 in onStop, which also hides
        // the keyboard.
        ConnectManager.getInstance().sendInputState(1)
    }

    override fun onStop() {
        super.onStop()
        ConnectManager.getInstance().sendInputState(0)
        SupportHelper.hideSoftInput(binding.edtInput)
    }

    private fun toggleKeyboard(show: Boolean) {
        // The 100 ms delay lets the focus request settle before the keyboard is shown or hidden.
        handler.postDelayed({
            val imm = binding.edtInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (show) {
                SupportHelper.showSoftInput(binding.edtInput)
            } else {
                SupportHelper.hideSoftInput(binding.edtInput)
            }
        }, 100)
    }

    /**
     * 监听输入框文本差异 并发送差异情况给大屏端
     */
    private fun textChange() {
        // The 100 ms debounce merges fast typing into a single diff against lastText.
        lifecycleScope.launchWithCatch({
            binding.edtInput.textChangeFlow()
                .debounce(100)
                .filter { it != lastText }
                .collect { text ->
                    val s = text.toString()
                    Log.i("发送 事件监听 ", text.toString())
                    val prefix = commonPrefixLength(s, lastText, 0)
                    // With no shared leading character, everything previously sent is deleted and
                    // the new text, if any, is sent in full.
                    if (prefix == -1) {
                        if (!TextUtils.isEmpty(s)) {
                            sendDelete(lastText.length, "删旧的")
                            sendString(s)
                        } else {
                            sendDelete(lastText.length, "删一个")
                        }
                    } else {
                        // Example: lastText is "hello" and s is "help", so prefix is 2. Then 5 - 2
                        // - 1 = 2 characters are deleted and "p" is sent; an empty suffix is
                        // dropped by sendString.
                        sendDelete(lastText.length - prefix - 1, "删不包含的")
                        sendString(s.substring(prefix + 1))
                    }
                    // Updated only after sending, so the next diff compares against what the
                    // remote side now holds.
                    lastText = s
                }
        })
    }
}
