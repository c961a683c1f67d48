package com.kotlin.baselibrary.presenter.view

/**
 * What every screen offers its presenter. The defaults do nothing; screens override them and call
 * super first.
 */
interface BaseView {
    fun showLoadingDialog() {}
    fun dismissLoadingDialog() {}
    fun onRefreshed() {}
    fun pageStatusManager(status: Int) {}
}
