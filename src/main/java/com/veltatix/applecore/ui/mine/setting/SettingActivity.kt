/*
 * Settings screen that shows the app version, logs the user out and starts a manual update check.
 * The logout button is visible only while the "isLogin" preference is true, and it is rechecked on
 * every onResume.
 */
package com.veltatix.applecore.ui.mine.setting

import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.app_update.UpdateUtil
import com.veltatix.applecore.utils.LoginOperationUtils
import com.kotlin.baselibrary.ui.activity.BaseNoNetActivity

import kotlinx.android.synthetic.main.activity_setting.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SettingActivity : BaseNoNetActivity() {

    override fun getLayoutId() = R.layout.activity_setting

    override fun initListener() {
        super.initListener()

        // User info is cleared first, so updateBtnStatus reads the flag after the logout, before
        // the activity closes.
        tvExitLogin.onClick {
            //清除登录信息
            LoginOperationUtils.clearUserInfo()
            //更新退出登录按钮状态
            updateBtnStatus()
            finish()
        }

        //检查更新
        flCheckUpdate.onClick {
            UpdateUtil.checkUpdate(this@SettingActivity, AppUtils.getAppVersionName(), true)
        }

    }

    override fun initView() {
        super.initView()

        //显示版本名称
        tvVersion.text = "v${AppUtils.getAppVersionName()}"

    }

    override fun onResume() {
        super.onResume()
        //更新退出登录按钮状态
        updateBtnStatus()
    }

    //更新退出登录按钮状态
    private fun updateBtnStatus() {
        // SPUtils returns false for a missing key, so the button is hidden when no login was ever
        // saved.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            tvExitLogin.visibility = View.VISIBLE
        } else {
            tvExitLogin.visibility = View.GONE
        }
    }

}
