/*
 * Forwards a page request to the model and hands the page's items to the view. The view is read
 * only when the answer arrives, so after detachView it is null and nothing is delivered.
 */
package com.veltatix.applecore.ui.home.index.presenter

import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.HomeCommonContract
import com.veltatix.applecore.ui.home.index.model.HomeCommonModel
import com.veltatix.applecore.utils.AppObserver

class HomeCommonPresenter(view: HomeCommonContract.View) :
    BasePresenter<HomeCommonContract.View, HomeCommonContract.Model>(view), HomeCommonContract.Presenter {
    override fun createModel(): HomeCommonContract.Model = HomeCommonModel()

    override fun requestData(id: Int, page: Int, limit: Int) {
        mModel?.requestData(id, page, limit)?.execute(AppObserver(this) { mView?.getListData(it.data) })
    }
}
