/*
 * Defines the MVP roles for a paged topic list keyed by id. It has the same method shapes as
 * HomeCommonContract and reuses HomeCommonBean.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.home.index.model.bean.HomeCommonBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface MoreTopicContract {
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
