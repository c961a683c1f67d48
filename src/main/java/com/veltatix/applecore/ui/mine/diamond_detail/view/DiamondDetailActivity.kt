/*
 * Shows the diamond records as a paged list: request forwards page and limit, getList goes to
 * showList, and each row shows the title, time and amount.
 */
package com.veltatix.applecore.ui.mine.diamond_detail.view

import com.veltatix.applecore.R
import com.veltatix.applecore.contract.DiamondDetailContract
import com.veltatix.applecore.ui.common.PagedListActivity
import com.veltatix.applecore.ui.common.RecordAdapter
import com.veltatix.applecore.ui.mine.diamond_detail.model.bean.DiamondDetailBean
import com.veltatix.applecore.ui.mine.diamond_detail.presenter.DiamondDetailPresenter

class DiamondDetailActivity : PagedListActivity<DiamondDetailPresenter, DiamondDetailBean.Data>(), DiamondDetailContract.View {
    override val listTitle = "钻石明细"
    override val adapter = RecordAdapter<DiamondDetailBean.Data> { holder, item ->
        holder.setText(R.id.tvTitle, item.title).setText(R.id.tvDesc, item.time).setText(R.id.tvValue, "%+d".format(item.num))
    }

    override fun createPresenter() = DiamondDetailPresenter(this)

    override fun request(page: Int, limit: Int) = mPresenter.requestDiamondDetail(page, limit)

    override fun getList(list: List<DiamondDetailBean.Data>) = showList(list)
}
