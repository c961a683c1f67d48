package com.kotlin.baselibrary.rx

import com.google.gson.stream.MalformedJsonException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.EOFException
import java.io.IOException
import retrofit2.HttpException

/**
 * A failed request goes to netWorkError when the server could not be reached or answered with an
 * HTTP error, and to dataError when its answer could not be read.
 */
abstract class BaseObserver<T> : Observer<T> {
    abstract fun onSuccess(t: T)

    open fun onDisposable(disposable: Disposable) {}

    open fun netWorkError(e: Throwable) {}

    open fun dataError(e: Throwable) {}

    override fun onSubscribe(d: Disposable) = onDisposable(d)

    override fun onNext(t: T) = onSuccess(t)

    override fun onError(e: Throwable) {
        if (e is HttpException || (e is IOException && e !is MalformedJsonException && e !is EOFException)) {
            netWorkError(e)
        } else {
            dataError(e)
        }
    }

    override fun onComplete() {}
}
