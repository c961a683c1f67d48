/*
 * Defines the MVP roles for the user's paged lottery records. A type Int is passed with page and
 * limit, and the View gets the Data items.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.mine.my_lottery.model.bean.MyLotteryBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface MyLotteryContract {
    interface Model {
        fun requestMyLottery(page: Int, limit: Int, type: Int): Observable<MyLotteryBean>
    }

    interface Presenter {
        fun requestMyLottery(page: Int, limit: Int, type: Int)
    }

    interface View : BaseView {
        fun getList(list: List<MyLotteryBean.Data>)
    }
}
