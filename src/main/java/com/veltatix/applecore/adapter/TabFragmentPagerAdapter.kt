/*
 * Feeds a ViewPager with prebuilt fragments and their tab titles by page position; the behavior
 * flag means only the visible page is resumed.
 */
package com.veltatix.applecore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class TabFragmentPagerAdapter(fm: FragmentManager,
                              private val fragmentList: ArrayList<Fragment>,
                              private val title: Array<String>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * The page count comes from the title array, so fragmentList must hold at least title.size
     * fragments or getItem throws.
     */
    override fun getCount(): Int {
        return title.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return title[position]
    }
}
