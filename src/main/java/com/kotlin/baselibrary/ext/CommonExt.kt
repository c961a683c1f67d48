package com.kotlin.baselibrary.ext

import com.kotlin.baselibrary.rx.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the request on an io thread and delivers its answer to the observer on the main thread.
 */
fun <T> Observable<T>.execute(observer: BaseObserver<T>) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
}
