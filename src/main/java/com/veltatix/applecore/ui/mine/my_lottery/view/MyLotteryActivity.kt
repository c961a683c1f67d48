/*
 * Lists the user's lottery entries page by page. request, the PagedListActivity override, forwards
 * each page and limit to MyLotteryPresenter with type 0. getList, the contract's callback, hands
 * each page to showList, and the adapter binds every row.
 */
package com.veltatix.applecore.ui.mine.my_lottery.view

import com.bumptech.glide.Glide
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.MyLotteryContract
import com.veltatix.applecore.ui.common.PagedListActivity
import com.veltatix.applecore.ui.common.RecordAdapter
import com.veltatix.applecore.ui.mine.my_lottery.model.bean.MyLotteryBean
import com.veltatix.applecore.ui.mine.my_lottery.presenter.MyLotteryPresenter

class MyLotteryActivity : PagedListActivity<MyLotteryPresenter, MyLotteryBean.Data>(), MyLotteryContract.View {
    override val listTitle = "我的抽奖"
    /**
     * Each row shows the title, the time after 参与于, and the image that Glide loads into ivImage.
     */
    override val adapter = RecordAdapter<MyLotteryBean.Data> { holder, item ->
        holder.setText(R.id.tvTitle, item.title).setText(R.id.tvDesc, "参与于 ${item.time}")
        Glide.with(holder.itemView).load(item.image).into(holder.getView(R.id.ivImage))
    }

    override fun createPresenter() = MyLotteryPresenter(this)

    /** Type 0: all of the user's records. */
    override fun request(page: Int, limit: Int) = mPresenter.requestMyLottery(page, limit, 0)

    override fun getList(list: List<MyLotteryBean.Data>) = showList(list)
}
