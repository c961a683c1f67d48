/*
 * Builds the home page from a single answer. Each tag gets a HomeCommonFragment page in a tabbed
 * pager, and each topic gets a tappable text that opens MoreTopicActivity with the topic's id and
 * title. The loading dialog is shown before the request and taken down through
 * dismissLoadingDialog.
 */
package com.veltatix.applecore.ui.home.index.view

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kotlin.baselibrary.ui.fragment.BaseFragment
import com.veltatix.applecore.R
import com.veltatix.applecore.adapter.TabFragmentPagerAdapter
import com.veltatix.applecore.contract.HomeContract
import com.veltatix.applecore.ui.home.index.model.bean.HomeBean
import com.veltatix.applecore.ui.home.index.presenter.HomePresenter
import com.veltatix.applecore.ui.home.more_topic.view.MoreTopicActivity
import kotlinx.android.synthetic.main.fragment_home.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

/**
 * 首页：专题入口，每个标签一页活动
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View {

    override fun getLayoutId() = R.layout.fragment_home

    override fun createPresenter() = HomePresenter(this)

    override fun initData() {
        super.initData()
        showLoading()
        mPresenter.requestHomeIndexData()
    }

    override fun getTabData(list: List<HomeBean.Tag>, data: HomeBean) {
        // There is one page per tag, in tag order, so tab i shows tag i's activities.
        val fragments = ArrayList<Fragment>(list.map { HomeCommonFragment.newInstance(it.id) })
        homeViewPager.adapter = TabFragmentPagerAdapter(childFragmentManager, fragments, list.map { it.name }.toTypedArray())
        // Keeps every tag's page alive, so switching tabs does not rebuild a page and drop its
        // loaded list.
        homeViewPager.offscreenPageLimit = list.size
        mHomeTabLayout.setViewPager(homeViewPager)

        // The container is cleared first so that a second answer does not add the topics twice.
        llTopic.removeAllViews()
        data.data.topics.forEach { topic ->
            llTopic.addView(TextView(requireContext()).apply {
                text = topic.title
                setPadding(30, 20, 30, 20)
                onClick { startActivity<MoreTopicActivity>("id" to topic.id, "title" to topic.title) }
            })
        }
    }

    override fun dismissLoadingDialog() = dismissLoading()
}
