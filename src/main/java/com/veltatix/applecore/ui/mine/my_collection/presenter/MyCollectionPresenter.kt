/*
 * Loads a page of the user's collected items for the paged screen and passes the bean's list to
 * getList; page and limit come from that screen.
 */
package com.veltatix.applecore.ui.mine.my_collection.presenter

import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.MyCollectionContract
import com.veltatix.applecore.ui.mine.my_collection.model.MyCollectionModel
import com.veltatix.applecore.utils.AppObserver

class MyCollectionPresenter(view: MyCollectionContract.View) : BasePresenter<MyCollectionContract.View, MyCollectionContract.Model>(view),
    MyCollectionContract.Presenter {
    override fun createModel(): MyCollectionContract.Model = MyCollectionModel()

    override fun requestMyCollection(page: Int, limit: Int) {
        mModel?.requestMyCollection(page, limit)?.execute(AppObserver(this) { mView?.getList(it.data) })
    }
}
