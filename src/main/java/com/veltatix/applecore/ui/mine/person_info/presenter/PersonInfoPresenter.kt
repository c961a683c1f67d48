/*
 * Carries profile edits from the view to PersonInfoModel and copies each accepted edit into
 * SPUtils. Nickname, avatar and intro all go through modify. modify shows the loading dialog and
 * sends the request. Once AppObserver sees code 0, it stores the value under its Constant key and
 * calls updateInfoSuccess on the view. An avatar change is two requests in order: uploadImage
 * posts the file, then the returned URL feeds modifyUserAvatar.
 */
package com.veltatix.applecore.ui.mine.person_info.presenter

import com.blankj.utilcode.util.SPUtils
import com.dravivan.baselibrary.common.Constant
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.PersonInfoContract
import com.veltatix.applecore.ui.mine.person_info.Model.PersonInfoModel
import com.veltatix.applecore.ui.mine.person_info.Model.bean.ModifyUserInfoBean
import com.veltatix.applecore.utils.AppObserver
import io.reactivex.Observable
import java.io.File

class PersonInfoPresenter(view: PersonInfoContract.View) :
    BasePresenter<PersonInfoContract.View, PersonInfoContract.Model>(view), PersonInfoContract.Presenter {
    override fun createModel(): PersonInfoContract.Model = PersonInfoModel()

    override fun modifyUserNickname(nickname: String) = modify(Constant.NICKNAME, nickname, mModel?.modifyUserNickname(nickname))

    /** The uploaded image's URL becomes the avatar. */
    override fun uploadImage(file: File) {
        mView?.showLoadingDialog()
        // AppObserver dismisses this dialog before onOk runs, and modifyUserAvatar then shows it
        // again for the second request.
        mModel?.uploadImage(file)?.execute(AppObserver(this) { modifyUserAvatar(it.data) })
    }

    override fun modifyUserAvatar(avatar: String) = modify(Constant.AVATAR, avatar, mModel?.modifyUserAvatar(avatar))

    override fun modifyUserIntro(intro: String) = modify(Constant.USER_INTRO, intro, mModel?.modifyUserIntro(intro))

    /** Once the server took it, the value is kept under key in SPUtils, where the Mine tab reads it. */
    private fun modify(key: String, value: String, request: Observable<ModifyUserInfoBean>?) {
        mView?.showLoadingDialog()
        request?.execute(AppObserver(this) {
            // The value is stored only after code 0, so a refused change leaves the old value for
            // showInfo to read.
            SPUtils.getInstance().put(key, value)
            mView?.updateInfoSuccess()
        })
    }
}
