/*
 * Builds the profile requests on MineApi, created from the SubServerRequest instance. Nickname,
 * avatar and intro each go to modifyUserInfo as a signed JSON body. That body holds one field:
 * nickName, avatar or intro. uploadImage instead sends the file as a multipart part named file.
 */
package com.veltatix.applecore.ui.mine.person_info.Model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.MineApi
import com.veltatix.applecore.contract.PersonInfoContract
import com.veltatix.applecore.utils.CommonRequestParams
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonInfoModel : PersonInfoContract.Model {
    private val api = SubServerRequest.INSTANCE.create(MineApi::class.java)

    override fun modifyUserNickname(nickname: String) = api.modifyUserInfo(CommonRequestParams.createSignedBody("nickName" to nickname))

    override fun uploadImage(file: File) = api.uploadImage(
        MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
    )

    override fun modifyUserAvatar(avatar: String) = api.modifyUserInfo(CommonRequestParams.createSignedBody("avatar" to avatar))

    override fun modifyUserIntro(intro: String) = api.modifyUserInfo(CommonRequestParams.createSignedBody("intro" to intro))
}
