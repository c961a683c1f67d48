/*
 * Shows the user's exchanges as a paged list. request always asks for type 0, getList goes to
 * showList, and each row shows the title, time, cost and image.
 */
package com.veltatix.applecore.ui.mine.my_exchange.view

import com.bumptech.glide.Glide
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.MyExchangeContract
import com.veltatix.applecore.ui.common.PagedListActivity
import com.veltatix.applecore.ui.common.RecordAdapter
import com.veltatix.applecore.ui.mine.my_exchange.model.bean.MyExchangeBean
import com.veltatix.applecore.ui.mine.my_exchange.presenter.MyExchangePresenter

class MyExchangeActivity : PagedListActivity<MyExchangePresenter, MyExchangeBean.Data>(), MyExchangeContract.View {
    override val listTitle = "我的兑换"
    override val adapter = RecordAdapter<MyExchangeBean.Data> { holder, item ->
        holder.setText(R.id.tvTitle, item.title).setText(R.id.tvDesc, item.time).setText(R.id.tvValue, "-${item.diamonds}钻石")
        Glide.with(holder.itemView).load(item.image).into(holder.getView(R.id.ivImage))
    }

    override fun createPresenter() = MyExchangePresenter(this)

    /** Type 0: all of the user's records. */
    override fun request(page: Int, limit: Int) = mPresenter.requestMyExchange(page, limit, 0)

    override fun getList(list: List<MyExchangeBean.Data>) = showList(list)
}
