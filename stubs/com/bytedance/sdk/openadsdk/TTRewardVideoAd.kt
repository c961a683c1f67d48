// Stand-in for the ad SDK (not served): showing plays the video at once; the ad network then makes
// its reward callback to the app server (system property "applecore.server" + "ad/reward/callback",
// JSON {user_id, extra, sign}, sign = SHA-256 hex of "user_id:extra:key") and the app hears its answer.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.security.MessageDigest
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class TTRewardVideoAd(private val slot: AdSlot) {
    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, code: Int, message: String)
        fun onSkippedVideo()
    }

    val rewardVideoAdType = 0
    private var listener: RewardAdInteractionListener? = null

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener) {
        this.listener = listener
    }

    /** Nothing is downloaded here, so this listener is never called. */
    fun setDownloadListener(listener: TTAppDownloadListener) {}

    fun showRewardVideoAd(activity: Activity?, scene: TTAdConstant.RitScenes, name: String) {
        listener?.onAdShow()
        listener?.onVideoComplete()
        Thread {
            val answer = try {
                JSONObject(rewardCallback())
            } catch (e: Exception) {
                JSONObject().put("code", -1).put("msg", e.toString())
            }
            Handler(Looper.getMainLooper()).post {
                val code = answer.optInt("code", -1)
                listener?.onRewardVerify(code == 0, slot.rewardAmount, slot.rewardName, code, answer.optString("msg"))
                listener?.onAdClose()
            }
        }.start()
    }

    private fun rewardCallback(): String {
        val text = "${slot.userID}:${slot.mediaExtra}:$REWARD_KEY"
        val sign = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        val json = JSONObject().put("user_id", slot.userID).put("extra", slot.mediaExtra).put("sign", sign)
        val url = System.getProperty("applecore.server", "http://api-server.example/") + "ad/reward/callback"
        val request = Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), json.toString())).build()
        return OkHttpClient().newCall(request).execute().body()!!.string()
    }

    companion object {
        /** The reward callback's key, which the ad network and the app server share. */
        private const val REWARD_KEY = "YOUR_REWARD_KEY"
    }
}

interface TTAppDownloadListener {
    fun onIdle()
    fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String)
    fun onInstalled(fileName: String, appName: String)
}
