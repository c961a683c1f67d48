/*
 * Defines the MVP roles for editing the profile: changing the nickname, avatar and intro, and
 * uploading an image file. Each Presenter method takes its value directly, even though the View
 * also exposes getters for the nickname and intro. updateInfoSuccess is the View's only success
 * callback for all of these.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.mine.person_info.Model.bean.ModifyUserInfoBean
import com.veltatix.applecore.ui.mine.person_info.Model.bean.UploadImageBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable
import java.io.File

interface PersonInfoContract {
    interface Model {
        fun modifyUserNickname(nickname: String): Observable<ModifyUserInfoBean>
        /**
         * uploadImage is the only member here that takes a File. It returns UploadImageBean, not
         * ModifyUserInfoBean.
         */
        fun uploadImage(file: File): Observable<UploadImageBean>
        /**
         * Takes the avatar as a String, not a File.
         */
        fun modifyUserAvatar(avatar: String): Observable<ModifyUserInfoBean>
        fun modifyUserIntro(intro: String): Observable<ModifyUserInfoBean>
    }

    interface Presenter {
        fun modifyUserNickname(nickname: String)
        fun uploadImage(file: File)
        fun modifyUserAvatar(avatar: String)
        fun modifyUserIntro(intro: String)
    }

    interface View: BaseView {
        fun getNickname(): String
        fun getPersonalIntroduction(): String
        fun updateInfoSuccess()
    }
}
