/*
 * Collects a feedback or complaint message, a contact number and a chosen category, then sends
 * them through the view model as one request. The radio group keeps feedbackType in step with the
 * checked button, and the submit handler reads it when it builds the request. The view model's
 * feedback data closes the screen: each value it emits is shown as a toast and the activity
 * finishes. A separate dialog offers a copy-to-clipboard action, and pausing the screen writes two
 * preference flags.
 */
package com.app.main.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.data.bean.FeedbackRequest
import com.bs.bus.square.R
import com.dalvario.vommcde.FeedbackViewModel
import com.app.main.base.BaseActivity

import com.common.util.AppUtil
import com.common.util.DeviceUtil
import com.common.util.SpUtil
import com.common.util.StatusBarUtil
import com.common.util.StringUtil
import com.common.util.ToastUtil

import kotlinx.android.synthetic.main.activity_feedback.*
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivity : BaseActivity<FeedbackViewModel>() {

    var feedbackType = 1 //反馈类型，随选中的单选按钮变为 1、2、3 或 99

    var feedbackDialog: Dialog? = null

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun onLoadData() {

    }

    override fun createViewModel(): FeedbackViewModel {
        return getViewModel<FeedbackViewModel>()
    }

    /**
     * Every emitted value is toasted and then closes the screen, whatever its text, so the screen
     * stays open only until the first value arrives.
     */
    override fun observeViewModel() {
        viewModel.feedback.observe(this) {
            ToastUtil.show(it)
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingTop(this, rl_top)

        StatusBarUtil.setStatusBar(this)

        if (intent != null) {
            // A missing extra reads as 0, so only an explicit 11 picks the complaints-and-reports
            // title; any other value, or no extra, gives the general feedback title.
            if (intent.getIntExtra("jubao_type", 0) == 11) {
                tv_title.text = "投诉举报"
            } else {
                tv_title.text = "意见反馈"
            }
        }

        tv_title.setTextColor(Color.parseColor("#333436"))
        iv_back.setOnClickListener { finish() }

        et_idea.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // The toast fires on every change while the length is 200 or more, including
                // deletions that still leave 200 or more characters, so it can repeat.
                if (et_idea.text.length >= 200) {
                    ToastUtil.show("已达到最大输入限制")
                }
            }
        })

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Each branch sets the code for its button (rb_jy 1, rb_ts 2, rb_gz 3, rb_qt 99). It gives
        // the checked button the op_txb_000 color and the other three op_txt000_50, so exactly one
        // button looks selected. An unknown id changes nothing.
        rg_feedback.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_ts -> {
                    feedbackType = 2

                    with(rb_jy) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                    with(rb_ts) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txb_000)
                    }
                    with(rb_gz) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                    with(rb_qt) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }

                }
                R.id.rb_jy -> {
                    feedbackType = 1

                    with(rb_jy) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txb_000)
                    }
                    with(rb_ts) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                    with(rb_gz) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                    with(rb_qt) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                }
                R.id.rb_gz -> {
                    feedbackType = 3

                    with(rb_jy) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                    with(rb_ts) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                    with(rb_gz) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txb_000)
                    }
                    with(rb_qt) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                }
                R.id.rb_qt -> {
                    feedbackType = 99

                    with(rb_jy) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                    with(rb_ts) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                    with(rb_gz) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txt000_50)
                    }
                    with(rb_qt) {
                        textColor = this@FeedbackActivity.resources.getColor(R.color.op_txb_000)
                    }
                }
            }
        }

        iv_back.setImageResource(R.mipmap.ic_back)

        tv_commit.setOnClickListener {
            // This check uses the untrimmed text, so leading or trailing spaces count toward the
            // 11 characters. A 10-digit entry stops here with the phone error and nothing is sent.
            if (et_phone.text.toString().length != 11) {
                ToastUtil.show("请输入正确的手机号码")
                return@setOnClickListener
            }

            // The trim drops leading and trailing characters at or below a space, including
            // control characters. If the message is only spaces, it trims to empty, and control
            // falls through to the "content or contact empty" toast.
            if (!StringUtil.isEmpty(et_idea.text.toString().trim { it <= ' ' })) {
                if (!StringUtil.isEmpty(et_phone.text.toString().trim { it <= ' ' })) {
                    if (et_phone.text.toString().length == 11) {
                        viewModel.sendFeedback(FeedbackRequest().apply {
                            appSource = "sfgj"
                            appVersion = AppUtil.getVersionName()
                            deviceId = DeviceUtil.getDeviceId()
                            content = et_idea.text.toString().trim { it <= ' ' }
                            contactInformation = et_phone.text.toString().trim { it <= ' ' }
                            // The qualified name reads the activity's field; a bare name inside
                            // apply would resolve to the request's own feedbackType property.
                            feedbackType = this@FeedbackActivity.feedbackType
                        })
                        // Returning here skips the empty-content toast below, which is reached
                        // only when a check above fails.
                        return@setOnClickListener
                    }
                }
            }
            ToastUtil.show("反馈内容或者联系人不能为空")
        }


        tv_lxkf.setOnClickListener { showFeedbackDialog() }
    }



    /**
     * 联系客服
     */
    fun showFeedbackDialog() {
        // The dialog is created once and reused. Each call sets its content view again and rebinds
        // the close and copy listeners before showing it.
        if (feedbackDialog == null) {
            feedbackDialog = Dialog(this, R.style.LoadDialog)
        }

        feedbackDialog!!.run {
            setContentView(R.layout.dialog_lxkf)

            findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }

            // Copies a fixed plain-text value under the label "Label" to the primary clip and
            // confirms with a short toast. The dialog stays open.
            findViewById<View>(R.id.tv_copy).setOnClickListener {
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val clipData = ClipData.newPlainText(
                    "Label",
                    "123456789"
                )
                cm.setPrimaryClip(clipData)
                Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
            }

            // Touching outside the dialog dismisses it, in addition to the close icon.
            setCanceledOnTouchOutside(true)
            show()
        }
    }


    override fun onPause() {
        // Both flags are written on every pause, not only when the page is finished, and before
        // the superclass call.
        SpUtil.put("isFirst", true)
        //退出页面的时候设置为true
        SpUtil.put("isDisplayNative", true)
        super.onPause()

    }

}
