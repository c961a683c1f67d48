/*
 * Sets up global state for the whole process. The init block registers default SmartRefreshLayout
 * header and footer factories when the object is built. attachBaseContext installs MultiDex.
 * onCreate then turns off font scaling in AutoSize, stores the context, starts the X5 WebView core
 * and the ad SDK, and reads the packaging channel. Other code may read the static mContext only
 * after onCreate has assigned it; an earlier read of the lateinit field throws.
 */
package com.veltatix.applecore.config

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import com.veltatix.applecore.R
import com.veltatix.applecore.ad.TTAdManagerHolder
import com.veltatix.applecore.widgets.CustomClassicsFooter
import com.veltatix.applecore.widgets.CustomMaterialHeader
import com.meituan.android.walle.WalleChannelReader
import com.dravivan.baselibrary.common.Constant
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.QbSdk
import me.jessyan.autosize.AutoSizeConfig

class App : Application() {
    companion object {
        lateinit var mContext: Context
    }

    /**
     * Runs at construction, before attachBaseContext and onCreate, so every refresh layout
     * inflated later picks up these defaults.
     */
    init {
        /**
         * 全局设置默认的 SmartRefreshLayout 布局
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            CustomMaterialHeader(context)
                .setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent))
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            CustomClassicsFooter(context)
        }
    }

    override fun onCreate() {
        super.onCreate()
        AutoSizeConfig.getInstance().setExcludeFontScale(true)
        // It must be assigned before TTAdManagerHolder.init and WalleChannelReader.getChannel,
        // because both receive it.
        mContext = this

        /** TBS  */
        initWebView()

        /** 穿山甲  */
        TTAdManagerHolder.init(mContext)

        /** 多渠道  */
        var channel = WalleChannelReader.getChannel(mContext)
        // If the APK carries no channel, getChannel returns null and Constant.channelId keeps
        // whatever value it already had.
        if (channel != null) {
            Constant.channelId = channel
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Secondary dex files are loaded here so that classes in them can be found once onCreate
        // runs.
        MultiDex.install(base)
    }

    /**
     * 初始化腾讯 X5 webView
     */
    private fun initWebView() {
        // Both callbacks are empty, so startup neither waits for the X5 result nor reacts to it.
        val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                // x5内核初始化完成的回调

            }

            override fun onCoreInitFinished() {
            }
        }
        // x5内核初始化接口
        QbSdk.initX5Environment(this, cb)
    }
}
