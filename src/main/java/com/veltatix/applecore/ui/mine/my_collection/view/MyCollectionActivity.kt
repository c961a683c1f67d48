/*
 * Shows the user's collected items as a paged list. request forwards page and limit, getList goes
 * to showList, and the adapter binds each item.
 */
package com.veltatix.applecore.ui.mine.my_collection.view

import com.bumptech.glide.Glide
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.MyCollectionContract
import com.veltatix.applecore.ui.common.PagedListActivity
import com.veltatix.applecore.ui.common.RecordAdapter
import com.veltatix.applecore.ui.mine.my_collection.model.bean.MyCollectionBean
import com.veltatix.applecore.ui.mine.my_collection.presenter.MyCollectionPresenter

class MyCollectionActivity : PagedListActivity<MyCollectionPresenter, MyCollectionBean.Data>(), MyCollectionContract.View {
    override val listTitle = "我的收藏"
    override val adapter = RecordAdapter<MyCollectionBean.Data> { holder, item ->
        holder.setText(R.id.tvTitle, item.title).setText(R.id.tvDesc, "收藏于 ${item.time}")
        Glide.with(holder.itemView).load(item.image).into(holder.getView(R.id.ivImage))
    }

    override fun createPresenter() = MyCollectionPresenter(this)

    override fun request(page: Int, limit: Int) = mPresenter.requestMyCollection(page, limit)

    override fun getList(list: List<MyCollectionBean.Data>) = showList(list)
}
