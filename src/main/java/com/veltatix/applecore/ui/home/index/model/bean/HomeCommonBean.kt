/*
 * One page of activities, each with its image, title, cost and participant count.
 */
package com.veltatix.applecore.ui.home.index.model.bean

import com.veltatix.applecore.bean.BaseBean

/**
 * 活动列表（按标签或专题）
 */
data class HomeCommonBean(override val code: Int, val count: Int, val data: List<Data>, override val msg: String) : BaseBean {
    data class Data(val id: Int, val title: String, val image: String, val cost: Int, val participantCount: Int)
}
