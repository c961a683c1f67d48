package com.veltatix.applecore.ad

/** The code ids of the rewarded-video slots. */
object ChannelAd {
    fun rewardVideoUserSignCodeId() = "YOUR_SIGN_CODE_ID"

    fun rewardVideoUserTask() = "YOUR_TASK_CODE_ID"
}
