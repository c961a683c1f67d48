/*
 * Defines the MVP roles for the user's paged exchange records. An extra type Int is passed
 * unchanged from Presenter to Model, and the View gets the Data items.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.mine.my_exchange.model.bean.MyExchangeBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface MyExchangeContract {
    interface Model {
        fun requestMyExchange(page: Int, limit: Int, type: Int): Observable<MyExchangeBean>
    }

    interface Presenter {
        fun requestMyExchange(page: Int, limit: Int, type: Int)
    }

    interface View : BaseView {
        fun getList(list: List<MyExchangeBean.Data>)
    }
}
