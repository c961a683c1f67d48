/*
 * Starts the rewarded-video SDK with the app id and the app's display name, and hands out its ad
 * manager, typed as nullable.
 */
package com.veltatix.applecore.ad

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.veltatix.applecore.R

object TTAdManagerHolder {
    fun init(context: Context) =
        TTAdSdk.init(context, TTAdConfig.Builder().appId("YOUR_AD_APP_ID").appName(context.getString(R.string.app_name)).build())

    fun get(): TTAdManager? = TTAdSdk.getAdManager()
}
