/*
 * Defines the MVP roles for a lottery detail screen: loading the detail, exchanging, joining the
 * lottery, setting the collection state and loading exchange shop info. Three Model calls return
 * the shared OperationResultBean, and the View has only getDetailData, so any other outcome
 * reaches it through BaseView alone.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.bean.OperationResultBean
import com.veltatix.applecore.ui.home.lottery_detail.model.bean.ExchangeShopInfoBean
import com.veltatix.applecore.ui.home.lottery_detail.model.bean.LotteryDetailBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable
import org.json.JSONException

interface LotteryDetailContract {
    interface Model {
        fun requestLotteryDetail(id: Int): Observable<LotteryDetailBean>
        fun requestExchangeShop(id: Int): Observable<OperationResultBean>
        @Throws(JSONException::class)
        fun participateLottery(id: Int): Observable<OperationResultBean>
        /**
         * The isCollection flag is passed through unchanged from the Presenter method of the same
         * shape.
         */
        fun collectionOperation(id: Int, isCollection: Boolean): Observable<OperationResultBean>
        fun requestExchangeShopInfo(id: Int): Observable<ExchangeShopInfoBean>
    }

    interface Presenter {
        fun requestLotteryDetail(id: Int)
        fun requestExchangeShop(id: Int)
        @Throws(JSONException::class)
        fun participateLottery(id: Int)
        fun collectionOperation(id: Int, isCollection: Boolean)
        fun requestExchangeShopInfo(id: Int)
    }

    interface View : BaseView {
        /**
         * Receives the unwrapped Data, not the whole LotteryDetailBean.
         */
        fun getDetailData(bean: LotteryDetailBean.Data)
    }
}
