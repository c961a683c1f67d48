/*
 * Loads pages of an activity's participants and passes the view only their avatar URLs, so the
 * screen's list holds plain strings.
 */
package com.veltatix.applecore.ui.home.lottery_detail.presenter

import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.ParticipateMoreContract
import com.veltatix.applecore.ui.home.lottery_detail.model.ParticipateMoreModel
import com.veltatix.applecore.utils.AppObserver

class ParticipateMorePresenter(view: ParticipateMoreContract.View) :
    BasePresenter<ParticipateMoreContract.View, ParticipateMoreContract.Model>(view), ParticipateMoreContract.Presenter {
    override fun createModel(): ParticipateMoreContract.Model = ParticipateMoreModel()

    /** The View takes the participants' avatars. */
    override fun requestParticipateUserList(id: Int, page: Int, limit: Int) {
        // Example: a page with three entries becomes a list of three avatar strings in the same
        // order; an empty page gives an empty list.
        mModel?.requestParticipateUserList(id, page, limit)
            ?.execute(AppObserver(this) { bean -> mView?.getParticipateUsersList(bean.data.map { it.avatar }) })
    }
}
