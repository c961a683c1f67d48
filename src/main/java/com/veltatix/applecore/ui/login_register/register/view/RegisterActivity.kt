/*
 * Registration screen serving as the View of an MVP pair with RegisterPresenter. It hands itself
 * to the presenter, which reads the trimmed form fields through the getters and calls back into
 * getVerifySuccess and loginSuccess. Tapping the code button only asks the presenter for a code.
 * The countdown starts only once getVerifySuccess runs, and the listener registered in
 * initListener disables and restores the button. The protocol line is built as styled text whose
 * two clickable parts open the web view.
 */
package com.veltatix.applecore.ui.login_register.register.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.RegisterContract
import com.veltatix.applecore.ui.login_register.register.presenter.RegisterPresenter
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import com.veltatix.applecore.ui.webview.WebViewActivity
import com.veltatix.applecore.utils.EditTextHintUtil
import com.veltatix.applecore.utils.RegisterVerifyCodeCountDownUtils
import com.kotlin.baselibrary.ui.activity.BaseActivity

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_register.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 *    desc   :注册界面
 */
class RegisterActivity : BaseActivity<RegisterPresenter>(), RegisterContract.View {

    override fun createPresenter(): RegisterPresenter {
        // Passes this activity as the View so the presenter can read inputs and report results.
        return RegisterPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        super.initView()
        // All four fields get their hint through the same helper with the same size argument, each
        // passed by weak reference.
        EditTextHintUtil.setHint(WeakReference(edtPhone), 13, "手机号")
        EditTextHintUtil.setHint(WeakReference(edtVerifyCode), 13, "验证码")
        EditTextHintUtil.setHint(WeakReference(edtPassword), 13, "密码")
        EditTextHintUtil.setHint(WeakReference(edtConfirmPassword), 13, "确认密码")
    }

    override fun initData() {
        super.initData()
        // SpanUtils attaches each setClickSpan to the text appended just before it, so only the
        // agreement label and the privacy label are clickable, not the title or the joining word.
        SpanUtils.with(tvUserProtocol)
            .append(StringUtils.getString(R.string.register_protocol_title))
            .append("\t${StringUtils.getString(R.string.user_agreement)} ")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the web view with the page address and the title shown on that page as
                    // extras.
                    startActivity<WebViewActivity>(
                        "url" to "http://app-site.example//user_protocol",
                        "title" to StringUtils.getString(R.string.register_protocol_title)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Replaces the default link look with the accent colour and no underline.
                    ds.color = ColorUtils.getColor(R.color.colorAccent);
                    ds.isUnderlineText = false;
                }
            })
            .append("和")
            .append("\t${StringUtils.getString(R.string.privacy_policy)}")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity<WebViewActivity>(
                        "url" to "http://app-site.example//privacy_agreement",
                        "title" to StringUtils.getString(R.string.privacy_policy)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.colorAccent);
                    ds.isUnderlineText = false;
                }
            })
            .create()
    }

    override fun initListener() {
        super.initListener()
        tvGetVerifyCode.onClick {
            // Does not start the countdown; that waits for the presenter to call getVerifySuccess.
            mPresenter.requestVerifyCode()
        }
        RegisterVerifyCodeCountDownUtils.setCountListener(object : RegisterVerifyCodeCountDownUtils.CountCallBackListener {
            override fun onTick(time: Int) {
                // Each tick disables the button and shows the remaining seconds greyed out, so a
                // time of 60 displays "60s".
                tvGetVerifyCode.isEnabled = false;

                tvGetVerifyCode.text = "${time}s"

                tvGetVerifyCode.textColor = ContextCompat.getColor(this@RegisterActivity, R.color.color_999999)

            }

            override fun onFinish() {
                // Re-enables the button and restores its original label and colour.
                tvGetVerifyCode.isEnabled = true;

                tvGetVerifyCode.text = getString(R.string.get_verify_code)

                tvGetVerifyCode.textColor = ContextCompat.getColor(this@RegisterActivity, R.color.tab_select_color)
            }
        })
        btnRegister.onClick {
            mPresenter.requestRegister()
        }
    }

    override fun getPhone(): String {
        // Trims surrounding whitespace, so "  138 " reaches the presenter as "138"; the password
        // getters trim the same way.
        return edtPhone.text.toString().trim()
    }

    override fun getPwd(): String {
        return edtPassword.text.toString().trim();
    }

    override fun getConfirmPwd(): String {
        return edtConfirmPassword.text.toString().trim();
    }

    override fun getVerifyCode(): String {
        return edtVerifyCode.text.toString().trim();
    }

    override fun getVerifySuccess() {
        // Starts the countdown whose callbacks were registered in initListener.
        RegisterVerifyCodeCountDownUtils.start()
    }

    override fun loginSuccess() {
        startActivity<MainActivity>()
        // Runs after launching the main screen so that registration is closed and back does not
        // return to it.
        ActivityUtils.finishAllActivities()
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
        // Runs the base dialog handling, then also the base loading indicator.
        showLoading()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
        dismissLoading()
    }
}
