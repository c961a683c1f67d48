/*
 * Defines the MVP roles for loading the home index data in one request.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.home.index.model.bean.HomeBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface HomeContract {

    interface Model {
        fun requestHomeIndexData(): Observable<HomeBean>
    }

    interface Presenter {
        fun requestHomeIndexData()
    }

    interface View : BaseView {
        /**
         * Gets the tag list and also the full bean it came from.
         */
        fun getTabData(list: List<HomeBean.Tag>, data: HomeBean)
    }

}
