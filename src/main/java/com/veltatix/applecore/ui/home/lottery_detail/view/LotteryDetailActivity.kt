/*
 * Shows one activity and its actions. initData reads the id, shows loading and requests the
 * detail; getDetailData then fills the header, the participant count, the past-winner lines and
 * the collect button. The click handlers read the id and collected fields. collected is set only
 * from the server's detail, which the presenter reloads after each operation.
 */
package com.veltatix.applecore.ui.home.lottery_detail.view

import com.bumptech.glide.Glide
import com.kotlin.baselibrary.ui.activity.BaseActivity
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.LotteryDetailContract
import com.veltatix.applecore.ui.home.lottery_detail.model.bean.LotteryDetailBean
import com.veltatix.applecore.ui.home.lottery_detail.presenter.LotteryDetailPresenter
import kotlinx.android.synthetic.main.activity_lottery_detail.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 *    desc   : 活动详情
 */
class LotteryDetailActivity : BaseActivity<LotteryDetailPresenter>(), LotteryDetailContract.View {
    private var id = 0
    /**
     * Until the first detail arrives this is false, so an early tap on collect asks to collect.
     */
    private var collected = false

    override fun getLayoutId() = R.layout.activity_lottery_detail

    override fun createPresenter() = LotteryDetailPresenter(this)

    override fun initData() {
        super.initData()
        id = intent.getIntExtra("id", 0)
        showLoadingDialog()
        mPresenter.requestLotteryDetail(id)
    }

    override fun initListener() {
        super.initListener()
        tvWinners.onClick { startActivity<HasWonActivity>("id" to id) }
        tvParticipants.onClick { startActivity<ParticipateMoreActivity>("id" to id) }
        btnParticipate.onClick { mPresenter.participateLottery(id) }
        // Sends the opposite of the last known state; the button text and the flag change only
        // when the reloaded detail comes back.
        btnCollect.onClick { mPresenter.collectionOperation(id, !collected) }
        btnExchange.onClick { mPresenter.requestExchangeShopInfo(id) }
    }

    override fun getDetailData(bean: LotteryDetailBean.Data) {
        collected = bean.isCollection
        Glide.with(this).load(bean.image).into(ivImage)
        tvTitle.text = bean.title
        tvCost.text = "${bean.cost}钻石兑换"
        tvParticipants.text = "${bean.participantCount}人已参与 >"
        // Example: two winners give the header line followed by one line each; with no winners,
        // only the header and its trailing line break remain.
        tvWinners.text = bean.pastWinners.joinToString("\n", "往期中奖 >\n") { "${it.nickName}  ${it.prize}  ${it.time}" }
        btnCollect.text = if (collected) "取消收藏" else "收藏"
    }

    override fun showLoadingDialog() = showLoading()

    override fun dismissLoadingDialog() = dismissLoading()
}
