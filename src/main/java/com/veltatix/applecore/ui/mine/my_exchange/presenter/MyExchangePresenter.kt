/*
 * Loads a page of exchange records of the given type and passes the bean's list to the view's
 * getList; the screen decides page, limit and type.
 */
package com.veltatix.applecore.ui.mine.my_exchange.presenter

import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.MyExchangeContract
import com.veltatix.applecore.ui.mine.my_exchange.model.MyExchangeModel
import com.veltatix.applecore.utils.AppObserver

class MyExchangePresenter(view: MyExchangeContract.View) : BasePresenter<MyExchangeContract.View, MyExchangeContract.Model>(view),
    MyExchangeContract.Presenter {
    override fun createModel(): MyExchangeContract.Model = MyExchangeModel()

    override fun requestMyExchange(page: Int, limit: Int, type: Int) {
        mModel?.requestMyExchange(page, limit, type)?.execute(AppObserver(this) { mView?.getList(it.data) })
    }
}
