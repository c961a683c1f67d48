// Stand-in for the ad SDK (not served): its entry point, made usable by init.
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAdSdk {
    private var manager: TTAdManager? = null

    fun init(context: Context, config: TTAdConfig) {
        manager = TTAdManager()
    }

    fun getAdManager() = manager
}

/** The stand-in keeps no settings. */
class TTAdConfig {
    class Builder {
        fun appId(id: String) = this

        fun appName(name: String) = this

        fun build() = TTAdConfig()
    }
}

class TTAdManager {
    fun createAdNative(context: Context) = TTAdNative()

    /** The device permission prompt is out of the stand-in's scope: nothing to ask. */
    fun requestPermissionIfNecessary(context: Context) {}
}
