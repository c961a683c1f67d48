/*
 * Shows an activity's past winners as a paged list. request reads the activity id from the intent
 * extra, falling back to 0, and asks the presenter for that page. The presenter's answer arrives
 * in getHasWonList and goes to showList, and the adapter binds each PastWinner into a row.
 */
package com.veltatix.applecore.ui.home.lottery_detail.view

import com.bumptech.glide.Glide
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.HasWonContract
import com.veltatix.applecore.ui.common.PagedListActivity
import com.veltatix.applecore.ui.common.RecordAdapter
import com.veltatix.applecore.ui.home.lottery_detail.model.bean.LotteryDetailBean
import com.veltatix.applecore.ui.home.lottery_detail.presenter.HasWonPresenter

/**
 *    desc   : 往期中奖（extra "id"）
 */
class HasWonActivity : PagedListActivity<HasWonPresenter, LotteryDetailBean.PastWinner>(), HasWonContract.View {
    override val listTitle = "往期中奖"
    /**
     * Each row shows the avatar, with the default head image while Glide loads, then the nickname,
     * time and prize.
     */
    override val adapter = RecordAdapter<LotteryDetailBean.PastWinner> { holder, item ->
        Glide.with(holder.itemView).load(item.avatar).placeholder(R.drawable.default_user_head_bg).into(holder.getView(R.id.ivImage))
        holder.setText(R.id.tvTitle, item.nickName).setText(R.id.tvDesc, item.time).setText(R.id.tvValue, item.prize)
    }

    override fun createPresenter() = HasWonPresenter(this)

    override fun request(page: Int, limit: Int) = mPresenter.requestHasWonList(intent.getIntExtra("id", 0), page, limit)

    override fun getHasWonList(list: ArrayList<LotteryDetailBean.PastWinner>) = showList(list)
}
