/*
 * Shows a topic's items in a two-column grid with pull-to-refresh and load-more paging. The topic
 * id and title come from the launching intent's extras; with no extras, no request is made. The
 * page field is shared state: the listeners set it before each request, and getListData and
 * onRefreshed read it to choose between replacing or appending items and between finishing a
 * refresh or a load-more.
 */
package com.veltatix.applecore.ui.home.more_topic.view

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.MoreTopicContract
import com.veltatix.applecore.ui.home.index.model.bean.HomeCommonBean
import com.veltatix.applecore.ui.home.index.widget.GridSpaceItemDecoration
import com.veltatix.applecore.ui.home.index.widget.HomeCommonAdapter
import com.veltatix.applecore.ui.home.lottery_detail.view.LotteryDetailActivity
import com.veltatix.applecore.ui.home.more_topic.presenter.MoreTopicPresenter
import com.kotlin.baselibrary.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_more_topic.*

/**
 *    desc   : 专题更多
 */
class MoreTopicActivity : BaseActivity<MoreTopicPresenter>(), MoreTopicContract.View {

    private var id: Int? = null
    override fun getLayoutId() = R.layout.activity_more_topic

    override fun createPresenter(): MoreTopicPresenter {
        return MoreTopicPresenter(this)
    }

    private lateinit var mHomeCommonAdapter: HomeCommonAdapter

    override fun initView() {
        super.initView()
        mHomeCommonAdapter = HomeCommonAdapter()
        ryMoreTopic.layoutManager = GridLayoutManager(this, 2)
        ryMoreTopic.addItemDecoration(GridSpaceItemDecoration())

        ryMoreTopic.adapter = mHomeCommonAdapter
    }


    override fun initData() {
        super.initData()
        intent?.extras?.apply {
            // getInt returns 0 when the key is absent, so id is non-null whenever extras exist,
            // and the request below still goes out with id 0.
            id = getInt("id")
            titleView.setText(getString("title", "专题"))
            id?.let {
                showLoadingDialog()
                mPresenter.requestData(it, page, limit)
            }
        }
    }

    private var page = 1
    private var limit = 20

    override fun initListener() {
        super.initListener()
        mRefresh.setOnRefreshListener {
            page = 1
            id?.let { mPresenter.requestData(it, page, limit) }
        }
        // With 40 items shown and limit 20, the next request is page 3. With 45 items it is also
        // page 3, because integer division drops the partial page.
        mRefresh.setOnLoadMoreListener {
            // Set before the request, from the items already shown, so getListData and
            // onRefreshed see the page being loaded and a page that failed is asked for again.
            page = mHomeCommonAdapter.data.size / limit + 1
            id?.let { mPresenter.requestData(it, page, limit) }
        }
        mHomeCommonAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putInt(
                "id",
                mHomeCommonAdapter.data[position].id
            )
            ActivityUtils.startActivity(bundle, LotteryDetailActivity::class.java)
        }
    }

    override fun getListData(list: List<HomeCommonBean.Data>) {
        // Page 1 replaces the whole list, so a pull-to-refresh discards what was shown; later
        // pages append.
        if (page == 1) {
            mHomeCommonAdapter.setList(list)
        } else {
            mHomeCommonAdapter.addData(list)
        }
        // A short page, such as 7 items with limit 20, is taken as the last one and marks
        // load-more as having no more data.
        if (list.size < limit) {
            mRefresh.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefreshed() {
        super.onRefreshed()
        // The first load from initData also runs with page 1, so it finishes the refresh
        // indicator.
        if (page == 1)
            mRefresh.finishRefresh()
        else
            mRefresh.finishLoadMore()
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
        showLoading()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
        dismissLoading()
    }
}
