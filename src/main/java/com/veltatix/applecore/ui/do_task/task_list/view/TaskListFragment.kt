/*
 * Shows one tab of tasks. The id given to newInstance is read into tagId in onCreate, and every
 * refresh sends that id through the presenter; the result fills the adapter and switches the page
 * status between content and empty. Refreshes run on initData, each time the fragment becomes
 * visible again, and after a reward claim succeeds. The adapter keeps a reference to this fragment
 * and calls updateTaskList and receiveRewards from its rows.
 */
package com.veltatix.applecore.ui.do_task.task_list.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.TaskListContract
import com.veltatix.applecore.ui.do_task.task_list.model.bean.TaskListBean
import com.veltatix.applecore.ui.do_task.task_list.presenter.TaskListPresenter
import com.veltatix.applecore.ui.do_task.task_list.widget.TaskListAdapter
import com.kotlin.baselibrary.ui.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_task_list.*

/**
 * 日常任务 成就
 * description: 通用
 */
class TaskListFragment : BaseFragment<TaskListPresenter>(), TaskListContract.View {
    // Readable from outside so the adapter can choose row styling by tab; it stays null until
    // onCreate reads the arguments.
    var tagId: Int? = null
        private set
    private lateinit var mTaskListAdapter: TaskListAdapter

    companion object {
        /**
         * Stores the id under the "id" key that onCreate reads back; a fragment created any other
         * way keeps tagId null, and refreshes only show a toast.
         */
        fun newInstance(id: Int): TaskListFragment {
            val fragment = TaskListFragment()
            val args = Bundle()
            args.putInt("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            tagId = getInt("id")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_task_list
    }

    override fun initView() {
        super.initView()
        initStatusView(mStatusLayout)

        // The adapter is given this fragment so it can read tagId and call updateTaskList and
        // receiveRewards.
        mTaskListAdapter = TaskListAdapter(this)
        //列表
        ryTaskList
            .apply {
                layoutManager = LinearLayoutManager(this@TaskListFragment.context)
                adapter = mTaskListAdapter
            }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //重新显示时刷新任务
        if (!hidden) {
            updateTaskList()
        }
    }

    override fun initData() {
        super.initData()
        updateTaskList()
    }

    override fun createPresenter(): TaskListPresenter {
        return TaskListPresenter(this)
    }

    override fun getList(list: List<TaskListBean.Data>) {
        mTaskListAdapter.setList(list)
        // An empty list shows status 2 and a non-empty one shows status 0, through showPageStatus.
        if (list.size == 0) {
            pageStatusManager(2)
        } else {
            pageStatusManager(0)
        }
    }

    override fun receiveRewardsSuccess() {
        //领取奖励成功刷新任务
        updateTaskList()
    }

    /**
     * 更新任务中心
     */
    fun updateTaskList() {
        //更新列表
        tagId?.apply {
            mPresenter.requestTaskListData(this)
        } ?: run {
            ToastUtils.showShort("id 为空")
        }
    }

    fun receiveRewards(taskId: Int) {
        //领取奖励
        mPresenter.requestReceiveRewardsBean(taskId)
    }


    override fun pageStatusManager(status: Int) {
        // Runs the default implementation from TaskListContract.View first, then shows the status
        // on the layout passed to initStatusView.
        super<TaskListContract.View>.pageStatusManager(status)
        showPageStatus(status)
    }
}
