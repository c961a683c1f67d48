/*
 * Runs the main screen, a three-tab bottom menu that switches between home, task and mine
 * fragments in one container. The view setup either shows a permission dialog or goes straight to
 * the ad SDK permission request, depending on a stored flag, and then builds the tabs. Tab clicks
 * update the selection flags in the shared tab list and refresh the adapter, then hide the
 * previous fragment and show the new one, with lastIndex tracking which fragment is visible. The
 * back key must be pressed twice within two seconds to leave.
 */
package com.veltatix.applecore.ui.nav_main.view

import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.ad.TTAdManagerHolder
import com.veltatix.applecore.app_update.UpdateUtil
import com.veltatix.applecore.ui.do_task.index.view.DoTaskFragment
import com.veltatix.applecore.ui.home.index.view.HomeFragment
import com.veltatix.applecore.ui.login_register.login.view.LoginActivity
import com.veltatix.applecore.ui.mine.index.view.MineFragment
import com.veltatix.applecore.ui.nav_main.model.MainTabBean
import com.veltatix.applecore.ui.nav_main.widget.ApplyPermissionDialog
import com.veltatix.applecore.ui.nav_main.widget.MainMenuAdapter
import com.kotlin.baselibrary.ui.activity.BaseNoNetActivity
import com.lxj.xpopup.XPopup

import org.jetbrains.anko.startActivity

class MainActivity : BaseNoNetActivity() {

    /**
     * Titles and both icon arrays are parallel: index i of each describes tab i, so all three must
     * keep the same length and order.
     */
    private val mTitle = arrayOf(StringUtils.getString(R.string.nav_home), StringUtils.getString(R.string.nav_task),
            StringUtils.getString(R.string.nav_mine))
    private val mIconsSelectIds = intArrayOf(R.mipmap.ic_nav_home_select, R.mipmap.ic_nav_task_select, R.mipmap.ic_nav_mine_select)
    private val mIconUnSelectIds = intArrayOf(R.mipmap.ic_nav_home_un_select, R.mipmap.ic_nav_task_un_select, R.mipmap.ic_nav_mine_un_select)
    /**
     * Filled in the same order as the tabs, so a menu position is also a fragment index.
     */
    private var mFragments: ArrayList<Fragment> = ArrayList()
    private val mMainTabBean = ArrayList<MainTabBean>()
    private var mMainTabAdapter: MainMenuAdapter? = null
    /**
     * Index of the fragment currently shown, used to hide it on the next switch.
     */
    private var lastIndex:Int = 0
    private var currentPos:Int = 0
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private var mExitTime: Long = 0


    private val mHomeFragment = HomeFragment()
    private  val mDoTaskFragment = DoTaskFragment()
    private val mMineFragment = MineFragment()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // state is intentionally not saved, so fragments are not restored
    }

    override fun initView() {
        super.initView()
        // Until the stored flag is true, the SDK request waits for the user to confirm the dialog;
        // this code never writes the flag.
        if (!SPUtils.getInstance().getBoolean("apply_permission", false)) {
            XPopup.Builder(this)
                    .asCustom(ApplyPermissionDialog(this).setOnClickListener(object : ApplyPermissionDialog.OnClickListener {
                        override fun sure() {
                            TTAdManagerHolder.get()?.requestPermissionIfNecessary(this@MainActivity)
                        }
                    }))
                    .show()
        } else {
            TTAdManagerHolder.get()?.requestPermissionIfNecessary(this)

        }
        initTab()


        //内部调试模式
        if (SPUtils.getInstance().getString("nickName") == "tester01") {
            // Only that stored nickname sets the debug flag, and nothing here clears it.
            SPUtils.getInstance().put("showDebug", true)
        }

    }

    /**
     * 初始化菜单
     */
    private fun initTab() {
        // Builds one bean per title, so only the first tab starts selected.
        for ((i, title) in mTitle.withIndex()) {
            val tabBean = MainTabBean(
                    title,
                    mIconsSelectIds[i],
                    mIconUnSelectIds[i],
                    i == 0
            )
            mMainTabBean.add(tabBean)
        }
        mFragments.add(mHomeFragment)
        mFragments.add(mDoTaskFragment)
        mFragments.add(mMineFragment)

        // Three columns put all three tabs in one row.
        findViewById<RecyclerView>(R.id.ryMenu).layoutManager = GridLayoutManager(this, 3)
        mMainTabAdapter = MainMenuAdapter()
        findViewById<RecyclerView>(R.id.ryMenu).adapter = mMainTabAdapter
        mMainTabAdapter?.setList(mMainTabBean)

        // currentPos is 0 here, so the home fragment is shown first.
        setFragmentPosition(currentPos)
        updateSelectMenuData(currentPos)
    }

    override fun initData() {
        super.initData()
        UpdateUtil.checkUpdate(this, AppUtils.getAppVersionName(), false)

    }

    override fun initListener() {
        super.initListener()
        // The adapter is created in initTab; if this ran earlier, the safe call would skip setting
        // the listener.
        mMainTabAdapter?.setOnItemClickListener { _, _, position ->
            if (position == 1 && !SPUtils.getInstance().getBoolean("isLogin")){
                startActivity<LoginActivity>()
                return@setOnItemClickListener
            }
            updateSelectMenuData(position)
            setFragmentPosition(position)
        }
    }

    /**
     * 刷新数据
     */
    private fun updateSelectMenuData(pos: Int) {
        // Exactly one bean ends up selected, e.g. pos 2 gives false, false, true, followed by a
        // full list refresh.
        mMainTabBean
                .indices
                .forEach { mMainTabBean[it].isSelect = pos == it }

        mMainTabAdapter?.notifyDataSetChanged()
    }

    private fun setFragmentPosition(position: Int) {
        val ft = supportFragmentManager.beginTransaction()
        val currentFragment = mFragments[position]
        // Read before lastIndex is updated; on the first call both indices are 0, so the same
        // fragment is hidden and then shown in one transaction.
        val lastFragment = mFragments[lastIndex]
        lastIndex = position
        ft.hide(lastFragment)

        // A fragment is added only the first time it is chosen; after that it is only hidden or
        // shown, keeping its state.
        if (!currentFragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(currentFragment).commit()
            ft.add(R.id.flContainer, currentFragment)
        }
        ft.show(currentFragment)
        ft.commitAllowingStateLoss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with mExitTime 0 shows the toast and stores 10000; a
            // press at 11500 is 1500 ms later, so the app goes home and finishes.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                val toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                toast.show()
                mExitTime = System.currentTimeMillis()
            } else {
                ActivityUtils.startHomeActivity()
                finish()
            }
            // Consumes every back press, so the default back handling never runs.
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

}
