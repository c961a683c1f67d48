/*
 * Drives the activity detail screen: it loads the detail and sends the participate, collect and
 * exchange operations. Every operation shares the observer from operated, which toasts the
 * server's message and reloads the detail. The view's state, the collect flag included, is
 * therefore refreshed from the server and not changed locally. Exchange takes two steps:
 * requestExchangeShopInfo fetches the cost and balance and asks for confirmation, and only the
 * positive button calls requestExchangeShop.
 */
package com.veltatix.applecore.ui.home.lottery_detail.presenter

import android.app.AlertDialog
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.bean.OperationResultBean
import com.veltatix.applecore.contract.LotteryDetailContract
import com.veltatix.applecore.ui.home.lottery_detail.model.LotteryDetailModel
import com.veltatix.applecore.utils.AppObserver

class LotteryDetailPresenter(view: LotteryDetailContract.View) :
    BasePresenter<LotteryDetailContract.View, LotteryDetailContract.Model>(view), LotteryDetailContract.Presenter {
    override fun createModel(): LotteryDetailContract.Model = LotteryDetailModel()

    override fun requestLotteryDetail(id: Int) {
        // The detail's Data goes to getDetailData, which also resets the activity's collect flag.
        mModel?.requestLotteryDetail(id)?.execute(AppObserver(this) { mView?.getDetailData(it.data) })
    }

    /** The view has no callback for an operation: the server's message, then the detail again. */
    private fun operated(id: Int) = AppObserver<OperationResultBean>(this) {
        ToastUtils.showShort(it.msg)
        requestLotteryDetail(id)
    }

    override fun requestExchangeShop(id: Int) {
        mModel?.requestExchangeShop(id)?.execute(operated(id))
    }

    override fun participateLottery(id: Int) {
        mModel?.participateLottery(id)?.execute(operated(id))
    }

    override fun collectionOperation(id: Int, isCollection: Boolean) {
        mModel?.collectionOperation(id, isCollection)?.execute(operated(id))
    }

    /** Asks the user to confirm the cost against the diamonds, then exchanges. */
    override fun requestExchangeShopInfo(id: Int) {
        mModel?.requestExchangeShopInfo(id)?.execute(AppObserver(this) {
            // The dialog needs a Context; if the view is not one, the callback returns without
            // asking or exchanging. Example: cost 100 and diamondTotal 250 give a message that
            // names both numbers. The code does not compare them, so the exchange is offered
            // either way.
            AlertDialog.Builder(mView as? Context ?: return@AppObserver)
                .setMessage("兑换「${it.data.title}」需要${it.data.cost}钻石，您当前有${it.data.diamondTotal}钻石")
                .setNegativeButton("取消", null)
                .setPositiveButton("兑换") { _, _ -> requestExchangeShop(id) }
                .show()
        })
    }
}
