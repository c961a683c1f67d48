/*
 * Fills a grid cell from an activity. Glide loads its image into ivImage, and the title plus one
 * line with its cost and participant count go to the two texts.
 */
package com.veltatix.applecore.ui.home.index.widget

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltatix.applecore.R
import com.veltatix.applecore.ui.home.index.model.bean.HomeCommonBean

/**
 * 活动宫格
 */
class HomeCommonAdapter : BaseQuickAdapter<HomeCommonBean.Data, BaseViewHolder>(R.layout.item_home_common) {
    override fun convert(holder: BaseViewHolder, item: HomeCommonBean.Data) {
        Glide.with(holder.itemView).load(item.image).into(holder.getView(R.id.ivImage))
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvCost, "${item.cost}钻石  ${item.participantCount}人参与")
    }
}
