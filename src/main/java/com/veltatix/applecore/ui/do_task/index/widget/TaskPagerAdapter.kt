package com.veltatix.applecore.ui.do_task.index.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.veltatix.applecore.ui.home.index.model.bean.HomeTabBean

/**
 * The task tabs' pages. The lists are refilled with new fragments in place, so every page is
 * rebuilt on notifyDataSetChanged and each fragment gets its own item id (its tag).
 */
class TaskPagerAdapter(fm: FragmentManager, private val tabs: ArrayList<HomeTabBean>, private val fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = tabs.size

    override fun getPageTitle(position: Int) = tabs[position].name

    override fun getItemPosition(`object`: Any) = POSITION_NONE

    override fun getItemId(position: Int) = System.identityHashCode(fragments[position]).toLong()
}
