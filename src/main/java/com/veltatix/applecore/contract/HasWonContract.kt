/*
 * Defines the MVP roles for a paged list of past winners of one lottery, chosen by id, page and
 * limit.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.home.lottery_detail.model.bean.HasWonBean
import com.veltatix.applecore.ui.home.lottery_detail.model.bean.LotteryDetailBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface HasWonContract {
    interface Model {
        fun requestHasWonList(id: Int, page: Int, limit: Int): Observable<HasWonBean>
    }

    interface Presenter {
        fun requestHasWonList(id: Int, page: Int, limit: Int)
    }

    interface View : BaseView {
        /**
         * The items are LotteryDetailBean.PastWinner, not a HasWonBean type, so the Model's
         * HasWonBean result must be turned into that element type first.
         */
        fun getHasWonList(list: ArrayList<LotteryDetailBean.PastWinner>)
    }
}
