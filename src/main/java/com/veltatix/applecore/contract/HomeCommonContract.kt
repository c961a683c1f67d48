/*
 * Defines the MVP roles for one paged home list keyed by id. The Presenter mirrors the Model's
 * arguments, and the View receives only the Data items.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.home.index.model.bean.HomeCommonBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface HomeCommonContract {
    interface Model {
        fun requestData(id: Int, page: Int, limit: Int): Observable<HomeCommonBean>
    }

    interface Presenter {
        fun requestData(id: Int, page: Int, limit: Int)
    }

    interface View : BaseView {
        fun getListData(list: List<HomeCommonBean.Data>)
    }
}
