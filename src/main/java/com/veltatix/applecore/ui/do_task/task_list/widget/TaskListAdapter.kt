/*
 * Binds each task row. The reward amount goes into either the TextImageView or the experience
 * text, depending on rewardType. The status button's text, background and text colour follow the
 * item's status: when the fragment's tagId is 1, status 0 shows a fixed label, and on any other
 * tab it shows a completed/total count. Each row of type 1 gets its own TaskListAdUtil, which
 * preloads an ad for logged-in users and refreshes the list through the fragment when the ad
 * succeeds. Clicking the status button either shows that ad or claims the reward through the
 * fragment, which reloads the list after a successful claim.
 */
package com.veltatix.applecore.ui.do_task.task_list.widget

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltatix.applecore.R
import com.veltatix.applecore.ad.reward_video.TaskListAdUtil
import com.veltatix.applecore.ui.do_task.task_list.model.bean.TaskListBean
import com.veltatix.applecore.ui.do_task.task_list.view.TaskListFragment
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import com.dravivan.boxcloud.widgets.TextImageView
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Description: 任务列表
 */
class TaskListAdapter(val fragment: TaskListFragment) :
    BaseQuickAdapter<TaskListBean.Data, BaseViewHolder>(R.layout.item_task_list) {


    override fun convert(holder: BaseViewHolder, item: TaskListBean.Data) {
        // A new instance is created on every bind, but only for ad tasks; for other types it stays
        // null, so the later loadAd and showAd calls are skipped.
        val taskListAdUtil = if (item.type == 1) TaskListAdUtil() else null
        val tv_masonry_num = holder.getView<TextImageView>(R.id.tiv_masonry_num)
        val tvExp = holder.getView<TextView>(R.id.tvExp)
        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        holder.setText(R.id.tv_title, item.title)
        // Both views receive the same rewardTotal text; for example, 5 gives "+5" on the first
        // view. rewardType then decides which of the two is visible.
        tv_masonry_num.text = "+" + item.rewardTotal
        tvExp.text = "经验+" + item.rewardTotal
        // rewardType values other than 1 and 2 change neither view's visibility.
        when (item.rewardType) {
            1 -> {
                tv_masonry_num.visibility = View.VISIBLE
                tvExp.visibility = View.GONE
            }
            2 -> {
                tv_masonry_num.visibility = View.GONE
                tvExp.visibility = View.VISIBLE
            }
        }
        // If tagId is null, the status button is left untouched by this bind.
        fragment.tagId?.let { tagId ->
            when (tagId) {
                1 -> {
                    //成就
                    when (item.status) {
                        // Statuses 0, 1 and 2 map to a blue outline, a solid blue and a grey solid
                        // button; any other status leaves the button as it was.
                        0 -> {
                            tvStatus.text = "未完成"
                            tvStatus.background = ResourceUtils.getDrawable(R.drawable.corner_stroke_blue_15_radius)
                            tvStatus.setTextColor(ColorUtils.getColor(R.color.tab_select_color))
                        }
                        1 -> {
                            tvStatus.text = "领取"
                            tvStatus.background = ResourceUtils.getDrawable(R.drawable.corner_solid_blue_15_radius)
                            tvStatus.setTextColor(ColorUtils.getColor(R.color.white))
                        }
                        2 -> {
                            tvStatus.text = "已完成"
                            tvStatus.background = ResourceUtils.getDrawable(R.drawable.corner_grey_solid_15_radius_bg)
                            tvStatus.setTextColor(ColorUtils.getColor(R.color.grey_color))
                        }
                    }
                }
                else -> {
                    //日常
                    when (item.status) {
                        0 -> {
                            // Shows progress; for example, 2 done out of 5 gives "2/5".
                            tvStatus.text = "${item.taskCompleteNum}/${item.taskNum}"
                            tvStatus.background = ResourceUtils.getDrawable(R.drawable.corner_stroke_blue_15_radius)
                            tvStatus.setTextColor(ColorUtils.getColor(R.color.tab_select_color))
                        }
                        1 -> {
                            tvStatus.text = "领取"
                            tvStatus.background = ResourceUtils.getDrawable(R.drawable.corner_solid_blue_15_radius)
                            tvStatus.setTextColor(ColorUtils.getColor(R.color.white))
                        }
                        2 -> {
                            tvStatus.text = "已完成"
                            tvStatus.background = ResourceUtils.getDrawable(R.drawable.corner_grey_solid_15_radius_bg)
                            tvStatus.setTextColor(ColorUtils.getColor(R.color.grey_color))
                        }
                    }
                }
            }
        }

        // The ad is preloaded only for logged-in users. Context is cast to MainActivity, so the
        // adapter must be hosted in that activity.
        if (item.type == 1 && SPUtils.getInstance().getBoolean("isLogin")) {
            //广告
            taskListAdUtil?.loadAd(context as MainActivity, item.id, object : TaskListAdUtil.AdCallBack {
                override fun onSuccess() {
                    // After the ad flow succeeds, the whole list is reloaded so this item's new
                    // status appears.
                    fragment.updateTaskList()
                }
            })
        }
        // A click acts only on status 0 for ad tasks and on status 1 for types 1, 2 and 3; other
        // combinations, and any other type, do nothing.
        tvStatus.onClick {
            when (item.type) {
                1 -> {
                    //广告任务 看广告 或 领取奖励
                    if (item.status == 0) {
                        // Plays the ad held by the instance created above for this row; for a
                        // logged-in user, loadAd was already called on it during binding.
                        taskListAdUtil?.showAd()
                    }
                    if (item.status == 1) {
                        //领取奖励
                        fragment.receiveRewards(item.id)
                    }
                }
                2 -> {
                    //日常任务 领取奖励
                    if (item.status == 1) {
                        //领取奖励
                        fragment.receiveRewards(item.id)
                    }
                }
                3 -> {
                    //权益任务 领取奖励
                    if (item.status == 1) {
                        //领取奖励
                        fragment.receiveRewards(item.id)
                    }
                }
            }
        }
    }
}
