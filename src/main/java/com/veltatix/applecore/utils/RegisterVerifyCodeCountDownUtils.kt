/*
 * One shared 60-second countdown for the verify-code button. Callers set a listener, then call
 * start. onTick gets the whole seconds left, and onFinish fires at the end. Only one listener is
 * held, so each setCountListener replaces the previous one.
 */
package com.veltatix.applecore.utils

import android.os.CountDownTimer

/** The 60 s wait before another verify code can be requested, ticking once a second. */
object RegisterVerifyCodeCountDownUtils {
    private var listener: CountCallBackListener? = null
    private val timer = object : CountDownTimer(60_000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds to the nearest second: 59 600 ms left gives (59 600 + 500) / 1000 = 60, and
            // 58 400 gives 58.
            listener?.onTick(((millisUntilFinished + 500) / 1000).toInt())
        }

        override fun onFinish() {
            listener?.onFinish()
        }
    }

    fun setCountListener(listener: CountCallBackListener) {
        this.listener = listener
    }

    fun start() {
        timer.start()
    }

    interface CountCallBackListener {
        fun onTick(time: Int)
        fun onFinish()
    }
}
