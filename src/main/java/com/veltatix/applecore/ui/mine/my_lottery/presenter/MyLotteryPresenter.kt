/*
 * Loads a page of the user's lottery records of the given type and passes the bean's list to the
 * view's getList; the caller chooses page, limit and type.
 */
package com.veltatix.applecore.ui.mine.my_lottery.presenter

import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.MyLotteryContract
import com.veltatix.applecore.ui.mine.my_lottery.model.MyLotteryModel
import com.veltatix.applecore.utils.AppObserver

class MyLotteryPresenter(view: MyLotteryContract.View) : BasePresenter<MyLotteryContract.View, MyLotteryContract.Model>(view),
    MyLotteryContract.Presenter {
    override fun createModel(): MyLotteryContract.Model = MyLotteryModel()

    override fun requestMyLottery(page: Int, limit: Int, type: Int) {
        mModel?.requestMyLottery(page, limit, type)?.execute(AppObserver(this) { mView?.getList(it.data) })
    }
}
