/*
 * The home page answer: the tags that become the pager's tabs, and the topics shown as links.
 */
package com.veltatix.applecore.ui.home.index.model.bean

import com.veltatix.applecore.bean.BaseBean

/**
 * 首页：分类标签和专题
 */
data class HomeBean(override val code: Int, val count: Int, val data: Data, override val msg: String) : BaseBean {
    data class Data(val tags: List<Tag>, val topics: List<Topic>)
    data class Tag(val id: Int, val name: String)
    data class Topic(val id: Int, val title: String)
}
