/*
 * Defines the MVP roles for loading the current user's profile data, with no arguments, into the
 * View.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.mine.index.model.bean.MineInfoBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface MineContract {
    interface Model {
        fun requestMineInfo(): Observable<MineInfoBean>
    }

    interface Presenter {
        fun requestMineInfo()
    }

    interface View : BaseView {
        fun getMine(bean: MineInfoBean.Data)
    }

}
