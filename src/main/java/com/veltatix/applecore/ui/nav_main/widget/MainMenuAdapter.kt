/*
 * Binds each MainTabBean to an item_main_tab row, setting the title and choosing text colour and
 * icon from isSelect. Selection is read only from the item, so changing which tab is selected
 * needs the adapter to be notified before the row redraws.
 */
package com.veltatix.applecore.ui.nav_main.widget

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltatix.applecore.R
import com.veltatix.applecore.config.App
import com.veltatix.applecore.ui.nav_main.model.MainTabBean

class MainMenuAdapter :
    BaseQuickAdapter<MainTabBean, BaseViewHolder>(R.layout.item_main_tab) {

    override fun convert(holder: BaseViewHolder, item: MainTabBean) {
        val iconView = holder.getView<ImageView>(R.id.tab_icon)
        val menuTxt = holder.getView<TextView>(R.id.menu_txt)

        menuTxt.text = item.title

        // Both branches set both the colour and the icon, so a recycled row never keeps the
        // previous tab's state.
        if (item.isSelect) {
            menuTxt.setTextColor(ColorUtils.getColor(R.color.tab_select_color))
            iconView.setImageDrawable(ContextCompat.getDrawable(App.mContext, item.selectIcon))
        } else {
            menuTxt.setTextColor(ColorUtils.getColor(R.color.color_999999))
            iconView.setImageDrawable(ContextCompat.getDrawable(App.mContext, item.unSelectIcon))
        }
    }


}
