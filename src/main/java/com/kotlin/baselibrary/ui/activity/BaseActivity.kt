package com.kotlin.baselibrary.ui.activity

import android.os.Bundle
import com.kotlin.baselibrary.presenter.BasePresenter

/**
 * A screen with a presenter, made before initView and detached when the screen is destroyed.
 */
abstract class BaseActivity<P : BasePresenter<*, *>> : BaseNoNetActivity() {
    lateinit var mPresenter: P

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        mPresenter = createPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }
}
