/*
 * Asks the server whether a newer app version exists and shows an update dialog if so. The request
 * body is JSON built from the common parameters, a signature and currentVersion, and is sent
 * through HomeApi, created from SubServerRequest. The result arrives in a BaseObserver callback
 * that either shows AppUpdateTipDialog or, for a manual check, a short "no update" toast.
 */
package com.veltatix.applecore.app_update

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.veltatix.applecore.api.HomeApi
import com.veltatix.applecore.config.CommonConfig
import com.veltatix.applecore.utils.CommonRequestParams
import com.kotlin.baselibrary.data.net.SubServerRequest
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.rx.BaseObserver
import com.lxj.xpopup.XPopup
import com.dravivan.baselibrary.utils.CreateBody
import io.reactivex.disposables.Disposable

object UpdateUtil {
    /**
     * 是否需要更新
     */
    fun checkUpdate(context: Context, currentVersion: String, isShowToast: Boolean) {

        val params = CommonRequestParams.withCommonSignParams()
        params.put("currentVersion", currentVersion)
        // currentVersion is put into both the signed map and the sent body, so the value that was
        // signed matches the value sent.
        val sign = CommonRequestParams.getSign(params)
        val mBody = CreateBody.createBodyWithJson(
            CommonRequestParams.withRequestCommonParams().put("sign", sign)
                .put("currentVersion", currentVersion).toString()
        )
        val requestService = SubServerRequest.INSTANCE.create(HomeApi::class.java)

        requestService.requestCheckUpdate(mBody).execute(object : BaseObserver<CheckUpdateBean>() {
            override fun onDisposable(disposable: Disposable) {

            }

            override fun onSuccess(bean: CheckUpdateBean) {
                // Any response whose code is not REQUEST_SUCCESS_CODE (0) is dropped with no
                // message, even when isShowToast is true.
                if (bean.code == CommonConfig.REQUEST_SUCCESS_CODE) {
                    if (bean.data.isUpdate) {
                        // Touching outside and pressing back are both disabled, so the dialog can
                        // only be left through the controls of AppUpdateTipDialog.
                        XPopup.Builder(context)
                            .hasShadowBg(true)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(AppUpdateTipDialog(context).setUpdateData(bean.data))
                            .show()
                    } else {
                        // With isShowToast false, a check that finds no update gives the user no
                        // feedback at all.
                        if (isShowToast) {
                            ToastUtils.showShort("暂无更新")
                        }
                    }
                }
            }
        })
    }
}
