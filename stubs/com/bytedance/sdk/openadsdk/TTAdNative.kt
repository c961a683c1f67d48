// Stand-in for the ad SDK (not served): a rewarded-video slot always loads at once.
package com.bytedance.sdk.openadsdk

import android.os.Handler
import android.os.Looper

class TTAdNative {
    interface RewardVideoAdListener {
        fun onError(code: Int, message: String)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd)
        fun onRewardVideoCached()
    }

    /**
     * Always loads, posting load then cached on the main looper and never calling onError, whereas
     * the real SDK fetches the ad over the network and can fail.
     */
    fun loadRewardVideoAd(adSlot: AdSlot, listener: RewardVideoAdListener) {
        val ad = TTRewardVideoAd(adSlot)
        Handler(Looper.getMainLooper()).post {
            listener.onRewardVideoAdLoad(ad)
            listener.onRewardVideoCached()
        }
    }
}

class AdSlot(val userID: String, val mediaExtra: String, val rewardName: String, val rewardAmount: Int) {
    class Builder {
        private var userID = ""
        private var mediaExtra = ""
        private var rewardName = ""
        private var rewardAmount = 0

        fun setCodeId(codeId: String) = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = this
        fun setSupportDeepLink(support: Boolean) = this
        fun setOrientation(orientation: Int) = this
        fun setUserID(id: String) = apply { userID = id }
        fun setMediaExtra(extra: String) = apply { mediaExtra = extra }
        fun setRewardName(name: String) = apply { rewardName = name }
        fun setRewardAmount(amount: Int) = apply { rewardAmount = amount }
        fun build() = AdSlot(userID, mediaExtra, rewardName, rewardAmount)
    }
}

object TTAdConstant {
    const val VERTICAL = 1
    const val HORIZONTAL = 2

    enum class RitScenes { CUSTOMIZE_SCENES }
}
