/*
 * Draws each check-in day as a text cell; the cell's place in the list gives its day number, and
 * the item's streak decides its colour.
 */
package com.veltatix.applecore.ui.do_task.index.widget

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltatix.applecore.R
import com.veltatix.applecore.ui.do_task.index.model.bean.DoSignBean

/** The check-in grid: a cell per day, orange for the days the streak covers. */
class DoTaskAdapter : BaseQuickAdapter<DoSignBean, BaseViewHolder>(R.layout.item_do_task) {
    override fun convert(holder: BaseViewHolder, item: DoSignBean) {
        val day = holder.layoutPosition
        // Positions start at 0, so with contiCheckInDays at 3 the cells at positions 0, 1 and 2
        // are filled orange, while position 3, labelled day 4, stays grey.
        val signed = day < item.contiCheckInDays
        (holder.itemView as TextView).apply {
            text = "第${day + 1}天\n+${item.reward}"
            setTextColor(if (signed) Color.WHITE else ColorUtils.getColor(R.color.grey_color))
            setBackgroundColor(if (signed) 0xFFFF8A00.toInt() else 0xFFF2F2F2.toInt())
        }
    }
}
