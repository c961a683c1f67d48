/*
 * Loads pages of an activity's past winners. The model's request runs through execute with an
 * AppObserver, and the callback hands the bean's list to the view.
 */
package com.veltatix.applecore.ui.home.lottery_detail.presenter

import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.HasWonContract
import com.veltatix.applecore.ui.home.lottery_detail.model.HasWonModel
import com.veltatix.applecore.utils.AppObserver

class HasWonPresenter(view: HasWonContract.View) :
    BasePresenter<HasWonContract.View, HasWonContract.Model>(view), HasWonContract.Presenter {
    override fun createModel(): HasWonContract.Model = HasWonModel()

    override fun requestHasWonList(id: Int, page: Int, limit: Int) {
        // No loading dialog is shown here; the list goes straight to getHasWonList.
        mModel?.requestHasWonList(id, page, limit)?.execute(AppObserver(this) { mView?.getHasWonList(it.data) })
    }
}
