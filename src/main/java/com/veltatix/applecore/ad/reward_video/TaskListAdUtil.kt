/*
 * Loads a rewarded video ad for the task-list placement and shows it on demand, tagging the
 * request with an activity id. The caller is told of success after a verified reward, once the ad
 * closes. loadAd sends the request; its callbacks keep the ad in mttRewardVideoAd, attach
 * interaction and download listeners, and set mIsLoaded when the video is cached. showAd plays the
 * ad only when both are set and then drops the reference, so each display needs its own loadAd.
 * All callbacks of one TaskListAdUtil share these instance fields.
 */
package com.veltatix.applecore.ad.reward_video

import android.app.Activity
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.veltatix.applecore.ad.ChannelAd
import com.veltatix.applecore.ad.TTAdManagerHolder

class TaskListAdUtil {

    private val TAG = "TTAdSdk"

    /**
     * Replaced on every loadAd, so each request is created with the Activity passed to that call.
     */
    private var mTTAdNative: TTAdNative? = null

    /**
     * The ad waiting to be shown. It is set in onRewardVideoAdLoad and set back to null by showAd
     * as soon as the ad is shown.
     */
    var mttRewardVideoAd: TTRewardVideoAd? = null

    var mHasShowDownloadActive = false //是否提示过 "下载中,点击下载区域暂停"

    /**
     * True only between onRewardVideoCached and the next onRewardVideoAdLoad; showAd requires it
     * along with a stored ad.
     */
    var mIsLoaded = false //视频是否加载完成

    private var context: Activity? = null

    /**
     * onSuccess is invoked from the ad's close callback, and only when the SDK reported a positive
     * reward verification for that ad.
     */
    interface AdCallBack{
        fun onSuccess()
    }

    /**
     * Returns at once, and the SDK listener below receives the result. activityId travels as the
     * slot's media extra in decimal text, so 42 is sent as "42". The !! throws if
     * TTAdManagerHolder.get() returns null, and calling again replaces the previous ad and its
     * listeners.
     */
    fun loadAd(context: Activity,activityId: Int,listener: AdCallBack){
        this.context = context
        //step2:创建TTAdNative对象,createAdNative(上下文)
        mTTAdNative = TTAdManagerHolder.get()!!.createAdNative(context)

        //step4:设置广告位相关参数
        val adSlot = AdSlot.Builder()
            .setExpressViewAcceptedSize(500F, 500F) //期望模板广告view的size,单位dp
            .setCodeId(ChannelAd.rewardVideoUserTask()) //广告位id
            .setSupportDeepLink(true)
            .setRewardName("") //奖励的名称
            .setRewardAmount(0)  //奖励的数量
            .setUserID(SPUtils.getInstance().getString("uid"))//用户id,必传参数
            .setMediaExtra(activityId.toString()) //附加参数，可选
            .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
            .build()

        //step5:请求广告,loadRewardVideoAd(广告参数、广告加载监听器)
        mTTAdNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            // On failure, the stored ad and mIsLoaded stay as they were; the user only sees the
            // SDK message as a toast.
            override fun onError(code: Int, message: String) {
                LogUtils.i("$TAG  Callback --> onError: $code, $message")
                ToastUtils.showShort(message)
            }

            // From here on, showAd accepts the ad; any earlier showAd ends in the error toast.
            override fun onRewardVideoCached() {
                mIsLoaded = true
                LogUtils.i("$TAG onRewardVideoCached")
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                LogUtils.i("$TAG rewardVideoAd loaded 广告类型: " + ad.rewardVideoAdType)
                // A newly delivered ad is not cached yet, so the flag drops until its own cached
                // callback arrives.
                mIsLoaded = false
                mttRewardVideoAd = ad
                // This flag belongs to this load alone and is captured by the interaction
                // listener, so verifications of different ads never mix.
                var rewardVerified = false

                //设置广告互动监听回调
                mttRewardVideoAd?.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        LogUtils.i("$TAG Callback --> rewardVideoAd onAdShow")
                    }

                    override fun onAdVideoBarClick() {
                        LogUtils.i("$TAG Callback --> rewardVideoAd onAdVideoBarClick")
                    }

                    // Success is reported on close, not on verification, so the user finishes with
                    // the ad before the caller reacts. Without a positive verify, close does
                    // nothing beyond logging.
                    override fun onAdClose() {
                        if (rewardVerified) {
                            listener.onSuccess()
                        }
                        LogUtils.i("$TAG Callback --> rewardVideoAd onAdClose")
                    }

                    override fun onVideoComplete() {
                        LogUtils.i("$TAG Callback --> rewardVideoAd onVideoComplete")
                    }

                    override fun onVideoError() {
                        LogUtils.i("$TAG Callback --> rewardVideoAd error")
                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String,
                        code: Int,
                        message: String
                    ) {
                        val s = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName
                        LogUtils.i("$TAG  onRewardVerify Callback --> $s")
                        // The flag only ever moves from false to true, so any positive verify
                        // before close is enough.
                        if (rewardVerify) {
                            rewardVerified = true
                        }
                    }

                    override fun onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo")
                    }
                })
                /**
                 * 设置下载监听
                 * 一个 rewardVideoAd 当想要在每次的弹窗中都有下载相关信息，就需要每次弹窗前都要setDownloadListener
                 */
                mttRewardVideoAd?.setDownloadListener(object : TTAppDownloadListener{
                    // Clearing the flag allows the in-progress toast to appear again for the next
                    // download.
                    override fun onIdle() {
                        mHasShowDownloadActive = false
                    }

                    override fun onDownloadActive(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {

                        Log.d(
                            "DML",
                            "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                        )

                        // onDownloadActive repeats with every progress update, so this flag shows
                        // the toast only once per download run.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true
                            ToastUtils.showLong("下载中，点击下载区域暂停")
                        }
                    }

                    override fun onDownloadPaused(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {

                        Log.d(
                            "DML",
                            "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                        )
                        ToastUtils.showLong("下载暂停，点击下载区域继续")
                    }

                    override fun onDownloadFailed(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {

                        Log.d(
                            "DML",
                            "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                        )
                        ToastUtils.showLong("下载失败，点击下载区域重新下载")
                    }

                    override fun onDownloadFinished(
                        totalBytes: Long,
                        fileName: String,
                        appName: String
                    ) {

                        Log.d(
                            "DML",
                            "onDownloadFinished==totalBytes=$totalBytes,fileName=$fileName,appName=$appName"
                        )
                        ToastUtils.showLong("下载完成，点击下载区域进行安装")



                    }

                    override fun onInstalled(fileName: String, appName: String) {

                        Log.d("DML", "onInstalled==,fileName=$fileName,appName=$appName")
                        ToastUtils.showLong("安装完成，点击下载区域打开")
                    }
                })

            }

        })
    }

    //播放视频
    fun showAd() {
        //step6:在获取到广告后展示,强烈建议在onRewardVideoCached这个回调后，展示广告,提升播放体验
        //该方法直接展示广告
        if (mttRewardVideoAd != null && mIsLoaded) {
            //展示广告，并传入广告展示的场景
            mttRewardVideoAd?.showRewardVideoAd(context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Clearing the reference means each loaded ad plays once; a further showAd hits the
            // error toast until a new load arrives.
            mttRewardVideoAd = null
        } else {
            // Shown when no ad is stored or its video is not cached yet, such as after an error,
            // before caching completes, or after the ad was already shown.
            ToastUtils.showShort("数据加载异常，请退出后重试")
        }
    }
}
