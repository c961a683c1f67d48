/*
 * Checks MainActivity's first start. After reset, apply_permission is unset and the consent view
 * spAgree shows. Tapping it stores apply_permission true and removes the view, and the bottom menu
 * holds three tabs. A second MainActivity built afterwards reads the stored flag and skips
 * consent.
 */
package com.veltatix.applecore

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        TestServer.reset()
    }

    @Test
    fun firstStartAsksConsentThenShowsTheTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val agree = activity.findViewById<View>(R.id.spAgree)
        assertTrue(agree.isShown)
        agree.performClick()
        assertTrue(SPUtils.getInstance().getBoolean("apply_permission"))
        // findViewById gives null, so spAgree was removed from the hierarchy, not just hidden.
        assertNull(activity.findViewById(R.id.spAgree))
        val menu = activity.findViewById<RecyclerView>(R.id.ryMenu)
        val tabs = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.menu_txt).text }
        assertEquals(listOf("首页", "任务", "我的"), tabs)

        // The flag stays stored in SPUtils between the two activities, so this one never builds
        // spAgree.
        val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(later.findViewById(R.id.spAgree))
    }
}
