/*
 * Loads the home index once and gives the view the tags together with the whole answer. The view
 * can then build both the tabs and the topic list from one response.
 */
package com.veltatix.applecore.ui.home.index.presenter

import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.HomeContract
import com.veltatix.applecore.ui.home.index.model.HomeModel
import com.veltatix.applecore.utils.AppObserver

class HomePresenter(view: HomeContract.View) :
    BasePresenter<HomeContract.View, HomeContract.Model>(view), HomeContract.Presenter {
    override fun createModel(): HomeContract.Model = HomeModel()

    override fun requestHomeIndexData() {
        mModel?.requestHomeIndexData()?.execute(AppObserver(this) { mView?.getTabData(it.data.tags, it) })
    }
}
