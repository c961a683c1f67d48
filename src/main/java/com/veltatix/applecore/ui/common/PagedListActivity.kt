package com.veltatix.applecore.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kotlin.baselibrary.presenter.BasePresenter
import com.kotlin.baselibrary.presenter.view.BaseView
import com.kotlin.baselibrary.ui.activity.BaseActivity
import com.veltatix.applecore.R
import kotlinx.android.synthetic.main.activity_paged_list.*

/**
 * A screen that lists records page by page as MoreTopicActivity does: page 1 on opening and on
 * pull, the next page on load-more; a page shorter than the limit is the last.
 */
abstract class PagedListActivity<P : BasePresenter<*, *>, T> : BaseActivity<P>(), BaseView {
    protected var page = 1
    protected val limit = 20

    abstract val listTitle: String
    abstract val adapter: BaseQuickAdapter<T, BaseViewHolder>

    abstract fun request(page: Int, limit: Int)

    override fun getLayoutId() = R.layout.activity_paged_list

    override fun initView() {
        super.initView()
        titleView.text = listTitle
        ryList.layoutManager = LinearLayoutManager(this)
        ryList.adapter = adapter
    }

    override fun initData() {
        super.initData()
        showLoadingDialog()
        request(page, limit)
    }

    override fun initListener() {
        super.initListener()
        mRefresh.setOnRefreshListener {
            page = 1
            mRefresh.setNoMoreData(false)
            request(page, limit)
        }
        mRefresh.setOnLoadMoreListener {
            page = adapter.data.size / limit + 1
            request(page, limit)
        }
    }

    /** What the contract's View gets: page 1 replaces the list, later pages add to it. */
    fun showList(list: List<T>) {
        if (page == 1) adapter.setList(list) else adapter.addData(list)
        if (list.size < limit) mRefresh.finishLoadMoreWithNoMoreData()
    }

    override fun onRefreshed() {
        if (page == 1) mRefresh.finishRefresh() else mRefresh.finishLoadMore()
    }

    override fun showLoadingDialog() = showLoading()

    override fun dismissLoadingDialog() = dismissLoading()
}

/** An adapter on item_record (ivImage, tvTitle, tvDesc, tvValue) that binds each item with bind. */
class RecordAdapter<T>(private val bind: (BaseViewHolder, T) -> Unit) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: T) = bind(holder, item)
}
