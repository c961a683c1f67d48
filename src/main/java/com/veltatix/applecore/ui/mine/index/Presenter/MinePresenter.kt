/*
 * Loads the user's summary for the mine screen, a diamond total and a contact that may be null,
 * and hands the bean's data to getMine.
 */
package com.veltatix.applecore.ui.mine.index.Presenter

import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.MineContract
import com.veltatix.applecore.ui.mine.index.model.MineModel
import com.veltatix.applecore.utils.AppObserver

class MinePresenter(view: MineContract.View) : BasePresenter<MineContract.View, MineContract.Model>(view),
    MineContract.Presenter {
    override fun createModel(): MineContract.Model = MineModel()

    override fun requestMineInfo() {
        mModel?.requestMineInfo()?.execute(AppObserver(this) { mView?.getMine(it.data) })
    }
}
