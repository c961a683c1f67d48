/*
 * Loads a page of diamond records and passes the bean's list to the view's getList. Page and limit
 * come from the paged screen, and no loading dialog is shown here.
 */
package com.veltatix.applecore.ui.mine.diamond_detail.presenter

import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.DiamondDetailContract
import com.veltatix.applecore.ui.mine.diamond_detail.model.DiamondDetailModel
import com.veltatix.applecore.utils.AppObserver

class DiamondDetailPresenter(view: DiamondDetailContract.View) : BasePresenter<DiamondDetailContract.View, DiamondDetailContract.Model>(view),
    DiamondDetailContract.Presenter {
    override fun createModel(): DiamondDetailContract.Model = DiamondDetailModel()

    override fun requestDiamondDetail(page: Int, limit: Int) {
        mModel?.requestDiamondDetail(page, limit)?.execute(AppObserver(this) { mView?.getList(it.data) })
    }
}
