/*
 * Defines the MVP roles for a paged diamond-detail list. The Model returns an Observable for one
 * page and limit, the Presenter takes the same arguments, and the View receives the Data list.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.mine.diamond_detail.model.bean.DiamondDetailBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface DiamondDetailContract {
    interface Model {
        /**
         * Returns the whole bean, while View.getList takes only its Data items.
         */
        fun requestDiamondDetail(page: Int, limit: Int): Observable<DiamondDetailBean>
    }

    interface Presenter {
        fun requestDiamondDetail(page: Int, limit: Int)
    }

    interface View : BaseView {
        fun getList(list: List<DiamondDetailBean.Data>)
    }
}
