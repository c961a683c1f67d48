/*
 * Defines the MVP roles for the user's paged collection list. The Presenter mirrors the Model's
 * page and limit, and the View receives the Data items.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.mine.my_collection.model.bean.MyCollectionBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface MyCollectionContract {
    interface Model {
        fun requestMyCollection(page: Int, limit: Int): Observable<MyCollectionBean>
    }

    interface Presenter {
        fun requestMyCollection(page: Int, limit: Int)
    }

    interface View : BaseView {
        fun getList(list: List<MyCollectionBean.Data>)
    }
}
