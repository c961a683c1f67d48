/*
 * Defines the MVP roles for a paged list of users taking part in one lottery, chosen by id.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.home.lottery_detail.model.bean.ParticipateMoreBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface ParticipateMoreContract {
    interface Model {
        fun requestParticipateUserList(id: Int, page: Int, limit: Int): Observable<ParticipateMoreBean>
    }

    interface Presenter {
        fun requestParticipateUserList(id: Int, page: Int, limit: Int)
    }

    interface View : BaseView {
        /**
         * Receives plain Strings, not ParticipateMoreBean items, so the Model's result must be
         * turned into strings first.
         */
        fun getParticipateUsersList(list: List<String>)
    }
}
