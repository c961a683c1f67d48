/*
 * Sets up a screen that has no presenter, in a fixed order. It owns one loading dialog that is
 * made on first use and reused after that. The dialog cannot be cancelled by the user, and it is
 * dismissed when the screen is destroyed so it does not outlive the window.
 */
package com.kotlin.baselibrary.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen without a presenter: it shows getLayoutId(), then runs initView, initData and
 * initListener in that order.
 */
abstract class BaseNoNetActivity : AppCompatActivity() {
    private var mLoadingDialog: Dialog? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initData()
        initListener()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    fun showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = Dialog(this).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
            }
        }
        // A finishing screen's window may already be going away, so the dialog is not shown then;
        // it is still created and kept.
        if (!isFinishing) mLoadingDialog?.show()
    }

    fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}
