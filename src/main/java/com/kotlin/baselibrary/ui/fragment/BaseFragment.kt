package com.kotlin.baselibrary.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.enlogy.statusview.StatusView
import com.kotlin.baselibrary.presenter.BasePresenter
import com.kotlin.baselibrary.ui.activity.BaseNoNetActivity

/**
 * A tab or page: its presenter is made in onCreate (createPresenter may give none), and once its
 * view exists initView, initData and initListener run in that order.
 */
abstract class BaseFragment<P : BasePresenter<*, *>> : Fragment() {
    lateinit var mPresenter: P
    private var mStatusView: StatusView? = null

    abstract fun getLayoutId(): Int

    abstract fun createPresenter(): P?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createPresenter()?.let { mPresenter = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    /** The loading dialog is the host activity's. */
    fun showLoading() {
        (activity as? BaseNoNetActivity)?.showLoading()
    }

    fun dismissLoading() {
        (activity as? BaseNoNetActivity)?.dismissLoading()
    }

    fun initStatusView(statusView: StatusView) {
        mStatusView = statusView
    }

    /** 0 shows the content, 2 the empty page, any other status the error page. */
    fun showPageStatus(status: Int) {
        when (status) {
            0 -> mStatusView?.showContentView()
            2 -> mStatusView?.showEmptyView()
            else -> mStatusView?.showErrorView()
        }
    }

    override fun onDestroy() {
        if (::mPresenter.isInitialized) mPresenter.detachView()
        super.onDestroy()
    }
}
