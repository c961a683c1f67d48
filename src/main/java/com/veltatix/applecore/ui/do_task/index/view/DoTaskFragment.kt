/*
 * Shows the daily sign-in strip and a tabbed pager of task lists, and fills both from
 * DoTaskPresenter's callbacks. initView builds the pager adapter over two shared lists, which
 * getTaskListMenu later clears, refills and then notifies the adapter about. initData and a login
 * event both ask for sign info and the task menu. getSignInfo records whether today is signed,
 * draws the button and the reward grid, and for a logged-in user loads a rewarded ad whose success
 * refetches sign info. The EventBus registration made in initView is undone in onDestroy.
 */
package com.veltatix.applecore.ui.do_task.index.view

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.veltatix.applecore.R
import com.veltatix.applecore.ad.reward_video.SignAdUtil
import com.veltatix.applecore.bean.LoginOperationEventBusBean
import com.veltatix.applecore.config.CommonConfig
import com.veltatix.applecore.contract.DoTaskContract
import com.veltatix.applecore.ui.do_task.index.model.bean.DoSignBean
import com.veltatix.applecore.ui.do_task.index.model.bean.SignInfoBean
import com.veltatix.applecore.ui.do_task.index.model.bean.TaskMenuBean
import com.veltatix.applecore.ui.do_task.index.presenter.DoTaskPresenter
import com.veltatix.applecore.ui.do_task.index.widget.DoTaskAdapter
import com.veltatix.applecore.ui.do_task.index.widget.TaskPagerAdapter
import com.veltatix.applecore.ui.do_task.task_list.view.TaskListFragment
import com.veltatix.applecore.ui.home.index.model.bean.HomeTabBean
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import com.kotlin.baselibrary.ui.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_do_task.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick

class DoTaskFragment : BaseFragment<DoTaskPresenter>(), DoTaskContract.View {

    private var currentIndex = 0
    /**
     * Copied from the latest sign info. While true, tapping the sign button does nothing.
     */
    private var todayStatus: Boolean = false
    private lateinit var mDoTaskAdapter: DoTaskAdapter
    private var mPagerAdapter: TaskPagerAdapter? = null
    /**
     * The same list instance is handed to TaskPagerAdapter, so it must be changed in place rather
     * than reassigned for the adapter to see new pages. mHomeTabList is shared the same way.
     */
    private val mFragments: ArrayList<Fragment> = arrayListOf()

    private val mHomeTabList: ArrayList<HomeTabBean> = arrayListOf()

    //激励广告工具类
    private var mSignAdUtil: SignAdUtil? = null

    override fun getLayoutId(): Int = R.layout.fragment_do_task

    override fun initView() {
        super.initView()
        // Paired with the unregister in onDestroy. EventBus throws if the same instance is
        // registered twice, so this must run once per instance.
        EventBus.getDefault().register(this)
        view!!.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.nav_task)
        mDoTaskAdapter = DoTaskAdapter()


        mPagerAdapter = TaskPagerAdapter(childFragmentManager, mHomeTabList, mFragments)
        taskListViewPager.adapter = mPagerAdapter
        taskListViewPager.currentItem = currentIndex

        mSignAdUtil = SignAdUtil()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onLoginOperation(bean: LoginOperationEventBusBean) {
        // Only the login flag reloads sign info and the task tabs. Other flag values are ignored.
        if (bean.flag == CommonConfig.LOGIN_OPERATION_LOGIN) {
            mPresenter.requestSignInfo()
            mPresenter.requestTaskListMenu()
        }
    }

    override fun initData() {
        super.initData()
        mPresenter.requestSignInfo()
        mPresenter.requestTaskListMenu()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            // The task pages built in getTaskListMenu hear of it only when this fragment becomes
            // visible.
            mFragments.forEach {
                it.onHiddenChanged(hidden)
            }
    }

    override fun initListener() {
        super.initListener()
        tvSign.onClick {
            if (!todayStatus)
                // The ad is shown only while today is unsigned. mSignAdUtil is null only until
                // initView has created it.
                mSignAdUtil?.showAd()
        }

        //顶部TabLayout
        mTaskListTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                taskListViewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun createPresenter(): DoTaskPresenter? {
        return DoTaskPresenter(this)
    }

    override fun getSignInfo(bean: SignInfoBean.Data) {
        val list: ArrayList<DoSignBean> = ArrayList()
        bean.rewards.forEach {
            // Each reward becomes one cell carrying the same streak count. For example, 7 rewards
            // with contiCheckInDays 3 give 7 cells that all hold 3.
            list.add(DoSignBean(it, bean.contiCheckInDays))
        }
        todayStatus = bean.todayStatus
        if (bean.todayStatus) {
            tvSign.text = "已签到"
            tvSign.background = ResourceUtils.getDrawable(R.drawable.btn_sign_bg)
        } else {
            tvSign.text = "签到"
            tvSign.background = ResourceUtils.getDrawable(R.drawable.btn_un_sign_bg)
        }
        // The column count equals totalDays. With totalDays 7 and 7 rewards the grid is a single
        // row, and more rewards than columns wrap into extra rows.
        ryTask.layoutManager = GridLayoutManager(context, bean.totalDays)
        ryTask.adapter = mDoTaskAdapter
        mDoTaskAdapter.setList(list)

        if (SPUtils.getInstance().getBoolean("isLogin")) {
            //请求激励广告
            mSignAdUtil?.loadAd(context as MainActivity, object : SignAdUtil.AdCallBack {
                override fun onSuccess() {
                    mPresenter.requestSignInfo()
                }
            })
        }

    }

    override fun getTaskListMenu(list: List<TaskMenuBean.Data>) {
        // Both lists are cleared first, so a repeat call, such as the one after a login event,
        // replaces the tabs instead of appending to them.
        mFragments.clear()
        mHomeTabList.clear()
        for (i in list.indices) {
            //动态创建fragment添加到数组里，方便对Fragment进行管理和进行传值
            mFragments.add(TaskListFragment.newInstance(list[i].id))
            //创建Tab数据
            mHomeTabList.add(HomeTabBean(list[i].name, list[i].id))
        }
        //关联ViewPager
        mTaskListTabLayout.setViewPager(taskListViewPager)

        mPagerAdapter?.notifyDataSetChanged()
        // Keeping as many off-screen pages as there are tabs keeps every task list page alive once
        // it has been created.
        taskListViewPager.offscreenPageLimit = mHomeTabList.size

    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
        showLoading()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

}
