/*
 * Shows one tag's activities in a two-column grid and pages through them. The tag id comes from
 * the arguments. Page 1 loads when the view is made and again on pull; load-more asks for the page
 * after the items already shown. Each answer replaces the list or extends it, depending on the
 * page asked for, and a tapped cell opens its activity's detail.
 */
package com.veltatix.applecore.ui.home.index.view

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.kotlin.baselibrary.ui.fragment.BaseFragment
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.HomeCommonContract
import com.veltatix.applecore.ui.home.index.model.bean.HomeCommonBean
import com.veltatix.applecore.ui.home.index.presenter.HomeCommonPresenter
import com.veltatix.applecore.ui.home.index.widget.GridSpaceItemDecoration
import com.veltatix.applecore.ui.home.index.widget.HomeCommonAdapter
import com.veltatix.applecore.ui.home.lottery_detail.view.LotteryDetailActivity
import kotlinx.android.synthetic.main.fragment_home_common.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * 一个标签的活动，分页加载
 */
class HomeCommonFragment : BaseFragment<HomeCommonPresenter>(), HomeCommonContract.View {
    private var tagId = 0
    private var page = 1
    private val limit = 20
    private val mAdapter = HomeCommonAdapter()

    companion object {
        fun newInstance(id: Int) = HomeCommonFragment().apply { arguments = Bundle().apply { putInt("id", id) } }
    }

    override fun getLayoutId() = R.layout.fragment_home_common

    override fun createPresenter() = HomeCommonPresenter(this)

    override fun initView() {
        super.initView()
        // requireArguments throws if the fragment was made without arguments, so it must come from
        // newInstance.
        tagId = requireArguments().getInt("id")
        ryHomeCommon.layoutManager = GridLayoutManager(context, 2)
        ryHomeCommon.addItemDecoration(GridSpaceItemDecoration())
        ryHomeCommon.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        mPresenter.requestData(tagId, page, limit)
    }

    override fun initListener() {
        super.initListener()
        mRefresh.setOnRefreshListener {
            page = 1
            mRefresh.setNoMoreData(false)
            mPresenter.requestData(tagId, page, limit)
        }
        mRefresh.setOnLoadMoreListener {
            // The page is derived from what is shown: 40 items with limit 20 give page 3. After a
            // short page of 45 items this would give 3 again, but load-more is already switched
            // off by then.
            page = mAdapter.data.size / limit + 1
            mPresenter.requestData(tagId, page, limit)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity<LotteryDetailActivity>("id" to mAdapter.data[position].id)
        }
    }

    override fun getListData(list: List<HomeCommonBean.Data>) {
        if (page == 1) mAdapter.setList(list) else mAdapter.addData(list)
        // A page with fewer items than limit is the last one, so load-more stays off until a pull
        // resets it.
        if (list.size < limit) mRefresh.finishLoadMoreWithNoMoreData()
    }

    override fun onRefreshed() {
        if (page == 1) mRefresh.finishRefresh() else mRefresh.finishLoadMore()
    }
}
