package com.kotlin.baselibrary.presenter

import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * mView is dropped and every request added with addDisposable is disposed when the screen calls
 * detachView from onDestroy, so no answer reaches a destroyed screen.
 */
abstract class BasePresenter<V : BaseView, M>(view: V) {
    var mView: V? = view
    protected var mModel: M? = createModel()
    private val mDisposables = CompositeDisposable()

    abstract fun createModel(): M

    fun addDisposable(disposable: Disposable) {
        mDisposables.add(disposable)
    }

    fun detachView() {
        mDisposables.dispose()
        mView = null
    }
}
